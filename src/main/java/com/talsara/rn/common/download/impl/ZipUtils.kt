package com.talsara.rn.common.download.impl

import android.content.Context
import com.talsara.rn.common.plugin.PluginHelper
import com.talsara.rn.rncommon.download.ALHPluginDownloadService
import com.talsara.rn.rncommon.plugin.PluginInformation
import com.talsara.rn.rncommon.util.ZipFileUtil
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * Unpacks a downloaded plugin zip into its version folder. On success the plugin info is saved (so the new
 * version is the one opened) and the listener gets status -3 (done); a missing zip, a wrong md5 or a failed
 * unzip gives -1 (failed).
 */
object ZipUtils {

    fun unzipPlugin(context: Context, pluginInformation: PluginInformation, listener: ALHPluginDownloadService.PluginDownloadListener?) {
        val pluginName = pluginInformation.pluginName
        val zipFile = File(pluginInformation.fullFilePath)
        if (!zipFile.isFile || !md5Matches(zipFile, pluginInformation.md5)) {
            listener?.onComputerTask(pluginName, 0, false, -1)
            return
        }
        ZipFileUtil.unzipFile(zipFile, pluginInformation.filePath) { status, _ ->
            if (status == ZipFileUtil.UnZipProgress.STATUS_COMPLETE) {
                PluginHelper.savePluginInfo(context, pluginInformation)
                listener?.onComputerTask(pluginName, 100, true, -3)
            } else {
                listener?.onComputerTask(pluginName, 0, false, -1)
            }
        }
    }

    /**
     * A plugin without an md5 is not checked.
     */
    private fun md5Matches(file: File, md5: String?): Boolean {
        if (md5.isNullOrEmpty()) {
            return true
        }
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read > 0) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        val actual = digest.digest().joinToString("") { "%02x".format(it) }
        return actual.equals(md5, ignoreCase = true)
    }
}
