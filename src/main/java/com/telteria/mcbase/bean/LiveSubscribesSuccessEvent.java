package com.telteria.mcbase.bean;

/**
 * EventBus event: the user subscribed to the live of a room.
 */
public class LiveSubscribesSuccessEvent {
    public final int roomId;

    public LiveSubscribesSuccessEvent(int roomId) {
        this.roomId = roomId;
    }
}
