package com.renvavan.patientdrug.entity;

/**
 * Answer of cart/batchSave; only its message is shown.
 */
public class CartBatchSaveEntity {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
