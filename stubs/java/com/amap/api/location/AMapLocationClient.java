// Stand-in for the AMap location SDK (com.amap.api.location) AMapLocationClient, as a device: startLocation
// reports, once per start and on the main thread, a fix at the position named in stubs/data/amap/location.json
// (under the basedir property, else the working directory, as the backend stand-in finds its data); without
// that file there is no position, and it reports a failure result (ERROR_CODE_NO_FIX) as the SDK does for a
// request that cannot be located. It opens no network connection.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AMapLocationClient {
    private static final Path POSITION = Paths.get(System.getProperty("basedir", System.getProperty("user.dir")),
            "stubs", "data", "amap", "location.json");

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
            try {
                result.setPosition(JsonParser.parseString(new String(Files.readAllBytes(POSITION), StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException e) {
                result.setErrorCode(AMapLocation.ERROR_CODE_NO_FIX);
                result.setErrorInfo(context == null ? "location client has no context" : "no location fix: " + e);
            }
            if (listener != null) listener.onLocationChanged(result);
        });
    }

    /** Drops a fix not reported yet. */
    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
