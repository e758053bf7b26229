/*
 * Wraps one CouponActivityBean as the data of a BaseBean response, with the same request serial
 * and elapsed fields as the other coupon responses.
 */
package com.telteria.live.coupon.bean;

import com.telteria.mcbase.bean.BaseBean;

public class LiveCouponRespBean extends BaseBean {
    private String req_sn;
    private double elapsed;
    /**
     * Null until set; the activity's flags, id and config are reached only through it.
     */
    private  CouponActivityBean data;

    public double getElapsed() {
        return elapsed;
    }

    public void setElapsed(double elapsed) {
        this.elapsed = elapsed;
    }

    public String getReq_sn() {
        return req_sn;
    }

    public void setReq_sn(String req_sn) {
        this.req_sn = req_sn;
    }

    public CouponActivityBean getData() {
        return data;
    }

    public void setData(CouponActivityBean data) {
        this.data = data;
    }
}
