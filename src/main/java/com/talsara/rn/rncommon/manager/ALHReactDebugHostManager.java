/*
 * Lazily created singleton that caches one developer-support host per key: get creates and stores
 * a debug host on the first request, and remove drops that host and clears it.
 */
package com.talsara.rn.rncommon.manager;

import java.util.HashMap;

public class ALHReactDebugHostManager {

    /**
     * volatile together with the double-checked lock in getInstance ensures a single instance is
     * published.
     */
    private static volatile ALHReactDebugHostManager instance;
    /**
     * ALHReactNativeHost.removeComponent calls remove with a plugin id, so keys here act as plugin
     * ids.
     */
    private final HashMap<String, ALHReactNativeHost> mHostCache;

    public static ALHReactDebugHostManager getInstance() {
        if (instance == null) {
            synchronized (ALHReactDebugHostManager.class) {
                if (instance == null) {
                    instance = new ALHReactDebugHostManager();
                }
            }
        }
        return instance;
    }

    public ALHReactDebugHostManager() {
        mHostCache = new HashMap<>();
    }

    /**
     * On a miss, the host comes from ALHReactEnvManager, so its init must have run.
     */
    public ALHReactNativeHost get(String bundlePath) {
        ALHReactNativeHost host = mHostCache.get(bundlePath);
        if (host == null) {
            host = ALHReactEnvManager.getInstance().getDebugReactNativeHost();
            mHostCache.put(bundlePath, host);
        }
        return host;
    }


    public void remove(String bundlePath) {
        ALHReactNativeHost host = mHostCache.remove(bundlePath);
        if (host != null) {
            host.clear();
        }
    }
}
