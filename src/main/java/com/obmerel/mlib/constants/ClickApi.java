/*
 * Defines string identifiers for UI events, grouped by area: app shell and tabs, home, messages,
 * mall, cart list and the mine section. Each group is an annotation type nested in the interface
 * and serves only as a namespace, so a value is read as ClickApi.Home.click_scan. Most values
 * follow one pattern: android, then module, then screen, then control. Since every field is a
 * compile-time constant, values are copied into callers and the SOURCE retention has no runtime
 * effect.
 */
package com.obmerel.mlib.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Members nested in an interface are implicitly public and static, so each group is reachable as
 * ClickApi.Group without an instance.
 */
public interface ClickApi {

    /**
     * SOURCE retention drops the annotation from class files, but the String fields declared
     * inside it remain implicitly public static final constants usable anywhere.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface App {
        // 首页
        String Tab1 = "android_app_mainactivity_hometab";
        // 消息
        String Tab2 = "android_app_mainactivity_msgtab";
        // 商城
        String Tab3 = "android_app_mainactivity_mall";
        // 购物车
        String Tab4 = "android_app_mainactivity_cartab";
        // 我的
        String Tab5 = "android_app_mainactivity_minetab";

        /**
         * The custome_ entries share the mainactivity prefix and cover opening, closing, phone and
         * online choices of one customer entry point.
         */
        String custome = "android_app_mainactivity_imlayout";
        String custome_close = "android_app_mainactivity_imlayout_close";
        /**
         * custome_tel, custome_phone and custome_telcancel are three distinct values, so each
         * phone-related action keeps its own identifier.
         */
        String custome_tel = "android_app_mainactivity_custome_tel";
        String custome_phone = "android_app_mainactivity_custome_phone";
        String custome_telcancel = "android_app_mainactivity_custome_telcancel";
        String custome_online = "android_app_mainactivity_custome_online";

