package com.galvirio.base.utils;

/**
 * The project's copy of AndroidUtilCode's ThreadUtils: hands on to com.blankj.utilcode.util.ThreadUtils.
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return com.blankj.utilcode.util.ThreadUtils.isMainThread();
    }
}
