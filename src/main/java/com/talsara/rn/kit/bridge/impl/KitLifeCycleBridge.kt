/*
 * Relays host lifecycle events to JavaScript as device events named onResume, onPause and
 * onDestroy. Each event carries the current activity's page tag when the activity has one. The
 * module adds itself as a lifecycle listener on initialize and removes itself when the catalyst
 * instance is destroyed. It also exposes the three event names as constants, so JavaScript reads
 * the same strings the native side emits.
 */
package com.talsara.rn.kit.bridge.impl

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.talsara.rn.rncommon.util.RNPageTag

class KitLifeCycleBridge constructor(context: ReactApplicationContext) : ReactContextBaseJavaModule(context), LifecycleEventListener {
	
	companion object {
		const val ON_RESUME = "onResume"
		const val ON_PAUSE = "onPause"
		const val ON_DESTROY = "onDestroy"
	}
	
	override fun getName(): String {
		// The JavaScript-visible module name is the class's simple name, so renaming the class
		// changes the name JavaScript must use.
		return KitLifeCycleBridge::class.java.simpleName
	}
	
	override fun initialize() {
		super.initialize()
		reactApplicationContext?.addLifecycleEventListener(this)
	}
	
	override fun getConstants(): Map<String, Any> {
		// Each key maps to itself, for example ON_PAUSE gives "onPause" to "onPause".
		return mapOf(
			ON_RESUME to ON_RESUME,
			ON_PAUSE to ON_PAUSE,
			ON_DESTROY to ON_DESTROY
		)
	}
	
	override fun onHostDestroy() {
		reactApplicationContext
			?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(ON_DESTROY, getPageTag())
	}
	
	override fun onHostPause() {
		reactApplicationContext
			?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
			?.emit(ON_PAUSE, getPageTag())
	}
	
	override fun onHostResume() {
		reactApplicationContext
			?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(ON_RESUME, getPageTag())
	}
	
	override fun onCatalystInstanceDestroy() {
		super.onCatalystInstanceDestroy()
		this.reactApplicationContext?.removeLifecycleEventListener(this)
	}
	
	private fun getPageTag(): WritableMap {
		val params = Arguments.createMap()
		// The map stays empty when there is no current activity or the activity does not implement
		// RNPageTag, so listeners must accept events without pageTag.
		val activity = currentActivity
		if (null != activity && activity is RNPageTag) {
			params.putString("pageTag", activity.pageTag)
		}
		return params
	}
}
