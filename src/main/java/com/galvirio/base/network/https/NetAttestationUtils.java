/*
 * Fetches a salt from the /zuul/getSalt endpoint, passes it through RSAUtils.publicKeyDecrypt and
 * caches the result in shared preferences under one key. Both the callback-based fetch and the
 * blocking fetch overwrite that key only on success. Callers read the cached value with getSALT
 * and clear it with setSALT(""), which is what the request interceptor does before refetching.
 * Both fetch methods return early, without a request, when attestation is switched off in
 * OpenUtils. One lazily created instance is shared, and the fetch methods are synchronized on it.
 */
package com.galvirio.base.network.https;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.galvirio.base.network.bean.AttestationBean;
import com.galvirio.base.network.core.NetWorkService;
import com.galvirio.base.network.core.RetrofitManager;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.LoadingUtils;
import com.galvirio.base.utils.OpenUtils;
import com.galvirio.base.utils.RSAUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

// 认证信息帮助类
public class NetAttestationUtils {

    private final static String SP_SALT = "sp_salt";// sp salt

    private static NetAttestationUtils attestationUtils = null;
    private static Gson gson = new Gson();

    private NetAttestationUtils() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static NetAttestationUtils getInstance() {
        if (attestationUtils == null) {
            synchronized (NetAttestationUtils.class) {
                if (attestationUtils == null) {
                    attestationUtils = new NetAttestationUtils();
                }
            }
        }
        return attestationUtils;
    }

    public String getSALT() {
        // Returns "" when nothing is stored, and callers treat an empty string as having no salt
        // yet.
        return SharedPreferencesUtils.getInstance().getUment_String(SP_SALT, "");
    }

    public void setSALT(String salt) {
        SharedPreferencesUtils.getInstance().saveUment(SP_SALT, salt);
    }


    // 异步请求获取盐
    public synchronized void requestInterfaceToGetSalt(Context context, boolean isShowDialog, final SaltListener listener) {


        // With attestation off, the listener gets a failure at once and no loading dialog is
        // shown, so onComplete has nothing to dismiss.
        if (!OpenUtils.getInstance().isOpenAttestation()) {
            if (listener != null) {
                listener.getFailure("isOpenAttestation is false");
            }
            return;
        }

        if (isShowDialog) {
            // Errors from showing the loader are swallowed so that the salt request is still sent.
            try {
                LoadingUtils.getLoadingUtils(context).showLoading();
            } catch (Throwable throwable) {

            }
        }

        HttpUtils.get("/zuul/getSalt", null, new HttpCallBack<AttestationBean>() {
            @Override
            public void onSuccess(AttestationBean attestationBean, int id) {

                // Success needs all four conditions: a non-null bean, a true result flag, the code
                // string "200" and non-null data. Any other reply is reported as the bean
                // serialized to JSON, which Gson writes as "null" for a null bean.
                if (attestationBean != null && attestationBean.isResult() && "200".equals(attestationBean.getCode()) && attestationBean.getData() != null) {

                    String saltData = attestationBean.getData().getSalt();

                    try {
                        // The salt is cached before the listener is called, so a listener that
                        // reads getSALT sees the new value. If publicKeyDecrypt throws, nothing is
                        // cached and the previous value stays.
                        String saltStr = RSAUtils.publicKeyDecrypt(saltData);
                        setSALT(saltStr);

                        if (listener != null) {
                            listener.getSuccess(saltStr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.getFailure("Exception ==> " + e.getMessage());
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.getFailure("failue: " + gson.toJson(attestationBean));
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, int id) {
                if (listener != null) {
                    listener.getFailure(errorMsg);
                }
            }

            @Override
            public void onComplete() {
                // Dismisses only when this call showed the loader, using the isShowDialog and
                // context captured from the enclosing call.
                if (isShowDialog) {
                    LoadingUtils.getLoadingUtils(context).dismissLoading();
                }
            }
        });
    }

    // 同步请求获取盐
    public synchronized String getSaltExecute(Context context) {

        // Returns the same "" that a failed fetch returns, so callers cannot tell the two cases
        // apart.
        if (!OpenUtils.getInstance().isOpenAttestation()) {
            return "";
        }

        String saltStr = "";
        HashMap<String, Object> paramMap = new HashMap<>();
        try {
            // Device info goes through org.json and then fastjson to become a flat map. If any
            // step throws, paramMap stays empty or partly filled and the request is still sent.
            JSONObject jsonObject = new JSONObject(DevicesUtils.getDeviceInfo());
            String strRequest = jsonObject.toString();
            Map<String, Object> mapTypes = (Map<String, Object>) JSON.parse(strRequest);

            for (Map.Entry<String, Object> entry : mapTypes.entrySet()) {
                paramMap.put(entry.getKey(), entry.getValue());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        HashMap<String, Object> hashMap = DevicesUtils.addDeviceInfo(paramMap);

        // Built directly through Retrofit and run with call.execute(), so it blocks the calling
        // thread until the response arrives or fails.
        Call<ResponseBody> call = RetrofitManager.getRetrofitManager().getRetrofit().create(NetWorkService.class)
                .get(HttpUtils.getUrl() + "/zuul/getSalt", hashMap);

        try {
            Response<ResponseBody> response = call.execute();
            if (response != null && response.body() != null) {
                String result = response.body().string();
                AttestationBean attestationBean = new Gson().fromJson(result, AttestationBean.class);

                // This path only requires a non-empty salt. It does not check the result flag or
                // the "200" code the way the callback path does.
                if (attestationBean != null && attestationBean.getData() != null && !TextUtils.isEmpty(attestationBean.getData().getSalt())) {
                    saltStr = RSAUtils.publicKeyDecrypt(attestationBean.getData().getSalt());

                    // 将 salt 保存到本地
                    setSALT(saltStr);
                }
            }
        } catch (Throwable e) {
            // Any failure, including a network error or an exception from publicKeyDecrypt, is
            // logged and leaves saltStr at "" and the cached salt untouched.
            e.printStackTrace();
        }

        return saltStr;
    }


    /**
     * getSuccess receives the string returned by publicKeyDecrypt, and getFailure receives a
     * readable error message.
     */
    public interface SaltListener {
        void getSuccess(String saltStr);

        void getFailure(String error);
    }

}
