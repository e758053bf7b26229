package com.telteria.mcbase.utils.utilcode.util;

/**
 * The project's copy of AndroidUtilCode's ToastUtils: hands on to com.blankj.utilcode.util.ToastUtils.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showLong(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showLong(text);
    }
}
