/*
 * Defines the messaging contract that IMBridge forwards to. A subclass supplied by the host
 * implements sending a message and fetching the roaming message list. It reports RN_MODULE_NAME as
 * its module name, which is the key IMBridge uses to look it up.
 */
package com.talsara.rn.kit.bridge.impl.im

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.talsara.rn.kit.bridge.SimpleRNBridge

abstract class KitImModule : SimpleRNBridge() {

    companion object {
        const val RN_MODULE_NAME = "RN_KIT_IM"
    }

    override fun moduleName(): String {
        return RN_MODULE_NAME
    }

    abstract fun sendMessage(context: ReactContext, message: ReadableMap, promise: Promise)
    abstract fun getRoamingMessageList(context: ReactContext, params: ReadableMap, promise: Promise)
}
