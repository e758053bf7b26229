/*
 * Lists seven Android activity lifecycle stages, passed as the activityType argument of
 * CommonApi.onActivityLifecycle.
 */
package com.talsara.rn.rncommon;

public enum ActivityType {
    ACTIVITY_CREATE, ACTIVITY_START, ACTIVITY_RESUME, ACTIVITY_PAUSE, ACTIVITY_STOP, ACTIVITY_RESTART, ACTIVITY_DESTORY
}
