/*
 * Read-only holder for the version-check reply: every field has only a getter, so its values come
 * from whatever fills the object and never change here.
 */
package com.renvavan.patient.entity;

/**
 * Reply of the app version check (updates host, /api/download/apk2). The *_isstrong flags are "true"/"false"
 * per store channel; version is the newest versionCode.
 */
public class VersionEntity {
    private int code;
    private String status;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Strings absent from the reply stay null and version stays 0.
     */
    public static class DataBean {
        private int version;
        private String url;
        private String content;
        /**
         * The flags are String, not boolean, so a caller compares text, e.g.
         * "true".equals(getXiaomi_isstrong()), which also yields false for null.
         */
        private String isstrong;
        private String guanwang_isstrong;
        private String huawei_isstrong;
        private String xiaomi_isstrong;
        private String vivo_isstrong;
        private String oppo_isstrong;

        /**
         * An int, so it compares directly with the installed versionCode; a reply of 12 against an
         * installed 11 means a newer build exists.
         */
        public int getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public String getIsstrong() {
            return isstrong;
        }

        public String getGuanwang_isstrong() {
            return guanwang_isstrong;
        }

        public String getHuawei_isstrong() {
            return huawei_isstrong;
        }

        public String getXiaomi_isstrong() {
            return xiaomi_isstrong;
        }

        public String getVivo_isstrong() {
            return vivo_isstrong;
        }

        public String getOppo_isstrong() {
            return oppo_isstrong;
        }
    }
}
