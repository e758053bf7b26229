// Stand-in for the Polyv live SDK (polyvSDKLiveScenes): no network. A login succeeds when every credential is given;
// the stand-in has only single-video channels (ALONE). Listeners are called on the main thread, after the call returns.
package com.easefun.polyv.livescenes.feature.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easefun.polyv.livescenes.config.PolyvLiveChannelType;
import com.easefun.polyv.livescenes.feature.login.model.PLVSLoginVO;

public class PLVSceneLoginManager implements IPLVSceneLoginManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void loginLive(String appId, String appSecret, String userId, String channelId, OnLoginListener<PolyvLiveLoginResult> listener) {
        String missing = TextUtils.isEmpty(appId) ? "appId" : TextUtils.isEmpty(appSecret) ? "appSecret"
                : TextUtils.isEmpty(userId) ? "userId" : TextUtils.isEmpty(channelId) ? "channelId" : null;
        handler.post(() -> {
            if (missing != null) {
                listener.onLoginFailed(missing + " is empty", new IllegalArgumentException(missing + " is empty"));
            } else {
                listener.onLoginSuccess(new PolyvLiveLoginResult(PolyvLiveChannelType.ALONE));
            }
        });
    }

    @Override
    public void loginStreamer(String channelId, String password, OnStringCodeLoginListener<PLVSLoginVO> listener) {
        String missing = TextUtils.isEmpty(channelId) ? "channelId" : TextUtils.isEmpty(password) ? "password" : null;
        handler.post(() -> {
            if (missing != null) {
                listener.onLoginFailed(missing + " is empty", "-1", new IllegalArgumentException(missing + " is empty"));
            } else {
                listener.onLoginSuccess(new PLVSLoginVO());
            }
        });
    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
