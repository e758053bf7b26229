/*
 * Carries one FAQ answer: result and code report how the request went, and data holds the title
 * with its HTML body for display.
 */
package com.obmerel.mlib.bean;

/**
 * One FAQ entry; content is HTML text.
 */
public class FaqEntity {

    private String code;
    private boolean result;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public boolean isResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
