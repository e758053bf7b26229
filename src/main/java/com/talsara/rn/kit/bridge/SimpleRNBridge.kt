package com.talsara.rn.kit.bridge

import com.facebook.react.bridge.ReactContext

/**
 * description： 简单实现了部分方法，用于减少实现类代码量
 */
abstract class SimpleRNBridge : RNBridge {
	
	/**
	 * 初始化
	 * @param context ReactContext
	 */
	override fun initialize(context: ReactContext) {}
	
	/**
	 * 释放资源
	 * @param context ReactContext
	 */
	override fun onDestroy(context: ReactContext) {}
}
