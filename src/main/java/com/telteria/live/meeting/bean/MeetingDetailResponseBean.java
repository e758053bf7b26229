/*
 * Carries one response body: a MeetingDetailBean under data, an elapsed double and a req_sn
 * string, all with plain getters and setters that store values unchecked, so unset fields read as
 * null or 0.0.
 */
package com.telteria.live.meeting.bean;

import com.telteria.mcbase.bean.BaseBean;

public class MeetingDetailResponseBean extends BaseBean {

    private MeetingDetailBean data;
    private double elapsed;
    private String req_sn;

    public MeetingDetailBean getData() {
        return data;
    }

    public void setData(MeetingDetailBean data) {
        this.data = data;
    }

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

}
