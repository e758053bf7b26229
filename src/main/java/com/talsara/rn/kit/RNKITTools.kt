/*
 * Posts a string payload tagged with an event name as an in-process local broadcast on the
 * RN_JS_BROADCAST action, which KitBroadcastEmitter listens for.
 */
package com.talsara.rn.kit

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.talsara.rn.kit.bridge.RNBridgeModuleName

object RNKITTools {
	
	fun sendBroadcast(context: Context, eventName: String, content: String) {
		val intent = Intent()
		intent.action = RNBridgeModuleName.RN_JS_BROADCAST
		intent.putExtra(RNBridgeModuleName.RN_JS_BROADCAST_FILTER_NAME, eventName)
		intent.putExtra(RNBridgeModuleName.RN_JS_BROADCAST_CONTENT, content)
		// Delivery is asynchronous, and only receivers registered at the time of the post get the
		// intent.
		LocalBroadcastManager.getInstance(context.applicationContext).sendBroadcast(intent)
	}
	
}
