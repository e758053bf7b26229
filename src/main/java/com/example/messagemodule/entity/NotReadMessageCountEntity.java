/*
 * Holds unread counts: a numeric code and a list with one DataBean per message type, each with a
 * count and the newest MessageBean.
 */
package com.example.messagemodule.entity;

import java.util.List;

/**
 * Answer of notReadMessageCount: per message type, the unread count and the newest message.
 */
public class NotReadMessageCountEntity {
    /**
     * A number, unlike the boolean result of the other answers.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private MessageBean message;

        public int getCount() {
            return count;
        }

        public MessageBean getMessage() {
            return message;
        }

    }

    public static class MessageBean {
        private String title;
        /**
         * A long number; 0 when the answer omits it.
         */
        private long pushTime;

        public String getTitle() {
            return title;
        }

        public long getPushTime() {
            return pushTime;
        }

    }
}
