package com.telteria.mcbase.bean;

/**
 * EventBus event: the live status of a room changed.
 */
public class LiveStatusChangeEvent {
    public final int roomId;

    public LiveStatusChangeEvent(int roomId) {
        this.roomId = roomId;
    }
}
