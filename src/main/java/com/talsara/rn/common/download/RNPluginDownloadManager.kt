/*
 * Binds to and starts ALHPluginDownloadService, and routes progress listeners to it. Until the
 * first connection, listeners passed to connect wait in mListeners. onServiceConnected calls
 * startSnatchApiThread, hands the waiting listeners to the service and clears the list. After a
 * disconnect the service reference is dropped, so later connect calls queue listeners again until
 * the next connection.
 */
package com.talsara.rn.common.download

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.text.TextUtils

import com.talsara.rn.rncommon.download.ALHPluginDownloadService
import com.talsara.rn.rncommon.download.PluginDownloadProgressListener
import com.talsara.rn.rncommon.util.ReactUtils

object RNPluginDownloadManager {
    const val TAG = "RNPluginDownloadManager"

    private fun log(msg: String) {
        ReactUtils.log2FileRn(msg)
    }
    private var service: ALHPluginDownloadService? = null
    private val mListeners = mutableListOf<PluginDownloadProgressListener?>()
    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            log("onServiceConnected")
            // With a null binder nothing is handed over, and queued listeners stay waiting.
            if (binder == null) return
            try {
                service = (binder as ALHPluginDownloadService.Binder).service
                service?.startSnatchApiThread()
                mListeners.forEach {
                    service?.setRNPluginDownloadListener(it)
                }
                mListeners.clear()
                log("onServiceConnected startSnatchApiThread")
            } catch (e: Exception) {
                log(e.toString())
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            log("onServiceDisconnected")
            // Listeners still waiting are discarded as well, so callers must call connect again to
            // receive updates.
            service?.cleanRNPluginDownloadListener()
            service = null
            mListeners.clear()
        }
    }

    fun connect(context: Context, pluginId:String, listener: PluginDownloadProgressListener?) {
        try {
            if (service != null) {
                service?.setRNPluginDownloadListener(listener)
            } else {
                listener?.let {
                    mListeners.add(it)
                }
            }
            val intent = Intent(context, ALHPluginDownloadService::class.java)
            // TextUtils.isEmpty treats null and empty alike, so the extra is only added for a
            // non-empty id.
            if (!TextUtils.isEmpty(pluginId)) {
                intent.putExtra("pluginId",pluginId)
            }
            // Binding through the application context keeps the connection independent of the
            // caller's lifecycle, and startService keeps the service running after it is unbound.
            context.applicationContext.bindService(intent, mConnection, Context.BIND_NOT_FOREGROUND)
            context.startService(intent)
        }catch (e:Exception){
            log(" connect() exception=${e},pluginId=$pluginId")
        }
    }
}
