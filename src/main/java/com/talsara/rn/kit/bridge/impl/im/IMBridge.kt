/*
 * Exposes instant-messaging calls to JavaScript under the module name "IMBridge", the class's
 * simple name. Each call is forwarded unchanged, together with its promise, to the KitImModule
 * stored in RNKitManager.bridgeList under "RN_KIT_IM". Settling the promise is left entirely to
 * that handler.
 */
package com.talsara.rn.kit.bridge.impl.im

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.talsara.rn.kit.RNKitManager
import com.talsara.rn.kit.bridge.RNBasicJavaModule

class IMBridge(context: ReactApplicationContext) : RNBasicJavaModule<KitImModule>(context) {
    override fun getBridge(): KitImModule {
        // The cast throws if nothing is stored under that key, or if the stored entry is not a
        // KitImModule.
        return RNKitManager.bridgeList[KitImModule.RN_MODULE_NAME] as KitImModule
    }

    override fun getName(): String = IMBridge::class.java.simpleName

    @ReactMethod
    fun sendMessage(message: ReadableMap, promise: Promise) {
        rnBridge?.sendMessage(context as ReactContext, message, promise)
    }

    @ReactMethod
    fun getRoamingMessageList(params: ReadableMap, promise: Promise) {
        rnBridge?.getRoamingMessageList(context as ReactContext, params, promise)
    }
}
