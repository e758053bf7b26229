/*
 * Pairs an event string with a CouponActivityBean message; unlike the bean it holds, it does not
 * implement Serializable.
 */
package com.telteria.live.coupon.bean;

public class CouponActivitySpeckBean {
    private String event;
    private CouponActivityBean message;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public CouponActivityBean getMessage() {
        return message;
    }

    public void setMessage(CouponActivityBean message) {
        this.message = message;
    }
}
