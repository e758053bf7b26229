/*
 * Checks that the host's React context exists, then runs an unpacking plugin's bundle into it at
 * most once per host. The plugin id is recorded on the host only after the load call returns
 * without throwing. Plugins that are not unpacking, or whose id is already recorded, go straight
 * to success. Every outcome passes through respond, which logs it and then tells the optional
 * listener.
 */
package com.talsara.rn.rncommon.plugin;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.talsara.rn.rncommon.manager.ALHReactNativeHost;
import com.talsara.rn.rncommon.model.PluginInfo;
import com.talsara.rn.rncommon.util.ReactConst;
import com.talsara.rn.rncommon.util.ReactUtils;

/**
 * Gets a page's bundle into its host. A whole-bundle plugin is its host's own bundle; an unpacking plugin's
 * bundle is loaded once into the common host it shares. The answer goes to the listener with a
 * ReactConst.LOAD_* type: 0 loaded, -1 failed, -2 bundle missing, -3 context not ready yet (the host calls
 * loadBundle again once its context is up, see ALHReactNativeHost.readyForReactNativeHostListener).
 */
public final class ReactLoadUtils {

    public interface OnLoadScriptListener {
        void onResponse(int type, String message);
    }

    public static void loadBundle(ALHReactNativeHost host, OnLoadScriptListener listener, PluginInfo pluginInfo) {
        if (host == null || pluginInfo == null) {
            respond(listener, ReactConst.LOAD_BUNDLE_FAILED, "host or pluginInfo is null");
            return;
        }
        ReactInstanceManager instanceManager = host.getReactInstanceManager();
        ReactContext context = instanceManager.getCurrentReactContext();
        if (context == null) {
            // Only the first caller starts context creation; calls made while it runs only report
            // not-ready.
            if (!instanceManager.hasStartedCreatingInitialContext()) {
                instanceManager.createReactContextInBackground();
            }
            respond(listener, ReactConst.LOAD_BUNDLE_FAILED_BY_CONTEXT_NOT_READY, "ReactContext is not ready");
            return;
        }
        String pluginId = pluginInfo.getPluginId();
        if (pluginInfo.isUnpacking() && !host.isHasLoadedModuleId(pluginId)) {
            String bundlePath = pluginInfo.getBundlePath();
            try {
                CatalystInstance catalystInstance = context.getCatalystInstance();
                // Device storage is checked before assets, so a bundle path found on storage is
                // never looked up in assets.
                if (ReactUtils.checkSDCardFileExist(bundlePath)) {
                    catalystInstance.loadScriptFromFile(bundlePath, bundlePath, false);
                } else if (ReactUtils.checkAssetsFileExist(context, bundlePath)) {
                    // The assets prefix is added only when absent, so a path that already carries
                    // ReactConst.RN_ASSETS_PREFIX is not prefixed twice.
                    String assetUrl = bundlePath.startsWith(ReactConst.RN_ASSETS_PREFIX) ? bundlePath : ReactConst.RN_ASSETS_PREFIX + bundlePath;
                    catalystInstance.loadScriptFromAssets(context.getAssets(), assetUrl, false);
                } else {
                    respond(listener, ReactConst.LOAD_ASSETS_BIZ_BUNDLE_FAILED, "bundle not found: " + bundlePath);
                    return;
                }
            } catch (RuntimeException e) {
                respond(listener, ReactConst.LOAD_BUNDLE_FAILED, e.toString());
                return;
            }
            host.putModuleId(pluginId);
        }
        // Whole-bundle and already-loaded plugins reach this line too, with the same success type.
        respond(listener, ReactConst.LOAD_BUNDLE_SUCCESS, "bundle loaded: " + pluginInfo.getBundlePath());
    }

    private static void respond(OnLoadScriptListener listener, int type, String message) {
        ReactUtils.log("loadBundle " + type + " " + message);
        if (listener != null) {
            listener.onResponse(type, message);
        }
    }
}
