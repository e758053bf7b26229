/*
 * Sends three GET requests about one health article: fetching its details, liking it, and
 * cancelling a like. Each method puts the article id into a fresh RequestParams and hands it, with
 * the caller's callback, to HttpUtils. The typed DoctorHealthBean or ThumbsUpBean result comes
 * back through that callback, not as a return value.
 */
package com.example.homemodule.model;

import com.example.homemodule.model.bean.DoctorHealthBean;
import com.example.homemodule.model.bean.ThumbsUpBean;
import com.galvirio.base.base.BaseModel;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;

public class DoctorHealthModel extends BaseModel {

    /**
     * 查询文章详情
     */
    String articleDetail = "/vbp-patient/patient/healthNumberActicle/articleDetail";

    /**
     * 查询文章详情
     */
    public void articleDetail(int healthNumberArticleId, HttpCallBack<DoctorHealthBean> callBack){
        RequestParams params = new RequestParams();
        params.put("healthNumberArticleId", healthNumberArticleId);
        HttpUtils.get(articleDetail, params, callBack);
    }


    /**
     * 文章点赞
     */
    public void thumbsUp(int healthNumberArticleId, int type, HttpCallBack<ThumbsUpBean> callBack){
        RequestParams params = new RequestParams();
        params.put("healthNumberArticleId", healthNumberArticleId);
        // The type argument travels under the key "count", not under a key named type.
        params.put("count", type);
        HttpUtils.get("/vbp-patient/patient/healthNumberActicle/thumbsUp", params, callBack);
    }

    /**
     * 文章取消点赞
     */
    public void thumbsdown(int healthNumberArticleId, HttpCallBack<ThumbsUpBean> callBack){
        RequestParams params = new RequestParams();
        params.put("healthNumberArticleId", healthNumberArticleId);
        HttpUtils.get("/vbp-patient/patient/healthNumberActicle/thumbsdown", params, callBack);
    }

}
