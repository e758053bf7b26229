// Stand-in for Tencent IM's V2TIMManager (imsdk-plus, not served; the SDK needs its native library and Tencent's
// servers). Keeps the SDK state the app reads back: initialised with an app id, the logged-in user and its profile.
// No network: results reach callbacks and listeners on the main looper, later, as from the SDK's own thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class V2TIMManager {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMSignalingManager SIGNALING_MANAGER = new V2TIMSignalingManager();
    private static Handler handler;

    private int sdkAppID;
    private volatile String loginUser;
    private V2TIMUserFullInfo selfInfo;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return SIGNALING_MANAGER;
    }

    static synchronized void post(Runnable r) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(r);
    }

    /** False for an app id that is not a positive number, as the SDK refuses it. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (context == null || sdkAppID <= 0) return false;
        this.sdkAppID = sdkAppID;
        if (listener != null) {
            post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** A new user replaces the one logged in, as a login on the SDK does. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        post(() -> {
            if (sdkAppID == 0) {
                if (callback != null) callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            } else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                if (callback != null) callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            } else {
                if (!userID.equals(loginUser)) selfInfo = null;
                loginUser = userID;
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        post(() -> {
            loginUser = null;
            selfInfo = null;
            SIGNALING_MANAGER.clear();
            if (callback != null) callback.onSuccess();
        });
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        post(() -> {
            if (loginUser == null) {
                if (callback != null) callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            } else if (info == null) {
                if (callback != null) callback.onError(ERR_INVALID_PARAMETERS, "info is null");
            } else {
                selfInfo = info;
                if (callback != null) callback.onSuccess();
            }
        });
    }
}
