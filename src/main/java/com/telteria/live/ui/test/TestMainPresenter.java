/*
 * Runs the test screen's network calls. login encrypts the credentials, posts them, and on a 200
 * result parses the body's "data" object as a UserInfoEntity. It copies that object's token,
 * account and optional passport fields into SpUtils2 storage before telling the view it succeeded.
 * Each request shows loading first, hides it in onComplete, and is tagged with getCancelTag so
 * onDestroy can cancel whatever is still pending. request posts an empty parameter set and only
 * logs the result.
 */
package com.telteria.live.ui.test;

import com.google.gson.Gson;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.bean.LocalUserInfo;
import com.telteria.mcbase.bean.UserInfoEntity;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;
import com.telteria.mcbase.utils.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.yili.SpUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class TestMainPresenter  extends TestMainContract.Presenter {


    public TestMainPresenter(TestMainContract.View view) {
        super(view);
    }


    @Override
    public void request(String pageSource) {
        mView.onShowLoading("");

        RequestParams params = new RequestParams();

        // The returned request gets this presenter's cancel tag, which is what lets onDestroy drop
        // it.
        HttpUtils.post("", params, new HttpCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean data, int errorCode) {
                LogUtils.i(data);
            }

            @Override
            public void onFailure(String error, int errorCode) {
                LogUtils.i(error);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    @Override
    void login(String mobileNumber, String password) {
        mView.onShowLoading("");

        RequestParams params = new RequestParams();
        // If encryption throws, the trace is printed and the request still goes out, without
        // whichever credential fields had not yet been put.
        try {
            params.put("mobile", RSATemp.encryptPublicKey(mobileNumber));
            params.put("password", RSATemp.encryptPublicKey(password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("type", "2");

        HttpUtils.post("passport/loginApi/loginByMobileForApp", params, new HttpCallback<String>() {

            @Override
            public void onSuccess(String data, int errorCode) {
                // Only errorCode 200 counts as success; any other code reaching onSuccess becomes
                // a failure carrying that code and the raw body.
                if ( errorCode == 200 ) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // optString yields a string rather than throwing when "data" is missing;
                        // the Gson parse below serves only as a null check, and saveLoginData
                        // parses the same string again.
                        String userInfo = jsonObject.optString("data");
                        if ( new Gson().fromJson(userInfo, UserInfoEntity.class) == null ) {
                            mView.onLoginFailure("code:" + errorCode + " " + data, errorCode);
                            return;
                        }
                        // Storage is written before onLoginSuccess, so the view is notified only
                        // after the login data has been saved.
                        saveLoginData(userInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not valid JSON is reported as a failure with the raw
                        // body, and onLoginSuccess is skipped.
                        mView.onLoginFailure("code:" + errorCode + " " + data, errorCode);
                        return;
                    }

                    mView.onLoginSuccess();
                }
                else {
                    mView.onLoginFailure("code:" + errorCode + " " + data, errorCode);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // Transport-level failures pass their message and code through unchanged, without
                // the "code:" prefix used above.
                mView.onLoginFailure(msg, code);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after the base cleanup and cancels every request tagged in this presenter, so no
        // callback reaches a destroyed view.
        HttpUtils.cancel(getCancelTag());
    }

    /**
     * Requires a non-null account, since it is dereferenced without a check. Every field is saved
     * under an "account_" or "passport_" prefixed key.
     */
    private void saveLoginData(String userInfo) {
        UserInfoEntity userInfoEntity = new Gson().fromJson(userInfo, UserInfoEntity.class);

        SpUtils2.getInstance().save("token", userInfoEntity.getToken());

        LocalUserInfo account = userInfoEntity.getAccount();

        SpUtils2.getInstance().save("account_id", account.getId());
        SpUtils2.getInstance().save("account_type", account.getType());
        SpUtils2.getInstance().save("account_outId", account.getOutId());
        SpUtils2.getInstance().save("account_openId", account.getOpenId());
        SpUtils2.getInstance().save("account_customerId", account.getCustomerId());
        SpUtils2.getInstance().save("account_passportId", account.getPassportId());
        SpUtils2.getInstance().save("account_createTime", account.getCreateTime());
        SpUtils2.getInstance().save("account_updateTime", account.getUpdateTime());

        SpUtils2.getInstance().save("account_mobile", account.getMobile());
        SpUtils2.getInstance().save("account_accountName", account.getAccountName());
        SpUtils2.getInstance().save("account_password", account.getPassword());
        SpUtils2.getInstance().save("account_salt", account.getSalt());

        SpUtils2.getInstance().save("account_source", account.getSource());
        SpUtils2.getInstance().save("account_imgUrl", account.getImgUrl());
        SpUtils2.getInstance().save("account_lastLoginTime", account.getLastLoginTime());
        SpUtils2.getInstance().save("account_nickName", account.getNickName());

        SpUtils2.getInstance().save("account_userNo", account.getUserNo());
        SpUtils2.getInstance().save("account_mobileAes", account.getMobileAes());
        SpUtils2.getInstance().save("account_passportAes", account.getPassportAes());
        SpUtils2.getInstance().save("account_deleteFlag", account.getDeleteFlag());


        // The passport is optional; when it is null no passport_ keys are written, so values saved
        // earlier stay as they were.
        UserInfoEntity.PassportBean passport = userInfoEntity.getPassport();
        if ( passport != null ) {
            SpUtils2.getInstance().save("passport_id", passport.getId());
            SpUtils2.getInstance().save("passport_customerId", passport.getCustomerId());
            SpUtils2.getInstance().save("passport_unionId", passport.getUnionId());
            SpUtils2.getInstance().save("passport_type", passport.getType());
            SpUtils2.getInstance().save("passport_passportName", passport.getPassportName());
            SpUtils2.getInstance().save("passport_imgUrl", passport.getImgUrl());
            SpUtils2.getInstance().save("passport_createTime", passport.getCreateTime());
            SpUtils2.getInstance().save("passport_updateTime", passport.getUpdateTime());

            SpUtils2.getInstance().save("passport_gender", passport.getGender());
            SpUtils2.getInstance().save("passport_mobile", passport.getMobile());
            SpUtils2.getInstance().save("passport_userNo", passport.getUserNo());
            SpUtils2.getInstance().save("passport_nickName", passport.getNickName());
            SpUtils2.getInstance().save("passport_mobileAes", passport.getMobileAes());
            SpUtils2.getInstance().save("passport_deleteFlag", passport.getDeleteFlag());
        }
    }
}
