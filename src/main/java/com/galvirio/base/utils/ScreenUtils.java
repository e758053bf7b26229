/*
 * Converts dp to pixels with the context's own display density; both screen-size methods pass
 * straight through to AndroidUtilCode's ScreenUtils.
 */
package com.galvirio.base.utils;

import android.content.Context;

/**
 * Screen sizes and dp conversion (the project's copy of AndroidUtilCode's ScreenUtils/SizeUtils).
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28, not 27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
    }
}
