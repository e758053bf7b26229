/*
 * Holds a response made of an int code, a message, a boolean result and one nested data object
 * with prescription fields. Gson's SerializedName annotation on one nested field shows the class
 * is meant to be filled by Gson from JSON. The getters and setters only store and return values,
 * and the class never checks the code against the result.
 */
package com.example.messagemodule.entity;

import com.google.gson.annotations.SerializedName;

public class ChatGroupPrescriptionStatusBean {

    /**
     * Until set, code is 0, result is false, and data and msg are null, so data needs a null check
     * before any nested read.
     */
    private int code;
    private DataBean data;
    private String msg;
    private boolean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * buttonShow and effective are stored as ints, not booleans, and both default to 0 when
         * absent.
         */
        private int buttonShow;
        private int prescriptionId;
        private String externalOrderId;
        private String externalOrderNo;
        private int prescriptionType;
        private int effective;
        /**
         * The JSON key new is a Java keyword and cannot be a field name, so the annotation maps it
         * onto newX.
         */
        @SerializedName("new")
        private boolean newX;

        public int getButtonShow() {
            return buttonShow;
        }

        public void setButtonShow(int buttonShow) {
            this.buttonShow = buttonShow;
        }

        public int getPrescriptionId() {
            return prescriptionId;
        }

        public void setPrescriptionId(int prescriptionId) {
            this.prescriptionId = prescriptionId;
        }

        public String getExternalOrderId() {
            return externalOrderId;
        }

        public void setExternalOrderId(String externalOrderId) {
            this.externalOrderId = externalOrderId;
        }

        public String getExternalOrderNo() {
            return externalOrderNo;
        }

        public void setExternalOrderNo(String externalOrderNo) {
            this.externalOrderNo = externalOrderNo;
        }

        public int getPrescriptionType() {
            return prescriptionType;
        }

        public void setPrescriptionType(int prescriptionType) {
            this.prescriptionType = prescriptionType;
        }

        public int getEffective() {
            return effective;
        }

        public void setEffective(int effective) {
            this.effective = effective;
        }

        public boolean isNewX() {
            return newX;
        }

        public void setNewX(boolean newX) {
            this.newX = newX;
        }
    }
}
