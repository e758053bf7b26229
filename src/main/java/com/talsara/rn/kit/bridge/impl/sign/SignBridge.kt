/*
 * Exposes the three sign actions to JavaScript as @ReactMethod calls. Each call is forwarded, with
 * the module's context cast to ReactContext, to the KitSignModule stored in
 * RNKitManager.bridgeList under RN_MODULE_NAME.
 */
package com.talsara.rn.kit.bridge.impl.sign

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.talsara.rn.kit.RNKitManager
import com.talsara.rn.kit.bridge.RNBasicJavaModule

class SignBridge(context: ReactApplicationContext) : RNBasicJavaModule<KitSignModule>(context) {

    override fun getBridge(): KitSignModule? {
        return RNKitManager.bridgeList[KitSignModule.RN_MODULE_NAME] as KitSignModule?
    }

    override fun getName(): String {
        // JavaScript reaches these methods under the class's simple name, SignBridge.
        return SignBridge::class.java.simpleName
    }

    @ReactMethod
    fun checkIsHaveDoctorSignAction(params: ReadableMap, promise: Promise) {
        // When rnBridge is null the call is skipped, so the promise is never resolved or rejected.
        rnBridge?.checkIsHaveDoctorSignAction(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun jumpToBJCASignViewAction(params: ReadableMap, promise: Promise) {
        rnBridge?.jumpToBJCASignViewAction(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun bjcasignedDataClickedSignListAction(params: ReadableMap, promise: Promise) {
        rnBridge?.bjcasignedDataClickedSignListAction(context as ReactContext, params, promise)
    }

}
