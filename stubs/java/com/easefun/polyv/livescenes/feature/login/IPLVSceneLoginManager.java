// Stand-in for the Polyv live SDK (polyvSDKLiveScenes): logs a viewer into a channel or a streamer into the app.
package com.easefun.polyv.livescenes.feature.login;

import com.easefun.polyv.livescenes.feature.login.model.PLVSLoginVO;

public interface IPLVSceneLoginManager {
    void loginLive(String appId, String appSecret, String userId, String channelId, OnLoginListener<PolyvLiveLoginResult> listener);

    void loginStreamer(String channelId, String password, OnStringCodeLoginListener<PLVSLoginVO> listener);

    /** Drops pending logins: no listener is called afterwards. */
    void destroy();

    interface OnLoginListener<T> {
        void onLoginSuccess(T result);

        void onLoginFailed(String errorMessage, Throwable throwable);
    }

    interface OnStringCodeLoginListener<T> extends OnLoginListener<T> {
        void onLoginFailed(String errorMessage, String errorCode, Throwable throwable);
    }
}
