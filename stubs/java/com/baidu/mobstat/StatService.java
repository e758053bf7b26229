// Stand-in for Baidu Mobile Stats (com.baidu.mobstat:mtj-sdk): counts pages and events in memory once started
// and while the user's consent (setAuthorizedState) is given; nothing is uploaded (no network connection).
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatService {
    private static boolean authorized;
    private static boolean started;
    private static final Map<String, Long> openPages = new HashMap<>();
    private static final List<String> records = new ArrayList<>();

    public static synchronized void setAuthorizedState(Context context, boolean state) {
        authorized = state;
    }

    public static synchronized void start(Context context) {
        started = true;
    }

    /**
     * Not part of Baidu's StatService: it returns a copy of the lines recorded so far.
     */
    public static synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }

    private static void record(String kind, String name, String label) {
        if (authorized && started) records.add(kind + ":" + name + (label == null || label.isEmpty() ? "" : ":" + label));
    }

    public static synchronized void onResume(Activity activity) {
        onPageStart(activity, activity.getClass().getName());
    }

    public static synchronized void onPause(Activity activity) {
        onPageEnd(activity, activity.getClass().getName());
    }

    public static synchronized void onPageStart(Context context, String pageName) {
        openPages.put(pageName, System.currentTimeMillis());
        record("pageStart", pageName, null);
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        Long start = openPages.remove(pageName);
        record("pageEnd", pageName, start == null ? null : String.valueOf(System.currentTimeMillis() - start));
    }

    public static synchronized void onEvent(Context context, String eventId, String label) {
        record("event", eventId, label);
    }

    public static synchronized void onEventStart(Context context, String eventId, String label) {
        openPages.put("event:" + eventId, System.currentTimeMillis());
        record("eventStart", eventId, label);
    }

    public static synchronized void onEventEnd(Context context, String eventId, String label) {
        openPages.remove("event:" + eventId);
        record("eventEnd", eventId, label);
    }
}
