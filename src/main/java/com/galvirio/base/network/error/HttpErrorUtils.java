/*
 * Turns HTTP status codes into user-facing reactions on the current top activity. Code 401 shows a
 * toast, cancels every tracked request and asks the routed BaseApi to run its logout. Codes 406
 * and 500 go through showAbnormalDialog, which shows at most one non-cancelable dialog at a time
 * by way of the shared static mTipsDialog. Only the 406 dialog runs the logout sequence when it is
 * confirmed.
 */
package com.galvirio.base.network.error;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvirio.base.BaseApi;
import com.galvirio.base.base.BaseDialog;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ActivityUtils;
import com.galvirio.base.utils.ToastUtils;

/**
 * Http错误统一处理工具类
 */
public class HttpErrorUtils {
    /**
     * Holds the one tips dialog on screen. While it is non-null, showAbnormalDialog shows nothing
     * new. Only the OK button, clearTipsDialog or a failed show resets it.
     */
    private static BaseDialog mTipsDialog;

    private HttpErrorUtils() {
    }

    /**
     * 清除弹窗
     */
    public static void clearTipsDialog() {
        mTipsDialog=null;
    }

    /**
     * 异常弹窗
     */
    private static void showAbnormalDialog(final boolean logout, String title, String message) {
        // With no live top activity the method returns before touching mTipsDialog, so a later
        // error can still show a dialog.
        final Activity topActivity = ActivityUtils.getTopActivity();
        if (null == topActivity || topActivity.isFinishing()) {
            return;
        }
        // A 406 or 500 that arrives while a dialog is already up is dropped, not queued.
        if (mTipsDialog != null) {
            return;
        }
        BaseDialog.Builder builder = new BaseDialog.Builder(topActivity);
        builder.setTitle(title);
        builder.setMessage(message);
        // The field is cleared before dismissing so the next error can open a dialog even if the
        // logout steps below throw.
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            mTipsDialog = null;
            dialogInterface.dismiss();
            if (logout) {
                HttpUtils.cancelAll();
                //延迟退出所有界面  保证所有请求已停止
                try {
                    // This sleep blocks the thread running the click handler for 500 ms, which is
                    // the main thread for dialog button clicks.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                }

                // The route lookup result is null-checked, so logout is skipped when no BaseApi
                // comes back, but activities are still finished.
                BaseApi base = (BaseApi) ARouter.getInstance()
                        .build("/BaseCallBackImpl/BaseCallBackImpl")
                        .navigation();
                if (base != null) {
                    base.onCancelLogout(topActivity);
                }
                ActivityUtils.finishAllActivities();

            }
        });
        mTipsDialog = builder.create();
        // The dialog is not cancelable, so mTipsDialog is only cleared through the OK button,
        // clearTipsDialog or a failed show.
        mTipsDialog.setCancelable(false);
        // If show throws, the field is reset so the next error is not blocked by a dialog that
        // never appeared.
        try {
            mTipsDialog.show();
        } catch (Exception e) {
            mTipsDialog = null;
            e.printStackTrace();
        }
    }

    /**
     * 各种错误code判断
     */
    public static void switchCode(int aCode) {
        // The top activity is checked once for every code, and codes other than 401, 406 and 500
        // fall through to default and do nothing.
        final Activity currentActivity = ActivityUtils.getTopActivity();
        if (null == currentActivity || currentActivity.isFinishing()) {
            return;
        }
        switch (aCode) {
            case 401: {
                ToastUtils.showLong("系统异常，请重新登录");
                // Requests are cancelled before the top activity is read again, and the logout
                // callback only runs if that second read still finds a live activity.
                HttpUtils.cancelAll();
                final Activity topActivity = ActivityUtils.getTopActivity();
                if (null == topActivity || topActivity.isFinishing()) {
                    return;
                }
                BaseApi base = (BaseApi) ARouter.getInstance()
                        .build("/BaseCallBackImpl/BaseCallBackImpl")
                        .navigation();
                if (base != null) {
                    base.onCancelLogout(topActivity);
                }
                break;
            }
            case 406:
                showAbnormalDialog(true, "登录断开", "您的账号已在其他设备登录，请注意账号安全。");
                break;
            case 500:
                showAbnormalDialog(false, "网络错误", "哎呀！服务器开小差了，请稍后尝试。\n（ 错误代码:500 ）");
                break;
            default:
                break;
        }

    }


}
