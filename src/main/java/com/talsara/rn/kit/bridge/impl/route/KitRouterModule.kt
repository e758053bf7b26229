/*
 * Base router handler that KitRouterBridge finds under "RN_KIT_ROUTER". It provides empty
 * initialize and onDestroy hooks and one concrete operation, openRNPage, which turns a page
 * request into a JSON string for RNSchemeExecute. A host subclass implements every other routed
 * action and receives the promises to settle.
 */
package com.talsara.rn.kit.bridge.impl.route

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.talsara.rn.kit.bridge.RNBridge
import com.talsara.rn.rncommon.router.RNSchemeExecute
import org.json.JSONObject

abstract class KitRouterModule : RNBridge {
    companion object {
        const val RN_MODULE_NAME = "RN_KIT_ROUTER"
    }

    override fun moduleName(): String {
        return RN_MODULE_NAME
    }

    override fun initialize(context: ReactContext) {

    }

    override fun onDestroy(context: ReactContext) {

    }

    fun openRNPage(
        context: ReactContext,
        pluginId: String,
        componentName: String,
        pageTag: String,
        params: ReadableMap
    ) {
        // For example, pluginId "shop", componentName "Detail", pageTag "p1" and params {id: "42"}
        // serialize to one JSON object holding pluginId "shop", moduleId "index", componentName
        // "Detail", params {"id":"42"} and pageTag "p1". moduleId is always "index".
        val jsonObject = JSONObject()
        jsonObject.put("pluginId", pluginId)
        jsonObject.put("moduleId", "index")
        jsonObject.put("componentName", componentName)
        // params is copied through toHashMap into a nested JSONObject, so its values appear as
        // structured JSON inside the request rather than as an escaped string.
        jsonObject.put("params", JSONObject(params.toHashMap()))
        jsonObject.put("pageTag", pageTag)
        RNSchemeExecute.getInstance().openPage(context, jsonObject.toString())
    }

    abstract fun dispatchScheme(context: ReactContext, scheme: String, pageTag: String?, promise: Promise)

    abstract fun getEnvironmentNavigationHeight(params: ReadableMap, promise: Promise)

    abstract fun setEnvironmentStatusType(context: ReactContext, params: ReadableMap)

    abstract fun toNativeGeneralAction(context: ReactContext, params: ReadableMap, promise: Promise)

    abstract fun getImageAction(context: ReactContext, params: ReadableMap, promise: Promise)

    abstract fun showPickView(context: ReactContext, params: ReadableMap, promise: Promise)

    abstract fun showNativeScan(context: ReactContext, params: ReadableMap, promise: Promise)

    /**
     * The remaining handlers take a nullable context and nullable params, so implementations must
     * cope with null even though KitRouterBridge never passes it.
     */
    abstract fun threePartiesLogin(context: ReactContext?, params: ReadableMap?, promise: Promise)

    abstract fun getLocationInformation(context: ReactContext?, params: ReadableMap?, promise: Promise)

    abstract fun openTelprompt(context: ReactContext?, params: ReadableMap?, promise: Promise)

    abstract fun openNativeWeb(context: ReactContext?, params: ReadableMap?, promise: Promise)

    abstract fun openCustomerService(context: ReactContext?, params: ReadableMap?, promise: Promise)

    abstract fun sendMessageVoice(context: ReactContext?, params: ReadableMap?, promise: Promise)

    abstract fun openPhotographPreviewAction(context: ReactContext?, params: ReadableMap?, promise: Promise)

    abstract fun openAppletsAction(context: ReactContext?, params: ReadableMap?, promise: Promise)

    abstract fun savepicture(context: ReactContext?, params: ReadableMap?, promise: Promise)
}
