/*
 * Forwards app-specific flags and click-request building to a BaseApi implementation found through
 * ARouter. getInstance looks up the provider lazily and caches it in a static field. Every
 * instance method delegates to that provider, so callers must obtain the object through
 * getInstance first.
 */
package com.galvirio.base.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvirio.base.BaseApi;
import com.galvirio.base.network.RequestParams;

import org.json.JSONObject;

public class OpenUtils {

    private static OpenUtils openUtils;
    private static BaseApi baseApi;

    public static synchronized OpenUtils getInstance() {
        if (openUtils == null) {
            openUtils = new OpenUtils();
        }

        if (baseApi == null) {
            // If navigation returns null, baseApi stays null and the lookup is tried again on the
            // next getInstance call.
            baseApi = (BaseApi) ARouter.getInstance().build("/BaseCallBackImpl/BaseCallBackImpl").navigation();
        }
        return openUtils;
    }

    public boolean isOpenAttestation() {
        return baseApi.isOpenAttestation();
    }

    public String[] rnUpdataUrl() {
        return baseApi.rnUpdataUrl();
    }

    public String getApkType() {
        return baseApi.getApkType();
    }

    public boolean isUserAgreeChecked() {
        return baseApi.isUserAgreeChecked();
    }

    public boolean isOpenSendEvent() {
        return baseApi.isOpenSendEvent();
    }

    public RequestParams getClickParams(JSONObject jsonObject){
        return baseApi.getClickParams(jsonObject);
    }


}
