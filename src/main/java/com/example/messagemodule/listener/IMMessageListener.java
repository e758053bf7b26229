/*
 * Forwards each IM message callback to EventBus as one EventBusMessageWrap per message, tagged
 * with the MessageListenerType for that callback. Received custom messages are first checked by
 * event name. Some of these also post refresh, clear or notify events before the generic post, and
 * evaluation-thanks messages are dropped entirely. Recalled and command messages are replaced by a
 * local text message before posting. onMessageChanged does nothing.
 */
package com.example.messagemodule.listener;

import android.text.TextUtils;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.galvirio.base.utils.ALog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IMMessageListener implements EMMessageListener {
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        //收到消息
        receivedListener(messages, MessageListenerType.MessageReceived);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        //收到透传消息
        receivedListener(messages, MessageListenerType.MessageCmdReceived);
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        //收到已读回执
        receivedListener(messages, MessageListenerType.MessageRead);
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        //收到已送达回执
        receivedListener(messages, MessageListenerType.MessageDelivered);
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        //消息状态变动
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        //消息被撤回
        receivedListener(messages, MessageListenerType.MessageRecalled);
    }

    /**
     * Walks the list by index, so an empty list posts nothing. Events are posted in call order;
     * for example, a received finish event in a one-to-one chat posts RefreshChat first, then
     * MessageReceived.
     */
    void receivedListener(List<EMMessage> messages, MessageListenerType listener) {
        for (int i = 0; i < messages.size(); i++) {
            EMMessage message = messages.get(i);

            switch (listener) {
                case MessageReceived:
                    if (message.getType() == EMMessage.Type.CUSTOM) {
                        // Reads the body through the list rather than the local variable, which
                        // still refers to the same message here. The cast runs only after the
                        // CUSTOM type check.
                        String event = ((EMCustomMessageBody) messages.get(i).getBody()).event();
                        // continue skips the generic post at the bottom of the loop, so
                        // subscribers never see this message at all.
                        if (TextUtils.equals(event, "doctor_evaluate_thanks")) {
                            //评价感谢消息不转发
                            continue;
                        } else if (TextUtils.equals(event, "received")
                                || TextUtils.equals(event, "finish")
                                || TextUtils.equals(event, "refund")
                                || TextUtils.equals(event, "sf_finish")
                                || TextUtils.equals(event, "sf_submit")
                                || TextUtils.equals(event, "delay_charges")
                                || TextUtils.equals(event, "cancel_charges")) {//通知
                            // Chat types other than Chat and GroupChat post neither refresh event,
                            // but still reach the generic post.
                            if (message.getChatType() == EMMessage.ChatType.Chat) {
                                ALog.e("entryOakkk", "event base refresh chat");
                                EventBus.getDefault().post(new EventBusMessageWrap(message, MessageListenerType.RefreshChat));
                            } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                                EventBus.getDefault().post(new EventBusMessageWrap(message, MessageListenerType.RefreshChatGroup));
                            }
                            // sf_submit thus yields three posts in order: the refresh for its chat
                            // type, ClearMessageData, then MessageReceived.
                            if (TextUtils.equals(event, "sf_submit")) {
                                EventBus.getDefault().post(new EventBusMessageWrap(message, MessageListenerType.ClearMessageData));
                            }
                        }
                        // These two checks are independent of the list above. For example,
                        // patient_end_charges posts RefreshChatGroup even when the chat type is
                        // Chat.
                        if (TextUtils.equals(event, "patient_evaluate_finish")) {//患者评价完成
                            EventBus.getDefault().post(new EventBusMessageWrap(message, MessageListenerType.NotifyData));
                        }
                        if (TextUtils.equals(event, "patient_end_charges")) {//患者结束问诊
                            EventBus.getDefault().post(new EventBusMessageWrap(message, MessageListenerType.RefreshChatGroup));
                        }
                    }
                    break;

                case MessageCmdReceived:
                case MessageRecalled:
                    // Both cases share this path, so command messages are also replaced by the
                    // recall text. The sender is saved before the local variable is reassigned.
                    String from = message.getFrom();
                    // Builds a new outgoing text message addressed to the original sender. The
                    // original message is not forwarded.
                    message = EMMessage.createTxtSendMessage("[对方撤回了一条消息]", message.getFrom());
                    //覆盖From属性
                    message.setFrom(from);
                    break;
                default:
                    break;
            }
            // Reached for every message not skipped by continue, including read and delivered
            // receipts, which reach this line unchanged through default.
            EventBus.getDefault().post(new EventBusMessageWrap(message, listener));
        }
    }
}
