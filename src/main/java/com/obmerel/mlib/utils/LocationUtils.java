/*
 * Keeps the latest AMapLocation and a DefaultEntity.DataBean in one lazily created, process-wide
 * instance; values live only in memory, and both getters return null until their setter is called.
 */
package com.obmerel.mlib.utils;

import com.amap.api.location.AMapLocation;
import com.obmerel.mlib.bean.DefaultEntity;

/**
 * 当前该app的定位信息工具类
 */
public class LocationUtils {
    private LocationUtils() {
    }

    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile LocationUtils utils;
    private AMapLocation aMapLocation;
    private DefaultEntity.DataBean whCityBean;

    public static LocationUtils getInstance() {
        if (utils == null) {
            synchronized (LocationUtils.class) {
                if (utils == null) {
                    utils = new LocationUtils();
                }
            }
        }
        return utils;
    }

    public DefaultEntity.DataBean getWhCityBean() {
        return whCityBean;
    }

    public void setWhCityBean(DefaultEntity.DataBean whCityBean) {
        this.whCityBean = whCityBean;
    }

    public AMapLocation getaMapLocation() {
        return aMapLocation;
    }

    public void setaMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }
}
