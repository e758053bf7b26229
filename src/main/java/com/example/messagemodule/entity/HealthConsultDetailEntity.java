/*
 * Holds one health resource: a result flag and a DataBean with title, publish time, text and
 * resource address.
 */
package com.example.messagemodule.entity;

/**
 * Answer of healthResource/get: an article, audio or video item.
 */
public class HealthConsultDetailEntity {
    private boolean result;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * pushTime stays -1 when the answer has none.
     */
    public static class DataBean {
        private String title;
        /**
         * A long, so a check for a missing time must test for -1, not 0.
         */
        private long pushTime = -1;
        private String content;
        private String resourceUrl;

        public String getTitle() {
            return title;
        }

        public long getPushTime() {
            return pushTime;
        }

        public String getContent() {
            return content;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

    }
}
