/*
 * Retrofit interface for this module. The string constants are relative endpoint paths; the
 * annotated methods use some of them, while personCenter and getUserAction are also passed
 * directly to HttpUtils by MineModel. Each method returns an RxJava Observable of ResponModel
 * wrapping the entity's DataBean, and the models create the interface through RetrofitManager.
 */
package com.example.minemodule.net;

import com.example.minemodule.entity.BloodBean;
import com.example.minemodule.entity.OrderEntity;
import com.example.minemodule.entity.PersonCenterEntity;
import com.example.minemodule.entity.ProtocalEntity;
import com.example.minemodule.entity.RecordWeightEntity;
import com.galvirio.base.network.bean.ResponModel;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MineApiService {

    /**
     * The same path is used by getPersonCenter below and by MineModel.getPersonCenterNew.
     */
    String personCenter = "/vbp-patient/patient/person/center";
    String getOrder = "/apivbp/api/patient/order/stat";
    String save = "/ihospital-patient/ipatient/bloodFat/save";
    String editHealth = "/ihospital-patient/ipatient/health/editHealth";
    String getByDocumentNo = "/vbp-patient/document/getByDocumentNo";
    String logoutForApp = "/passport/loginApi/logoutForApp";
    String getUserAction = "/passport/personal/getUserAction";


    //保存身高体重 并返回最新体重数据
    @GET(editHealth)
    Observable<ResponModel<RecordWeightEntity.DataBean>> getRecordWeightEntity(@QueryMap HashMap<String, Object> map);

    //保存血脂
    @POST(save)
    Observable<ResponModel<BloodBean.DataBean>> getSave(@Body RequestBody requestBody);

    /**
     * Takes a pre-built JSON RequestBody; the caller fills in the fields.
     */
    @POST(personCenter)
    Observable<ResponModel<PersonCenterEntity.DataBean>> getPersonCenter(@Body RequestBody requestBody);


    /**
     * Takes no parameters, so the server must work out whose orders to count from the request
     * itself.
     */
    @GET(getOrder)
    Observable<ResponModel<OrderEntity.DataBean>> getOrder();


    //协议内容
    @GET(getByDocumentNo)
    Observable<ResponModel<ProtocalEntity.DataBean>> getProtocalEntity(@QueryMap HashMap<String, Object> map);


    //退出登陆
    @POST(logoutForApp)
    Observable<ResponModel<String>> getLogoutInfo(@Body RequestBody requestBody);

}
