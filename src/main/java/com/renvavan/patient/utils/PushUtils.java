/*
 * Picks one vendor push channel for the running device's ROM and registers the app with it, so
 * each phone brand receives notifications through its own system service. initRomDevice checks the
 * ROM in a fixed order and acts on the first match. Huawei and Xiaomi are handled by the nested
 * static helper classes, the other brands by private methods, and a device that matches no check
 * registers nothing here. For Huawei, the push token is also fetched on a background thread, saved
 * locally under "HMSToken" and sent to the message module. The two OPPO branches differ only in
 * the boolean passed to the SDK's init call.
 */
package com.renvavan.patient.utils;

import android.app.Application;
import android.text.TextUtils;

import com.example.messagemodule.utils.MessageUtils;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.RomUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushUtils {
    private static PushUtils pushUtils;

    /**
     * Lazily creates the shared instance; the method is synchronized so that two threads calling
     * it for the first time still get one object.
     */
    public static synchronized PushUtils getPushUtils() {
        if (pushUtils == null) {
            pushUtils = new PushUtils();
        }
        return pushUtils;
    }

    /**
     * Only the first matching branch runs, so a device for which two RomUtils checks both return
     * true is handled by the earlier one. The Meizu and 360 branches only write a log line.
     */
    public void initRomDevice(Application application) {
        if (RomUtils.isHuawei()) {
            HMSUtils.initHuaWeiPush(application);
        } else if (RomUtils.isXiaomi()) {
            XiaoMiUtils.initXiaoMiPush(application);
        } else if (RomUtils.isVivo()) {
            initVivoPush(application);
        } else if (RomUtils.isOppo()) {
            initOppoPush(application);
        } else if (RomUtils.isMeizu()) {
            initFlymePush(application);// 其他厂商/手机初始化
        } else if (RomUtils.is360()) {
            init360Push();// 其他厂商/手机初始化
        }
    }

    /**
     * 360推送
     */
    private void init360Push() {
        ALog.i("360", "initPush: ");
    }

    /**
     * 魅族推送
     */
    private void initFlymePush(Application application) {
        ALog.i("魅族", "initPush: ");
    }

    /**
     * 小米推送
     */
    public static class XiaoMiUtils {
        private static void initXiaoMiPush(Application application) {
            ALog.i("XiaoMi", "initPush: ");
            // Registration goes through the agoo Xiaomi bridge with the app id and key pair, once
            // per initRomDevice call.
            MiPushRegistar.register(application, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        }
    }

    /**
     * OPPO推送初始化
     */
    private void initOppoPush(Application application) {
        ALog.i("Oppo", "initPush: ");
        // DevicesUtils.isEnvironment() decides only the boolean passed to HeytapPushManager.init
        // (true in this branch, false in the other); the support check and registration that
        // follow are the same in both.
        if (DevicesUtils.isEnvironment()) {
            HeytapPushManager.init(application, true);
            // When the SDK reports that the device does not support its push service, registration
            // is skipped and none of the callbacks below fire.
            if (HeytapPushManager.isSupportPush()) {
                HeytapPushManager.register(application, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new ICallBackResultService() {
                    /**
                     * 注册的结果
                     * @param i 错误码
                     * @param s 注册ID
                     */
                    @Override
                    public void onRegister(int i, String s) {
                        // Logs the registration id. The result code i is not inspected, and the id
                        // is not stored anywhere.
                        ALog.e("registerID_OPPO", s);
                    }

                    /**
                     * 反注册的结果
                     * @param i 错误码
                     */
                    @Override
                    public void onUnRegister(int i) {

                    }

                    /**
                     * 得到推送状态
                     */
                    @Override
                    public void onGetPushStatus(int i, int i1) {

                    }

                    /**
                     * 得到通知状态
                     */
                    @Override
                    public void onGetNotificationStatus(int i, int i1) {

                    }

                    @Override
                    public void onSetPushTime(int i, String s) {

                    }
                });
            }
        } else {
            HeytapPushManager.init(application, false);
            if (HeytapPushManager.isSupportPush()) {
                HeytapPushManager.register(application, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new ICallBackResultService() {
                    /**
                     * 注册的结果
                     * @param i 错误码
                     * @param s 注册ID
                     */
                    @Override
                    public void onRegister(int i, String s) {
                        ALog.e("registerID_OPPO", s);
                    }

                    /**
                     * 反注册的结果
                     * @param i 错误码
                     */
                    @Override
                    public void onUnRegister(int i) {

                    }

                    /**
                     * 得到推送状态
                     */
                    @Override
                    public void onGetPushStatus(int i, int i1) {

                    }

                    /**
                     * 得到通知状态
                     */
                    @Override
                    public void onGetNotificationStatus(int i, int i1) {

                    }

                    @Override
                    public void onSetPushTime(int i, String s) {

                    }
                });
            }
        }
    }

    /**
     * VIVO推送初始化
     */
    private void initVivoPush(Application application) {
        ALog.i("Vivo", "initPush: ");
        // Registration is handed entirely to the agoo vivo bridge; no token is read back here.
        VivoRegister.register(application);
    }

    /**
     * 华为推送初始化
     */
    public static class HMSUtils {
        private static void initHuaWeiPush(Application application) {
            ALog.i("HuaWei", "initPush: ");
            // The bridge registration is started first, then the token fetch.
            HuaWeiRegister.register(application);
            getHMSPushToken(application);
        }

        /**
         * Each call starts a new thread because HmsInstanceId.getToken blocks and must not run on
         * the main thread.
         */
        public static void getHMSPushToken(Application application) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        String appId = "YOUR_HMS_APP_ID";
                        String token = HmsInstanceId.getInstance(application).getToken(appId, "HCM");
                        ALog.e("HuaWeiRegister", "token ======>" + token);
                        // A null or empty token is neither saved nor uploaded, so any previously
                        // stored "HMSToken" stays as it was.
                        if (!TextUtils.isEmpty(token)) {
                            SharedPreferencesUtils.getInstance().saveUment("HMSToken", token);
                            MessageUtils.uploadHMSPushToken(appId, token);
                        }
                    } catch (ApiException e) {
                        // Only ApiException is caught and logged here. Any other exception ends
                        // the background thread.
                        ALog.e("HuaWeiRegister", "get token failed, " + e);
                    }
                }
            }.start();
        }
    }
}
