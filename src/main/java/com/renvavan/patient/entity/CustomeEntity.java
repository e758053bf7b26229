package com.renvavan.patient.entity;

/**
 * Reply of the customer-service (moor) endpoints: data.url is the chat page to load.
 */
public class CustomeEntity {
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
