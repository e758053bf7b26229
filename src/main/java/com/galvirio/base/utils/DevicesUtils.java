package com.galvirio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvirio.base.AppBase;
import com.galvirio.base.BaseApi;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

/**
 * 设备信息: device, app and network facts sent with every request (as in
 * com.telteria.mcbase.utils.yili.DevicesUtils). Values used as headers are never null.
 */
public class DevicesUtils {

    /**
     * The install's uuid, kept in pref "sp_uuid"; set by the application at start.
     */
    public static String DEVICES_UUID = "";

    private static final int PERMISSION_REQUEST_CODE = 1001;

    private DevicesUtils() {
    }

    private static BaseApi baseApi() {
        return (BaseApi) ARouter.getInstance().build("/BaseCallBackImpl/BaseCallBackImpl").navigation();
    }

    /**
     * Puts the device fields into the map (replacing same keys) and returns it.
     */
    public static HashMap<String, Object> addDeviceInfo(HashMap<String, Object> map) {
        map.put("currentVersion", getVersionCode());
        map.put("IPAddress", getIPAddress());
        map.put("deviceId", getDeviceId());
        map.put("version", getVersionName());
        map.put("deviceName", getDeviceName());
        map.put("deviceBrand", getDeviceBrand());
        map.put("deviceManuFacturer", getDeviceManuFacturer());
        map.put("SDKVersion", getSDKVersion());
        map.put("terminal", getTerminal());
        map.put("isEnvironment", String.valueOf(isEnvironment()));
        map.put("deviceNo", getDeviceNo());
        return map;
    }

    /**
     * The device fields as a JSON object text.
     */
    public static String getDeviceInfo() {
        return new Gson().toJson(addDeviceInfo(new HashMap<String, Object>()));
    }

    /**
     * A uuid for this install: from ANDROID_ID when there is one, else random.
     */
    public static String getUUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            return UUID.randomUUID().toString();
        }
        return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static String getToken() {
        return SharedPreferencesUtils.getInstance().getString("token", "");
    }

    /**
     * 友盟 device token, "" before push registration.
     */
    public static String getDeviceNo() {
        return SharedPreferencesUtils.getInstance().getUment_String("deviceToken", "");
    }

    public static String getTerminal() {
        return baseApi().getTerminal();
    }

    /**
     * True for the test environments.
     */
    public static boolean isEnvironment() {
        return baseApi().isEnvironment();
    }

    /**
     * Version of the salt scheme, the app's string resource "salt_version" ("" when not set).
     */
    public static String getSaltVersion() {
        Context context = AppBase.getApplication();
        int id = context.getResources().getIdentifier("salt_version", "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    /**
     * The distribution channel, application meta-data "UMENG_CHANNEL" ("" when not set).
     */
    public static String getChannel() {
        Context context = AppBase.getApplication();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True when the app was built for a store channel, false for the official site build.
     */
    public static boolean isChannel() {
        return !TextUtils.isEmpty(getChannel());
    }

    private static PackageInfo packageInfo() {
        Context context = AppBase.getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getDeviceId() {
        return yili().getDeviceId();
    }

    public static String getDeviceName() {
        return yili().getDeviceName();
    }

    public static String getDeviceBrand() {
        return yili().getDeviceBrand();
    }

    public static String getDeviceManuFacturer() {
        return yili().getDeviceManuFacturer();
    }

    public static String getSDKVersion() {
        return yili().getSDKVersion();
    }

    /** IPv4 address of the connection; "" while offline, unknown, or before the live module's start. */
    public static String getIPAddress() {
        String ip = com.telteria.mcbase.MCBase.getApplication() == null ? null : yili().getIPAddress();
        return ip == null ? "" : ip;
    }

    /** The device facts of the first commit's com.telteria.mcbase.utils.yili.DevicesUtils. */
    private static com.telteria.mcbase.utils.yili.DevicesUtils yili() {
        return com.telteria.mcbase.utils.yili.DevicesUtils.getDevicesUtils();
    }

    public static boolean isPermissionExsit(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPremission(Activity activity, String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
    }
}
