/*
 * Holds a drug list together with its totals. The quantity and amount fields are kept as strings
 * exactly as set, and no parsing or arithmetic happens here. It also holds a list of DrugEntity
 * items and a list of O2oCartVOSEntity groups. Every field is read and written only through its
 * own getter and setter, and lists are stored by reference.
 */
package com.renvavan.patientdrug.entity;

import java.util.List;

public class DrugDataEntity {
    private String totalQuantity;
    private String totalAmount;
    private String totalReduceAmount;
    /**
     * Set apart from totalAmount; nothing in this class keeps the two in step.
     */
    private String totalAmountStr;
    /**
     * Set on its own; nothing here derives it from the items in either list.
     */
    private String checkedTotalAmount;
    private List<DrugEntity> list;
    private List<O2oCartVOSEntity> o2oCartVOS;

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<DrugEntity> getList() {
        return list;
    }

    public void setList(List<DrugEntity> list) {
        this.list = list;
    }

    public List<O2oCartVOSEntity> getO2oCartVOS() {
        return o2oCartVOS;
    }

    public void setO2oCartVOS(List<O2oCartVOSEntity> o2oCartVOS) {
        this.o2oCartVOS = o2oCartVOS;
    }

    public String getTotalReduceAmount() {
        return totalReduceAmount;
    }

    public void setTotalReduceAmount(String totalReduceAmount) {
        this.totalReduceAmount = totalReduceAmount;
    }

    public String getTotalAmountStr() {
        return totalAmountStr;
    }

    public void setTotalAmountStr(String totalAmountStr) {
        this.totalAmountStr = totalAmountStr;
    }

    public String getCheckedTotalAmount() {
        return checkedTotalAmount;
    }

    public void setCheckedTotalAmount(String checkedTotalAmount) {
        this.checkedTotalAmount = checkedTotalAmount;
    }
}
