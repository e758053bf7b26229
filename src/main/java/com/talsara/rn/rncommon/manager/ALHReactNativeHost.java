/*
 * A ReactNativeHost that tracks which components and module ids are loaded on it, and removes
 * itself from its owning cache once its last component is gone. The constructor registers a
 * context-initialised listener. As a result, once readyForReactNativeHostListener installs a
 * loader, the plugin bundle is loaded through ReactLoadUtils when the React context is ready.
 * getUseDeveloperSupport, which subclasses override, decides whether removal goes to the debug
 * cache or the release cache.
 */
package com.talsara.rn.rncommon.manager;

import android.app.Application;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.shell.MainReactPackage;
import com.talsara.rn.rncommon.basic.RNReactModulesPackage;
import com.talsara.rn.rncommon.model.PluginInfo;
import com.talsara.rn.rncommon.plugin.ReactLoadUtils;
import com.talsara.rn.rncommon.util.ReactUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ALHReactNativeHost extends ReactNativeHost {
    /**
     * This is a list, not a set, and remove drops one occurrence. Adding "A" twice and removing it
     * once leaves "A" in the list, so the host stays cached.
     */
    private ArrayList<String> mLoadedComponents = new ArrayList<>();
    private ArrayList<String> mModuleIds = new ArrayList<>();
    private OnReactNativeHostListener mLoaderListener;

    public ALHReactNativeHost(Application application) {
        super(application);
        // Creating the instance manager here puts the listener in place before any context is
        // built.
        ReactInstanceManager instanceManager = getReactInstanceManager();
        ReactInstanceManager.ReactInstanceEventListener reactInstanceEventListener = this::onReactContextInitialized;
        instanceManager.addReactInstanceEventListener(reactInstanceEventListener);
    }

    private void onReactContextInitialized(ReactContext context) {
        if (mLoaderListener != null) {
            mLoaderListener.onReactContextInitCompleted(context);
        }
    }

    /**
     * Linear search over the recorded ids.
     */
    public boolean isHasLoadedModuleId(String moduleId) {
        return mModuleIds.indexOf(moduleId) != -1;
    }

    public void putModuleId(String moduleId) {
        if (!isHasLoadedModuleId(moduleId)) {
            mModuleIds.add(moduleId);
        }
    }

    @Override
    protected List<ReactPackage> getPackages() {
        return Arrays.asList(
                new MainReactPackage(),
                new RNReactModulesPackage()
        );
    }

    public void addComponent(String moduleId) {
        if (!TextUtils.isEmpty(moduleId)) {
            mLoadedComponents.add(moduleId);
        }
    }

    /**
     * Does nothing if either argument is empty. Once no component remains, the module ids are
     * cleared and pluginId is used as the cache key to drop and clear this whole host.
     */
    public void removeComponent(String pluginId, String componentName) {
        if (TextUtils.isEmpty(pluginId) || TextUtils.isEmpty(componentName)) {
            return;
        }
        mLoadedComponents.remove(componentName);
        if (mLoadedComponents.isEmpty()) {
            mModuleIds.clear();
            if (getUseDeveloperSupport()) {
                ALHReactDebugHostManager.getInstance().remove(pluginId);
            } else {
                ALHReactEnvManager.getInstance().removeReactNativeHost(pluginId);
            }
        }
    }

    /**
     * Replaces any previous loader. When the context initialises, it logs an event and loads the
     * plugin bundle with the given listener, and exceptions are reported as bundle errors.
     */
    public void readyForReactNativeHostListener(PluginInfo pluginInfo, final ReactLoadUtils.OnLoadScriptListener listener) {
        mLoaderListener = new OnReactNativeHostListener() {
            @Override
            public ReactLoadUtils.OnLoadScriptListener getOnLoadScriptListener() {
                return listener;
            }

            @Override
            public void handleException(Exception exception) {
                ReactUtils.eventErrorBundle(getApplication(), pluginInfo, exception.toString());
            }

            @Override
            public void onReactContextInitCompleted(ReactContext context) {
                ReactUtils.eventBizBundle(getApplication(), pluginInfo, "ReactContext init completed now");
                ReactLoadUtils.loadBundle(ALHReactNativeHost.this, listener, pluginInfo);
            }
        };
    }

    /**
     * Clears the loader only when the given listener is the one currently installed, so an older
     * caller cannot remove a newer loader.
     */
    public void removeListener(ReactLoadUtils.OnLoadScriptListener listener) {
        if (mLoaderListener != null && mLoaderListener.getOnLoadScriptListener() == listener) {
            mLoaderListener = null;
        }
    }

    /**
     * Defaults to release mode; debug hosts override this to return true.
     */
    @Override
    public boolean getUseDeveloperSupport() {
        return false;
    }

    /**
     * Bundle asset name used when getJSBundleFile is not overridden.
     */
    @Override
    protected String getBundleAssetName() {
        return "common-rn/index.jsbundle";
    }

    @Override
    protected String getJSMainModuleName() {
        return "index";
    }


    public interface OnReactNativeHostListener {
        ReactLoadUtils.OnLoadScriptListener getOnLoadScriptListener();

        void handleException(Exception reason);

        void onReactContextInitCompleted(ReactContext context);
    }
}
