/*
 * Holds the answer to the OSS policy request: a status code, a message, and a nested DataBean with
 * the host and signed form fields. DataBean has only getters, so its fields can be filled only by
 * code that writes them directly, such as a reflective JSON parser.
 */
package com.galvirio.base.oss.bean;

/**
 * Answer of /ihospital-doctor/ihospital/oss/policy: the form fields of a browser upload to OSS.
 */
public class OssConfigBean {

    /**
     * A plain int, so an answer without a code reads as 0, not 200 as in ResponModel.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a parser can create it without an enclosing OssConfigBean.
     */
    public static class DataBean {
        private String ossHost;
        private String policy;
        private String accessKeyId;
        private String signature;
        private String startWith;

        public String getOssHost() {
            return ossHost;
        }

        public String getPolicy() {
            return policy;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getSignature() {
            return signature;
        }

        public String getStartWith() {
            return startWith;
        }
    }
}
