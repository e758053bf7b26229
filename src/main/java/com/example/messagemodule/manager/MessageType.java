/*
 * Constants for the chat module: integer view-type codes for text, image, audio, video, location
 * and file messages on each side of a conversation, the string tags of IM message types, integer
 * codes for custom session messages, and the event-name strings for those custom messages. The
 * integer sets do not overlap: side codes sit on thousands ending in 0 or 1, MessageType_TXT_FIRST
 * is 1010, and the custom codes start at 7002 apart from the six-digit 700101 and 700102. Every
 * field is an interface constant, so values are implicitly public static final and are inlined
 * into the code that reads them.
 */
package com.example.messagemodule.manager;

/**
 * Nested interfaces give each side its own namespace, so MessageType.LEFT.MessageType_TXT and
 * MessageType.RIGHT.MessageType_TXT can share a name; each RIGHT code is the matching LEFT code
 * plus one, e.g. text 1000 and 1001, image 2000 and 2001, file 6000 and 6001.
 */
public interface MessageType {


    /**-------------------右边起始类型---------------------**/
    interface RIGHT{
        //文字消息
        int MessageType_TXT = 1001;
        //图片消息
        int MessageType_IMAGE = 2001;
        //音频消息
        int MessageType_AUDIO = 5001;
        //视频消息
        int MessageType_VIDEO = 3001;

        //地理位置消息
        int MessageType_LOCATION = 4001;

        //文件消息
        int MessageType_FILE = 6001;
    }
    /**-------------------左边起始类型---------------------**/


    interface LEFT{
        //文字消息
        int MessageType_TXT = 1000;
        //图片消息
        int MessageType_IMAGE = 2000;
        //音频消息
        int MessageType_AUDIO = 5000;
        //视频消息
        int MessageType_VIDEO = 3000;
        //地理位置消息
        int MessageType_LOCATION = 4000;
        //文件消息
        int MessageType_FILE = 6000;
    }

    /**-------------------IM消息类型---------------------**/
    String Message_TXT = "txt";
    /**
     * With Message_TXT these string tags carry no left or right side; only the integer codes above
     * separate the two sides.
     */
    String Message_AUD = "audio";
    /**
     * The tag is the short "img", not "image", so any exact string comparison must use this value.
     */
    String Message_IMG = "img";
    /**
     * The custom codes and event strings below pair mostly by name, e.g.
     * MessageType_CUSTOME_REFUND 7017 with MessageEvent_REFUND "refund"; 700102, 7003 and both
     * hang-up codes 7023 and 7024 show that the pairing is not one-to-one, since only one
     * "video_hang_up" string exists.
     */
    String Message_CUS = "custom";

    /**-------------------IM消息类型（自定义）起始类型---------------------**/
    //自定义开始
    int MessageType_TXT_FIRST = 1010;

    //收方ID
    int MessageType_CUSTOME_RECEIVED = 7002;
    //接诊完成
    int MessageType_CUSTOME_FINISH = 7004;
    //接诊完成自动发送疾病列表模板
    int MessageType_CUSTOME_CHARGESLIST = 700101;
    //接诊完成自动发送疾病分组列表模板
    int MessageType_CUSTOME_CHARGESLIST_GROUP = 700102;
    //接诊完成自动发送就诊凭证模板
    int MessageType_CUSTOME_TO_EVALUATE = 7005;
    //防止轮询再次发送会话模板
    int MessageType_CUSTOME_STOP_SEND_TEMPLATE = 7006;
    //接诊完成最后一条消息模板
    int MessageType_CUSTOME_LAST_CHARGES_TEMPLATE = 7007;
    //完成评价后退回上一页或关闭聊天页面
    int MessageType_CUSTOME_PATIENT_EVALUATE_FINISH = 7008;
    //医生评价后发送感谢
    int MessageType_CUSTOME_DOCTOR_EVALUATE_THANKS = 7009;
    //设置通话时间
    int MessageType_CUSTOME_SETTING_PHONE_TIME = 7010;
    //调查问卷完成
    int MessageType_CUSTOME_SF_FINISH = 7011;
    //调查问卷提交
    int MessageType_CUSTOME_SF_SUBMIT = 7012;
    //取消会话提醒
    int MessageType_CUSTOME_CANCEL_APPOINTMENT_CALL = 7013;
    //更新支付后的通话记录消息
    int MessageType_CUSTOME_UPDATE_PHONE_TIME = 7014;
    //会话通话未接通自定义消息
    int MessageType_CUSTOME_MISS_PHONE_CALL = 7015;
    //会话通话时长自定义消息(固定赠送的时间)
    int MessageType_CUSTOME_PHONE_CALL_END = 7016;
    //退款按钮
    int MessageType_CUSTOME_REFUND = 7017;
    //进入延期问诊页面
    int MessageType_CUSTOME_DELAY_CHARGES = 7018;
    //开始视频后，更新im状态进行的自定义消息
    int MessageType_CUSTOME_START_VIDEO = 7019;
    //医生拒绝视频后，更新im状态进行的自定义消息
    int MessageType_CUSTOME_DOCTOR_REJECT_VIDEO = 7020;
    
