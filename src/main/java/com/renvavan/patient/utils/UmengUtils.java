/*
 * Sets up Umeng analytics and push: preInit is meant to run before initUmeng. initUmeng
 * initializes the SDK, registers for a device token and installs a notification click handler. A
 * successful registration sets the static initialized flag, saves the token locally and notifies
 * the optional listener; a failure only logs and notifies. On a custom-action notification click,
 * the "scheme" extra goes first to the live media module and otherwise to PushMessageUtil.
 * addUmengAddAlias binds the stored passport id to this device as an alias.
 */
package com.renvavan.patient.utils;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.telteria.live.common.utils.MediaCountyManager;

import javax.annotation.Nullable;

public class UmengUtils {

    private static boolean initialized;

    public static void preInit(Context context) {
        DevicesUtils.isEnvironment();
        DevicesUtils.isEnvironment();
        // The push agent is set up with the app key and message secret before the common SDK
        // preInit.
        PushAgent.setup(context, "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET"); //初始化
        if (DevicesUtils.isEnvironment()) {
            UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "Umeng");
        } else {
            UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "Umeng");
        }
    }

    /**
     * listener may be null. Each of its callbacks fires at most once, from the register result.
     */
    public static void initUmeng(Context context, @Nullable final UmengListener listener) {
        DevicesUtils.isEnvironment();
        //参数4：设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机
        if (DevicesUtils.isEnvironment()) {
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        } else {
            UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        }

        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(context);

        // Tells the push SDK which package holds the app's resources.
        mPushAgent.setResourcePackageName("com.renvavan.patient");
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // initialized becomes true only here. A failed registration leaves it unchanged.
                initialized = true;
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                ALog.i("getUmengToken", "注册成功：deviceToken：-------->  " + deviceToken);
                // The token is stored under "deviceToken" for later use elsewhere in the app.
                SharedPreferencesUtils.getInstance().saveUment("deviceToken", deviceToken);
                if (listener != null) {
                    listener.onTokenSuccess();
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                ALog.e("getUmengToken", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
                if (listener != null) {
                    listener.onTokenFailure();
                }
            }
        });

        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // super runs first, so the SDK's default handling still happens before the scheme
                // is routed.
                super.dealWithCustomAction(context, msg);

                // If the message has no "scheme" extra, this is null and is passed on unchanged.
                String scheme = msg.extra.get("scheme");

                //处理直播消息
                boolean jump = MediaCountyManager.getInstance().pageClick(scheme);
                ALog.e("oakkk", "isJumpLive: " + jump);
                // PushMessageUtil sees the scheme only when the live module did not handle it, so
                // each click is routed to a single handler.
                if (!jump) {
                    PushMessageUtil.getInstance().dealMessage(context, scheme);//友盟消息跳转
                }

            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }

    public interface UmengListener {
        void onTokenSuccess();

        void onTokenFailure();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        UmengUtils.initialized = initialized;
    }

    public static void addUmengAddAlias(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        // With no stored passport id, the alias becomes the empty string.
        String passportId = SharedPreferencesUtils.getInstance().getString("account_passportId", "");
        ALog.e("getUmengToken", "passportId: " + passportId);
        // Both alias calls use the same id and alias type, and their results are only logged.
        pushAgent.setAlias(passportId, "kUMAliasH1txTypeSina", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                ALog.e("getUmengToken", "onMessage set: " + isSuccess + " ==> " + message);
            }
        });
        pushAgent.addAlias(passportId, "kUMAliasH1txTypeSina", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                ALog.e("getUmengToken", "onMessage add: " + isSuccess + " ==> " + message);
            }
        });
    }

}
