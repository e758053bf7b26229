/*
 * ARouter provider contract that base-module code looks up by route to reach live-module features:
 * logout, base URL, device info, interceptors and page navigation.
 */
package com.telteria.mcbase.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;

import okhttp3.Interceptor;

public interface LiveService extends IProvider {
    @Override
    void init(Context context);
    void onCancelLogout(Activity context);
    String getBaseUrl();
    HashMap<String, Object> getDeviceInfoMap();
    Interceptor[] getInterceptors();
    void showMyCouponPage();
    void enterDoctorStudio(long id);
}
