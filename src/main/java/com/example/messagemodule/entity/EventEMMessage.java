/*
 * Carries one action string; instances come only from getInstance because the constructor is
 * private.
 */
package com.example.messagemodule.entity;

public class EventEMMessage {
    public String string;

    public static EventEMMessage getInstance(String action) {
        return new EventEMMessage(action);
    }

    private EventEMMessage(String action) {
        string = action;
    }
}
