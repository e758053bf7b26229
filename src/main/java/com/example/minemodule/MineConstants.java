/*
 * Holds integer codes for the mine module: one request code and one result code, plus 4xxx ids
 * whose hundreds digit groups related entries. For example, the comments mark 41xx as order states
 * and 45xx as health-archive sections.
 */
package com.example.minemodule;

public class MineConstants {

    /**
     * These two are small values outside the 4xxx range, so they cannot collide with any of the
     * ids below.
     */
    public static final int SETTING_REQUEST_ID=1001;
    public static final int LOGOUT_RESULT=5;
    /**
     * Ids run consecutively within each hundred. A new entry should take the next free number in
     * its group, because a duplicate would make two entries compare equal.
     */
    public static final int OBLIGATION_ID = 4101;//"我的订单-待支付
    public static final int PENGING_ID = 4102; //"我的订单-待配送
    public static final int RECEIVING = 4103;//"我的订单-待收货
    public static final int DISCOUNT_ID = 4201;//"优惠券
    public static final int COIN_ID = 4202;//"院币
    public static final int XXXR_ID = 4203;
    public static final int ANTANG_ID = 4204;
    public static final int DOCTOR_ID = 4301;//"我的医生
    public static final int PRESCRIPTION_ID = 4302;//"我的处方
    public static final int EQUITY_ID = 4303;//"服务权益
    public static final int TEST_ID = 4304;//"在线测试
    public static final int INQURIY_ID = 4305;//"我的'在线问诊
    public static final int HEALTH_ID = 4306;//'我的健康档案'id
    public static final int HEALTH_RECORD_ID = 4307;
    public static final int SERVICE_EQUITY_ID = 4308;
    public static final int My_2_DOCTOR_ID = 4309;
    public static final int ADDRESS_ID = 4401;//"收货地址
    public static final int HELP_ID = 4402;//"帮助中心
    public static final int PERSONALIZED_ID = 4403;//"个性化设置
    public static final int SETTING_ID = 4404;//"设置
    public static final int XINXIN_ID = 4405;
    public static final int HEALTH_DATA = 4501;//健康档案-个人资料
    public static final int HEALTH_REPORT = 4502;//健康档案-我的报告
    public static final int HEALTH_HISTORY = 4503;//健康档案-我的病史
    public static final int HEALTH_HOBBY = 4504;//健康档案-生活习惯
    public static final int HEALTH_INQUIRY = 4505;
    public static final int HEALTH_RECORD = 4506;//健康档案-健康记录

}
