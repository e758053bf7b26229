package com.telteria.live.coupon.bean;

import java.io.Serializable;

/**
 * The doctor a category 1 coupon belongs to. Serializable, as it travels in the coupon dialog's arguments.
 */
public class CouponDoctorBean implements Serializable {
    private String doctor_name;
    private String doctor_avatar;

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getDoctor_avatar() {
        return doctor_avatar;
    }
}
