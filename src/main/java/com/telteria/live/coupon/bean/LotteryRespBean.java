/*
 * Models a lottery response on top of BaseBean: request serial, elapsed time and a Data describing
 * an award. Data combines an id and title with award id and type, a ConfigData of limits from
 * CouponActivityBean, and the same doctor and coupon beans as LiveCouponListRespBean.AwardData, so
 * code reading those nested beans works on either response.
 */
package com.telteria.live.coupon.bean;

import com.telteria.mcbase.bean.BaseBean;

public class LotteryRespBean extends BaseBean {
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
         * id and award_id are separate fields; nothing here links one to the other.
         */
        private int id;
        private String title;
        private int award_id;
        private int award_type;
        /**
         * Reuses CouponActivityBean.ConfigData, so the same get, popup, entrance and count-down
         * limits arrive with the award.
         */
        private CouponActivityBean.ConfigData config_data;
        private CouponDoctorBean doctor_data;
        /**
         * The same CouponBean the coupon list uses; null until set.
         */
        private CouponBean coupon_data;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public CouponActivityBean.ConfigData getConfig_data() {
            return config_data;
        }

        public void setConfig_data(CouponActivityBean.ConfigData config_data) {
            this.config_data = config_data;
        }

        public CouponDoctorBean getDoctor_data() {
            return doctor_data;
        }

        public void setDoctor_data(CouponDoctorBean doctor_data) {
            this.doctor_data = doctor_data;
        }

        public CouponBean getCoupon_data() {
            return coupon_data;
        }

        public void setCoupon_data(CouponBean coupon_data) {
            this.coupon_data = coupon_data;
        }


    }
}
