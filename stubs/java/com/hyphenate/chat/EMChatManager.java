// Stand-in for the Easemob IM SDK (com.hyphenate) EMChatManager: conversations kept in memory, no network.
// Sending stores the message in its conversation and, on the main looper as the SDK's own thread would, marks it
// sent, calls its status callback and tells the listeners. receive() is this stand-in's side of the server: it
// delivers messages to the logged-in user (e.g. a doctor's reply), as the server's push would.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    static final int USER_NOT_LOGIN = 201;
    static final int MESSAGE_INVALID = 500;
    static final int FILE_NOT_FOUND = 401;

    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    /**
     * No code here ever calls onMessageRead, onMessageDelivered or onMessageRecalled, which the
     * SDK fires on read and delivery receipts and on a peer's recall.
     */
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<EMMessage> pending = new ArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addConversationListener(EMConversationListener listener) {
        if (listener != null && !conversationListeners.contains(listener)) conversationListeners.add(listener);
    }

    public void removeConversationListener(EMConversationListener listener) {
        conversationListeners.remove(listener);
    }

    private synchronized EMConversation conversation(EMMessage m) {
        String id = m.conversationId();
        EMConversation c = conversations.get(id);
        if (c == null) {
            c = new EMConversation(id, EMConversation.typeOf(m.getChatType()));
            conversations.put(id, c);
        }
        return c;
    }

    public void sendMessage(final EMMessage message) {
        message.status = EMMessage.Status.INPROGRESS;
        if (message.conversationId() != null) {
            synchronized (this) {
                conversation(message).messages.add(message);
            }
        }
        EMClient.post(() -> {
            int error = 0;
            String text = null;
            if (!client.isLoggedInBefore()) {
                error = USER_NOT_LOGIN;
                text = "User is not logged in";
            } else if (message.getTo() == null || message.getTo().isEmpty() || message.getBody() == null) {
                error = MESSAGE_INVALID;
                text = "Message has no receiver or body";
            } else if (message.getBody() instanceof EMFileMessageBody && !((EMFileMessageBody) message.getBody()).upload()) {
                error = FILE_NOT_FOUND;
                text = "Attachment file not found";
            }
            EMCallBack cb = message.getMessageStatusCallback();
            if (error == 0) message.setFrom(client.getCurrentUser());
            message.status = error != 0 ? EMMessage.Status.FAIL : EMMessage.Status.SUCCESS;
            // the server has the message (its callbacks have run) before the sender hears back
            for (EMMessageListener l : messageListeners) l.onMessageChanged(message, message.status);
            if (error != 0) {
                if (cb != null) cb.onError(error, text);
            } else if (cb != null) {
                cb.onProgress(100, "sent");
                cb.onSuccess();
            }
            conversationsChanged();
        });
    }

    /** Stand-in only: the server delivers these messages to the logged-in user (held until one logs in). */
    public void receive(EMMessage... messages) {
        synchronized (this) {
            pending.addAll(Arrays.asList(messages));
        }
        if (client.isLoggedInBefore()) EMClient.post(this::deliverPending);
    }

    void deliverPending() {
        final List<EMMessage> chat = new ArrayList<>();
        final List<EMMessage> cmd = new ArrayList<>();
        synchronized (this) {
            if (!client.isLoggedInBefore() || pending.isEmpty()) return;
            for (EMMessage m : pending) {
                m.received = true;
                m.status = EMMessage.Status.SUCCESS;
                if (m.getTo() == null) m.setTo(client.getCurrentUser());
                if (m.getType() == EMMessage.Type.CMD) {
                    cmd.add(m);
                } else {
                    if (m.conversationId() != null) conversation(m).messages.add(m);
                    chat.add(m);
                }
            }
            pending.clear();
        }
        for (EMMessageListener l : messageListeners) {
            if (!chat.isEmpty()) l.onMessageReceived(new ArrayList<>(chat));
            if (!cmd.isEmpty()) l.onCmdMessageReceived(new ArrayList<>(cmd));
        }
        conversationsChanged();
    }

    private void conversationsChanged() {
        for (EMConversationListener l : conversationListeners) l.onCoversationUpdate();
    }

    /** A page of up to pageSize messages older than startMsgId (the newest when null or empty), oldest first. */
    public EMCursorResult<EMMessage> fetchHistoryMessages(String conversationId, EMConversation.EMConversationType type,
                                                          int pageSize, String startMsgId) throws HyphenateException {
        // Unlike the SDK, which pulls history from the server, this pages only the in-memory
        // conversation; e.g. five messages, pageSize 2, no start id: end 5, start 3, the page
        // holds indexes 3 and 4, and the cursor is index 3's id, so the next call returns indexes
        // 1 and 2.
        if (!client.isLoggedInBefore()) throw new HyphenateException(USER_NOT_LOGIN, "User is not logged in");
        synchronized (this) {
            EMConversation c = conversations.get(conversationId);
            if (c == null) return new EMCursorResult<>(new ArrayList<>(), null);
            int end = startMsgId == null || startMsgId.isEmpty() ? c.messages.size() : c.indexOf(startMsgId);
            if (end < 0) return new EMCursorResult<>(new ArrayList<>(), null);
            int start = Math.max(0, end - Math.max(pageSize, 0));
            List<EMMessage> page = new ArrayList<>(c.messages.subList(start, end));
            return new EMCursorResult<>(page, start > 0 ? c.messages.get(start).getMsgId() : null);
        }
    }

    /** Recalls one of the user's own sent messages: it leaves its conversation. */
    public void aysncRecallMessage(final EMMessage message, final EMCallBack callback) {
        EMClient.post(() -> {
            if (!client.isLoggedInBefore()) {
                callback.onError(USER_NOT_LOGIN, "User is not logged in");
                return;
            }
            boolean removed = false;
            synchronized (this) {
                EMConversation c = message == null ? null : conversations.get(message.conversationId());
                int i = c == null ? -1 : c.indexOf(message.getMsgId());
                // Any of the user's own sent messages still in its conversation can be recalled,
                // however old; the SDK also limits recall to a time window after sending, which is
                // not checked here.
                if (i >= 0 && !message.received && message.status == EMMessage.Status.SUCCESS) {
                    c.messages.remove(i);
                    removed = true;
                }
            }
            if (removed) {
                callback.onSuccess();
                conversationsChanged();
            } else {
                callback.onError(MESSAGE_INVALID, "Message can not be recalled");
            }
        });
    }

    synchronized List<EMConversation> removeConversation(String id) {
        EMConversation c = conversations.remove(id);
        return c == null ? Collections.emptyList() : Collections.singletonList(c);
    }
}
