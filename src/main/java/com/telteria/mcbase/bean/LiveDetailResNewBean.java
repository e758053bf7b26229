/*
 * Pairs the base code and msg with one LiveDetailNewBean; data stays null until it is filled.
 */
package com.telteria.mcbase.bean;

/**
 * Reply of media-county/api/live/live-basics/{roomId}.
 */
public class LiveDetailResNewBean extends BaseBean {
    private LiveDetailNewBean data;

    public LiveDetailNewBean getData() {
        return data;
    }
}
