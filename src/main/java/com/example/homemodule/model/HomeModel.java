/*
 * Collects the home page's network calls. Each method builds query parameters or a nested JSON
 * body with RequestParams, issues a GET or POST through HttpUtils against a fixed server path, and
 * passes the caller's HttpCallBack through for the typed response. The methods share only the
 * three path fields below, keep no state between requests and need no call order.
 */
package com.example.homemodule.model;

import com.obmerel.mlib.bean.BaseBean;
import com.obmerel.mlib.bean.SecretWordBean;
import com.obmerel.mlib.bean.UserActionEntity;
import com.example.homemodule.model.bean.AgencyMatterStatiesticsListBean;
import com.example.homemodule.model.bean.HomeCommodityGroupListEntity;
import com.example.homemodule.model.bean.HomepageEntity;
import com.example.homemodule.model.bean.PendingBean;
import com.example.homemodule.model.bean.PrivateDoctorEntity;
import com.example.homemodule.model.bean.ReBuyEntity;
import com.example.homemodule.model.bean.ThumbsUpBean;
import com.example.homemodule.model.bean.live.LiveTabBean;
import com.galvirio.base.base.BaseModel;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;

import org.json.JSONArray;

public class HomeModel extends BaseModel {
    String hidden = "/ihospital-patient/ipatient/myDoctor/hidden";
    String show = "/ihospital-patient/ipatient/myDoctor/show";
    String jumpUrl = "/vbp-patient/patient/jumpUrl";

    /**
     * Builds a nested body for a single item: a one-element commodity list with addedQuantity "1",
     * wrapped in a doctor entry, wrapped in a list. The totals mirror that item, so price "30"
     * gives totalAmount "30" and totalQuantity "1".
     */
    public void getCofirmId(String price, String userId, String commodityId, String commodityType, HttpCallBack<String> callBack) {
        try {
            RequestParams detailBean = new RequestParams();
            detailBean.put("commodityId", commodityId);
            detailBean.put("commodityType", commodityType);
            detailBean.put("price", price);
            detailBean.put("addedQuantity", "1");
            JSONArray commodityList = new JSONArray();
            commodityList.put(detailBean);
            RequestParams params = new RequestParams();
            params.put("doctorId", userId);
            params.put("commodityList", commodityList);
            JSONArray list = new JSONArray();
            list.put(params);
            RequestParams bean = new RequestParams();
            bean.put("totalQuantity", "1");
            bean.put("totalAmount", price);
            bean.put("list", list);
            HttpUtils.post("/order-web/patient/confirm/addNew", bean, callBack);
        } catch (Throwable th) {

        }
    }


