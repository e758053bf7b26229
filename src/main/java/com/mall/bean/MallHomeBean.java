/*
 * Gson model of the mall home reply. result and msg report how the call went, while data holds the
 * unparsed page layout and a doctor id.
 */
package com.mall.bean;

import com.google.gson.JsonElement;

/**
 * Answer of getMallHomePage. data.content is the page layout as JSON (read as MallHomeContentBean).
 */
public class MallHomeBean {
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
        /**
         * Kept as a raw JsonElement, so Gson accepts whatever JSON value arrives here without
         * binding it to a fixed type.
         */
        private JsonElement content;
        private String doctorId;

        public JsonElement getContent() {
            return content;
        }

        public String getDoctorId() {
            return doctorId;
        }
    }
}
