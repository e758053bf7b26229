// Stand-in for the OPPO HeyTap push SDK (com.heytap.msp.push, not served): the service the push client calls
// with data messages. The base keeps the last message; a test delivers one by calling processMessage on the app's
// service (e.g. Robolectric.buildService(...).create().get()).
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {
    private static volatile DataMessage lastMessage;

    public static DataMessage getLastMessage() {
        return lastMessage;
    }

    public void processMessage(Context context, DataMessage message) {
        lastMessage = message;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
