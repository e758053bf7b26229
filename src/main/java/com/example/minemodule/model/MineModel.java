/*
 * Backs the personal-center screen: it reads the cached avatar and display name from
 * SharedPreferences and sends the screen's network requests. Requests go two ways. The LiveData
 * methods build a MineApiService through RetrofitManager and hand the call to the inherited
 * observeGo together with a new MutableLiveData. The callback methods pass a relative path and
 * RequestParams to HttpUtils, which delivers the result to the caller's HttpCallBack.
 */
package com.example.minemodule.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.obmerel.mlib.bean.UserActionEntity;
import com.example.minemodule.entity.OrderEntity;
import com.example.minemodule.entity.PersonCenterEntity;
import com.example.minemodule.net.MineApiService;
import com.galvirio.base.base.BaseRepositoryImpl;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.bean.Resource;
import com.galvirio.base.network.core.RetrofitManager;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MineModel extends BaseRepositoryImpl {
    /**
     * Relative path for the GET in isShowXx; jumpUrl below serves getJumpUrl the same way.
     */
    String isShowXx = "/vbp-patient/patient/isShowXx";
    String jumpUrl = "/vbp-patient/patient/jumpUrl";

    /**
     * The passport image URL wins over the account one, and the caller's avatar comes back
     * unchanged only when neither key is stored. The test is against null, so a stored empty
     * string still replaces the argument, unlike the emptiness checks in getName.
     */
    public String getAvator(String avatar) {
        if (SharedPreferencesUtils.getInstance().getString("passport_imgUrl", null) != null) {
            avatar = SharedPreferencesUtils.getInstance().getString("passport_imgUrl", null);
        } else if (SharedPreferencesUtils.getInstance().getString("account_imgUrl", null) != null) {
            avatar = SharedPreferencesUtils.getInstance().getString("account_imgUrl", null);
        }
        return avatar;
    }

    public String getName() {
        // The fallback is the four-letter text "null", not a null reference; it is returned when
        // no checked key holds a non-empty value.
        String Name = "null";
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getString("passport_nickName", null))) {
            Name = SharedPreferencesUtils.getInstance().getString("passport_nickName", null);
        } else if (!TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getString("account_nickName", null))) {
            Name = SharedPreferencesUtils.getInstance().getString("account_nickName", null);
        } else if (!TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getString("passport_nickName", null))) {
            Name = SharedPreferencesUtils.getInstance().getString("passport_nickName", null);
        } else if (!TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getString("passport_mobile", null))) {
            String phoneStr = SharedPreferencesUtils.getInstance().getString("passport_mobile", null);
            // Masks the number by keeping the first three characters and everything from index 7
            // on, e.g. "12345678901" becomes "123****8901"; a stored value shorter than 7
            // characters makes substring throw.
            Name = phoneStr.substring(0, 3) + "****" + phoneStr.substring(7);
        } else if (!TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getString("account_mobile", null))) {
            String phoneStr = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
            Name = phoneStr.substring(0, 3) + "****" + phoneStr.substring(7);
        } else if (!TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getString("passport_mobile", null))) {
            String phoneStr = SharedPreferencesUtils.getInstance().getString("passport_mobile", null);
            Name = phoneStr.substring(0, 3) + "****" + phoneStr.substring(7);
        }
        return Name;

    }

    //获取个人信息
    public MutableLiveData<Resource<PersonCenterEntity.DataBean>> getPersonCenter() {
        MutableLiveData<Resource<PersonCenterEntity.DataBean>> liveData = new MutableLiveData<>();
        RequestParams params = new RequestParams();
        params.put("key", "chargeEnable");
        // The single chargeEnable key is serialized by RequestParams.toString() and sent with a
        // JSON content type as the POST body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params.toString());
        // observeGo receives the Retrofit Observable and the fresh LiveData, and its return value
        // is what callers observe for the Resource.
        return observeGo(RetrofitManager.getRetrofitManager().getRetrofit()
                .create(MineApiService.class)
                .getPersonCenter(requestBody), liveData
        );
    }

    //获取订单数
    public MutableLiveData<Resource<OrderEntity.DataBean>> getOrder() {
        MutableLiveData<Resource<OrderEntity.DataBean>> liveData = new MutableLiveData<>();
        return observeGo(RetrofitManager.getRetrofitManager().getRetrofit()
                .create(MineApiService.class)
                .getOrder(), liveData
        );

    }

    public void getUserAction(HttpCallBack<UserActionEntity> callback) {
        // Posts to the user-action path with no parameters.
        HttpUtils.post(MineApiService.getUserAction, callback);
    }

    /**
     * 个人中心
     *
     * @param callback
     */
    public void getPersonCenterNew(HttpCallBack<PersonCenterEntity> callback) {
        // Sends the same key/value as getPersonCenter, but through HttpUtils, and the callback
        // gets the whole PersonCenterEntity rather than only its DataBean.
        RequestParams params = new RequestParams();
        params.put("key", "chargeEnable");
        HttpUtils.post(MineApiService.personCenter, params, callback);
    }


    /**
     * 修心是否显示
     *
     * @param callback
     */
    public void isShowXx(String passportId, HttpCallBack<String> callback) {
        RequestParams params = new RequestParams();
        // The passportId comes from the caller and is sent as a query parameter of the GET.
        params.put("passportId", passportId);
        HttpUtils.get(isShowXx, params, callback);
    }

    public void getJumpUrl(String version, HttpCallBack<String> callback) {
        RequestParams params = new RequestParams();
        // The version argument is sent under the query key passportId.
        params.put("passportId", version);
        HttpUtils.get(jumpUrl, params, callback);
    }

}
