package com.renvavan.patient;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity last resumed (ThreeSDKInitUtils sets it from the lifecycle callbacks). Held weakly, so a
 * finished activity is not kept alive by it.
 */
public class MyActivityManager {
    private static final MyActivityManager INSTANCE = new MyActivityManager();
    private WeakReference<Activity> currentActivity;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
