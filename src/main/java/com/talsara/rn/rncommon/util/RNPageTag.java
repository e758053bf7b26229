/*
 * Contract for objects that report a page tag, together with the key under which that tag is
 * passed.
 */
package com.talsara.rn.rncommon.util;

public interface RNPageTag {
    String RN_KEY_PAGE_TAG = "pageTag";
    String getPageTag();
}
