/*
 * Shows and hides one loading dialog shared by the whole process. getLoadingUtils stores the given
 * context and, unless it is a finishing Activity, rebuilds the dialog for it. showLoading then
 * displays the dialog, but only on the main thread and only when the stored context is a live
 * Activity, and queues a message that dismisses it ten seconds later. The singleton, the dialog
 * and the context are all static, so the most recent getLoadingUtils call decides which dialog and
 * context every later show call uses.
 */
package com.galvirio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galvirio.base.view.LoadingDialog;

public class LoadingUtils {

    private static LoadingUtils loadingUtils;
    private static LoadingDialog loadingDialog;
    private static Context mContext;
    /**
     * Auto-dismiss delay in milliseconds: 10 * 1000 = 10000, so ten seconds.
     */
    private int sendTime = 10 * 1000;

    public static synchronized LoadingUtils getLoadingUtils(Context context) {
        // Stored even when null or finishing; the show methods then return early, or skip showing,
        // based on this value.
        mContext = context;
        if (loadingUtils == null) {
            loadingUtils = new LoadingUtils();
        }
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // A finishing Activity skips the rebuild, so the previous dialog stays in place,
                // and the show methods will refuse to display it for this context.
                if (activity.isFinishing()) {
                    return loadingUtils;
                }
            }
            createLoading(context);
        }
        return loadingUtils;
    }

    /**
     * Always replaces the shared dialog with one built on this context; the old one is dismissed
     * first if it is showing.
     */
    public static void createLoading(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        } else {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {

                }
            }
            loadingDialog = null;
            loadingDialog = new LoadingDialog(context);
        }
    }

    public void showLoading() {
        if (ThreadUtils.isMainThread()) {
            if (mContext == null) return;
            if (loadingDialog == null) return;
            // Dropping any pending auto-dismiss restarts the ten-second timer, so an older message
            // cannot close a dialog shown again just now.
            handler.removeMessages(1);
            // Non-Activity contexts never show the dialog.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    loadingDialog.show();
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessageDelayed(message, sendTime);
                }
            }
        }
    }

    public void showLoading(String message) {
        if (ThreadUtils.isMainThread()) {
            if (mContext == null) return;
            if (loadingDialog == null) return;
            // Same flow as the no-argument overload, passing the text on to the dialog.
            handler.removeMessages(1);
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    loadingDialog.show(message);
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessageDelayed(msg, sendTime);
                }
            }
        }
    }

    public void dismissLoading() {
        // Off the main thread this does nothing, and any queued auto-dismiss message is left to
        // fire later.
        if (ThreadUtils.isMainThread()) {
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Throwable e) {
                }
            }
        }
    }

    // Auto-dismisses the loading dialog after sendTime
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 is the only message code this class posts.
            if (msg.what == 1) {
                dismissLoading();
            }
        }

    };
}
