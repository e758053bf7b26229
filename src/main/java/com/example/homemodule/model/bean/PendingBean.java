/*
 * Holds a response made of a success flag, a message and a data object with two int counts. The
 * class itself never assigns a field, so unfilled values stay false, null or 0.
 */
package com.example.homemodule.model.bean;

/**
 * Counts of the patient's unpaid charge orders and pending prescriptions (home badges).
 */
public class PendingBean {
    private boolean result;
    private String msg;
    /**
     * getData returns null until this field is filled, so check it before reading either count.
     */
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
        private int chargesCount;
        private int prescriptionCount;

        public int getChargesCount() {
            return chargesCount;
        }

        public int getPrescriptionCount() {
            return prescriptionCount;
        }
    }
}
