/*
 * Static pass-throughs to AndroidUtilCode's ActivityUtils. Project code imports this package
 * instead of the library; each method returns the library's result unchanged and keeps no state of
 * its own.
 */
package com.telteria.mcbase.utils.utilcode.util;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * The project's copy of AndroidUtilCode's ActivityUtils: hands on to com.blankj.utilcode.util.ActivityUtils.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * A context with no activity behind it gets whatever the library returns for it, passed back
     * as is.
     */
    public static Activity getActivityByContext(Context context) {
        return com.blankj.utilcode.util.ActivityUtils.getActivityByContext(context);
    }

    public static List<Activity> getActivityList() {
        return com.blankj.utilcode.util.ActivityUtils.getActivityList();
    }

    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    public static void finishAllActivities() {
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }
}
