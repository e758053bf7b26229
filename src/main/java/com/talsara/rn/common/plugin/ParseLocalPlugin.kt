/*
 * Loads a bundled JSON array of plugin records and hands each entry, through
 * PluginInformation.deserialize, to PluginHelper.savePluginInfo, which keeps it only when newer.
 * It runs as a Runnable so PluginHelper can parse off the calling thread.
 */
package com.talsara.rn.common.plugin

import android.content.Context
import com.talsara.rn.rncommon.plugin.PluginInformation
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.io.readText
import kotlin.io.use
import org.json.JSONArray

class ParseLocalPlugin(val context: Context) : Runnable {
    companion object {
        const val RN_COMMON_PLUGIN_INFO = ".users_rncommonpluginconfig"
    }

    override fun run() {
        loadAndParseData()
    }

    private fun loadAndParseData() {
        val localFileConfig = loadLocalFile()
        // Only an empty read returns here; the "[]" fallback from a failed read still parses, to
        // zero entries.
        if (localFileConfig == "") {
            return
        }

        try {
            val jsonArray = JSONArray(localFileConfig)
            for (i in 0 until jsonArray.length()) {
                PluginHelper.savePluginInfo(context, PluginInformation.deserialize(jsonArray.getString(i)))
            }
        } catch (e: Exception) {
            // A bad entry ends the loop, but entries saved before it stay saved.
            e.printStackTrace()
        }
    }

    private fun loadLocalFile(): String {
        try {
            val bufferedReader = BufferedReader(InputStreamReader(context.resources.assets.open(RNPluginFieldKey.JSON_FILE)))
            bufferedReader.use {
                return it.readText()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return "[]"
        }
    }
}
