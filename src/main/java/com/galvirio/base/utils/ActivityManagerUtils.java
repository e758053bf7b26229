/*
 * Tracks open activities in one static list, in the order they are added, and treats the last
 * entry as the current one. referPage holds a name for the page the user arrived from. Adding an
 * activity first records the name of the one on top. Removing an activity records the name of the
 * one removed. No locking is done around the shared list or field.
 */
package com.galvirio.base.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class ActivityManagerUtils {


    /**
     * The index overloads can insert or remove at any position, so the list order is only what
     * callers make it.
     */
    private static ArrayList<Activity> activities = new ArrayList<>();
    /**
     * Stays empty until the first add on a non-empty list or the first remove.
     */
    public static String referPage = "";

    /***
     * 添加activities到管理器
     * @param activity
     */
    public static void addActivities(Activity activity) {
        try {
            //保存前一各页面路径
            if (activities != null && activities.size() > 0) {
                Activity pre = activities.get(activities.size() - 1);
                String temp = pre.getClass().getSimpleName();
                // For RNActivity the class name alone does not name the page, so three intent
                // extras are joined with underscores: extras "p", "m", "c" give "p_m_c". A missing
                // extra appears as "null".
                if ("RNActivity".equals(temp)) {
                    Intent intent = pre.getIntent();
                    temp = intent.getStringExtra("intent_key_plugin_id") + "_" + intent.getStringExtra("intent_key_module_id") + "_" + intent.getStringExtra("intent_key_component_name");
                }
                referPage = temp;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        activities.add(activity);
    }

    /***
     * 添加activities到管理器
     * @param index
     * @param activity
     */
    public static void addActivities(int index, Activity activity) {
        // Leaves referPage unchanged. An index outside 0..size throws.
        activities.add(index, activity);
    }

    /***
     * 从管理器中移除activities
     * @param activity
     */
    public static void removeActivities(Activity activity) {
        try {
            String temp = activity.getClass().getSimpleName();
            if ("RNActivity".equals(temp)) {
                Intent intent = activity.getIntent();
                temp = intent.getStringExtra("intent_key_plugin_id") + "_" + intent.getStringExtra("intent_key_module_id") + "_" + intent.getStringExtra("intent_key_component_name");
            }
            referPage = temp;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Removes the first entry equal to the argument, if any; an absent activity changes
        // nothing but referPage.
        activities.remove(activity);
    }

    /***
     * 从管理器中移除activities
     * @param index
     */
    public static void removeActivities(int index) {
        // Removes by position without updating referPage.
        activities.remove(index);
    }

    /***
     * 退出程序， finish所有activities
     */
    public static void finishAllActivity() {
        for (int i = 0; i < activities.size(); i++) {
            // Null and already finishing entries are skipped. The whole list is cleared afterwards
            // either way.
            if (activities.get(i) != null && !activities.get(i).isFinishing()) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    /**
     * @Description: 获取当前activity
     */
    public static Activity getLastestActivity() {
        // Returns null when nothing is tracked.
        if (activities.size() != 0) {
            return activities.get(activities.size() - 1);
        } else {
            return null;
        }

    }

}
