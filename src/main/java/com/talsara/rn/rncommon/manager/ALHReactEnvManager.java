/*
 * Eagerly created singleton that serves as the entry point. init loads native libraries through
 * SoLoader, creates the ALHReactHostManager and initialises plugins. Every getter and removal then
 * delegates to that manager, and assertNotNull fails with ERROR_MESSAGE if init has not run.
 * Calling init again replaces the manager, but cached hosts survive because the manager's cache is
 * static.
 */
package com.talsara.rn.rncommon.manager;

import android.app.Application;

import com.facebook.infer.annotation.Assertions;
import com.facebook.soloader.SoLoader;
import com.talsara.rn.common.plugin.PluginHelper;
import com.talsara.rn.rncommon.model.PluginInfo;

public final class ALHReactEnvManager {
    private static final String ERROR_MESSAGE = "ALHReactEnvManager.getInstance().init() method must be called first!";
    private static final ALHReactEnvManager mInstance = new ALHReactEnvManager();
    private ALHReactHostManager mReactHostManager;

    public static ALHReactEnvManager getInstance() {
        return mInstance;
    }

    public void init(Application application) {
        init(application, false);
    }

    /**
     * enableSoLoader is forwarded as SoLoader.init's boolean flag; the one-argument overload
     * passes false.
     */
    public void init(Application application, boolean enableSoLoader) {
        SoLoader.init(application, enableSoLoader);
        mReactHostManager = new ALHReactHostManager(application);
        PluginHelper.INSTANCE.initPlugin(application);
    }

    public ALHReactNativeHost getCommonReactNativeHost() {
        return Assertions.assertNotNull(mReactHostManager, ERROR_MESSAGE).getCommonReactNativeHost();
    }

    public ALHReactNativeHost getReactNativeHost(PluginInfo pluginInfo) {
        return Assertions.assertNotNull(mReactHostManager, ERROR_MESSAGE).getBizReactNativeHost(pluginInfo);
    }

    public void removeReactNativeHost(String pluginId) {
        Assertions.assertNotNull(mReactHostManager, ERROR_MESSAGE).removeBizReactNativeHost(pluginId);
    }

    /**
     * Each call returns a new debug host; ALHReactDebugHostManager does the caching.
     */
    public ALHReactNativeHost getDebugReactNativeHost() {
        return Assertions.assertNotNull(mReactHostManager, ERROR_MESSAGE).getDebugHost();
    }
}
