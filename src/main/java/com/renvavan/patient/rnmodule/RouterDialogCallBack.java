/*
 * A dialog callback that, on success, stores a status code from 0 to 4 in
 * MainApplication.LocalDominNo. It then re-initialises the media manager and the message helper
 * against the React context's current activity, dismisses the dialog, and logs the current base
 * URL. Codes outside 0 to 4 leave LocalDominNo unchanged, but the re-initialisation steps still
 * run.
 */
package com.renvavan.patient.rnmodule;

import android.app.Application;

import com.example.messagemodule.MessageHelper;
import com.facebook.react.bridge.ReactContext;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.dialog.AlertDialogManager;
import com.galvirio.dialog.callback.AlertDialogimpl;
import com.telteria.live.common.utils.MediaCountyManager;
import com.renvavan.patient.MainApplication;

class RouterDialogCallBack extends AlertDialogimpl {
    final RNRouterModule routerModule;
    final ReactContext reactContext;

    RouterDialogCallBack(RNRouterModule routerModule, ReactContext currentActivity) {
        this.routerModule = routerModule;
        this.reactContext = currentActivity;
    }

    @Override
    public void Success(int onlineStatusCode, String item) {
        super.Success(onlineStatusCode, item);
        // Each case stores its own code, which is the same as assigning onlineStatusCode when it
        // lies in 0 to 4. For example, 3 stores 3, while 7 keeps the previous value.
        switch (onlineStatusCode) {
            case 0:
                MainApplication.LocalDominNo = 0;
                break;
            case 1:
                MainApplication.LocalDominNo = 1;
                break;
            case 2:
                MainApplication.LocalDominNo = 2;
                break;
            case 3:
                MainApplication.LocalDominNo = 3;
                break;
            case 4:
                MainApplication.LocalDominNo = 4;
                break;
            default:
                break;
        }
        // This runs after LocalDominNo is updated, and it runs for every code, including the
        // ignored ones.
        MediaCountyManager.getInstance().launchInit((Application) MainApplication.getContext());

        // getCurrentActivity returns null when no activity is in the foreground, and that value is
        // passed on to init as it is.
        MessageHelper.getMessageHelper().init(reactContext.getCurrentActivity(), false);

        AlertDialogManager.dismiss();
        // Logs the base URL after the switch, so the log shows the URL in effect after the
        // selection.
        ALog.e(HttpUtils.getUrl() + "");
    }
}
