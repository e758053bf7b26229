/*
 * Keeps a process-wide registry of RNBridge implementations keyed by module name, plus a setup
 * step. That step registers the kit's native module classes with the shared package, then
 * initializes the common React Native layer with the given implementation. Callers look bridges up
 * by name with get.
 */
package com.talsara.rn.kit

import com.talsara.rn.common.init.ALHReactNativeInit
import com.talsara.rn.kit.bridge.RNBridge
import com.talsara.rn.kit.bridge.impl.KitLifeCycleBridge
import com.talsara.rn.kit.bridge.impl.broadcast.KitBroadcastEmitter
import com.talsara.rn.kit.bridge.impl.im.IMBridge
import com.talsara.rn.kit.bridge.impl.net.NetworkBridge
import com.talsara.rn.kit.bridge.impl.route.KitRouterBridge
import com.talsara.rn.kit.bridge.impl.sign.SignBridge
import com.talsara.rn.rncommon.basic.RNReactModulesPackage
import com.talsara.rn.rncommon.init.RNInitInterface

object RNKitManager {
	
	// 使用LinkedHashMap 保持插入顺序
	val bridgeList: MutableMap<String, RNBridge> = LinkedHashMap()
	
	fun <T : RNBridge> register(vararg bridges: T) {
		for (brg in bridges) {
			// A second bridge with the same module name replaces the first but keeps the first
			// one's place in the insertion order.
			bridgeList[brg.moduleName()] = brg
		}
	}
	
	inline fun <reified T : RNBridge> get(moduleName: String): T? {
		// Because T is reified the cast is checked, so a bridge of another type throws
		// ClassCastException, while an unknown name yields null.
		return bridgeList[moduleName] as T?
	}
	
	fun kitInit(rnCommonImpl: RNInitInterface): RNKitManager {
		RNReactModulesPackage.registerNativeModule(
			KitLifeCycleBridge::class.java, NetworkBridge::class.java,
			KitRouterBridge::class.java, IMBridge::class.java,
			SignBridge::class.java, KitBroadcastEmitter::class.java)
		ALHReactNativeInit.initialize(rnCommonImpl)
		return this
	}
}
