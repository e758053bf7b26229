package com.obmerel.mlib.interfaceapi;

import com.amap.api.location.AMapLocation;

/**
 * 定位回调
 */
public interface MainCallBack {
    /**
     * 定位成功
     */
    void  onSuccess(AMapLocation url);
    /**
     * 定位失败
     */
    void  onError(String  message);

}
