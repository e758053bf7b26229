/*
 * OkHttp interceptor that copies each outgoing request, adds headers and passes it down the chain.
 * The headers are the stored token, the terminal and device info from DevicesUtils, and a fixed IV
 * value. getToken and getPassportId read SpUtils2 with defaults of "" and "0".
 */
package com.telteria.mcbase.network.interceptor;

import com.telteria.mcbase.utils.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.yili.DevicesUtils;
import com.telteria.mcbase.utils.yili.SpUtils2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpCommonInterceptor implements Interceptor {

    public static String getToken() {
        return SpUtils2.getInstance().getString("token", "");
    }

    public static String getPassportId() {
        return SpUtils2.getInstance().getString("account_passportId", "0");
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        LogUtils.i("passportId",getPassportId());

        // addHeader appends, so a same-named header already on the request is kept next to the new
        // one.
        return chain.proceed(chain.request().newBuilder()
                .addHeader("token", getToken())
                .addHeader("YLS",DevicesUtils.getDevicesUtils().getTerminal())
                .addHeader("IV", "2.0.0")
                .addHeader("deviceInfo", DevicesUtils.getDevicesUtils().getDeviceInfo())
                .build());

    }
}