    //患者错过视频后，更新im状态进行的自定义消息
    int MessageType_CUSTOME_PATIENT_MISSED_VIDEO = 7021;
    //患者拒绝视频后，更新im状态进行的自定义消息
    int MessageType_CUSTOME_PATIENT_REJECT_VIDEO = 7022;
    //医生挂断视频后，更新im状态进行的自定义消息
    int MessageType_CUSTOME_VIDEO_HANG_UP_DOCTOR = 7023;
    //患者挂断视频后，更新im状态进行的自定义消息
    int MessageType_CUSTOME_VIDEO_HANG_UP_PATIENT = 7024;
    //到达用药时刻后，会话状态更新的消息
    int MessageType_CUSTOME_ETP_CONSULTING_DRUGS = 7025;
    //询问是否继续问诊
    int MessageType_CUSTOME_PATIENT_FINISH_ASK = 7026;
    //撤销收费的消息
    int MessageType_CUSTOME_CANCEL_CHARGES = 7027;
    //患者结束收费
    int MessageType_CUSTOME_PATIENT_END_CHARGES = 7028;
    //发送处方消息
    int MessageType_CUSTOME_DOCTOR_PRESCRIBING = 7003;


    /**-------------------所有消息类型定义（自定义）---------------------**/
    //收方ID
    String MessageEvent_RECEIVED = "received";
    //接诊完成
    String MessageEvent_FINISH = "finish";
    //发送处方消息
    String MessageEvent_DOCTOR_PRESCRIBING = "doctor_prescribing";

    //接诊完成自动发送疾病列表模板
    String MessageEvent_CHARGESLIST = "chargesList";
    //接诊完成自动发送就诊凭证模板
    String MessageEvent_TO_EVALUAT = "to_evaluate";
    //防止轮询再次发送会话模板
    String MessageEvent_STOP_SEND_TEMPLATE = "stop_send_template";
    //接诊完成最后一条消息模板
    String MessageEvent_LAST_CHARGES_TEMPLATE = "last_charges_template";
    //完成评价后退回上一页或关闭聊天页面
    String MessageEvent_PATIENT_EVALUATE_FINISH = "patient_evaluate_finish";
    //医生评价后发送感谢
    String MessageEvent_DOCTOR_EVALUATE_THANKS = "doctor_evaluate_thanks";
    //设置通话时间(固定赠送的通话时间，未支付)
    String MessageEvent_SETTING_PHONE_TIME = "setting_phone_time";
    //调查问卷完成
    String MessageEvent_SF_FINISH = "sf_finish";
    //调查问卷提交
    String MessageEvent_SF_SUBMIT = "sf_submit";
    //取消问诊预约
    String MessageEvent_CANCEL_APPOINTMENT_CALL = "cancel_appointment_call";
    //更新支付后的通话记录消息
    String MessageEvent_UPDATE_PHONE_TIME = "update_phone_time";
    //未接来电自定义消息
    String MessageEvent_MISS_PHONE_CALL = "miss_phone_call";
    //请求退款自定义消息
    String MessageEvent_REFUND = "refund";
    //申请延期问诊
    String MessageEvent_DELAY_CHARGE = "delay_charges";
    //开始视频后，更新im状态
    String MessageEvent_START_VIDEO = "start_video";
    //医生拒绝视频后，更新im状态
    String MessageEvent_DOCTOR_REJECT_VIDEO = "doctor_reject_video";

    //患者错过视频后，更新im状态
    String MessageEvent_PATIENT_MISSED_VIDEO = "patient_missed_video";
    //患者拒绝视频后，更新im状态
    String MessageEvent_PATIENT_REJECT_VIDEO = "patient_reject_video";
    //医生挂断视频后，更新im状态
    String MessageEvent_VIDEO_HANG_UP = "video_hang_up";
    //会话通话未接通自定义消息(未接来电，占时会话正常结束，仍旧可以进入会话)
    String MessageEvent_PHONE_CALL_END = "phone_call_end";
    //到达用药时刻后，会话状态更新的消息
    String MessageEvent_ETP_CONSULTING_DRUGS = "etp_consulting_drugs";

    //询问是否继续问诊
    String MessageEvent_PATIENT_FINISH_ASK = "patient_finish_ask";

    //撤销收费的消息
    String MessageEvent_CANCEL_CHARGES = "cancel_charges";
    //患者结束收费
    String MessageEvent_PATIENT_END_CHARGES = "patient_end_charges";

}
