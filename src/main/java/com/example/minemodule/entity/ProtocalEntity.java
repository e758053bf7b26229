package com.example.minemodule.entity;

/**
 * A document (user agreement, privacy policy) by its number: title and HTML content.
 */
public class ProtocalEntity {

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
