/*
 * Short-lived screen: on each start or new intent it lets the WeChat API parse the intent and call
 * onReq or onResp, then closes itself. Auth results are routed by the static changeImageAvator
 * flag and the static callback, which are read and cleared on each auth response, so one setup
 * serves one reply. The avatar path fetches a token and then the profile over HTTP on a new thread
 * and posts either outcome back to the main thread.
 */
package com.renvavan.patient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.utils.ALog;
import com.obmerel.mlib.constants.AllStringConstants;
import com.renvavan.patient.MainApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat calls this screen back with the result of a request the app sent (auth, share). An auth code
 * for login is broadcast as "wechatCode" (RNRouterModule.threePartiesLogin listens); an auth made to
 * reuse the WeChat avatar (changeImageAvator) is turned into the WeChat user info, handed to callBack.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    private static final String APP_SECRET = "WECHAT_APP_SECRET_PLACEHOLDER";
    /**
     * Base of WeChat's OAuth endpoints; access_token and userinfo are appended to it.
     */
    private static final String SNS = "https://api.weixin.qq.com/sns/";

    public static boolean changeImageAvator = false;
    private static HttpCallBack<String> callBack;

    public static void setCallBack(HttpCallBack<String> httpCallBack) {
        callBack = httpCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the request being handled.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // When the API is missing or the intent is not one it recognises, no callback will come,
        // so the screen closes here.
        if (MainApplication.iwxapi == null || !MainApplication.iwxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        ALog.i("WXEntryActivity", "onResp type " + resp.getType() + " errCode " + resp.errCode);
        if (resp instanceof SendAuth.Resp) {
            // Copy and clear both statics before branching, so a later login auth does not reuse
            // an avatar flag or callback meant for this reply.
            boolean avatar = changeImageAvator;
            changeImageAvator = false;
            HttpCallBack<String> listener = callBack;
            callBack = null;
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                // A failed login auth sends no broadcast; only the avatar listener hears about
                // failures.
                if (avatar && listener != null) listener.onFailure(resp.errStr, resp.errCode);
            } else if (avatar) {
                if (listener != null) userInfo(((SendAuth.Resp) resp).code, listener);
            } else {
                Intent intent = new Intent(AllStringConstants.BroadcastReceiver);
                intent.putExtra("wechatCode", ((SendAuth.Resp) resp).code);
                sendBroadcast(intent);
            }
        }
        // Every response, including share results, ends by closing the screen.
        finish();
    }

    /** Code -> access token -> the user's WeChat profile (nickname, headimgurl ...), on a worker thread. */
    private static void userInfo(String code, HttpCallBack<String> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                OkHttpClient client = new OkHttpClient();
                JSONObject token = new JSONObject(get(client, SNS + "oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                        + "&code=" + code + "&grant_type=authorization_code"));
                // WeChat answers errors with errcode and errmsg instead of a token; a missing
                // errcode is reported as -1.
                if (!token.has("access_token")) {
                    main.post(() -> listener.onFailure(token.optString("errmsg"), token.optInt("errcode", -1)));
                    return;
                }
                String info = get(client, SNS + "userinfo?access_token=" + token.getString("access_token") + "&openid=" + token.optString("openid"));
                // The profile body is passed on unparsed with status 200.
                main.post(() -> listener.onSuccess(info, 200));
            } catch (Exception e) {
                // Any failure, such as a network error or a body that is not JSON, reaches the
                // listener with code -1.
                main.post(() -> listener.onFailure(String.valueOf(e.getMessage()), -1));
            }
        }).start();
    }

    private static String get(OkHttpClient client, String url) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // Try-with-resources closes the response; a missing body yields "", which the caller's
            // JSON parse then rejects.
            return response.body() == null ? "" : response.body().string();
        }
    }
}
