/*
 * Pairs a success flag and a message with a data object holding a title and a content string. The
 * data object and both strings stay null until filled.
 */
package com.example.homemodule.model.bean;

/**
 * A document (rules, agreements) by its number: title and HTML content.
 */
public class ProtocalEntity {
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
        private String title;
        /**
         * Kept as one raw string; nothing here parses it.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
