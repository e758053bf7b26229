/*
 * Carries the record-blood payload that Gson builds from JS JSON for toNativeGeneralAction,
 * matching keys to field names; int fields missing from the JSON stay 0.
 */
package com.renvavan.patient.ui.activities.webview.bean;

public class WebJavaScriptBean_B {

    private int id;
    /**
     * Kept as a string and converted with Integer.valueOf by the caller, so it must hold an
     * integer such as "42".
     */
    private String inquiringPatientId;
    private int type;
    private int bloodSource;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInquiringPatientId() {
        return inquiringPatientId;
    }

    public void setInquiringPatientId(String inquiringPatientId) {
        this.inquiringPatientId = inquiringPatientId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBloodSource() {
        return bloodSource;
    }

    public void setBloodSource(int bloodSource) {
        this.bloodSource = bloodSource;
    }
}
