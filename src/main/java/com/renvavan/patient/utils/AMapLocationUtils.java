/*
 * Requests one location fix from the AMap location SDK and turns it into a JSON object of address
 * parts and coordinates. getLocalInfo and saveLocalInfo build the same one-shot client, and each
 * registers a listener that normalizes the fields, saves the JSON under the "localInfo" preference
 * key and then destroys the client. getLocalInfo also settles a React Native Promise: it resolves
 * with the JSON or rejects with the SDK error. saveLocalInfo only stores on success and reports
 * nothing. getLocalString reads back what the last successful fix stored, or "" if nothing has
 * been stored yet.
 */
package com.renvavan.patient.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.facebook.react.bridge.Promise;
import com.google.gson.Gson;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.renvavan.patient.MainApplication;

import java.util.HashMap;

import org.json.JSONArray;

public class AMapLocationUtils {

    /**
     * Returns at once. The promise is settled later in the listener callback, and each branch of
     * the callback settles it exactly once before the client is destroyed.
     */
    public static void getLocalInfo(Promise promise) {
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
//高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
//单次定位
        mLocationOption.setOnceLocation(true);
        // Together with setOnceLocation(true), this asks the SDK for a single fix instead of
        // continuous updates, so the listener is expected to run once per call.
        mLocationOption.setOnceLocationLatest(true);
        // The client is built from the application context, not a caller's, and lives only until
        // onDestroy in the listener.
        AMapLocationClient mlocationClient = new AMapLocationClient(MainApplication.getContext());
//设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null result and a nonzero error code are the two failure paths; error code 0
                // is the SDK's success value.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        double currentLatitude = amapLocation.getLatitude();//获取纬度
                        double currentLongitude = amapLocation.getLongitude();//获取经度
                        String mCurrentCity = amapLocation.getCity();//获取城市
                        double latitude = 0;
                        double longitude = 0;
                        latitude = amapLocation.getLatitude();
                        longitude = amapLocation.getLongitude();

                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(amapLocation.getCity());
                        jsonArray.put(latitude + "");
                        jsonArray.put(longitude + "");

                        String Address = amapLocation.getAddress();
                        String province = amapLocation.getProvince();//获取省份
                        String city = amapLocation.getCity();//获取城市
                        String district = amapLocation.getDistrict();//城区信息
                        String street = amapLocation.getStreet();//街道信息
                        double lati = amapLocation.getLatitude();
                        double longi = amapLocation.getLongitude();

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("result", true);
                        // The district is removed from the address only when both are non-empty
                        // and the address contains the district, and only its first occurrence is
                        // removed. For example, "ProvinceCityDistrictRoad 1" with district
                        // "District" becomes "ProvinceCityRoad 1". This uses the district before
                        // the city fallback further down is applied.
                        map.put("address", ((!TextUtils.isEmpty(Address)&& !TextUtils.isEmpty(district))&& Address.contains(district))?Address.replaceFirst(district,""):Address);
                        // A province value ending in the character 市 loses that last character, so
                        // a value of length n is stored with length n-1. Null, empty and other
                        // values are stored as they are.
                        if (!TextUtils.isEmpty(province) && province.endsWith("市")) {
                            int index = province.length() - 1;
                            map.put("province", province.substring(0, index));
                        } else {
                            map.put("province", province);
                        }
                        map.put("city", city);
                        // An empty district falls back to the city, so the "district" key is
                        // filled whenever the city is.
                        if (TextUtils.isEmpty(district)) {
                            district = city;
                        }
                        map.put("district", district);
                        map.put("street", street);
                        map.put("latitude", lati);
                        map.put("longitude", longi);
                        ALog.e("oakkkmap", "get location address111: " + province + " " + city + " " + district + " " + street + " " + amapLocation.getCountry());
                        ALog.e("oakkkmap", "get location address111: " + amapLocation.getLocationDetail());
                        ALog.e("oakkkmap", "get location address111: " + amapLocation.getDescription());
                        ALog.e("oakkkmap", "get location address111: " + amapLocation.getPoiName());
                        // The stored string and the resolved string hold the same map content. The
                        // "localInfo" key is the one getLocalString reads.
                        SharedPreferencesUtils.getInstance().save("localInfo", new Gson().toJson(map));
                        promise.resolve(new Gson().toJson(map));
                    } else {
                        // The rejection code is the numeric SDK error code as text, and the
                        // message is the SDK's error description.
                        promise.reject(String.valueOf(amapLocation.getErrorCode()), amapLocation.getErrorInfo());
                    }
                } else {
                    promise.reject("location", "no location result");
                }
                // Runs after success and after both failure paths, so the client never outlives
                // its single callback.
                mlocationClient.onDestroy();
            }
        });
//设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
//启动定位
        mlocationClient.startLocation();
    }

    /**
     * 定位并存储到本地
     *
     * @param context 上下文
     */
    public static void saveLocalInfo(Context context) {
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
//高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
//单次定位
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        // Same one-shot setup as getLocalInfo, but there is no caller to notify.
        AMapLocationClient mlocationClient = new AMapLocationClient(MainApplication.getContext());
//设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // On a null result or an error code nothing is written, so any previously
                    // saved "localInfo" value stays in place.
                    if (amapLocation.getErrorCode() == 0) {
                        double currentLatitude = amapLocation.getLatitude();//获取纬度
                        double currentLongitude = amapLocation.getLongitude();//获取经度
                        String mCurrentCity = amapLocation.getCity();//获取城市
                        double latitude = 0;
                        double longitude = 0;
                        latitude = amapLocation.getLatitude();
                        longitude = amapLocation.getLongitude();

                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(amapLocation.getCity());
                        jsonArray.put(latitude + "");
                        jsonArray.put(longitude + "");

                        String Address = amapLocation.getAddress();
                        String province = amapLocation.getProvince();//获取省份
                        String city = amapLocation.getCity();//获取城市
                        String district = amapLocation.getDistrict();//城区信息
                        String street = amapLocation.getStreet();//街道信息
                        double lati = amapLocation.getLatitude();
                        double longi = amapLocation.getLongitude();

                        // Same normalization as getLocalInfo: the district is stripped from the
                        // address, the trailing character is removed from the province, and the
                        // district falls back to the city.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("result", true);
                        map.put("address", ((!TextUtils.isEmpty(Address) && !TextUtils.isEmpty(district)) && Address.contains(district)) ? Address.replaceFirst(district, "") : Address);
                        if (!TextUtils.isEmpty(province) && province.endsWith("市")) {
                            int index = province.length() - 1;
                            map.put("province", province.substring(0, index));
                        } else {
                            map.put("province", province);
                        }
                        map.put("city", city);
                        if (TextUtils.isEmpty(district)) {
                            district = city;
                        }
                        map.put("district", district);
                        map.put("street", street);
                        map.put("latitude", lati);
                        map.put("longitude", longi);
                        ALog.e("oakkkmap", "get location address222: " + province + " " + city + " " + district + " " + street);
                        SharedPreferencesUtils.getInstance().save("localInfo", new Gson().toJson(map));
                    }
                }
                // Destroys the client whether or not a value was stored.
                mlocationClient.onDestroy();
            }
        });
//设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
//启动定位
        mlocationClient.startLocation();
    }

    /**
     * Returns the JSON written by the last successful fix from either method, or "" when none has
     * been saved.
     */
    public static String getLocalString() {
        return SharedPreferencesUtils.getInstance().getString("localInfo", "");
    }

}
