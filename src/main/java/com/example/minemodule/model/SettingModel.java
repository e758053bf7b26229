/*
 * Serves the settings screen: it fetches a protocol document by its number and sends the logout
 * request. Both methods return a new LiveData that the inherited observeGo fills with the Retrofit
 * result.
 */
package com.example.minemodule.model;

import androidx.lifecycle.MutableLiveData;

import com.example.minemodule.entity.ProtocalEntity;
import com.example.minemodule.net.MineApiService;
import com.galvirio.base.base.BaseRepositoryImpl;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.bean.Resource;
import com.galvirio.base.network.core.RetrofitManager;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SettingModel extends BaseRepositoryImpl {

    //协议内容
    public MutableLiveData<Resource<ProtocalEntity.DataBean>> getProtocalEntity(String documentNo) {
        MutableLiveData<Resource<ProtocalEntity.DataBean>> liveData = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();
        // documentNo becomes a query parameter through the @QueryMap of getProtocalEntity; it is
        // not checked here.
        map.put("documentNo", documentNo);
        return observeGo(RetrofitManager.getRetrofitManager().getRetrofit()
                .create(MineApiService.class)
                .getProtocalEntity(map), liveData);
    }


    //退出登陆
    public MutableLiveData<Resource<String>> getLogoutInfo() {
        MutableLiveData<Resource<String>> liveData = new MutableLiveData<>();
        // The logout POST carries a body built from a RequestParams with no entries, serialized as
        // JSON.
        RequestParams params = new RequestParams();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params.toString());

        return observeGo(RetrofitManager.getRetrofitManager().getRetrofit()
                .create(MineApiService.class)
                .getLogoutInfo(requestBody), liveData);
    }
}
