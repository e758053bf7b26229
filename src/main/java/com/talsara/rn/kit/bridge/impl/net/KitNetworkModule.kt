/*
 * Abstract network handler that NetworkBridge finds under RN_MODULE_NAME. A subclass implements
 * requestNet, which receives the domin, method name, type, loading flag and parameters from
 * JavaScript, along with the promise to settle.
 */
package com.talsara.rn.kit.bridge.impl.net

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.talsara.rn.kit.bridge.SimpleRNBridge

abstract class KitNetworkModule : SimpleRNBridge() {
    abstract fun requestNet(
        context: ReactContext,
        domin: String,
        methodName: String,
        type: String,
        isLoading: Boolean,
        params: ReadableMap,
        promise: Promise
    )

    override fun moduleName(): String = RN_MODULE_NAME

    companion object {
        const val RN_MODULE_NAME = "RN_KIT_NETWORK"
    }
}
