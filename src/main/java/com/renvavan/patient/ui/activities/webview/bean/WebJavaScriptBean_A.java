/*
 * Holds the health-base-data payload that toNativeGeneralAction builds from JS JSON with Gson.
 * Gson fills fields by their names, so the JSON keys must match these names exactly, including the
 * spelling booldDesctibe. inquiringPatientId and level arrive as strings and are parsed to ints by
 * the caller. The two lists are null when the JSON omits them, and the caller turns them into
 * empty lists.
 */
package com.renvavan.patient.ui.activities.webview.bean;

import java.util.ArrayList;

public class WebJavaScriptBean_A {

    /**
     * Stays false when the JSON has no bloodPage key.
     */
    private boolean bloodPage;
    private String inquiringPatientId;
    /**
     * Must hold a decimal integer such as "3", since the caller passes it to Integer.parseInt
     * before storing it as an int.
     */
    private String level;
    //血脂值
    private String bloodValue;
    //血脂描述
    private String booldDesctibe;
    //记录时间
    private String updateTime;
    //血脂建议list
    private ArrayList<String> bloodFatHealthAdviceList;
    //血脂参考依据
    private String bloodFatReferenceBasis;
    //血脂参考区间
    private ArrayList<String> bloodFatReferenceRange;

    public boolean isBloodPage() {
        return bloodPage;
    }

    public void setBloodPage(boolean bloodPage) {
        this.bloodPage = bloodPage;
    }

    public String getInquiringPatientId() {
        return inquiringPatientId;
    }

    public void setInquiringPatientId(String inquiringPatientId) {
        this.inquiringPatientId = inquiringPatientId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBloodValue() {
        return bloodValue;
    }

    public void setBloodValue(String bloodValue) {
        this.bloodValue = bloodValue;
    }

    public String getBooldDesctibe() {
        return booldDesctibe;
    }

    public void setBooldDesctibe(String booldDesctibe) {
        this.booldDesctibe = booldDesctibe;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public ArrayList<String> getBloodFatHealthAdviceList() {
        return bloodFatHealthAdviceList;
    }

    public void setBloodFatHealthAdviceList(ArrayList<String> bloodFatHealthAdviceList) {
        this.bloodFatHealthAdviceList = bloodFatHealthAdviceList;
    }

    public String getBloodFatReferenceBasis() {
        return bloodFatReferenceBasis;
    }

    public void setBloodFatReferenceBasis(String bloodFatReferenceBasis) {
        this.bloodFatReferenceBasis = bloodFatReferenceBasis;
    }

    public ArrayList<String> getBloodFatReferenceRange() {
        return bloodFatReferenceRange;
    }

    public void setBloodFatReferenceRange(ArrayList<String> bloodFatReferenceRange) {
        this.bloodFatReferenceRange = bloodFatReferenceRange;
    }

}
