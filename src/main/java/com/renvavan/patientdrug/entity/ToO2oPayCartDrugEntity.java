package com.renvavan.patientdrug.entity;

/**
 * One O2O drug handed to the PayChart page as JSON: {drugId, quantity}.
 */
public class ToO2oPayCartDrugEntity {
    private String drugId;
    private int quantity;

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
