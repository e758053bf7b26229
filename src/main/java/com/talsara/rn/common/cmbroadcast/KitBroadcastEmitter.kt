/*
 * Bridges app-local broadcasts and React Native JavaScript events in both directions. JavaScript
 * calls sendBroadcast, which posts a local broadcast through RNKITTools. The receiver registered
 * in initialize takes any broadcast with the shared action and re-emits it to JavaScript as a
 * device event, so a JS send returns to JS listeners as well as reaching native receivers. The
 * receiver is active from initialize until onCatalystInstanceDestroy.
 */
package com.talsara.rn.common.cmbroadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule

class KitBroadcastEmitter(val context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {
    private var receive: BroadcastReceiver? = null

    /**
     * JavaScript finds this module under the class's simple name, so renaming the class changes
     * the name JS code must use.
     */
    override fun getName(): String {
        return KitBroadcastEmitter::class.java.simpleName
    }

    override fun initialize() {
        super.initialize()
        receive = object : BroadcastReceiver() {
            override fun onReceive(mContext: Context?, intent: Intent?) {
                intent?.let {
                    val filterName = it.getStringExtra(RNBridgeModuleName.RN_JS_BROADCAST_FILTER_NAME)
                    val content = it.getStringExtra(RNBridgeModuleName.RN_JS_BROADCAST_CONTENT)
                    // Broadcasts without a filter name are dropped; content may be null and is
                    // emitted as null.
                    if (filterName != null) {
                        context.getJSModule(
                            DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
                        ).emit(filterName, content)
                    }
                }
            }
        }

        receive?.let {
            LocalBroadcastManager.getInstance(
                context.applicationContext
            ).registerReceiver(
                it,
                IntentFilter(RNBridgeModuleName.RN_JS_BROADCAST)
            )
        }
    }

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        receive?.let {
            LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(
                    it
                )
        }
    }

    @ReactMethod
    fun sendBroadcast(eventName: String, content: String){
        RNKITTools.sendBroadcast(context, eventName, content)
    }
}
