package com.renvavan.patientdrug.entity;

/**
 * A drug inside a "packet" commodity. One Rx drug makes the whole packet a prescription item.
 */
public class DrugPackEntity {
    private String name;
    private String spec;
    private boolean rx;

    public String getName() {
        return name;
    }

    public String getSpec() {
        return spec;
    }

    public boolean isRx() {
        return rx;
    }
}
