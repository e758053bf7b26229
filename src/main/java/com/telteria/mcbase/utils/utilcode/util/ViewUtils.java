package com.telteria.mcbase.utils.utilcode.util;

/**
 * The project's copy of AndroidUtilCode's ViewUtils: hands on to com.blankj.utilcode.util.ViewUtils.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        com.blankj.utilcode.util.ViewUtils.runOnUiThreadDelayed(runnable, delayMillis);
    }
}
