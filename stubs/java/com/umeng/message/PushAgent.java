// Stand-in for the Umeng push SDK (com.umeng.umsdk:push) PushAgent. There is no Umeng push service here and no
// network connection is opened: register() keeps the callback until the push service side answers, which a test
// does with deliverToken / deliverRegisterFailure; a tapped notification goes to the click handler (deliverNotificationClick). Aliases need a device token, as with the real service.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private static String appKey;
    private static String messageSecret;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> aliases = new HashMap<>();
    private UPushRegisterCallback registerCallback;
    private String resourcePackageName;
    private String deviceToken;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent() {
    }

    public static void setup(Context context, String key, String secret) {
        appKey = key;
        messageSecret = secret;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void register(UPushRegisterCallback callback) {
        registerCallback = callback;
        if (appKey == null || messageSecret == null) {
            handler.post(() -> callback.onFailure("-1", "PushAgent.setup was not called"));
        }
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public String getRegistrationId() {
        return deviceToken;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        alias(alias, type, callBack, true);
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        alias(alias, type, callBack, false);
    }

    private void alias(String alias, String type, UTrack.ICallBack callBack, boolean replace) {
        final boolean ok;
        final String message;
        if (deviceToken == null) {
            ok = false;
            message = "no device token: the device is not registered";
        } else if (alias == null || alias.isEmpty() || type == null || type.isEmpty()) {
            ok = false;
            message = "alias and type must not be empty";
        } else if (!replace && aliases.containsKey(type) && !alias.equals(aliases.get(type))) {
            ok = false;
            message = "type " + type + " already has alias " + aliases.get(type);
        } else {
            aliases.put(type, alias);
            ok = true;
            message = "alias " + alias + " of type " + type;
        }
        if (callBack != null) handler.post(() -> callBack.onMessage(ok, message));
    }

    /** The push service side: the device was registered with this token. */
    public static void deliverToken(String token) {
        PushAgent agent = getInstance(null);
        agent.deviceToken = token;
        if (agent.registerCallback != null) agent.registerCallback.onSuccess(token);
    }

    /** The push service side: the user tapped a pushed notification (handed to the app's click handler). */
    public static void deliverNotificationClick(Context context, UMessage message) {
        PushAgent agent = getInstance(context);
        if (agent.clickHandler != null) agent.clickHandler.handleMessage(context, message);
    }

    /** The push service side: registration failed. */
    public static void deliverRegisterFailure(String code, String description) {
        PushAgent agent = getInstance(null);
        if (agent.registerCallback != null) agent.registerCallback.onFailure(code, description);
    }
}
