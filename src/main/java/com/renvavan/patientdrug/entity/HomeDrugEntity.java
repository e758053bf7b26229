package com.renvavan.patientdrug.entity;

/**
 * Answer of cart/list: code "200" on success, data holds the groups and the totals.
 */
public class HomeDrugEntity {
    private String code;
    private String msg;
    private DrugDataEntity data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DrugDataEntity getData() {
        return data;
    }
}
