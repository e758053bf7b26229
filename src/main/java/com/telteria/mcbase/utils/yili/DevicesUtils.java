/*
 * Collects facts about the device and the running app and gathers them into a key/value map or its
 * JSON form for use elsewhere in the app. getDeviceInfoMap is the central path. Outside the one
 * package checked by isTestApp, it first asks a LiveService found through ARouter for a ready map.
 * Only when that yields nothing does it fill a map from the getters here. Those getters read Build
 * fields, package data from MCBase's application, the active network's IPv4 address and a token
 * stored through SpUtils2.
 */
package com.telteria.mcbase.utils.yili;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.provider.LiveService;
import com.telteria.mcbase.utils.utilcode.util.AppUtils;
import com.telteria.mcconfig.constants.Environment;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

public class DevicesUtils {
    public DevicesUtils() {
    }

    /**
     * Created eagerly when the class loads. Because it is public and not final, outside code can
     * replace or null it, so the accessor below checks for null before returning it.
     */
    public static DevicesUtils devicesUtils = new DevicesUtils();

    /**
     * Synchronized so that two threads which both find the field null cannot each create and
     * publish their own instance.
     */
    public static synchronized DevicesUtils getDevicesUtils() {
        if (devicesUtils == null) {
            devicesUtils = new DevicesUtils();
        }
        return devicesUtils;
    }

    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    //获取当前版本号
    public String getVersion() {
        PackageManager pm = MCBase.getApplication().getPackageManager();
        PackageInfo pi = null;
        try {
            // Flags 0 requests no extra package data, since only versionName is read. If the
            // lookup fails, the method returns an empty string rather than null.
            pi = pm.getPackageInfo(MCBase.getApplication().getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    //获取本机IP
    public String getIPAddress() {
        //判断是wifi还是数据流
        ConnectivityManager connectivityManager = (ConnectivityManager) MCBase.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Null is returned when there is no active network, when it is not connected, or when its
        // type is neither mobile nor Wi-Fi.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {//当前使用4g/3g网络
                try {
                    // Walks every interface, not only the cellular one, and returns the first IPv4
                    // address that is not loopback; IPv6 addresses are skipped. If nothing matches
                    // or the enumeration throws, control falls through to the null return.
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface nif = en.nextElement();
                        Enumeration<InetAddress> inet = nif.getInetAddresses();
                        for (Enumeration<InetAddress> enumIpAddr = inet; enumIpAddr.hasMoreElements(); ) {
                            InetAddress mInetAddress = enumIpAddr.nextElement();
                            if (!mInetAddress.isLoopbackAddress() && mInetAddress instanceof Inet4Address) {
                                return mInetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }

            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {//当前使用无线网络
                WifiManager wifiManager = (WifiManager) MCBase.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String ipAddress = intIP2StringIP(wifiInfo.getIpAddress());//得到IPV4地址
                return ipAddress;
            }
        }
        return null;
    }

    //获取当前设备ID
    public String getDeviceId() {
        return Build.MODEL;
    }

    //获取当前设备型号
    public String getDeviceName() {
        return Build.DEVICE;
    }

    //获取当前操作系统版本
    public String getSystemVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    //获取当前设备品牌
    public String getDeviceBrand() {
        return Build.BRAND;
    }

    //获取设备制造商
    public String getDeviceManuFacturer(){
        return Build.MANUFACTURER;
    }

    //获取SDK版本号码
    public String  getSDKVersion(){
        return Build.VERSION.SDK;
    }

    public boolean isEnvironment() {
        // True for every environment except PROD.
        return MCBase.getEnv() != Environment.PROD;
    }

    //获取友盟token
    public String getDeviceNo() {
        // Passes null as the default. If no SpService route resolves, SpUtils2 returns an empty
        // string instead.
        return SpUtils2.getInstance().getUment_String("deviceToken", null);
    }

    /**
     * Compares the running package name with one fixed name; a match makes getDeviceInfoMap skip
     * the LiveService lookup.
     */
    public static boolean isTestApp() {
        return "com.telteria.mediacountypatient".equals(AppUtils.getAppPackageName());
    }

    public HashMap<String, Object> getDeviceInfoMap() {
        // Stays null unless LiveService supplies a map. A service that resolves but returns null
        // therefore still gets the locally built map below.
        HashMap<String, Object> deviceInfo = null;
        if (!isTestApp()) {
            // The path is resolved through ARouter on every call, and a null result is handled
            // like a missing provider.
            LiveService service = (LiveService) ARouter.getInstance().build("/config/LiveService").navigation();
            if (service != null) {
                deviceInfo = service.getDeviceInfoMap();
            }
        }
        if (deviceInfo == null) {
            deviceInfo = new HashMap<String, Object>();
            // Version code and name come from AppUtils, not from getVersion above. IPAddress and
            // deviceNo may be null, and isEnvironment is stored as the string "true" or "false"
            // rather than a Boolean.
            deviceInfo.put("currentVersion", AppUtils.getAppVersionCode()); //版本号
            deviceInfo.put("IPAddress", getIPAddress());  //当前ip地址
            deviceInfo.put("deviceId", getDeviceId());   //手机设备id
            deviceInfo.put("version", AppUtils.getAppVersionName()); //版本名称
            deviceInfo.put("deviceName", getDeviceName()); //手机型号
            deviceInfo.put("deviceBrand", getDeviceBrand()); //手机品牌
            deviceInfo.put("deviceManuFacturer", getDeviceManuFacturer());//手机制造商
            deviceInfo.put("SDKVersion", getSDKVersion());//SDK版本
            deviceInfo.put("terminal", getTerminal());
            deviceInfo.put("isEnvironment", String.valueOf(isEnvironment()));  //是否是测试版本  true是测试   false不是测试
            deviceInfo.put("deviceNo", getDeviceNo());  //友盟DeviceToken
        }
        return deviceInfo;
    }

    public String getDeviceInfo() {
        // A new Gson is built on each call, and the JSON reflects whichever map getDeviceInfoMap
        // chose, from the service or built locally.
        return new Gson().toJson(getDeviceInfoMap());
    }

    public String getTerminal() {
        // A fixed terminal code that goes into the info map under "terminal".
        return "7";
    }
}
