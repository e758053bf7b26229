package com.obmerel.mlib.bean;

/**
 * Plain answer of the patient API: result flag, code and message.
 */
public class BaseBean {

    private String msg;
    private boolean result;

    public String getMsg() {
        return msg;
    }

    public boolean isResult() {
        return result;
    }
}
