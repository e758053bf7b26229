/*
 * Reports the outcome of sending one message by posting SendSuccess or SendError with that message
 * on EventBus. The error code, error text and progress updates are dropped.
 */
package com.example.messagemodule.listener;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

import org.greenrobot.eventbus.EventBus;

public class IMSendMessageListener implements EMCallBack {
    /**
     * The message passed at construction. Each callback posts this same object, so one instance is
     * needed per send.
     */
    EMMessage message;

    public IMSendMessageListener(EMMessage message) {
        this.message = message;
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new EventBusMessageWrap(message, MessageListenerType.SendSuccess));
    }

    @Override
    public void onError(int code, String error) {
        EventBus.getDefault().post(new EventBusMessageWrap(message, MessageListenerType.SendError));
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
