/*
 * Server endpoint addresses used by the home module, held as string constants. All but
 * getQualityJustTest are paths that begin with a slash and fall under a few service prefixes;
 * getQualityJustTest alone carries a scheme and host.
 */
package com.example.homemodule;

/**
 * Holds only constants, so nothing here builds, sends or checks a request, and changing a path
 * changes every caller that reads the constant.
 */
public class HomeUrl {

    //治疗服务
    public static final String getCommodityList = "/vbp-patient/commodity/search/searchV2";
    //商品组合列表
    public static final String getCommodityGroupList = "/vbp-patient/patient/homePage2/getHomePageCommodityGroupList";
    //首页数据
    public static final String getHomePageData = "/vbp-patient/patient/homePage/getHomePageData";
    //外部访问监护室-获取视频url
    public static final String index_out = "/media-county/api/cms/index-out";
    //外部访问者查询直播间信息
    public static final String getLiveVisitorRoom = "/media-county/api/live/live-home-out-list";

    //问卷调查按钮点击，服务器日志
    public static final String answerResultFilled = "/apivbp/api/patient/answerActivities/answerResultFilled";
    //问卷调查弹窗点击回答按钮接口
    public static final String getAnswerDetailsList = "/apivbp/api/patient/answerActivities/getAnswerDetailsList";
    //点赞
    public static final String thumbsUp = "/vbp-patient/patient/healthNumberActicle/thumbsUp";

    //取消点赞
    public static final String thumbsdown = "/vbp-patient/patient/healthNumberActicle/thumbsdown";

    //问卷活动详情
    public static final String getAnswerActivityDetails = "/vbp-patient/patient/answerActivities/getAnswerActivityDetails";

    //问卷调查弹窗领取所有红包接口
    public static final String claimedAllRedEnvelope = "/apivbp/api/patient/answerActivities/claimedAllRedEnvelope";
    //登录token违背
    public static final String checkout = "/apivbp/api/checkLogin";
    /**
     * Sits under the same myDoctor prefix as show and hidden below, and unlike its neighbours it
     * has no description.
     */
    public static final String notifyOpenCharge = "/ihospital-patient/ipatient/myDoctor/notifyOpenCharge";
    //显示
    public static final String show = "/ihospital-patient/ipatient/myDoctor/show";

    //隐藏
    public static final String hidden = "/ihospital-patient/ipatient/myDoctor/hidden";

    //问卷调查原生消息List
    public static final String activity = "/apivbp/api/activity/get";

    //问卷调查原生消息Home页面显示
    public static final String preference = "/apivbp/api/preference/get";

    //问卷调查弹窗领取红包接口
    public static final String claimedRedEnvelope = "/apivbp/api/patient/answerActivities/claimedRedEnvelope";

    //质量跳转
    public static final String getQualityJustTest = "https://api.service.example/apivbp/api/doctor/faq/get";

    //跳转
    public static final String jumpUrl = "/vbp-patient/patient/jumpUrl";


    //拓展服务医疗任务列表统计
    public static final String getAgencyMatterStatisticsList = "/vbp-patient/patient/agencyMatter/getAgencyMatterStatisticsList";
}
