/*
 * Exposes a single requestNet call to JavaScript under the module name "NetworkBridge". It relays
 * all six arguments and the promise, unchanged and in the same order, to the KitNetworkModule
 * stored in RNKitManager.bridgeList under "RN_KIT_NETWORK".
 */
package com.talsara.rn.kit.bridge.impl.net

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.talsara.rn.kit.RNKitManager
import com.talsara.rn.kit.bridge.RNBasicJavaModule

class NetworkBridge(context: ReactApplicationContext) : RNBasicJavaModule<KitNetworkModule>(context) {
    override fun getBridge(): KitNetworkModule {
        // The cast throws when no KitNetworkModule is registered under that key.
        return RNKitManager.bridgeList[KitNetworkModule.RN_MODULE_NAME] as KitNetworkModule
    }

    override fun getName(): String = NetworkBridge::class.java.simpleName

    @ReactMethod
    fun requestNet(
        domin: String,
        methodName: String,
        type: String,
        isLoading: Boolean,
        params: ReadableMap,
        promise: Promise
    ) {
        // When rnBridge is null the request is skipped, and nothing here settles the promise.
        rnBridge?.requestNet(
            context as ReactContext,
            domin,
            methodName,
            type,
            isLoading,
            params,
            promise
        )
    }
}
