/*
 * Posts an in-process broadcast that carries an event name and content under the action
 * KitBroadcastEmitter listens for, so the pair reaches JavaScript as an event.
 */
package com.talsara.rn.common.cmbroadcast

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

object RNKITTools {
    fun sendBroadcast(context: Context, eventName: String, content: String) {
        val intrinsicLineFactMessage =
                Intent(RNBridgeModuleName.RN_JS_BROADCAST)
        intrinsicLineFactMessage.putExtra(
            RNBridgeModuleName.RN_JS_BROADCAST_FILTER_NAME,
            eventName
        )
        intrinsicLineFactMessage.putExtra(
            RNBridgeModuleName.RN_JS_BROADCAST_CONTENT,
            content
        )
        // Taking the application context lets callers pass any Context, such as an Activity.
        LocalBroadcastManager.getInstance(context.applicationContext)
                .sendBroadcast(intrinsicLineFactMessage)
    }
}