        /**
         * Ends in customeweb_route instead of a control name like the custome_ entries above,
         * though it stays under mainactivity.
         */
        String page_custome = "android_app_mainactivity_customeweb_route";
        /**
         * Unlike the other App values, app_onshow and app_onClose carry no
         * android_app_mainactivity prefix. The field app_onClose is mixed case, but its value is
         * all lower-case.
         */
        String app_onshow = "app_onshow";
        String app_onClose = "app_onclose";
    }


    /**
     * Every Home value starts with android_homemodule_homefragment_, so Home.page_show differs
     * from Message.page_show and Mall.page_show only in its module and screen segments.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Home {
        // 首页
        String page_show = "android_homemodule_homefragment_load";

        /**
         * The field is capitalised as click_Banner while Mall uses click_banner; it is the values
         * that keep the two apart.
         */
        String click_Banner = "android_homemodule_homefragment_banner";
        // 首页球状图
        String click_ball = "android_homemodule_homefragment_ball";

        String click_xinxin = "android_homemodule_homefragment_xixnxin";
        // 首页我的问诊
        String click_myAsk = "android_homemodule_homefragment_myask";
        // 首页我的处方
        String click_myPrescription = "android_homemodule_homefragment_myprescription";
        // 首页我的答疑
        String click_myAnswer = "android_homemodule_homefragment_answer";
        // 首页我的医生
        String click_myDoctor = "android_homemodule_homefragment_mydoctor";

        // 首页扫码
        String click_scan = "android_homemodule_homefragment_scan";
        //首页快速通道
        String click_fastTrack = "android_homemodule_homefragment_fastTrack";
        //首页直播tab
        String click_liveTab = "android_homemodule_homefragment_livetab";
        //首页药品tab
        String click_drugstab = "android_homemodule_homefragment_drugstab";
        //首页更多直播
        String click_morelive = "android_homemodule_homefragment_morelive";
        //首页直播列表
        String click_livelist = "android_homemodule_homefragment_livelist";
        //首页药品列表
        String click_drugslist = "android_homemodule_homefragment_drugslist";
        //首页更多复购
        String click_rebuymore = "android_homemodule_homefragment_rebuymore";
        //首页复购-药品
        String click_rebuydrug = "android_homemodule_homefragment_rebuydrug";
        //首页复购-医生
        String click_rebuydoctor = "android_homemodule_homefragment_rebuydoctor";
        // 首页复购列表
        String click_rebuylist = "android_homemodule_homefragment_rebuylist";
    //首页我的订单
        String click_myOrder = "android_homemodule_homefragment_myorder";

        String click_qualify = "android_homemodule_homefragment_qualify";
        String click_followUp = "android_homemodule_homefragment_followup";
        String click_scanDoctor = "android_homemodule_homefragment_scandoctor";
        String click_systemmessage = "android_homemodule_homefragment_systemmessage";
        /**
         * Mall also has a click_search field; the homemodule and mallmodule prefixes keep the two
         * values distinct.
         */
        String click_search = "android_homemodule_homefragment_search";
        /**
         * The value contains a capital C in doctorCard, and string matching is case-sensitive, so
         * copy it exactly.
         */
        String click_doctorCard = "android_homemodule_homefragment_doctorCard";
        String click_customerservice = "android_homemodule_homefragment_customerservice";
        String click_cusult = "android_homemodule_homefragment_cusult";
    }

    /**
     * Message values use three screen segments: conversationlistfragment for the list,
     * conversationactivity for a chat page and guidevideoactivity for the video page.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Message {
        String page_show = "android_messagemodule_conversationlistfragment_load";
        String click_chat = "android_messagemodule_conversationlistfragment_chat";
        String click_systemmsg = "android_messagemodule_conversationlistfragment_systemmsg";
        String click_fastAsk = "android_messagemodule_conversationlistfragment_fastask";
        /**
         * A second load identifier in this group needs its own field name, since page_show already
         * names the list screen's load.
         */
        String page_ConversationShow = "android_messagemodule_conversationactivity_load";
        String page_guidevideo = "android_messagemodule_guidevideoactivity_load";
        String click_videonext = "android_messagemodule_guidevideoactivity_videolist";
    }

    /**
     * Every Mall value starts with android_mallmodule_mallfragment_. drugshotmore and
     * drugscardmore pair with drugshot and drugscard.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Mall{
        String page_show = "android_mallmodule_mallfragment_load";
        String click_drugshot = "android_mallmodule_mallfragment_drugshot";
        String click_drugshotmore = "android_mallmodule_mallfragment_drugshotmore";
        String click_drugscard = "android_mallmodule_mallfragment_drugscard";
        String click_drugscardmore = "android_mallmodule_mallfragment_drugscardmore";
        String click_drugsclassify = "android_mallmodule_mallfragment_drugsclassify";
        String click_drugslist = "android_mallmodule_mallfragment_drugslist";
        String click_search = "android_mallmodule_mallfragment_search";
        String click_banner = "android_mallmodule_mallfragment_banner" ;
        String click_qualify = "android_mallmodule_mallfragment_qualify";
    }

    /**
     * Cart list values use the druglistmodule and druglistfragment segments, not a cart segment.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CartList{
        /**
         * From click_drug_choice on, suffixes are camelCase, such as drugChoice and
         * allChoiceGroup, and must be matched with exact case.
         */
        String page_show = "android_druglistmodule_druglistfragment_load";
        String click_drug = "android_druglistmodule_druglistfragment_drug";
        // 选择
        String click_drug_choice = "android_druglistmodule_druglistfragment_drugChoice";
        // 管理
        String click_manage = "android_druglistmodule_druglistfragment_manage";
        // 全选
        String click_all_choice = "android_druglistmodule_druglistfragment_allChoice";
        // 分组全选
        String click_all_choice_group = "android_druglistmodule_druglistfragment_allChoiceGroup";
        // 变更数量
        String click_quantity_change = "android_druglistmodule_druglistfragment_quantityChange";
        // 减少数量
        String click_quantity_reduce = "android_druglistmodule_druglistfragment_quantityReduce";
        // 添加数量
        String click_quantity_add = "android_druglistmodule_druglistfragment_quantityAdd";
        // 预定
        String click_reserve = "android_druglistmodule_druglistfragment_reserve";
        // 选择地址
        String click_select_address = "android_druglistmodule_druglistfragment_selectAddress";
        // 左滑删除
        String click_slide_delete = "android_druglistmodule_druglistfragment_slideDelete";
        // 管理完成
        String click_manage_complete = "android_druglistmodule_druglistfragment_manageComplete";
        // 删除按钮
        String click_btn_delete = "android_druglistmodule_druglistfragment_btnDelete";
    }

    /**
     * click_Setting and click_setting hold the same string, so either gives an identical
     * identifier. Most values sit under minemodule_minefragment; click_mydoctor1 to 3 use
     * minemodule_mydoctoractivity with the suffixes doctorstudio, drug and packs.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Mine{
        /**
         * Mine_show fills the page_show role for this group under a different field name.
         */
        String Mine_show = "android_minemodule_minefragment_load";
        // 默认头像
        String click_avatar = "android_minemodule_minefragment_avatar";
        // 金币
        String click_coin = "android_minemodule_minefragment_coin";
        // 地址
        String click_address = "android_minemodule_minefragment_address";
        // 问诊记录
        String click_inquiry = "android_minemodule_minefragment_inquiry";
        // 我的咨询
        String click_consultation = "android_minemodule_minefragment_consultation";
        // 处方记录
        String click_prescription = "android_minemodule_minefragment_prescription";
        // 优惠券
        String click_discount = "android_minemodule_minefragment_discount";
        // 权益
        String click_equity = "android_minemodule_minefragment_equity";
        // 安堂宝
        String click_antangbao = "android_minemodule_minefragment_antangbao";
        // 我的球球
        String click_ball = "android_minemodule_minefragment_ball";
        // 个性化
        String click_personalized = "android_minemodule_minefragment_click_personalized";
        // 待付款
        String click_order_unpaid = "android_minemodule_minefragment_order_unpaid";
        // 待收货
        String click_order_undelivered = "android_minemodule_minefragment_order_undelivered";
        // 已收货
        String click_order_receiving = "android_minemodule_minefragment_order_receiving";
        // 更多
        String click_order_more = "android_minemodule_minefragment_orderMore";
        // 健康测试
        String click_health = "android_minemodule_minefragment_health";
        // 健康报告
        String click_health_report = "android_minemodule_minefragment_healthReport";
        // 健康爱好
        String click_health_hobby = "android_minemodule_minefragment_healthHobby";
        // 健康数据
        String click_health_data = "android_minemodule_minefragment_healthData";
        // 健康历史
        String click_health_history = "android_minemodule_minefragment_healthHistory";
        // 我的医生
        String click_my2doctor = "android_minemodule_minefragment_my2doctor";
        // 设置
        String click_Setting = "android_minemodule_minefragment_setting";
        // 我的医生
        String click_doctor = "android_minemodule_minefragment_doctor";
        // 医生工作室
        String click_mydoctor1 = "android_minemodule_mydoctoractivity_doctorstudio";
        //我的药品
        String click_mydoctor2 = "android_minemodule_mydoctoractivity_drug";
        //我的方包
        String click_mydoctor3 = "android_minemodule_mydoctoractivity_packs";

        // 帮助与反馈
        String click_help = "android_minemodule_minefragment_help";
        // 员工账号
        String click_employee = "android_minemodule_minefragment_employee";
        // 协议
        String click_protocal = "android_minemodule_minefragment_protocal";
        // 测试版本
        String click_test = "android_minemodule_minefragment_test";
        // 取消退出
        String click_logout_cancel = "android_minemodule_minefragment_logoutCancel";
        // 退出
        String click_logout_dialog = "android_minemodule_minefragment_logoutDialog";
        // 点击确定退出
        String click_logout_sure = "android_minemodule_minefragment_logoutSure";
        // 设置
        String click_setting = "android_minemodule_minefragment_setting";
        /**
         * Home also has a click_xinxin field; the two values differ, and this one lies under
         * minemodule.
         */
        String click_xinxin = "android_minemodule_minefragment_xinxin";
    }
}
