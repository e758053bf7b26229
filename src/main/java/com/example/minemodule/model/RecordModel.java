/*
 * Saves health records and returns the server's answer as LiveData filled by the inherited
 * observeGo. Height and weight go out as query parameters of a GET, built in a HashMap. The
 * blood-fat record is posted as a JSON body built from RequestParams.
 */
package com.example.minemodule.model;

import androidx.lifecycle.MutableLiveData;

import com.example.minemodule.entity.BloodBean;
import com.example.minemodule.entity.RecordWeightEntity;
import com.example.minemodule.net.MineApiService;
import com.galvirio.base.base.BaseRepositoryImpl;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.bean.Resource;
import com.galvirio.base.network.core.RetrofitManager;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RecordModel extends BaseRepositoryImpl {

    //保存身高体重并返回体重数据
    public MutableLiveData<Resource<RecordWeightEntity.DataBean>> saveHeight(int patientId, int inquiringPatientId, String height, String weight) {
        MutableLiveData<Resource<RecordWeightEntity.DataBean>> liveData = new MutableLiveData<>();
        HashMap<String, Object> map = new HashMap<>();

        // A zero patientId leaves the id key out entirely, so the request carries no record id.
        if (patientId != 0) {
            map.put("id", patientId + "");
        }
        // Each value is turned into a string by concatenation, so a null height or weight is sent
        // as the text "null".
        map.put("inquiringPatientId", inquiringPatientId + "");
        map.put("height", height + "");
        map.put("weight", weight + "");

        // The map becomes the query string through the @QueryMap parameter of
        // getRecordWeightEntity.
        return observeGo(RetrofitManager.getRetrofitManager().getRetrofit()
                .create(MineApiService.class)
                .getRecordWeightEntity(map), liveData);

    }

    //保存血脂
    public MutableLiveData<Resource<BloodBean.DataBean>> saveBloodFat(int inquiringPatientId, String bloodFat, String bloodFatRecordTime, String bloodFatRecordSource) {
        MutableLiveData<Resource<BloodBean.DataBean>> liveData = new MutableLiveData<>();

        RequestParams params = new RequestParams();
        // All four fields are placed in the body as given; the time and source strings are not
        // checked here.
        params.put("inquiringPatientId", inquiringPatientId);
        params.put("bloodFat", bloodFat);
        params.put("bloodFatRecordTime", bloodFatRecordTime);
        params.put("bloodFatRecordSource", bloodFatRecordSource);


        // The params are serialized by toString() and posted with a JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params.toString());

        return observeGo(RetrofitManager.getRetrofitManager().getRetrofit()
                .create(MineApiService.class)
                .getSave(requestBody), liveData);


    }


}
