/*
 * Holds the app's shared constants: broadcast action names, relative server API paths grouped
 * loosely by feature, plain key strings, and list item type codes. The nested classes MessageUrl,
 * MallUrl and HomeUrl hold further path groups. Almost every member is a compile-time constant, so
 * its value is copied into calling classes when they compile, and changing one means recompiling
 * its users. isShowReBuy is the only mutable field and acts as process-wide shared state.
 */
package com.obmerel.mlib.constants;

public class AllStringConstants {

    /**
     * Not final, so any code can change this flag at runtime and every reader in the same process
     * sees the new value; it starts as false each time the class loads.
     */
    public static boolean isShowReBuy = false;
    /**
     * Broadcast action strings: a sender and its receiver only match when both use the same value,
     * so any change here must be made wherever these actions are sent or registered.
     */
    public static final String BroadcastReceiver = "com.nangch.broadcasereceiver.MYRECEIVER";
    public static final String BroadcastReceiverForWXPay = "com.nangch.broadcasereceiver.MYRECEIVER_FOR_WXPAY";
    public static final String BroadcastLogin = "com.nangch.broadcasereceiver.BROAD_LOGIN";
    public static final String BroadcastRefreshHomeData = "com.nangch.broadcasereceiver.REFRESH_HOMEDATA";
    /**
     * Query suffix meant to be appended to an image URL, as in imageUrl + imgZipStr, to ask for a
     * processed variant. Because it begins with "?", it only fits URLs that do not already carry a
     * query string.
     */
    public static final String imgZipStr = "?x-oss-process=image/auto-orient,1/resize,p_50/quality,Q_90";
    /**
     * Absolute URL with a host, unlike the relative paths below, which need a base URL in front of
     * them before use.
     */
    public static final String downApk= "https://operations.app.example/api/download/apk2";
    public static final String FAQ_QUA = "b8203d6a15e14d859b6b76a09c6c883e";

    // 订单
    public static final String carConfirmAdd = "/order-web/patient/confirm/addNew";
    /**
     * Lives under the doctor-side service prefix, while the paths around it are patient-side.
     */
    public static final String OSSurl = "/ihospital-doctor/ihospital/oss/policy";

    // 历史消息
    public static final String historyPatientMsg = "/ihospital-patient/ipatient/im/historyPatientMsg";
    // 同步消息
    public static final String queryPatientMsgList = "/ihospital-patient/ipatient/im/queryPatientMsgList";
    // 同步消息
    public static final String queryPatientMsgListNew = "/ihospital-patient/ipatient/im/queryPatientMsgListNew";
    /**
     * recall targets the cancel action under the im route and recallGruop the same action under
     * the imteam route, so the caller picks one by conversation kind.
     */
    public static final String recall = "/ihospital-patient/ipatient/im/cancel";
    public static final String recallGruop= "/ihospital-patient/ipatient/imteam/cancel";
    // 员工账号
    public static final String getEmployeeAccount = "vbp-patient/patient/employee/account";
    // 声音转文本
    public static final String mp32text = "/ihospital-patient/ipatient/ocr/mp32text";
    // 购物车
    public static final String cartSave = "/vbp-patient/patient/cart/save";
    public static final String cartList = "/vbp-patient/patient/cart/list";
    public static final String cartValidate = "/vbp-patient/patient/cart/validate";
    public static final String cartDelete = "/vbp-patient/patient/cart/delete";
    /**
     * Item type codes: 101 for drug rows and 102 for O2O cart rows. Each _COMMODITY alias holds
     * the same number as its base constant, so a switch may use only one of each pair as a case
     * label; using both would repeat 101 and fail to compile.
     */
    public static final int ITEM_TYPE_DRUG = 101;
    public static final int ITEM_TYPE_DRUG_COMMODITY = ITEM_TYPE_DRUG;
    public static final int ITEM_TYPE_O2O_CART_VOS = 102;
    public static final int ITEM_TYPE_O2O_CART_VOS_COMMODITY = ITEM_TYPE_O2O_CART_VOS;
    // 地址
    public static final String getNearestAddress = "/vbp-patient/patient/store/getNearestAddress";
    public static final String popUp = "/ihospital-patient/ipatient/chargesList/popUp";
    // 首页弹窗
    public static final String getHomepagePatientPopup = "/vbp-patient/patient/homePage/getHomepagePatientPopup";
    public static final String addPatientPopupLog = "/vbp-patient/patient/homePage/addPatientPopupLog";
    public static final String zuulGetSalt = "/zuul/getSalt";
    public static final String easemobImManager = "/ihospital-patient/ipatient/im/HbasePatientImManager";

    public static final String cartBatchSave = "/vbp-patient/patient/cart/batchSave";
    /**
     * Key strings whose value matches the field name, for example refreshIM is "refreshIM". They
     * only work as tags when the sending side and the reading side use the same constant.
     */
    public static final String cmdFrom = "cmdFrom";
    public static final String imFrom = "imFrom";
    public static final String refreshIM = "refreshIM";
    public static final String refreshIMList = "refreshIMList";
    public static final String refreshMain = "refreshMain";
    public static final String refreshCMD = "refreshCMD";
    public static final String refreshRecall = "refreshRecall";
    public static final String refreshHome = "refreshHome";
    public static final String refreshHome_getChargeData = "refreshHome_getChargeData";
    public static final String refreshMy = "refreshMy";
    public static final String savaBitmap = "savaBitmap";
    public static final String recallMessage = "recallMessage";
    public static final String showPop = "showPop";
    public static final String tag = "tag";
    public static final String editHealth = "";
    public static final String info = "info";
    /**
     * Holds the key name "islogin", not the login state itself.
     */
    public static final String islogin = "islogin";// 判断是否登录
    public static final String finishWel = "finishWel";
    public static final String getByDocumentNo = "/vbp-patient/document/getByDocumentNo";
    public static final String preserveAgreement = "vbp-patient/document/preserveAgreement";// 保存知情同意书
    public static final String getSecretWord = "/vbp-patient/commodity/search/secretWord";

