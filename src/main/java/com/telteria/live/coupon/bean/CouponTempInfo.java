/*
 * Mutable public live and activity ids that the coupon-list click adds to its event.
 */
package com.telteria.live.coupon.bean;

public class CouponTempInfo {
    public int liveId;
    public int activityId;

}
