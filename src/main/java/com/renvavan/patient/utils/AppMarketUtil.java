/*
 * Opens a given package's detail page in a specific device-vendor app store by starting an Intent
 * restricted to that store's package. The public call methods choose the store: three go through
 * callAppDetail with a generic market details URI, and one uses jumpVivoAppDetail with its own URI
 * scheme. Any Throwable from startActivity, for example when the store is not installed, is caught
 * and logged and passed to the optional JumpListener, so callers learn of the failure without an
 * exception. The instance is a lazily created singleton that holds no state.
 */
package com.renvavan.patient.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvirio.base.utils.ALog;

/**
 * 用于应用内跳转应用市场
 */
public class AppMarketUtil {
    /**
     * Package names of the store apps. setPackage limits each Intent to one of them, so
     * startActivity fails instead of offering a chooser when that store is absent.
     */
    private final static String MARKET_OPPO = "com.oppo.market";
    private final static String MARKET_VIVO = "com.bbk.appstore";
    private final static String MARKET_HUAWEI = "com.huawei.appmarket";
    private final static String MARKET_XIAOMI = "com.xiaomi.market";
    private static AppMarketUtil util;

    private AppMarketUtil() {

    }

    /**
     * Receives the Throwable raised when the store activity cannot be started.
     */
    public interface JumpListener {
        void onThrowable(Throwable e);
    }

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two racing
     * threads from each creating one.
     */
    public static AppMarketUtil getInstance() {
        if (null == util) {
            synchronized (AppMarketUtil.class) {
                if (null == util) {
                    util = new AppMarketUtil();
                }
            }
        }
        return util;
    }

    public void callXiaomiAppDetail(String packageName, Context context, JumpListener l) {
        callAppDetail(packageName, context, MARKET_XIAOMI, l);
    }

    public void callHuaweiAppDetail(String packageName, Context context, JumpListener l) {
        callAppDetail(packageName, context, MARKET_HUAWEI, l);
    }

    public void callVivoAppDetail(String packageName, Context context, JumpListener l) {
        jumpVivoAppDetail(packageName, context, l);
    }

    public void callOppoAppDetail(String packageName, Context context, JumpListener l) {
        callAppDetail(packageName, context, MARKET_OPPO, l);
    }

    /**
     * Uses a store-specific URI scheme and adds CLEAR_TOP, which finishes any activities above an
     * existing instance of the target in its task.
     */
    private void jumpVivoAppDetail(String packageName, Context context, JumpListener l) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("vivomarket://details?id=" + packageName + "&th_name=self_update"));
        intent.setPackage(MARKET_VIVO);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            if (l != null)
                l.onThrowable(e);
            ALog.e("oakkk", "callVivoAppDetail activity not found!");
        }
    }

    private void callAppDetail(String packageName, Context context, String marketName, JumpListener l) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        intent.setPackage(marketName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            if (l != null)
                l.onThrowable(e);
            ALog.e("oakkk", "callAppDetail" + marketName + " activity not found!");
        }
    }

    /**
     * An alternative route to the store behind MARKET_HUAWEI: it uses that store's detail action
     * and passes the package in the APP_PACKAGENAME extra. Failures are only logged; there is no
     * listener.
     */
    private void callHuaweiAppDetail2(String packageName, Context context) {
        Intent intent = new Intent();
        intent.setAction("com.huawei.appmarket.intent.action.AppDetail");
        intent.putExtra("APP_PACKAGENAME", packageName);
        intent.setPackage(MARKET_HUAWEI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            ALog.e("oakkk", "callHuaweiAppDetail activity not found!");
        }
    }

    /**
     * A variant that passes the package as "package|" plus its name, for example
     * "package|com.example.app". Failures are only logged.
     */
    private void callHuaweiAppDetail3(String packageName, Context context) {
        Intent intent = new Intent("com.huawei.appmarket.appmarket.intent.action.AppDetail.withdetailId");
        intent.setPackage("com.huawei.appmarket");
        intent.putExtra("appDetailId", "package|" + packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            ALog.e("oakkk", "callHuaweiAppDetail3 activity not found!");
        }
    }
}
