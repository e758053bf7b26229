/*
 * Pairs an IM message with a MessageListenerType so listeners can post both as one EventBus event.
 * Both fields are final, and message is null for connection events.
 */
package com.example.messagemodule.listener;

import com.hyphenate.chat.EMMessage;

public class EventBusMessageWrap {

    public final EMMessage message;

    public final MessageListenerType type;

    public static EventBusMessageWrap getInstance(EMMessage message, MessageListenerType type) {
        return new EventBusMessageWrap(message, type);
    }

    public EventBusMessageWrap(EMMessage message, MessageListenerType type) {
        this.message = message;
        this.type = type;
    }
}
