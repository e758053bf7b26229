/*
 * Holds a gift lookup answer: a status text and a DataBean with the gift's image address.
 */
package com.example.messagemodule.entity;

/**
 * Answer of gift/get: status "200" when the gift exists.
 */
public class GiftEntity {
    /**
     * A string, so "200" must be matched as text.
     */
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

    }
}
