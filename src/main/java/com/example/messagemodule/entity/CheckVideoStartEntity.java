package com.example.messagemodule.entity;

/**
 * Answer of checkVideoStart: data carries the number of the video call to join.
 */
public class CheckVideoStartEntity {
    private boolean result;
    private String msg;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String videoNo;

        public String getVideoNo() {
            return videoNo;
        }

    }
}
