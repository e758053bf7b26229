/*
 * Holds one drug line of a prescription card: name, specification, unit and quantity, all set
 * through setters.
 */
package com.example.messagemodule.entity;

/**
 * One drug of an e-prescription consultation card.
 */
public class MessageEtpConsultingDrugsEntity {
    private String name;
    private String norms;
    /**
     * Only written: there is no getter for drugUnit.
     */
    private String drugUnit;
    /**
     * 0 until setAmount runs.
     */
    private int amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNorms() {
        return norms;
    }

    public void setNorms(String norms) {
        this.norms = norms;
    }

    public void setDrugUnit(String drugUnit) {
        this.drugUnit = drugUnit;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

}
