package com.telteria.mcbase.utils.utilcode.util;

/**
 * The project's copy of AndroidUtilCode's ConvertUtils: hands on to com.blankj.utilcode.util.ConvertUtils.
 */
public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        return com.blankj.utilcode.util.ConvertUtils.dp2px(dpValue);
    }
}
