package com.telteria.mcbase.utils.utilcode.util;

/**
 * The project's copy of AndroidUtilCode's LogUtils: hands on to com.blankj.utilcode.util.LogUtils.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void d(Object... contents) {
        com.blankj.utilcode.util.LogUtils.d(contents);
    }
}
