// Stand-in for the Easemob IM SDK (com.hyphenate) EMGroupManager: keeps the group change listeners and tells them
// when the user leaves a group (no server here: groupDestroyed/userRemoved are this stand-in's server side).
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    private final EMChatManager chatManager;
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager(EMChatManager chatManager) {
        this.chatManager = chatManager;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    /** Stand-in only: the group was dissolved; its conversation goes and the listeners are told. */
    public void groupDestroyed(final String groupId, final String groupName) {
        chatManager.removeConversation(groupId);
        EMClient.post(() -> {
            for (EMGroupChangeListener l : listeners) l.onGroupDestroyed(groupId, groupName);
        });
    }

    /** Stand-in only: the user was removed from the group; the listeners are told. */
    public void userRemoved(final String groupId, final String groupName) {
        EMClient.post(() -> {
            for (EMGroupChangeListener l : listeners) l.onUserRemoved(groupId, groupName);
        });
    }
}
