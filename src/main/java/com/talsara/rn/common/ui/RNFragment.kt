/*
 * Shows one React Native component of a plugin inside a fragment. getRNFragment packs the plugin
 * id, module, component and params into arguments. onActivityCreated rebuilds a PluginInfo from
 * them with the stored version and bundle path, gets a host for it and starts the bundle load. The
 * load listener then puts the component view into the container, removes the fragment, or reports
 * the failure. onCreateView runs before onActivityCreated, so containerView is set before loading
 * starts.
 */
package com.talsara.rn.common.ui

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.talsara.rn.common.plugin.PluginHelper
import com.talsara.rn.rncommon.R
import com.talsara.rn.rncommon.manager.ALHReactActivityDelegate
import com.talsara.rn.rncommon.manager.ALHReactEnvManager
import com.talsara.rn.rncommon.manager.ALHReactNativeHost
import com.talsara.rn.rncommon.model.PluginInfo
import com.talsara.rn.rncommon.plugin.PluginInformation
import com.talsara.rn.rncommon.plugin.ReactLoadUtils
import com.talsara.rn.rncommon.util.RNDebugUtils
import com.talsara.rn.rncommon.util.RNPageUtil
import com.talsara.rn.rncommon.util.ReactUtils

class RNFragment : Fragment() {
    lateinit var rnDelegate: ALHReactActivityDelegate
    lateinit var mReactHost: ALHReactNativeHost
    lateinit var pluginInfo: PluginInfo
    /**
     * The plugin id when ReactUtils.getDebugPluginId returns true for it, otherwise empty; isDebug
     * tests this.
     */
    lateinit var debugPluginId: String
    lateinit var containerView: FrameLayout

    private val onLoadScriptListener = object : ReactLoadUtils.OnLoadScriptListener {
        override fun onResponse(type: Int, message: String?) {
            when (type) {
                // script loaded
                0 -> {
                    loadApp()
                }
                // component unloaded
                -2 -> {
                    // Removes this fragment; its onDestroy removes the component from the host.
                    parentFragmentManager.beginTransaction().remove(this@RNFragment).commitAllowingStateLoss()
                }
                else -> {
                    // In debug mode load failures are not reported.
                    if (isDebug()) {
                        return
                    }
                    ReactUtils.eventBizBundle(activity, pluginInfo, message)
                }
            }
        }

    }

    private fun parseParams(): PluginInfo {
        // Throws if the arguments hold no plugin id.
        val pluginId = arguments?.getString("intent_key_plugin_id")!!
        debugPluginId = if (ReactUtils.getDebugPluginId(activity, pluginId)) pluginId else ""
        val moduleId = arguments?.getString("intent_key_module_id")
        val componentName = arguments?.getString("intent_key_component_name")
        val params = arguments?.getBundle("intent_key_params")
        // Reads the unpack flag that PluginHelper.savePluginInfo stored; false when the plugin has
        // no record.
        val isPartialUpdates = PluginHelper.pluginIsPartial(arguments?.getString("intent_key_plugin_id")!!)
        val eventFlag = ReactUtils.getEventFlag(activity)
        val pluginInfo = PluginInfo(pluginId, moduleId, componentName, params, isPartialUpdates, eventFlag)

        // -1 when no record exists, and that value is passed unchanged to getPluginPath.
        val pluginVersion = PluginHelper.getPluginVersion(pluginId)
        pluginInfo.setBundlePathAndVersion(PluginInformation.getPluginPath(pluginId, pluginVersion), pluginVersion)
        return pluginInfo
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rnDelegate = ALHReactActivityDelegate(activity)
        // pluginInfo must exist before the host lookup, and the listener is registered before
        // loadBundle so that load responses can reach it.
        pluginInfo = parseParams()
        mReactHost = ALHReactEnvManager.getInstance().getReactNativeHost(pluginInfo)
        mReactHost.readyForReactNativeHostListener(pluginInfo, onLoadScriptListener)
        rnDelegate.onFragmentDelegateCreate(mReactHost, pluginInfo)
        ReactLoadUtils.loadBundle(mReactHost, onLoadScriptListener, pluginInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.rn_fragment_layout, container, false)
        containerView = rootView.findViewById<FrameLayout>(R.id.base_rn_fragment_layout)!!
        return rootView
    }

    private fun isDebug(): Boolean {
        return debugPluginId.isNotEmpty()
    }

    private fun loadApp() {
        val rnView = rnDelegate.loadFragmentApp()
        if (rnView != null) {
            // Clears the previous view so that repeated successful loads do not stack views.
            containerView.removeAllViews()
            containerView.addView(rnView)
        }
    }

    companion object {
        /**
         * @param pluginInfo Plugin information
         * @return RNFragment
         */
        fun getRNFragment(pluginInfo: PluginInfo): RNFragment {
            val fragment = RNFragment()
            val bundle = Bundle()
            bundle.putString("intent_key_plugin_id", pluginInfo.pluginId)
            bundle.putString("intent_key_module_id", pluginInfo.moduleId)
            bundle.putString("intent_key_component_name", pluginInfo.componentName)
            // A null params gets a new Bundle, but a non-null one is changed in place when pageTag
            // is added.
            val params = pluginInfo.params ?: Bundle()
            params.putString("pageTag", RNPageUtil.createPageTag(pluginInfo.pluginId, pluginInfo.componentName))
            bundle.putBundle("intent_key_params", params)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        if (isDebug()) {
            // This is written on every resume, so the default preferences hold this plugin's debug
            // address while it is shown.
            setDebugIpToSp()
        }
        rnDelegate.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // pluginInfo and mReactHost are lateinit, so this depends on onActivityCreated having run.
        mReactHost.removeComponent(pluginInfo.pluginId, pluginInfo.componentName)
    }

    override fun onPause() {
        super.onPause()
        rnDelegate.onPause()
    }


    private fun setDebugIpToSp() {
        // React Native's dev support reads the packager address from "debug_http_host" in the
        // default shared preferences.
        val mEditor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
        mEditor.putString(
            "debug_http_host", RNDebugUtils.getDebugIp(activity, debugPluginId)
        ).apply()
    }
}
