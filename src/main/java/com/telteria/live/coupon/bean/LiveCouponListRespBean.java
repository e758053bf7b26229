/*
 * Models a paged coupon-list response on top of BaseBean: a request serial, an elapsed time, and
 * Data holding the AwardData list with total and page counts. Each AwardData ties an award to its
 * activity and carries optional doctor and coupon details, which LiveCouponMineAdapter renders row
 * by row.
 */
package com.telteria.live.coupon.bean;

import com.telteria.mcbase.bean.BaseBean;

import java.util.ArrayList;

public class LiveCouponListRespBean extends BaseBean {
    private String req_sn;
    private double elapsed;
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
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

    public static class Data {
        /**
         * Stays null unless set, so callers must check it before handing it to an adapter.
         */
        private ArrayList<AwardData> list;
        /**
         * total and pages are stored as given; nothing here checks them against the list size.
         */
        private int total;
        private int pages;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public ArrayList<AwardData> getList() {
            return list;
        }

        public void setList(ArrayList<AwardData> list) {
            this.list = list;
        }

    }

    /**
     * The three int ids read 0 when unset; the adapter uses only doctor_data and coupon_data.
     */
    public static class AwardData {
        private int award_type;
        private int award_id;
        private int activity_id;
        /**
         * Read by the adapter only when the coupon category is 1.
         */
        private CouponDoctorBean doctor_data;
        /**
         * When null, the adapter leaves the row's texts and image untouched and still sets its
         * click.
         */
        private CouponBean coupon_data;

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public int getAward_id() {
            return award_id;
        }

        public void setAward_id(int award_id) {
            this.award_id = award_id;
        }

        public int getAward_type() {
            return award_type;
        }

        public void setAward_type(int award_type) {
            this.award_type = award_type;
        }

        public CouponBean getCoupon_data() {
            return coupon_data;
        }

        public void setCoupon_data(CouponBean coupon_data) {
            this.coupon_data = coupon_data;
        }

        public CouponDoctorBean getDoctor_data() {
            return doctor_data;
        }

        public void setDoctor_data(CouponDoctorBean doctor_data) {
            this.doctor_data = doctor_data;
        }



    }
}
