/*
 * Connects Android local broadcasts and JavaScript device events in both directions. On initialize
 * it registers a receiver for RN_JS_BROADCAST that re-emits each intent's event name and content
 * to JavaScript. JavaScript's sendBroadcast posts through RNKITTools, so a broadcast sent from
 * JavaScript also returns to JavaScript listeners of that name. The receiver is unregistered when
 * the catalyst instance is destroyed.
 */
package com.talsara.rn.kit.bridge.impl.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.talsara.rn.kit.RNKITTools
import com.talsara.rn.kit.bridge.RNBridgeModuleName

class KitBroadcastEmitter constructor(val context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
	
	override fun getName(): String {
		return KitBroadcastEmitter::class.java.simpleName
	}
	
	override fun initialize() {
		super.initialize()
		// 初始化广播接收器
		this.receive = object : BroadcastReceiver() {
			override fun onReceive(context: Context, intent: Intent?) {
				// 处理收到的广播事件
				intent?.let {
					val eventName: String? = it.getStringExtra(RNBridgeModuleName.RN_JS_BROADCAST_FILTER_NAME)
					val content: String? = it.getStringExtra(RNBridgeModuleName.RN_JS_BROADCAST_CONTENT)
					// Intents without an event name are dropped, and a missing content extra is
					// emitted as null.
					if (null != eventName) {
						// 发送事件通知
						this@KitBroadcastEmitter.context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(eventName, content)
					}
				}
			}
		}
		
		// 注册广播接收器
		LocalBroadcastManager.getInstance(this.context.applicationContext)
			.registerReceiver(this.receive as BroadcastReceiver, IntentFilter(RNBridgeModuleName.RN_JS_BROADCAST))
	}
	
	override fun onCatalystInstanceDestroy() {
		super.onCatalystInstanceDestroy()
		// 销毁广播接收器
		receive?.let {
			// Registration used applicationContext while this passes the React context, but
			// LocalBroadcastManager.getInstance resolves both to one application-wide instance.
			LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
		}
	}
	
	/**
	 * 发送广播
	 */
	@ReactMethod
	fun sendBroadcast(eventName: String, content: String) {
		RNKITTools.sendBroadcast(context, eventName, content)
	}
	
	private var receive: BroadcastReceiver? = null
}
