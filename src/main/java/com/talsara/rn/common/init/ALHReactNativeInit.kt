package com.talsara.rn.common.init

import com.liulishuo.filedownloader.FileDownloader
import com.talsara.rn.common.download.RNPluginDownloadManager
import com.talsara.rn.rncommon.init.RNInitInterface
import com.talsara.rn.rncommon.manager.ALHReactEnvManager

/**
 * Entry of the rn kit. initialize keeps the host app's RNInitInterface (context, download url, plugin api,
 * test switch) for the whole process, prepares the react environment and the plugin downloader, and starts the
 * plugin service once, which brings every listed plugin to its listed version.
 */
object ALHReactNativeInit {
    var initInterface: RNInitInterface? = null
        private set

    fun initialize(rnInitInterface: RNInitInterface) {
        initInterface = rnInitInterface
        val application = rnInitInterface.context
        FileDownloader.setup(application)
        ALHReactEnvManager.getInstance().init(application)
        RNPluginDownloadManager.connect(application, "", null)
    }
}
