/*
 * Lets native modules reached through ARouter open React Native pages, switch MainActivity's
 * pager, record or fetch the device location with the AMap SDK, and read RNRouterModule's
 * temporary data map. Navigation delegates to AppReactUtils, with or without a Bundle of extra
 * data. getLocalAddress builds a one-shot location client whose listener releases it on the first
 * result and then reports to the given MainCallBack.
 */
package com.renvavan.patient.moduleimpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.obmerel.mlib.interfaceapi.DrugListBackApi;
import com.obmerel.mlib.interfaceapi.MainCallBack;
import com.renvavan.patient.MainApplication;
import com.renvavan.patient.rnmodule.RNRouterModule;
import com.renvavan.patient.ui.activities.MainActivity;
import com.renvavan.patient.utils.AMapLocationUtils;
import com.renvavan.patient.utils.AppReactUtils;

import java.util.HashMap;

@Route(path = "/DrugListModuleImpl/DrugListModuleImpl")
public class DrugListModuleImpl implements DrugListBackApi {

    @Override
    public void init(Context application) {

    }

    /**
     * 安卓给RN传参跳转页面
     *
     * @param pager 跳转页面
     * @param tag   跳转页面Tag
     */
    @Override
    public void Android2RnPush(Context context, String pager, String tag) {
        AppReactUtils.INSTANCE.push(context, pager, tag);
    }

    @Override
    public void Android2RnPush(Context context, String pager, String tag, Bundle data) {
        AppReactUtils.INSTANCE.push(context, pager, tag, data);
    }

    /**
     * 切换 HomeFragment
     */
    @Override
    public void changeHomeFragment(Activity activity) {
        // Null, or any activity other than MainActivity, is ignored.
        if(activity != null && activity instanceof MainActivity){
            ((MainActivity)activity).viewpagerChange(0,0);
        }
    }

    /**
     * 记录当前地址信息
     */
    @Override
    public void saveLocalAddress(Context context) {
        AMapLocationUtils.saveLocalInfo(context);
    }

    /**
     * 定位
     */
    @Override
    public void getLocalAddress(MainCallBack mainCallBack) {
        // The second setLocationMode call replaces the high-accuracy mode, so Battery_Saving is
        // used, together with a single most-recent fix. The client is built on the application
        // context and captured by the listener so that it can be released.
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置低功耗定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //声明mLocationClient对象
        AMapLocationClient mLocationClient = new AMapLocationClient(MainApplication.getContext());
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                // The client is released before the result is checked, so each call delivers at
                // most one callback, and a null location produces none.
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
                if (null != loc) {
                    //解析定位结果
                    int code = loc.getErrorCode();
                    // An error code of 0 passes the whole AMapLocation to onSuccess; any other
                    // code passes only the error text to onError.
                    if (code == 0) {
                        mainCallBack.onSuccess(loc);
                    } else {
                        mainCallBack.onError(loc.getErrorInfo());
                    }
                }
            }
        });
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public HashMap<String, String> getTemporaryDataStorage() {
        // Returns the map from RNRouterModule.getTemporaryDataStorage as is.
        return RNRouterModule.getTemporaryDataStorage();
    }

}
