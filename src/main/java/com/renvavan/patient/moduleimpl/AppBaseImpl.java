/*
 * Supplies the base module, as an ARouter service, with environment-dependent endpoints, feature
 * flags, the logout flow and click-log request parameters. Every URL and environment flag is
 * chosen from MainApplication.LocalDominNo, read on each call: 0 to 3 select non-production hosts,
 * and any other value falls through to production. onCancelLogout ties together shared
 * preferences, the IM module, the attestation salt and the activity stack.
 */
package com.renvavan.patient.moduleimpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.loginmodule.CenterActivity;
import com.example.messagemodule.utils.MessageUtils;
import com.galvirio.base.AppBase;
import com.galvirio.base.BaseApi;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.NetAttestationUtils;
import com.galvirio.base.utils.ActivityManagerUtils;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.renvavan.patient.MainApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ARouter resolves this implementation by this path, so the string must match the one used to look
 * it up.
 */
@Route(path = "/BaseCallBackImpl/BaseCallBackImpl")
public class AppBaseImpl implements BaseApi {


    @Override
    public String[] rnUpdataUrl() {
        return new String[]{"/api/app2"};
    }
    @Override
    public int getDominNo() {
        return MainApplication.LocalDominNo;
    }

    @Override
    public String getDomin() {
        // Nested ternaries map the number to a host: 2 gives the t2 API host, while 4 or an
        // unexpected 7 both give the production host.
        return MainApplication.LocalDominNo == 0 ? "https://api.d1.clinicapp.example" :
                MainApplication.LocalDominNo == 1 ? "https://api.t1.clinicapp.example" :
                        MainApplication.LocalDominNo == 2 ? "https://api.t2.clinicapp.example" :
                                MainApplication.LocalDominNo == 3 ? "https://api.pre.clinicapp.example" :
                                        "https://api.clinicapp.example";
    }

    @Override
    public String getWebUrl() {
        // Values 1 and 2 both resolve to the t1 activity host, so T2 has no web host of its own.
        return MainApplication.LocalDominNo == 0 ? "https://activity.d1.clinicapp.example/" :
                MainApplication.LocalDominNo == 1 ? "https://activity.t1.clinicapp.example/" :
                        MainApplication.LocalDominNo == 2 ? "https://activity.t1.clinicapp.example/" :// 测试环境-T2
                                MainApplication.LocalDominNo == 3 ? "https://activity.pre.clinicapp.example/" :
                                        "https://activity.clinicapp.example/";
    }

    @Override
    public String getH5Url() {
        return MainApplication.LocalDominNo == 0 ? "https://doctor-h5.d1.clinicapp.example/" :
                MainApplication.LocalDominNo == 1 ?"https://doctor-h5.t1.clinicapp.example/" ://测试环境
                        MainApplication.LocalDominNo == 2 ? "https://doctor-h5.t1.clinicapp.example/" :// 测试环境-T2
                                MainApplication.LocalDominNo == 3 ? "https://doctor-h5.pre.clinicapp.example/" :
                                        "https://doctor-h5.clinicapp.example/";
    }

    @Override
    public String getPointUrl() {
        // Only 0 to 2 get an environment-specific collector path; 3 (pre) and every higher value
        // post statistics to the production stat host.
        return MainApplication.LocalDominNo == 0 ? "https://api.d1.clinicapp.example/cobra-collector/nut/statPost" :
                MainApplication.LocalDominNo == 1 ? "https://api.t1.clinicapp.example/cobra-collector/nut/statPost" :
                        MainApplication.LocalDominNo == 2 ? "https://api.t2.clinicapp.example/cobra-collector/nut/statPost" ://测试环境
                                "https://stat.clinicapp.example/nut/statPost";
    }

    @Override
    public void onCancelLogout(Activity activity) {

        // A null caller falls back to the most recent tracked activity, which then serves as the
        // Intent's context and is finished afterwards.
        if(activity == null){
            activity = ActivityManagerUtils.getLastestActivity();
        }

        // The rest of logout runs only when clearing all preferences succeeds; otherwise the call
        // does nothing. In order, it ends the IM session, clears the salt and finishes every
        // tracked activity, and only then starts CenterActivity with isLogout set.
        if (SharedPreferencesUtils.getInstance().removeAll(AppBase.getApplication())) {
            MessageUtils.logoutIM();
            NetAttestationUtils.getInstance().setSALT("");
            ActivityManagerUtils.finishAllActivity();
            Intent intent = new Intent(activity, CenterActivity.class);
            intent.putExtra("isLogout", true);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public String[] noSign() {
        return new String[]{"media-county/api/live/viewer-count"};
    }

    @Override
    public boolean isEnvironment() {
        // True for every value except 3 and 4, so a number such as 5 counts as an environment here
        // while getDomin sends it to production.
        return MainApplication.LocalDominNo != 3 && MainApplication.LocalDominNo != 4;
    }

    @Override
    public boolean isOnline() {
        // Only 4 is treated as online.
        return MainApplication.LocalDominNo == 4;
    }

    @Override
    public RequestParams getClickParams(JSONObject params) {
        // Fixed app fields go into the outer request. visitid and the user identifiers are added
        // to the caller's JSON object, which is modified in place, and the whole object is sent as
        // one serialized log string. A missing visitid yields null, and JSONObject.put removes the
        // key on null, so the log then lacks it. A JSONException is only printed, and the fields
        // already added are still sent.
        RequestParams lexpReqParams = new RequestParams();
        lexpReqParams.put("appId", 8);
        lexpReqParams.put("secretKey", "YOUR_SECRET_KEY");
        lexpReqParams.put("terminal", DevicesUtils.getTerminal());
        try {
            params.put("visitid", SharedPreferencesUtils.getInstance().getString("visitid",null));
            params.put("uuid", SharedPreferencesUtils.getInstance().getString("account_openId",""));
            params.put("passportId", SharedPreferencesUtils.getInstance().getString("account_passportId",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        lexpReqParams.put("log", params.toString());
        return lexpReqParams;
    }


    @Override
    public boolean isUserAgreeChecked(){
        return  MainApplication.getMainApplication().isUserAgreeChecked();
    }

    @Override
    public void init(Context context) {

    }


    @Override
    public String getTerminal() {
        return "7";
    }

    @Override
    public String getOssPath() {
        return "patient";
    }

    @Override
    public String getApkType() {
        return "apk64";
    }

    @Override
    public boolean isOpenAttestation() {
        return true;
    }

    @Override
    public boolean isOpenSendEvent() {
        return true;
    }

}
