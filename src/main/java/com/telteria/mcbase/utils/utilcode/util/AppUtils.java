/*
 * Static pass-throughs to AndroidUtilCode's AppUtils. Each call asks the library again, with no
 * caching here, and returns its answer unchanged.
 */
package com.telteria.mcbase.utils.utilcode.util;

/**
 * The project's copy of AndroidUtilCode's AppUtils: hands on to com.blankj.utilcode.util.AppUtils.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isAppDebug() {
        return com.blankj.utilcode.util.AppUtils.isAppDebug();
    }

    public static String getAppPackageName() {
        return com.blankj.utilcode.util.AppUtils.getAppPackageName();
    }

    public static String getAppVersionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    /**
     * The library's int is returned as it is, with no conversion here.
     */
    public static int getAppVersionCode() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionCode();
    }
}
