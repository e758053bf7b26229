package com.telteria.live;

import android.app.Application;

import com.tencent.liteav.trtccalling.TRTCCallingManager;
import com.telteria.mcbase.MCBase;

/**
 * Start-up of the live module: the shared base (ARouter, utils, the live base URL), then the call
 * engine's delegate and IM listener. Runs once per process.
 */
public class LiveApp {
    private static final LiveApp INSTANCE = new LiveApp();
    private boolean inited;

    private LiveApp() {
    }

    public static LiveApp getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (inited) {
            return;
        }
        inited = true;
        MCBase.init(application);
        TRTCCallingManager.getInstance().init();
    }
}
