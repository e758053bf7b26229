package com.galvirio.base.utils;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpUtils;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Click helpers: listeners that ignore repeated taps within FAST_CLICK_INTERVAL ms, and analytics
 * events posted to the stat url (getPointUrl) when BaseApi.isOpenSendEvent() says so.
 */
public class ClickUtils {

    public static final long FAST_CLICK_INTERVAL = 500;

    public static void setFastOnClickListener(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - last < FAST_CLICK_INTERVAL) {
                    return;
                }
                last = now;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public static void setAdapterItemFastOnClickListener(BaseQuickAdapter adapter, final BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            private long last;

            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                long now = SystemClock.elapsedRealtime();
                if (now - last < FAST_CLICK_INTERVAL) {
                    return;
                }
                last = now;
                if (listener != null) {
                    listener.onItemClick(a, view, position);
                }
            }
        });
    }

    /**
     * Event eventId on the page context, with eventName as its readable label.
     */
    public static void sendEvent(String eventId, Context context, String eventName) {
        JSONObject info = new JSONObject();
        try {
            info.put("eventName", eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(eventId, context, false, info);
    }

    /**
     * Event eventId with the fields of info; fromRn marks events sent by a React Native page.
     */
    public static void sendEvent(String eventId, Context context, boolean fromRn, JSONObject info) {
        // A missing BaseApi or a bad field drops the event; analytics never break the caller.
        try {
            OpenUtils openUtils = OpenUtils.getInstance();
            if (!openUtils.isOpenSendEvent()) {
                return;
            }
            JSONObject log = new JSONObject();
            if (info != null) {
                Iterator<String> keys = info.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    log.put(key, info.get(key));
                }
            }
            log.put("eventId", eventId);
            log.put("action", "event");
            log.put("source", fromRn ? "rn" : "native");
            log.put("page_name", context != null ? context.getClass().getName() : "");
            log.put("appVersion", DevicesUtils.getVersionName());
            log.put("time", System.currentTimeMillis());
            RequestParams params = openUtils.getClickParams(log);
            HttpUtils.post(HttpUtils.getPointUrl(), params, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
