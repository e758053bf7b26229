package com.renvavan.patientdrug.entity;

/**
 * Answer of commodity/getInventoryQuantity: data is the stock left.
 */
public class InventoryQuantityEntity {
    private boolean result;
    private String msg;
    private int data;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
