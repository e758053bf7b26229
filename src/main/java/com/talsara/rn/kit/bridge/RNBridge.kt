package com.talsara.rn.kit.bridge

import com.facebook.react.bridge.ReactContext

/**
 * description： RN 与 Native 相关的业务接口，用来将业务接口统一在管理中心管理
 */
interface RNBridge {
	
	/**
	 * 获取 RN 配置的 module name
	 * @return 原生模块名称，用来 RN 端进行访问
	 */
	fun moduleName(): String
	
	/**
	 * 初始化
	 * @param context ReactContext
	 */
	fun initialize(context: ReactContext)
	
	/**
	 * 释放资源
	 * @param context ReactContext
	 */
	fun onDestroy(context: ReactContext)
}
