package com.renvavan.patientdrug.entity;

/**
 * One commodity of a cart delete request (the items of a doctor entry's commodityList).
 */
public class DelDrugData {
    private String addedQuantity;
    private String commodityId;
    private String commodityType;
    private String price;
}
