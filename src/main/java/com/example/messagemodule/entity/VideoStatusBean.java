package com.example.messagemodule.entity;

/**
 * Answer of queryVideoStatus: data 1 or 4 while the call can still be joined.
 */
public class VideoStatusBean {
    private boolean result;
    private int data;

    public boolean isResult() {
        return result;
    }

    public int getData() {
        return data;
    }

}
