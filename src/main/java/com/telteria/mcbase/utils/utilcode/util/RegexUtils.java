package com.telteria.mcbase.utils.utilcode.util;

/**
 * The project's copy of AndroidUtilCode's RegexUtils: hands on to com.blankj.utilcode.util.RegexUtils.
 */
public final class RegexUtils {
    private RegexUtils() {
    }

    public static boolean isURL(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isURL(input);
    }
}
