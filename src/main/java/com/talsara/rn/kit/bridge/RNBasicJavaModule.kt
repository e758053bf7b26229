/*
 * Base native module that asks its subclass for an RNBridge when the module initializes. It hands
 * the module's context to that bridge's initialize and onDestroy hooks.
 */
package com.talsara.rn.kit.bridge

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

abstract class RNBasicJavaModule<T : RNBridge>(val context: ReactApplicationContext) :
	ReactContextBaseJavaModule(context) {
	
	var rnBridge: T? = null
	
	override fun initialize() {
		super.initialize()
		// 初始化数据
		rnBridge = getBridge()
		rnBridge?.initialize(context)
	}
	
	override fun onCatalystInstanceDestroy() {
		super.onCatalystInstanceDestroy()
		// 释放数据
		rnBridge?.onDestroy(context)
	}
	
	/**
	 * 返回 RNBridge
	 * @return RNBridge
	 */
	abstract fun getBridge(): T?
}
