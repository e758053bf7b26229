/*
 * Groups a list of DelDrugData entries with a doctor id string; DeleteDrugEntity carries a list of
 * these groups.
 */
package com.renvavan.patientdrug.entity;

import java.util.List;

public class SubmitDeleteData {
    private List<DelDrugData> commodityList;
    private String doctorId;

    public List<DelDrugData> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<DelDrugData> commodityList) {
        this.commodityList = commodityList;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
