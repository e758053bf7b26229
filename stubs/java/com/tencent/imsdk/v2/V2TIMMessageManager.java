// Stand-in for Tencent IM's V2TIMMessageManager (imsdk-plus, not served): messages go nowhere off this device.
// Sending needs a logged-in user and a receiver; a message to oneself reaches the listeners, as the server would
// route it. receiveMessage is this stand-in's side of the server: it delivers a message from another user (e.g. a
// doctor's reply) to the logged-in user's listeners and counts it unread until markC2CMessageAsRead.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private final AtomicLong seq = new AtomicLong();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new Message(new CustomElement(data)));
    }

    /** Returns the message id; the outcome reaches the callback later. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        String sender = V2TIMManager.getInstance().getLoginUser();
        message.msgID = sender + "-" + System.currentTimeMillis() + "-" + seq.incrementAndGet();
        message.userID = receiver;
        message.getMessage().setSenderUserID(sender);
        V2TIMManager.post(() -> {
            if (sender == null) {
                if (callback != null) callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            } else if (TextUtils.isEmpty(receiver) && TextUtils.isEmpty(groupID)) {
                if (callback != null) callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "no receiver");
            } else {
                if (sender.equals(receiver)) deliver(sender, message);
                if (callback != null) callback.onSuccess(message);
            }
        });
        return message.msgID;
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.post(() -> {
            if (V2TIMManager.getInstance().getLoginUser() == null) {
                if (callback != null) callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            synchronized (unread) {
                unread.remove(userID);
            }
            if (callback != null) callback.onSuccess();
        });
    }

    /** Stand-in only (the server's push): false when nobody is logged in to receive it. */
    public boolean receiveMessage(String senderUserID, V2TIMMessage message) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) return false;
        message.userID = senderUserID;
        message.getMessage().setSenderUserID(senderUserID);
        V2TIMManager.post(() -> deliver(senderUserID, message));
        return true;
    }

    private void deliver(String conversation, V2TIMMessage message) {
        synchronized (unread) {
            Integer n = unread.get(conversation);
            unread.put(conversation, n == null ? 1 : n + 1);
        }
        for (V2TIMAdvancedMsgListener l : listeners) l.onRecvNewMessage(message);
    }
}
