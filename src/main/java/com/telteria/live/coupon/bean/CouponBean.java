/*
 * Describes one coupon template: id, name, category and type each with display text, a reduction
 * rule with CouponReductionBean details, and validity as a type, a day count and start and end
 * time strings. LiveCouponMineAdapter reads category, effective type, end time, reduction info and
 * template id, and the award beans of LiveCouponListRespBean and LotteryRespBean embed it.
 */
package com.telteria.live.coupon.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {
    /**
     * A string, sent unchanged as couponTemplateId in the coupon-list click event.
     */
    private String coupon_template_id;
    private String coupon_name;
    /**
     * The adapter branches on this: 1 picks the doctor title, avatar and yellow badge; any other
     * value titles the row with coupon_name, and 3 also switches the badge to red, the rest
     * orange.
     */
    private int coupon_category;
    /**
     * Supplies the badge text, separate from the int that picks the badge color.
     */
    private String coupon_category_text;
    private int coupon_type;
    private String coupon_type_text;
    private int coupon_reduction_rule;
    private String coupon_reduction_rule_text;
    /**
     * May be null, and the adapter then shows an empty discount and empty tip; its class must be
     * serializable too for a CouponBean to serialize.
     */
    private CouponReductionBean coupon_reduction_info;
    /**
     * Value 3 hides the end date in the adapter whatever coupon_effective_end_time holds.
     */
    private int coupon_effective_type;
    /**
     * Kept beside the date strings; nothing here derives one from the other.
     */
    private int coupon_effective_days;
    private String coupon_effective_start_time;
    /**
     * A string, not a date; the adapter only checks it for emptiness and prints it unchanged.
     */
    private String coupon_effective_end_time;

    public String getCoupon_template_id() {
        return coupon_template_id;
    }

    public void setCoupon_template_id(String coupon_template_id) {
        this.coupon_template_id = coupon_template_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public int getCoupon_category() {
        return coupon_category;
    }

    public void setCoupon_category(int coupon_category) {
        this.coupon_category = coupon_category;
    }

    public String getCoupon_category_text() {
        return coupon_category_text;
    }

    public void setCoupon_category_text(String coupon_category_text) {
        this.coupon_category_text = coupon_category_text;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getCoupon_type_text() {
        return coupon_type_text;
    }

    public void setCoupon_type_text(String coupon_type_text) {
        this.coupon_type_text = coupon_type_text;
    }

    public int getCoupon_reduction_rule() {
        return coupon_reduction_rule;
    }

    public void setCoupon_reduction_rule(int coupon_reduction_rule) {
        this.coupon_reduction_rule = coupon_reduction_rule;
    }

    public String getCoupon_reduction_rule_text() {
        return coupon_reduction_rule_text;
    }

    public void setCoupon_reduction_rule_text(String coupon_reduction_rule_text) {
        this.coupon_reduction_rule_text = coupon_reduction_rule_text;
    }

    public CouponReductionBean getCoupon_reduction_info() {
        return coupon_reduction_info;
    }

    public void setCoupon_reduction_info(CouponReductionBean coupon_reduction_info) {
        this.coupon_reduction_info = coupon_reduction_info;
    }

    public int getCoupon_effective_type() {
        return coupon_effective_type;
    }

    public void setCoupon_effective_type(int coupon_effective_type) {
        this.coupon_effective_type = coupon_effective_type;
    }

    public int getCoupon_effective_days() {
        return coupon_effective_days;
    }

    public void setCoupon_effective_days(int coupon_effective_days) {
        this.coupon_effective_days = coupon_effective_days;
    }

    public String getCoupon_effective_start_time() {
        return coupon_effective_start_time;
    }

    public void setCoupon_effective_start_time(String coupon_effective_start_time) {
        this.coupon_effective_start_time = coupon_effective_start_time;
    }

    public String getCoupon_effective_end_time() {
        return coupon_effective_end_time;
    }

    public void setCoupon_effective_end_time(String coupon_effective_end_time) {
        this.coupon_effective_end_time = coupon_effective_end_time;
    }
}
