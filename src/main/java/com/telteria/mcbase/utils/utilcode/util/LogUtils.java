/*
 * Static pass-throughs to AndroidUtilCode's LogUtils. The config getter and the three log levels
 * each forward to the same-named library method.
 */
package com.telteria.mcbase.utils.utilcode.util;

/**
 * The project's copy of AndroidUtilCode's LogUtils: hands on to com.blankj.utilcode.util.LogUtils.
 */
public final class LogUtils {
    private LogUtils() {
    }

    /**
     * Returns the library's own Config type; no wrapper is built around it.
     */
    public static com.blankj.utilcode.util.LogUtils.Config getConfig() {
        return com.blankj.utilcode.util.LogUtils.getConfig();
    }

    /**
     * Java passes the Object[] on as the same array rather than wrapping it again, so the library
     * sees exactly the caller's arguments; i and e forward the same way.
     */
    public static void d(Object... contents) {
        com.blankj.utilcode.util.LogUtils.d(contents);
    }

    public static void i(Object... contents) {
        com.blankj.utilcode.util.LogUtils.i(contents);
    }

    public static void e(Object... contents) {
        com.blankj.utilcode.util.LogUtils.e(contents);
    }
}
