package com.galvirio.base.utils;

import android.app.Activity;

/**
 * The project's copy of AndroidUtilCode's ActivityUtils: hands on to com.blankj.utilcode.util.ActivityUtils.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    public static void finishAllActivities() {
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }
}
