package com.renvavan.patientdrug.entity;

/**
 * Answer of cart/validate: data true when the selection may be ordered.
 */
public class ValidateEntity {
    private boolean result;
    private boolean data;
    private String msg;

    public boolean isResult() {
        return result;
    }

    public boolean isData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
