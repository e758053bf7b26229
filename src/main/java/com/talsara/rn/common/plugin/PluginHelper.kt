/*
 * Keeps each plugin's metadata in its own shared preference file, named by plugin name, and
 * decides which plugin versions to accept. initPlugin reparses the bundled plugin list once per
 * host version code and sets the base directory for plugin files. savePluginInfo writes records,
 * and the getters and checkIsLastVersion read them. The getters take their context from
 * ALHReactNativeInit.initInterface, which must be set before they are called.
 */
package com.talsara.rn.common.plugin

import android.content.Context
import android.os.Build
import com.talsara.rn.common.init.ALHReactNativeInit
import com.talsara.rn.rncommon.network.utils.SharePreferenceUtils
import com.talsara.rn.rncommon.plugin.PluginInformation

object PluginHelper {

    fun initPlugin(context: Context) {
        parseLocalPluginConfig(context)

        val fileDir = context.getExternalFilesDir("plugin")
        if (fileDir != null) {
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
            PluginInformation.setBasicDir(fileDir.absolutePath)
        }
    }

    private fun parseLocalPluginConfig(context: Context) {
        // -1 when never stored, which is below any code getVersionCode returns, so the first
        // launch always parses.
        val appVersion = SharePreferenceUtils.getPreference(context, ParseLocalPlugin.RN_COMMON_PLUGIN_INFO).getLong("appVersion", -1)
        val currentVersion = getVersionCode(context)
        if (appVersion < currentVersion) {
            // The parse runs on its own thread, while the new version is stored at once, before
            // the parse finishes or whether it succeeds.
            Thread(ParseLocalPlugin(context)).start()
            SharePreferenceUtils.getPreference(context, ParseLocalPlugin.RN_COMMON_PLUGIN_INFO)
                .edit().putLong("appVersion", currentVersion).apply()
        }
    }

    fun savePluginInfo(context: Context, pluginInformation: PluginInformation) {
        val currentPluginVersion = getPluginVersion(pluginInformation.pluginName)
        // Only a strictly newer version overwrites. With no record the stored value is -1, so any
        // version 0 or above is saved. Example: stored 3, incoming 3 is skipped, incoming 4 is
        // saved.
        if (currentPluginVersion < pluginInformation.pluginVersion) {
            SharePreferenceUtils.edit(context, pluginInformation.pluginName)
                .putBoolean(RNPluginFieldKey.PLUGIN_UNPACKING, pluginInformation.isUnpack)
                .putString(RNPluginFieldKey.MIN_HOST_VERSION, pluginInformation.miniAppVersion.toString())
                .putString(RNPluginFieldKey.MAX_HOST_VERSION, pluginInformation.maxAppVersion.toString())
                .putString(RNPluginFieldKey.MD5, pluginInformation.md5)
                .putString(RNPluginFieldKey.FILE_FULL_PATH, pluginInformation.fullFilePath)
                .putString(RNPluginFieldKey.FILE_PATH, pluginInformation.filePath)
                .putLong(RNPluginFieldKey.PLUGIN_VERSION, pluginInformation.pluginVersion).apply()
        }
    }

    fun pluginIsPartial(pluginName: String): Boolean {
        return SharePreferenceUtils.getPreference(ALHReactNativeInit.initInterface!!.context, pluginName).getBoolean(RNPluginFieldKey.PLUGIN_UNPACKING, false)
    }

    fun getPluginVersion(pluginName: String): Long {
        return SharePreferenceUtils.getPreference(ALHReactNativeInit.initInterface!!.context, pluginName).getLong(RNPluginFieldKey.PLUGIN_VERSION, -1L)
    }

    fun checkIsLastVersion(pluginInformation: PluginInformation): Boolean {
        val context = ALHReactNativeInit.initInterface!!.context
        // The default here is 0, while getPluginVersion defaults to -1.
        val pluginLocalVersion = SharePreferenceUtils.getLong(context, pluginInformation.pluginName, RNPluginFieldKey.PLUGIN_VERSION, 0)
        val hostVersion = getVersionCode(context)
        // Accepts only a version newer than the local one whose host range covers this app; a max
        // of 0 or less means no upper bound. Example: host 120, min 100, max 0, local 2, remote 3
        // gives true.
        return pluginInformation.pluginVersion > pluginLocalVersion && (pluginInformation.miniAppVersion <= hostVersion &&
                (pluginInformation.maxAppVersion <= 0 || pluginInformation.maxAppVersion >= hostVersion))
    }

    fun getVersionCode(context: Context): Long {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists only from API 28; earlier releases have just the int
            // versionCode.
            return if (Build.VERSION.SDK_INT >= 28) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: Exception) {

        }
        // Reached when the package lookup throws.
        return 0
    }
}
