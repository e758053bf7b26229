// Stand-in for the vivo push SDK (com.vivo.push, not served): the receiver the vivo push client broadcasts to.
// A broadcast carrying the extra "regId" (as a test may send one) is handed to onReceiveRegId; no network.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_REG_ID = "regId";
    private static volatile String regId;

    public static String getRegId() {
        return regId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent == null ? null : intent.getStringExtra(EXTRA_REG_ID);
        if (id != null) onReceiveRegId(context, id);
    }

    public void onReceiveRegId(Context context, String id) {
        regId = id;
    }
}
