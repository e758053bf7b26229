package com.telteria.mcbase.utils.utilcode.util;

import android.view.View;

/**
 * The project's copy of AndroidUtilCode's KeyboardUtils: hands on to com.blankj.utilcode.util.KeyboardUtils.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void hideSoftInput(View view) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view);
    }
}
