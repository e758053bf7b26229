package com.telteria.mcbase.utils.utilcode.util;

import android.app.Activity;

/**
 * The project's copy of AndroidUtilCode's BarUtils: hands on to com.blankj.utilcode.util.BarUtils.
 */
public final class BarUtils {
    private BarUtils() {
    }

    /** Not in utilcodex 1.31.1/1.30.6: whether the activity shows a navigation bar. */
    public static boolean isShowNavBar(Activity activity) {
        return com.blankj.utilcode.util.BarUtils.isNavBarVisible(activity);
    }
}
