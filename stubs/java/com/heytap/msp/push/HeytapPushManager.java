// Stand-in for the OPPO HeyTap push SDK (com.heytap.msp.push, not served). Push is supported only where the
// HeyTap push client is installed (checked with the PackageManager); no network connection is opened. register
// keeps the callback until the push client answers, which a test does with deliverRegister.
package com.heytap.msp.push;

import android.content.Context;
import android.content.pm.PackageManager;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    private static final String[] PUSH_CLIENTS = {"com.heytap.mcs", "com.coloros.mcs"};
    private static Context appContext;
    private static boolean debug;
    private static ICallBackResultService callback;
    private static String registerId;

    public static void init(Context context, boolean debugMode) {
        appContext = context.getApplicationContext();
        debug = debugMode;
    }

    public static boolean isSupportPush() {
        if (appContext == null) return false;
        PackageManager pm = appContext.getPackageManager();
        for (String client : PUSH_CLIENTS) {
            try {
                pm.getPackageInfo(client, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService resultService) {
        if (appContext == null) throw new IllegalStateException("HeytapPushManager.init was not called");
        callback = resultService;
    }

    public static String getRegisterID() {
        return registerId;
    }

    /** The push client side: the answer to register (code 0 = success). */
    public static void deliverRegister(int responseCode, String id) {
        if (responseCode == 0) registerId = id;
        if (callback != null) callback.onRegister(responseCode, id);
    }
}
