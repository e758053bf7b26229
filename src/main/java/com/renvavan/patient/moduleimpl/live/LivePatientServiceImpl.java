/*
 * Implements LiveService for ARouter lookup under /config/LiveService, supplying the live module
 * with the base URL, a logging interceptor, device info, and navigation to logout and React pages.
 * init stores the context in mContext, and both page-opening methods push through it, so init has
 * to run before them.
 */
package com.renvavan.patient.moduleimpl.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.messagemodule.utils.MessageUtils;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.network.https.interceptor.httplog.HttpLogInterceptor;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.telteria.mcbase.provider.LiveService;
import com.renvavan.patient.utils.AppReactUtils;

import java.util.HashMap;

import okhttp3.Interceptor;

@Route(path = "/config/LiveService")
public class LivePatientServiceImpl implements LiveService {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void onCancelLogout(Activity activity) {
        // Logout proceeds only if removeAll reports success. On false, the IM session, navigation
        // and activity are all left as they were.
        if (SharedPreferencesUtils.getInstance().removeAll()) {
            MessageUtils.logoutIM();
            ARouter.getInstance().build("/CenterActivity/CenterActivity").navigation();
            activity.finish();
        }
    }

    @Override
    public String getBaseUrl() {
        return HttpUtils.getUrl();
    }


    @Override
    public void enterDoctorStudio(long doctorId) {
        Bundle bundle = new Bundle();
        // The id becomes text by concatenation, so 42 becomes "42", and selectIndex is fixed at 1.
        bundle.putString("doctorId", doctorId + "");
        bundle.putInt("selectIndex", 1);
        AppReactUtils.INSTANCE.push(mContext, "RNImUsers", "DoctorStudio", bundle);
    }

    @Override
    public void showMyCouponPage() {
        AppReactUtils.INSTANCE.push(mContext, "RNMyUsers", "MyCoupon");
    }

    @Override
    public Interceptor[] getInterceptors() {
        // Each call builds a new one-element array holding a fresh HttpLogInterceptor.
        return new Interceptor[]{new HttpLogInterceptor()};
    }

    @Override
    public HashMap<String, Object> getDeviceInfoMap() {
        return DevicesUtils.addDeviceInfo(new HashMap<String, Object>());
    }
}
