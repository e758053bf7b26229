package com.galvirio.base.utils;

/**
 * The project's copy of AndroidUtilCode's StringUtils: hands on to com.blankj.utilcode.util.StringUtils.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isTrimEmpty(String s) {
        return com.blankj.utilcode.util.StringUtils.isTrimEmpty(s);
    }
}
