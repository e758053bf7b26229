/*
 * Creates and caches React Native hosts, starting each one's JS context in the background as soon
 * as it is built. A host on the shared "common-rn" asset bundle is kept warm: each request hands
 * out the cached one and immediately preloads a replacement. Plugin hosts are cached by plugin id.
 * An unpacking plugin takes a common host, while any other plugin gets a host on its own bundle
 * path. Debug hosts are never cached here.
 */
package com.talsara.rn.rncommon.manager;

import android.app.Application;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.talsara.rn.rncommon.model.PluginInfo;
import com.talsara.rn.rncommon.util.RNLogger;
import com.talsara.rn.rncommon.util.ReactUtils;

import java.util.HashMap;

public final class ALHReactHostManager {
    /**
     * Static, so the cache is shared by every manager instance. Its keys are plugin ids plus the
     * reserved "common-rn" key.
     */
    private static final HashMap<String, ALHReactNativeHost> mCacheHosts = new HashMap<>();

    private Application mApplication;

    public ALHReactHostManager(Application application) {
        mApplication = application;
    }

    /**
     * Example: on an empty cache, the first call creates host A and preloads B. The second call
     * returns B and preloads C. If the asset is missing, the call returns null and preloads
     * nothing.
     */
    public ALHReactNativeHost getCommonReactNativeHost() {
        ALHReactNativeHost reactNativeHost = mCacheHosts.get("common-rn");
        if (reactNativeHost != null) {
            // Taken out of the cache so that the next caller gets a different host.
            mCacheHosts.remove("common-rn");
            preLoaderNextCommonReactNativeHost();
        } else {
            reactNativeHost = createCommonReactNativeHost();
            if (reactNativeHost != null) {
                preLoaderNextCommonReactNativeHost();
            }
        }
        return reactNativeHost;
    }

    public ALHReactNativeHost getBizReactNativeHost(PluginInfo pluginInfo) {
        // A null plugin or an empty id returns null and caches nothing.
        if (pluginInfo == null || TextUtils.isEmpty(pluginInfo.getPluginId())) {
            return null;
        }

        ALHReactNativeHost reactNativeHost = mCacheHosts.get(pluginInfo.getPluginId());
        if (reactNativeHost == null) {
            // The common host handed out here is then cached under the plugin id, so this plugin
            // keeps reusing it.
            if (pluginInfo.isUnpacking()) {
                reactNativeHost = getCommonReactNativeHost();
            } else {
                reactNativeHost = createReactNativeHost(pluginInfo);
            }
            // A failed creation is not cached, so the next call tries again.
            if (reactNativeHost != null) {
                mCacheHosts.put(pluginInfo.getPluginId(), reactNativeHost);
            }
        }

        return reactNativeHost;
    }

    /**
     * clear() tears down the removed host's instance manager.
     */
    public void removeBizReactNativeHost(String pluginId) {
        if (!TextUtils.isEmpty(pluginId)) {
            ALHReactNativeHost removedHost = mCacheHosts.remove(pluginId);
            if (removedHost != null) {
                removedHost.clear();
            }
        }
    }

    /**
     * Anonymous subclass that forces developer support and otherwise keeps the base bundle
     * settings.
     */
    public ALHReactNativeHost getDebugHost() {
        return new ALHReactNativeHost(mApplication) {
            @Override
            public boolean getUseDeveloperSupport() {
                return true;
            }
        };
    }


    /**
     * 预先加载下一个common rn
     */
    private void preLoaderNextCommonReactNativeHost() {
        ALHReactNativeHost reactNativeHost = createCommonReactNativeHost();
        if (reactNativeHost != null) {
            mCacheHosts.put("common-rn", reactNativeHost);
        }
    }

    /**
     * Checking that the asset exists first makes a missing bundle return null instead of building
     * an unusable host.
     */
    private ALHReactNativeHost createCommonReactNativeHost() {
        if (!ReactUtils.checkAssetsFileExist(mApplication, "common-rn/index.jsbundle")) {
            ReactUtils.log("createCommonReactNativeHost failed by common-rn/index.jsbundle isn't exist");
            return null;
        }

        ALHReactNativeHost reactNativeHost = new ALHReactNativeHost(mApplication) {
            @Override
            protected String getJSBundleFile() {
                return "assets://common-rn/index.jsbundle";
            }
        };
        ReactInstanceManager instanceManager = reactNativeHost.getReactInstanceManager();
        // The guard keeps context creation from starting twice, since the host constructor already
        // created the instance manager.
        if (!instanceManager.hasStartedCreatingInitialContext()) {
            instanceManager.createReactContextInBackground();
        }

        return reactNativeHost;
    }

    private ALHReactNativeHost createReactNativeHost(PluginInfo pluginInfo) {
        if (pluginInfo == null || TextUtils.isEmpty(pluginInfo.getPluginId())) {
            return null;
        }

        ALHReactNativeHost reactNativeHost = null;

        final String bundlePath = pluginInfo.getBundlePath();
        // Without the event flag, bundlePath is looked up only in assets. With it, an SD card file
        // is preferred over assets. Either way getJSBundleFile returns bundlePath unchanged, and a
        // missing file logs an error and yields null.
        if (!pluginInfo.isEventFlag()) {
            if (ReactUtils.checkAssetsFileExist(mApplication, bundlePath)) {
                reactNativeHost = new ALHReactNativeHost(mApplication) {
                    @Override
                    protected String getJSBundleFile() {
                        return bundlePath;
                    }
                };
            } else {
                String errorMessage = "createReactNativeHost failed, bundle file path is " + bundlePath;
                RNLogger.e(errorMessage);
            }
        } else {
            if (ReactUtils.checkSDCardFileExist(bundlePath)) {
                reactNativeHost = new ALHReactNativeHost(mApplication) {
                    @Override
                    protected String getJSBundleFile() {
                        return bundlePath;
                    }
                };
            } else if (ReactUtils.checkAssetsFileExist(mApplication, bundlePath)) {
                reactNativeHost = new ALHReactNativeHost(mApplication) {
                    @Override
                    protected String getJSBundleFile() {
                        return bundlePath;
                    }
                };
            } else {
                String errorMessage = "createReactNativeHost failed, bundle file path is " + bundlePath;
                RNLogger.e(errorMessage);
            }
        }
        if (reactNativeHost != null) {
            ReactInstanceManager instanceManager = reactNativeHost.getReactInstanceManager();
            if (!instanceManager.hasStartedCreatingInitialContext()) {
                instanceManager.createReactContextInBackground();
            }
        }

        return reactNativeHost;
    }

}
