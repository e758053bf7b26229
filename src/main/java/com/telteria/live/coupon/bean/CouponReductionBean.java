package com.telteria.live.coupon.bean;

import java.io.Serializable;

/**
 * Reduction rule of a coupon: decrease is the amount taken off, price the minimum spend ("0" for none). Both are
 * strings as the server sends them.
 */
public class CouponReductionBean implements Serializable {
    private String price;
    private String decrease;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDecrease() {
        return decrease;
    }
}
