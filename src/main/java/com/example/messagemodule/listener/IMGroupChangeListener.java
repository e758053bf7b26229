package com.example.messagemodule.listener;

import com.hyphenate.EMGroupChangeListener;
import com.galvirio.base.utils.ALog;

import org.greenrobot.eventbus.EventBus;

/**
 * Leaving a group (removed, or the group dissolved) ends that group consultation, so an open group chat is told
 * to reload its order through RefreshChatGroup. The message is null, as for the connection events.
 */
public class IMGroupChangeListener implements EMGroupChangeListener {
    @Override
    public void onUserRemoved(String groupId, String groupName) {
        ALog.e("环信IMGroupChangeListener", "onUserRemoved " + groupId);
        EventBus.getDefault().post(new EventBusMessageWrap(null, MessageListenerType.RefreshChatGroup));
    }

    @Override
    public void onGroupDestroyed(String groupId, String groupName) {
        ALog.e("环信IMGroupChangeListener", "onGroupDestroyed " + groupId);
        EventBus.getDefault().post(new EventBusMessageWrap(null, MessageListenerType.RefreshChatGroup));
    }
}
