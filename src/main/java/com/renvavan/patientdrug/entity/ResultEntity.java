package com.renvavan.patientdrug.entity;

/**
 * Plain answer of the cart save/delete calls: code "200" on success, else msg says why.
 */
public class ResultEntity {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
