/*
 * Exposes routing, page and native-feature calls to JavaScript under the module name
 * "KitRouterBridge". Every method except pop forwards its arguments to the KitRouterModule
 * registered under "RN_KIT_ROUTER". All of them add the React context except
 * getEnvironmentNavigationHeight. push and setEnvironmentStatusType take no promise, so JavaScript
 * gets no result from them; the other forwarding methods hand their promise to the handler to
 * settle. When rnBridge is null, each forwarding call is skipped.
 */
package com.talsara.rn.kit.bridge.impl.route

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.talsara.rn.kit.RNKitManager
import com.talsara.rn.kit.bridge.RNBasicJavaModule

class KitRouterBridge(context: ReactApplicationContext) : RNBasicJavaModule<KitRouterModule>(context) {

    override fun getBridge(): KitRouterModule {
        // The cast throws if the entry under that key is missing or is not a KitRouterModule.
        return RNKitManager.bridgeList[KitRouterModule.RN_MODULE_NAME] as KitRouterModule
    }

    override fun getName(): String = KitRouterBridge::class.java.simpleName

    @ReactMethod
    fun push(pluginId: String, componentName: String, pageTag: String, params: ReadableMap) {
        // Goes to the concrete openRNPage in KitRouterModule, which packs these values into a JSON
        // page request; nothing is returned to JavaScript.
        rnBridge?.openRNPage(context as ReactContext, pluginId, componentName, pageTag, params)
    }

    @ReactMethod
    fun pop(pageTag: String) {
        // Closes whichever activity is the module's current one, or does nothing when there is
        // none; rnBridge is not involved.
        currentActivity?.finish()
    }

    @ReactMethod
    fun dispatchScheme(scheme: String, pageTag: String, promise: Promise) {
        rnBridge?.dispatchScheme(context as ReactContext, scheme, pageTag, promise)
    }

    @ReactMethod
    fun getEnvironmentNavigationHeight(params: ReadableMap, promise: Promise) {
        // This is the only forwarded call that passes no context, matching the handler's
        // signature.
        rnBridge?.getEnvironmentNavigationHeight(params, promise)
    }


    @ReactMethod
    fun setEnvironmentStatusType(params: ReadableMap) {
        rnBridge?.setEnvironmentStatusType(context as ReactContext, params)
    }


    @ReactMethod
    fun toNativeGeneralAction(params: ReadableMap, promise: Promise) {
        rnBridge?.toNativeGeneralAction(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun getImageAction(params: ReadableMap, promise: Promise) {
        rnBridge?.getImageAction(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun showPickView(params: ReadableMap, promise: Promise) {
        rnBridge?.showPickView(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun showNativeScan(params: ReadableMap, promise: Promise) {
        rnBridge?.showNativeScan(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun threePartiesLogin(params: ReadableMap, promise: Promise) {
        // From here on the handler signatures accept a null context and null params, though this
        // bridge always passes non-null values.
        rnBridge?.threePartiesLogin(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun getLocationInformation(params: ReadableMap, promise: Promise) {
        rnBridge?.getLocationInformation(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun openTelprompt(params: ReadableMap, promise: Promise) {
        rnBridge?.openTelprompt(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun openNativeWeb(params: ReadableMap, promise: Promise) {
        rnBridge?.openNativeWeb(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun openCustomerService(params: ReadableMap, promise: Promise) {
        rnBridge?.openCustomerService(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun sendMessageVoice(params: ReadableMap, promise: Promise) {
        rnBridge?.sendMessageVoice(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun openPhotographPreviewAction(params: ReadableMap, promise: Promise) {
        rnBridge?.openPhotographPreviewAction(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun openAppletsAction(params: ReadableMap, promise: Promise) {
        rnBridge?.openAppletsAction(context as ReactContext, params, promise)
    }

    @ReactMethod
    fun savepicture(params: ReadableMap, promise: Promise) {
        rnBridge?.savepicture(context as ReactContext, params, promise)
    }
}
