// Stand-in for React Native (com.facebook.react:react-android) CatalystInstance: holds the native modules of a React
// instance and the JS bundles loaded into it (checked to exist and listed by getSourceURLs(); not run: no JavaScript
// engine here).
package com.facebook.react.bridge;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CatalystInstance {
    private static final String ASSETS_PREFIX = "assets://";
    private final NativeModuleRegistry mRegistry;
    private final List<String> mSourceURLs = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean mDestroyed;

    public CatalystInstance(NativeModuleRegistry registry) {
        mRegistry = registry;
    }

    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
        String name = assetURL.startsWith(ASSETS_PREFIX) ? assetURL.substring(ASSETS_PREFIX.length()) : assetURL;
        try (InputStream ignored = assetManager.open(name)) {
            mSourceURLs.add(assetURL);
        } catch (IOException e) {
            throw new RuntimeException("Unable to load script from assets " + assetURL, e);
        }
    }

    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
        if (!new File(fileName).isFile()) {
            throw new RuntimeException("Unable to load script from file " + fileName);
        }
        mSourceURLs.add(sourceURL);
    }

    /** Stand-in only: a bundle served by the development server (not fetched: no network here). */
    public void loadScriptFromDevServer(String url) {
        mSourceURLs.add(url);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        return mRegistry.getModule(moduleClass);
    }

    public NativeModule getNativeModule(String moduleName) {
        return mRegistry.getModule(moduleName);
    }

    /** Stand-in only. */
    public NativeModuleRegistry getNativeModuleRegistry() {
        return mRegistry;
    }

    /** Stand-in only: the bundles loaded, first the instance's own, then those loaded later. */
    public List<String> getSourceURLs() {
        synchronized (mSourceURLs) {
            return new ArrayList<>(mSourceURLs);
        }
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    void destroy() {
        if (!mDestroyed) {
            mDestroyed = true;
            mRegistry.destroy();
        }
    }
}
