/*
 * Holds a list of SubmitDeleteData groups behind a getter and setter, with no other state.
 */
package com.renvavan.patientdrug.entity;

import java.util.List;

public class DeleteDrugEntity {
    private List<SubmitDeleteData> list;

    public List<SubmitDeleteData> getList() {
        return list;
    }

    public void setList(List<SubmitDeleteData> list) {
        this.list = list;
    }
}
