// Stand-in for the Huawei HMS push SDK (com.huawei.hms:push, not served) HmsMessageService: the service HMS Core
// calls with new tokens. It keeps the last token it was given; a test delivers one by calling onNewToken on the
// app's service (e.g. Robolectric.buildService(...).create().get()).
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    private static volatile String lastToken;

    public static String getLastToken() {
        return lastToken;
    }

    public void onNewToken(String token) {
        lastToken = token;
    }

    public void onNewToken(String token, Bundle bundle) {
        lastToken = token;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
