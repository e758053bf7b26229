/*
 * Base for the native side of the RN_KIT_SIGN React Native module: it reports that fixed name
 * through moduleName. Subclasses supply the three sign actions, and each one takes the React
 * context, the call's parameter map and a promise to settle.
 */
package com.talsara.rn.kit.bridge.impl.sign

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.talsara.rn.kit.bridge.SimpleRNBridge

abstract class KitSignModule : SimpleRNBridge() {

    companion object {
        const val RN_MODULE_NAME = "RN_KIT_SIGN"
    }

    override fun moduleName(): String {
        return RN_MODULE_NAME
    }

    abstract fun checkIsHaveDoctorSignAction(context: ReactContext?, params: ReadableMap?, promise: Promise?)

    abstract fun jumpToBJCASignViewAction(context: ReactContext?, params: ReadableMap?, promise: Promise?)

    abstract fun bjcasignedDataClickedSignListAction(context: ReactContext?, params: ReadableMap?, promise: Promise?)

}
