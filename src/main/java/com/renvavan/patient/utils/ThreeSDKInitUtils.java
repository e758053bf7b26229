/*
 * Runs the app's startup of third-party SDKs from one init call, in a fixed order: crash-report
 * keys, an activity lifecycle listener, analytics consent, the message module, vendor push through
 * PushUtils, QR-code display setup and live media. The crash setup is wrapped so that any
 * Throwable it raises is swallowed and the remaining steps still run. isInitialized is set right
 * after that step, before the other SDKs start, and is exposed for callers to check.
 */
package com.renvavan.patient.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.example.messagemodule.MessageHelper;
import com.huawei.agconnect.common.network.AccessNetworkManager;
import com.huawei.agconnect.crash.AGConnectCrash;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.telteria.live.common.utils.MediaCountyManager;
import com.renvavan.patient.MyActivityManager;

public class ThreeSDKInitUtils {

    private static ThreeSDKInitUtils utils;

    private ThreeSDKInitUtils() {
    }

    /**
     * The outer check avoids locking once the instance exists. The inner check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static ThreeSDKInitUtils getInstance() {
        if (utils == null) {
            synchronized (ThreeSDKInitUtils.class) {
                if (utils == null) {
                    utils = new ThreeSDKInitUtils();
                }
            }
        }
        return utils;
    }

    private boolean isInitialized = false;

    public void init(Application application) {
        // Catches Throwable, so errors as well as exceptions from the crash SDK setup are dropped
        // and startup continues.
        try {
            initHuaweiCrashInfo();
        } catch (Throwable e) {

        }
        // The flag becomes true even when crash setup failed.
        setIsInitialized(true);

        registerActivityListener(application);

        //百度统计
        initBaiDu(application);

        //多模块初始化
        moduleInit(application);

        PushUtils.getPushUtils().initRomDevice(application);

        //二维码
        ZXingLibrary.initDisplayOpinion(application);


        //直播初始化
        MediaCountyManager.getInstance().launchInit(application);
    }

    public boolean isIsInitialized() {
        return isInitialized;
    }

    public void setIsInitialized(boolean isInitialized) {
        this.isInitialized = isInitialized;
    }

    //华为bug分析
    private void initHuaweiCrashInfo() {
        // 开启AG网络通信
        AccessNetworkManager.getInstance().setAccessNetwork(true);
        // These custom keys are attached to crash reports, so each report carries the server URL,
        // channel and device details.
        AGConnectCrash.getInstance().setCustomKey("dominNo", HttpUtils.getUrl());
        AGConnectCrash.getInstance().setCustomKey("channel", DevicesUtils.getChannel());
        AGConnectCrash.getInstance().setCustomKey("deviceBrand", DevicesUtils.getDeviceBrand());
        AGConnectCrash.getInstance().setCustomKey("deviceId", DevicesUtils.getDeviceId());
        AGConnectCrash.getInstance().setCustomKey("deviceName", DevicesUtils.getDeviceName());
        String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
        // Only the last four characters of the stored mobile go into the user id, joined with "*".
        // For example, "13800001234" gives "url*brand*deviceId*1234". A missing mobile, or one of
        // four characters or fewer, leaves the last segment empty: "url*brand*deviceId*".
        if (!TextUtils.isEmpty(mobile) && mobile.length() > 4) {
            String phone = mobile.substring(mobile.length() - 4);
            AGConnectCrash.getInstance().setUserId(HttpUtils.getUrl() + "*" + DevicesUtils.getDeviceBrand() + "*" + DevicesUtils.getDeviceId() + "*" + phone);
        } else {
            AGConnectCrash.getInstance().setUserId(HttpUtils.getUrl() + "*" + DevicesUtils.getDeviceBrand() + "*" + DevicesUtils.getDeviceId() + "*");
        }
    }

    private void registerActivityListener(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resumed activity is recorded as current, so MyActivityManager always holds
                // the most recently resumed one.
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                ViewInterceptUtil.check(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

        });
    }

    private void initBaiDu(Application application) {
        String token = SharedPreferencesUtils.getInstance().getString("token", null);
        String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
        // Analytics authorization is true only when both a login token and a mobile are stored;
        // otherwise it is set to false. It reflects the login state at init time only.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(mobile)) {
            StatService.setAuthorizedState(application, true);
        } else {
            StatService.setAuthorizedState(application, false);
        }
    }

    private void moduleInit(Application application) {

        //初始化helper
        MessageHelper.getMessageHelper().init(application,false);

    }

}
