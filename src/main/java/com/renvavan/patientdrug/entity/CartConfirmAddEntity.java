package com.renvavan.patientdrug.entity;

/**
 * Answer of confirm/addNew. On failure code names the exception (e.g. "InventoryShortageException").
 */
public class CartConfirmAddEntity {
    private boolean result;
    private String code;
    private String msg;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String confirmId;
        /** "3": the order needs an inquiry first. */
        private String dispatch;

        public String getConfirmId() {
            return confirmId;
        }

        public String getDispatch() {
            return dispatch;
        }
    }
}
