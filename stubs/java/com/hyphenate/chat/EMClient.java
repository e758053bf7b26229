// Stand-in for the Easemob IM SDK (com.hyphenate) EMClient. The real SDK needs its native libraries and a server;
// this one keeps the options, a login state with the current user, and hands the chat and group managers out.
// Results reach callbacks and listeners on the main looper, later, as they would from the SDK's own thread.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.util.PathUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final int GENERAL_ERROR = 1;
    private static final int INVALID_USER_NAME = 101;
    private static final int INVALID_PASSWORD = 102;
    private static final int USER_ALREADY_LOGIN = 200;
    private static final EMClient INSTANCE = new EMClient();
    private static Handler handler;

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(chatManager);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private EMOptions options;
    private boolean debugMode;
    private volatile String currentUser;
    private volatile boolean connected;
    private String pushToken;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    static synchronized void post(Runnable r) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(r);
    }

    public void init(Context context, EMOptions options) {
        this.options = options;
        PathUtil.getInstance().initDirs(context.getApplicationContext(), options.getAppKey());
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public EMOptions getOptions() {
        return options;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void login(final String userName, final String password, final EMCallBack callback) {
        post(() -> {
            if (options == null) {
                callback.onError(GENERAL_ERROR, "SDK is not initialized");
            } else if (userName == null || userName.trim().isEmpty()) {
                callback.onError(INVALID_USER_NAME, "Invalid user name");
            } else if (password == null || password.isEmpty()) {
                callback.onError(INVALID_PASSWORD, "Invalid password");
            } else if (currentUser != null && !currentUser.equals(userName)) {
                callback.onError(USER_ALREADY_LOGIN, "Another user is logged in");
            } else {
                currentUser = userName;
                connected = true;
                for (EMConnectionListener l : connectionListeners) l.onConnected();
                callback.onSuccess();
                chatManager.deliverPending();
            }
        });
    }

    /** Ends the session; returns 0, the SDK's "no error". */
    public int logout(boolean unbindToken) {
        if (unbindToken) pushToken = null;
        currentUser = null;
        connected = false;
        return 0;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Stand-in only: the server dropped this client with an SDK error code (e.g. 206, signed in elsewhere). */
    public void disconnect(final int error) {
        connected = false;
        post(() -> {
            for (EMConnectionListener l : connectionListeners) l.onDisconnected(error);
        });
    }

    /** No push server here: the HMS token (of the HMS app id) is only kept for the session. */
    public void sendHMSPushTokenToServer(String appId, String token) {
        this.pushToken = token;
    }
}
