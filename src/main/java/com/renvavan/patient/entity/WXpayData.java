package com.renvavan.patient.entity;

/**
 * The WeChat Pay order an RN page passes to wxPay (field names as the order service sends them).
 */
public class WXpayData {
    private String partnerid;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