    public static final String entryImUrl = "/ihospital-patient/ipatient/im/entryIm";
    // 常用地址获取默认地址
    public static final String getDefault = "/apivbp/api/patient/address/getDefault";
    public static final String mine_lagout = "/passport/loginApi/logoutForApp";
    // 客服
    public static final String customer = "/vbp-patient/patient/moor/common";
    public static final String customerOrder = "/vbp-patient/patient/moor/order";
    public static final String customerDoctor = "/vbp-patient/patient/moor/doctor";
    public static final String customerDrug = "/vbp-patient/patient/moor/drug";
    public static final String customerPacket = "/vbp-patient/patient/moor/packet";
    public static final String customerChargeOrder = "/vbp-patient/patient/moor/chargeOrder";
    // 常见问题
    public static final String getQuality = "/vbp-patient/patient/faq/get";
    /**
     * Holds the same path as easemobImManager above; the two are separate fields, so editing one
     * does not change the other.
     */
    public static final String HbasePatientImManager = "/ihospital-patient/ipatient/im/HbasePatientImManager";
    // 查询库存数量
    public static final String getInventoryQuantity = "/vbp-patient/patient/commodity/getInventoryQuantity";
    // 我的医生列表
    public static final String myDoctorList = "/ihospital-patient/ipatient/myDoctor/list";
    // 答疑推荐医生
    public static final String getAnswerRecommendDoctor = "/apivbp/api/patient/answerActivities/getAnswerRecommendDoctor";

    /**
     * Message, medication-guide and service-order paths. The class is static and nested, so
     * callers read a path as AllStringConstants.MessageUrl.Get without any outer instance.
     */
    public static class MessageUrl{

        // 查询视频讲解
        public static final String GetCommodityVideo = "/vbp-patient/patient/drug/getCommodityVideo";
        // 用药指导标签
        public static final String label = "/vbp-patient/patient/guidelines/label";
        // 用药指导
        public static final String DirectionUsingMedicine = "/vbp-patient/patient/guidelines/get";
        // 获取医嘱
        public static final String Unpaid = "/apivbp/api/patient/ordonnance/get";
        public static final String commonGet = "/vbp-patient/patient/common/get";
        // 获取健康资源
        public static final String Get = "/vbp-patient/patient/healthResource/get";
        // 未读消息数
        public static final String NotReadMessageCount = "/vbp-message/messagePushApi/notReadMessageCount";
        // 确认收货
        public static final String createConfirm = "/order-web/patient/confirm/createConfirm";
        // 查询视频状态
        public static final String queryVideoStatus = "/ihospital-patient/ipatient/chargesList/queryVideoStatus";
        // 结束服务单
        public static final String finishChargesList = "/ihospital-patient/ipatient/chargesList/finishChargesList";
        //查询剩余次数
        public static final String queryResidueDegree = "/ihospital-patient/ipatient/chargesList/queryResidueDegree";
        //查询答疑后剩余次数
        public static final String residueDegreeAfterAnswer = "/ihospital-patient/ipatient/chargesList/residueDegreeAfterAnswer";
        //开启IM会话
        public static final String openImChargeByChargeListId = "/ihospital-patient/ipatient/im/openImChargeByChargeListId";
        // 查询团队服务单
        public static final String queryChargesImTeam = "/ihospital-patient/ipatient/vbpCharges/queryETPChargesImTeam";
        // 判断处方是否生效
        public static final String checkPrescriptionEffective = "/ihospital-patient/ipatient/prescription/checkPrescriptionEffective";

    }

    /**
     * Mall home, search and waterfall-list paths, read through AllStringConstants.MallUrl.
     */
    public static class MallUrl{
        // 获取首页
        public static final String GetMallHomePage = "/vbp-patient/patient/promotion/getMallHomePage";
        // 商品搜索
        public static final String commoditySearch = "/vbp-patient/commodity/shoppingMallSearch";
        // 瀑布流查询
        public static final String waterfallFlowList = "/vbp-patient/commodity/search/searchV2";
    }

    /**
     * AddNew here holds the same path as carConfirmAdd in the outer class; they are separate
     * constants, so editing one leaves the other unchanged.
     */
    public static class HomeUrl{
        // 首页医生列表
        public static final String CmsDoctorList = "/ihospital-patient/ipatient/myDoctor/cmsDoctorList";
        // 复购列表
        public static final String QueryRepurchaseListNew = "/vbp-patient/patient/homePage/queryRepurchaseListNew";

        /**
         * A path separate from QueryRepurchaseListNew; neither constant is defined from the other.
         */
        public static final String QueryRepurchaseList = "/vbp-patient/patient/homePage/queryRepurchaseList";
        // 新增确认
        public static final String AddNew = "/order-web/patient/confirm/addNew";
        // 获取用户行为
        public static final String GetUserAction = "/passport/personal/getUserAction";
        /**
         * Sits under the face route of the patient service rather than the myDoctor route used by
         * CmsDoctorList.
         */
        public static final String queryPatientPendingCount="/ihospital-patient/ipatient/face/queryPatientPendingCount";
    }


}
