// Stand-in for the AMap location SDK (com.amap.api.location) AMapLocation: a location result; error code 0
// is a fix, any other code a failure described by getErrorInfo().
package com.amap.api.location;

import android.location.Location;

import com.google.gson.JsonObject;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** No fix could be obtained (the device stand-in has no position to report). */
    public static final int ERROR_CODE_NO_FIX = 1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String address;
    private String poiName;
    private String description;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /** A fix at this position: latitude, longitude, province, city, district, street, address. */
    void setPosition(JsonObject position) {
        setLatitude(position.get("latitude").getAsDouble());
        setLongitude(position.get("longitude").getAsDouble());
        province = position.get("province").getAsString();
        city = position.get("city").getAsString();
        district = position.get("district").getAsString();
        street = position.get("street").getAsString();
        address = position.get("address").getAsString();
    }

    public String getLocationDetail() {
        return errorCode == LOCATION_SUCCESS ? "" : errorInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getDescription() {
        return description;
    }
}
