/*
 * Carries three strings, a status, a title and a subtitle, stored exactly as given and read or
 * replaced through plain getters and setters, with no checks on null or empty values.
 */
package com.example.messagemodule.entity;

public class ChargeEntity {
    private String charge_status;
    private String charge_title;
    private String charge_subTitle;

    /**
     * The only constructor, so every instance starts with all three values supplied; a null
     * argument simply leaves that field null.
     */
    public ChargeEntity(String charge_status, String charge_title, String charge_subTitle) {
        this.charge_status = charge_status;
        this.charge_title = charge_title;
        this.charge_subTitle = charge_subTitle;
    }

    public String getCharge_status() {
        return charge_status;
    }

    public void setCharge_status(String charge_status) {
        this.charge_status = charge_status;
    }

    public String getCharge_title() {
        return charge_title;
    }

    public void setCharge_title(String charge_title) {
        this.charge_title = charge_title;
    }

    public String getCharge_subTitle() {
        return charge_subTitle;
    }

    public void setCharge_subTitle(String charge_subTitle) {
        this.charge_subTitle = charge_subTitle;
    }
}
