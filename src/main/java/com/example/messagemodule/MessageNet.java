/*
 * Wraps two GET calls to the patient IM endpoints. entryIm sends the doctor passport id as a
 * parameter. getUserInfoList builds its parameters from the userId string; that constructor can
 * throw JSONException, in which case the error is printed and the request is still sent.
 */
package com.example.messagemodule;

import android.content.Context;

import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;

import org.json.JSONException;

public class MessageNet {

    public static void entryIm(Context context, long doctorPassportId, HttpCallBack httpCallBack) {
        RequestParams params = new RequestParams();
        params.put("doctorPassportId", doctorPassportId);
        HttpUtils.get("/ihospital-patient/ipatient/im/entryIm", params, httpCallBack);
    };

    public static void getUserInfoList(Context context, String userId, HttpCallBack httpCallBack) {
        RequestParams params = null;
        try {
            params = new RequestParams(userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.get("/ihospital-patient/ipatient/im/queryMsgListInfo", params, httpCallBack);
    };

}