    /**
     * Page size is fixed at 10, and pageIndex is sent as a string, so 2 becomes "2".
     */
    public void getQueryDrugToDoctor(int pageIndex, String dicId, String typeStr, HttpCallBack<PrivateDoctorEntity> callBack) {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "10");
        // Only the exact string "drug" sends the id as drugId. Any other value, including null,
        // sends it as packetId.
        if ("drug".equals(typeStr)) {
            params.put("drugId", dicId);
        } else {
            params.put("packetId", dicId);
        }
        HttpUtils.get("/ihospital-patient/ipatient/myDoctor/cmsDoctorList", params, callBack);
    }

    public void getLiveTab(HttpCallBack<LiveTabBean> callBack) {
        RequestParams params = new RequestParams();
        // Fixed page name and role identify which CMS index content the live tab request asks for.
        params.put("page_name", "patient_home_app");
        params.put("api_role", "visitor");
        HttpUtils.get("/media-county/api/cms/index-out", params, callBack);
    }

    public void getHomeCommodityGroupList(HttpCallBack<HomeCommodityGroupListEntity> callBack) {
        HttpUtils.get("/vbp-patient/patient/homePage2/getHomePageCommodityGroupList", callBack);
    }

    /**
     * 获取内容页主页数据
     */
    public void getHomePageBannerData(HttpCallBack<HomepageEntity> callBack) {
        HttpUtils.get("/vbp-patient/patient/homePage/getHomePageData", callBack);
    }


    /**
     * 搜索框秘语
     */
    public void getSecretWord(RequestParams params, HttpCallBack<SecretWordBean> callBack) {
        HttpUtils.get("/vbp-patient/commodity/search/secretWord", params, callBack);
    }

    /**
     * 获取复购药品列表最新接口
     */
    public void getReBuyDrugDataNew(HttpCallBack<ReBuyEntity> callBack) {
        // Both repurchase calls post with no parameters and differ only in the server path.
        HttpUtils.post("/vbp-patient/patient/homePage/queryRepurchaseListNew", callBack);
    }

    /**
     * queryRepurchaseList 复购药品列表
     */
    public void getReBuyDrugData(HttpCallBack<ReBuyEntity> callBack) {
        HttpUtils.post("/vbp-patient/patient/homePage/queryRepurchaseList", callBack);
    }

    /**
     * 获取待处理数量
     */
    public void queryPatientPendingCount(HttpCallBack<PendingBean> callBack) {
        HttpUtils.get("/ihospital-patient/ipatient/face/queryPatientPendingCount", callBack);
    }


    /**
     * 查询用户某渠道是否显示
     */
    public void getUserAction(HttpCallBack<UserActionEntity> callBack) {
        HttpUtils.post("/passport/personal/getUserAction", callBack);
    }

    /**
     * 失效会员隐藏接口
     */
    public void hiddenDoctor(String id, HttpCallBack<String> callBack) {
        // hiddenDoctor takes the id as a String while showDoctor takes a long, but both send it
        // under the same doctorId key.
        RequestParams params = new RequestParams();
        params.put("doctorId", id);
        HttpUtils.get(hidden, params, callBack);
    }

    /***
     * (恢复会员展示)
     */
    public void showDoctor(long id, HttpCallBack<String> callBack) {
        RequestParams params = new RequestParams();
        params.put("doctorId", id);
        HttpUtils.get(show, params, callBack);
    }

    /***
     * 获取跳转链接
     */
    public void getJumpUrl(String passportId, HttpCallBack<String> callBack) {
        RequestParams params = new RequestParams();
        params.put("passportId", passportId);
        HttpUtils.get(jumpUrl, params, callBack);
    }

    /**
     * 文章点赞
     */
    public void thumbsUp(int healthNumberArticleId, int type, HttpCallBack<ThumbsUpBean> callBack) {
        RequestParams params = new RequestParams();
        // Same request as the like call in DoctorHealthModel, with the type again sent as "count".
        params.put("healthNumberArticleId", healthNumberArticleId);
        params.put("count", type);
        HttpUtils.get("/vbp-patient/patient/healthNumberActicle/thumbsUp", params, callBack);
    }

    /**
     * 文章取消点赞
     */
    public void thumbsdown(int healthNumberArticleId, HttpCallBack<ThumbsUpBean> callBack) {
        RequestParams params = new RequestParams();
        params.put("healthNumberArticleId", healthNumberArticleId);
        HttpUtils.get("/vbp-patient/patient/healthNumberActicle/thumbsdown", params, callBack);
    }

    /**
     * 渠道代办数据
     */
    public void getAgencyMatterStatisticsList(HttpCallBack<AgencyMatterStatiesticsListBean> callBack) {
        HttpUtils.get("/vbp-patient/patient/agencyMatter/getAgencyMatterStatisticsList", callBack);
    }

    /**
     * 开售通知
     */
    public void notifyOpenCharge(String doctorId, HttpCallBack<BaseBean> callBack) {
        RequestParams params = new RequestParams();
        // The doctor id is the only parameter of the sale notification request.
        params.put("doctorId", doctorId);
        HttpUtils.get("/ihospital-patient/ipatient/myDoctor/notifyOpenCharge", params, callBack);
    }
}
