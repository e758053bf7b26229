/*
 * Reacts to HTTP status codes by warning the user on the topmost live activity. switchCode handles
 * 401 itself with a toast, cancels every request and asks the LiveService provider, found by
 * ARouter route, to log out. It sends 406 and 500 to showAbnormalDialog, which builds a
 * non-cancellable dialog. The static mTipsDialog lets only one such dialog exist at a time. It is
 * cleared when the button is pressed, when show throws, or through clearTipsDialog. Any other
 * status does nothing.
 */
package com.telteria.mcbase.network.error;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.mcbase.dialog.BaseDialog;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.provider.LiveService;
import com.telteria.mcbase.utils.utilcode.util.ActivityUtils;
import com.telteria.mcbase.utils.utilcode.util.ToastUtils;

public class HttpErrorUtils {

    /**
     * Non-null from creation until the button is pressed or a reset, and while set it makes
     * showAbnormalDialog return early.
     */
    private static BaseDialog mTipsDialog;

    private HttpErrorUtils() {
    }

    /**
     * Needed if the dialog goes away without its button being pressed; otherwise every later
     * dialog would be blocked.
     */
    public static void clearTipsDialog() {
        mTipsDialog = null;
    }

    private static void showAbnormalDialog(final boolean cancelLogin, String title, String msg) {
        final Activity activity = ActivityUtils.getTopActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }

        if (null != mTipsDialog) {
            return;
        }

        BaseDialog.Builder builder = new BaseDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(msg);
        // For 406 the button cancels requests, waits, logs out and then finishes all activities;
        // for 500 it only dismisses.
        builder.setPositiveButton("确定", (dialog, which) -> {
            mTipsDialog = null;
            dialog.dismiss();
            if (cancelLogin) {
                HttpUtils.cancelAll();
                try {
                    // Sleeps the thread running the click handler for 500 ms between cancelling
                    // requests and logout; if interrupted, the interrupt flag is restored.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
                LiveService liveService = (LiveService) ARouter.getInstance().build("/config/LiveService").navigation();
                if (liveService != null) {
                    liveService.onCancelLogout(activity);
                }

                ActivityUtils.finishAllActivities();
            }
        });
        mTipsDialog = builder.create();
        // Not cancellable, so the button is the only way to dismiss it and reset the guard.
        mTipsDialog.setCancelable(false);
        try {
            mTipsDialog.show();
        } catch (Exception e) {
            // Reset so that a later error can try to show the dialog again.
            mTipsDialog = null;
            e.printStackTrace();
        }
    }

    public static void switchCode(int status) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (null == topActivity || topActivity.isFinishing()) {
            return;
        }
        switch (status) {
            // 401 logs out but does not finish activities, unlike the 406 button.
            case 401:
                ToastUtils.showLong("系统异常，请重新登录");
                HttpUtils.cancelAll();
                // Top activity is read again after cancelling requests and may have changed or be
                // finishing.
                final Activity activity = ActivityUtils.getTopActivity();
                if (null == activity || activity.isFinishing()) {
                    return;
                }
                LiveService liveService = (LiveService) ARouter.getInstance().build("/config/LiveService").navigation();
                if (liveService != null) {
                    liveService.onCancelLogout(activity);
                }
                break;
            case 406:// 再次登录，提示弹窗
                showAbnormalDialog(true, "登录断开", "您的账号已在其他设备登录，请注意账号安全。");
                break;
            case 500:
                showAbnormalDialog(false, "网络错误", "哎呀！服务器开小差了，请稍后尝试。\n（ 错误代码:500 ）");
                break;
        }
    }

}
