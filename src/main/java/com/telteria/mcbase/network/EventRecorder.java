/*
 * Collects analytics events and posts them to a stat endpoint. getInstance lazily creates one
 * shared recorder, and build(action) starts a fresh Builder that gathers key/value pairs in a
 * RequestParams. send(object) adds time, user, device and page fields, logs the JSON, wraps it
 * with appId, key and terminal, and posts it through HttpUtils. Any Exception raised while the
 * event is built or posted is caught and printed, so it never reaches the caller.
 */
package com.telteria.mcbase.network;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.bean.LocalUserInfo;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.telteria.mcbase.utils.utilcode.util.ActivityUtils;
import com.telteria.mcbase.utils.utilcode.util.AppUtils;
import com.telteria.mcbase.utils.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.yili.DevicesUtils;
import com.telteria.mcbase.utils.yili.SpUtils2;
import com.telteria.mcconfig.constants.MCConfig;

import java.util.List;

public class EventRecorder {

    private static EventRecorder instance;

    /**
     * Synchronized on the class, so two threads cannot both see null and each create an instance.
     */
    public synchronized static EventRecorder getInstance() {//同步化
        if (instance == null) {
            instance = new EventRecorder();
        }
        return instance;
    }

    /**
     * Each call returns a new Builder, so pairs put on one event never reach another; the shared
     * recorder keeps no per-event state.
     */
    public Builder build(String action) {
        Builder builder = new Builder();
        builder.setAction(action);
        return builder;
    }


    public static class Builder {
        RequestParams logJson = new RequestParams();
        /**
         * Captured when the Builder is created and used as page_name only when send receives null.
         */
        String pageName = AppUtils.getAppPackageName();
        String action;

        public Builder() {
        }

        /**
         * Replaces the action only when show is true; priorityAction(false, "x") leaves the action
         * set by build unchanged.
         */
        public Builder priorityAction(boolean show, String _action) {
            if (show) {
                this.action = _action;
            }
            return this;
        }

        public Builder put(String key, int value) {
            logJson.put(key, value);
            return this;
        }

        public Builder put(String key, String value) {
            logJson.put(key, value);
            return this;
        }

        public Builder put(String key, float value) {
            // The float is widened to double before it is stored, so 0.1f is stored as
            // 0.10000000149011612.
            logJson.put(key, (double) value);
            return this;
        }

        public Builder put(String key, Object value) {
            logJson.put(key, value);
            return this;
        }


        private void setAction(String action) {
            this.action = action;
        }

        /**
         * @param object Activity、Fragment、Context或View
         */
        public void send(Object object) {
            try {
                DevicesUtils device = DevicesUtils.getDevicesUtils();
                LocalUserInfo local = LoggedUserManager.getInstance().getLocalUserInfo();
                // These standard keys are added at send time, after any pairs the caller put.
                logJson.put("time", System.currentTimeMillis());
                logJson.put("uuid", SpUtils2.getInstance().getString("account_openId", ""));
                logJson.put("eventId", action);
                // An action ending in _load is tagged load and any other is tagged event, so
                // home_load gives load and buy_click gives event; a null action throws here, the
                // catch swallows it, and no event is sent.
                logJson.put("action", action.endsWith("_load") ? "load" : "event");
                logJson.put("domain", "https://api.example");
                logJson.put("environment", MCBase.getEnv().value());

                //客户端版本
                logJson.put("appVersion", AppUtils.getAppVersionName());

                //=============================
                //设备基本信息
                logJson.put("guestid", device.getDeviceNo());
                logJson.put("channel", device.getTerminal());
                logJson.put("passportId", local.getPassportId());

                //设备型号信息
                String deviceInfo =
                        "brand:" + "APP"
                                + ",model:" + device.getDeviceBrand() + " " + device.getDeviceName()
                                + " system:" + device.getSystemVersion()
                                + ",platform:" + "APP";
                logJson.put("deviceInfo", deviceInfo);
                // Uses the runtime class name of the object passed in, for example a Fragment
                // subclass, and falls back to the app package name.
                logJson.put("page_name", object != null ? object.getClass().getName() : pageName);

                logJson.put("visitid", SpUtils2.getInstance().getString("visitid", null));
                logJson.put("refer", getRefer(object));

                //=============================
                logJson.put("page_id", "");
                logJson.put("version", "");
                logJson.put("wxVersion", "");
                logJson.put("SDKVersion", "");
                logJson.put("scene", "");

                // The event is serialized once, and the whole JSON travels as the single log field
                // of the outer request.
                String log = logJson.toString();
                LogUtils.i(action, log);
                RequestParams params = new RequestParams();
                params.put("appId", 7);
                params.put("secretKey", "YOUR_SECRET_KEY");
                params.put("log", log);
                params.put("terminal", device.getTerminal());
                HttpUtils.post(MCConfig.getStatUrl(MCBase.getEnv()), params, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取来源
         */
        private String getRefer(Object object) {
            // The type checks have no else, so a later match overrides an earlier one; an Activity
            // is also a Context, so for it the Context branch recomputes the activity through
            // getActivityByContext.
            if (object != null) {
                Activity activity = null;
                if (object instanceof Fragment) {
                    activity = ((Fragment) object).getActivity();
                }
                if (object instanceof Activity) {
                    activity = (Activity) object;
                }

                if (object instanceof Context) {
                    activity = ActivityUtils.getActivityByContext((Context) object);
                }

                if (object instanceof View) {
                    activity = ActivityUtils.getActivityByContext(((View) object).getContext());
                }

                // Scans the activity list from the end for this exact instance and returns the
                // class name of the entry just after it; with [A, B, C], B gives C's name, while
                // C, being last, breaks out of the loop and gives "".
                if (activity != null) {
                    List<Activity> activityList = ActivityUtils.getActivityList();
                    int size = activityList.size();
                    for (int i = size - 1; i >= 0; i--) {
                        if (activityList.get(i) == activity) {
                            if (i + 1 < size) {
                                return activityList.get(i + 1).getClass().getName();
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
            // Reached for a null object, an activity that cannot be resolved or is not in the
            // list, or an activity at the end of the list.
            return "";
        }
    }

}
