// Stand-in for the AMap location SDK (com.amap.api.location) AMapLocationClient. This host has no
// location source and the stand-in opens no network connection, so startLocation never gets a fix:
// it reports a failure result (ERROR_CODE_NO_FIX) to the listener on the main thread, once
// per start, as the SDK does for a request that cannot be located.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void startLocation() {
        handler.post(() -> {
            AMapLocation result = new AMapLocation(option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving ? "network" : "gps");
            result.setErrorCode(AMapLocation.ERROR_CODE_NO_FIX);
            result.setErrorInfo(context == null ? "location client has no context" : "no location fix: this device has no location source");
            if (listener != null) listener.onLocationChanged(result);
        });
    }
}
