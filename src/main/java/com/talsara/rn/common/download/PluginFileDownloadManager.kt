/*
 * Downloads plugin archives with the FileDownloader library and unzips each one when it completes.
 * addDownloadTasks passes each plugin to addDownloadTask, which skips it, reports the status of a
 * task already running, or creates and starts a new task tagged with the plugin name. The tag
 * links library callbacks back to pluginInQueueSet, and pending, progress, pause, error and
 * warning callbacks are forwarded to pluginDownloadListener. A plugin leaves both maps on
 * completion or error, after which it can be queued again.
 */
package com.talsara.rn.common.download

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.talsara.rn.common.download.impl.ZipUtils
import com.talsara.rn.common.init.ALHReactNativeInit
import com.talsara.rn.common.plugin.PluginHelper
import com.talsara.rn.rncommon.download.ALHPluginDownloadService
import com.talsara.rn.rncommon.plugin.PluginInformation

import java.io.File

object PluginFileDownloadManager {
    /**
     * Keyed by plugin name. An entry means a task was started and has not yet completed or failed,
     * and that entry blocks a second download of the same plugin.
     */
    private val downloadMap = mutableMapOf<String, BaseDownloadTask>()
    /**
     * Keyed by the task tag, which is the plugin name; callbacks for tasks without an entry are
     * ignored.
     */
    private val pluginInQueueSet = mutableMapOf<Any, PluginInformation>()
    private val downloadListener: FileDownloadListener = object : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            val pluginInformation = pluginInQueueSet[task?.tag]
            if (pluginInformation != null) {
                pluginDownloadListener?.onComputerTask(task!!.tag as String, soFarBytes, false, 1)
            }
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            val pluginInformation = pluginInQueueSet[task?.tag]
            if (pluginInformation != null && totalBytes > 0) {
                // The value is widened to Long before multiplying so large files do not overflow
                // Int; for example, 512 of 2048 bytes gives 25.
                pluginDownloadListener?.onComputerTask(task!!.tag as String, (soFarBytes.toLong() * 100 / totalBytes).toInt(), false, 3)
            }
        }

        override fun completed(task: BaseDownloadTask?) {
            val tag = task?.tag
            val pluginInformation = pluginInQueueSet[tag]
            // The entry is removed before unzipping, so allTaskFinish can return true while the
            // archive is still being extracted.
            removePluginId(tag as String)
            if (pluginInformation != null) {
                ZipUtils.unzipPlugin(ALHReactNativeInit.initInterface?.context!!, pluginInformation, pluginDownloadListener)
            }
        }

        // A paused task stays in both maps, so adding the same plugin again returns the existing
        // task's status instead of restarting the download.
        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            val pluginInformation = pluginInQueueSet[task?.tag]
            if (pluginInformation != null) {
                pluginDownloadListener?.onComputerTask(task!!.tag as String,-1,false,-2)
            }
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            val pluginInformation = pluginInQueueSet[task?.tag]
            task?.let {
                removePluginId(it.tag as String)
            }

            if (pluginInformation != null) {
                pluginDownloadListener?.onComputerTask(task!!.tag as String,-2,false,-1)
            }
        }

        override fun warn(task: BaseDownloadTask?) {
            val pluginInformation = pluginInQueueSet[task?.tag]
            if (pluginInformation != null) {
                pluginDownloadListener?.onComputerTask(task!!.tag as String,-3,false,-4)
            }
        }
    }
    var pluginDownloadListener: ALHPluginDownloadService.PluginDownloadListener? = null
    /**
     * Relies on downloadListener being initialised above this line; declaring queueSet first would
     * pass null.
     */
    private var queueSet = FileDownloadQueueSet(downloadListener)

    fun allTaskFinish():Boolean = pluginInQueueSet.isEmpty()

    fun addDownloadTasks(pluginInformations:List<PluginInformation>,pluginName:String?):Byte{
        // Stays 6 when no entry matches pluginName; if several entries match, the last one's
        // result wins.
        var pluSt:Byte = 6
        pluginInformations.forEach {
            val addDownloadResult = addDownloadTask(it)
            if (it.pluginName == pluginName && addDownloadResult != null){
                pluSt = addDownloadResult
            }
        }
        return pluSt
    }

    /**
     * 添加下载的插件到下载队列，每次添加只执行对应的插件的下载
     */
    private fun addDownloadTask(pluginInformation: PluginInformation):Byte? {
        // is last version
        if (!PluginHelper.checkIsLastVersion(pluginInformation)) {
            return -1
        }

        // check data
        if (downloadMap[pluginInformation.pluginName] != null) {
            return downloadMap[pluginInformation.pluginName]?.status
        }

        // The plugin is registered before the task starts so that early callbacks can already find
        // it.
        pluginInQueueSet[pluginInformation.pluginName] = pluginInformation
        var task: BaseDownloadTask = FileDownloader.getImpl().create(ALHReactNativeInit.initInterface?.downloadUrl + pluginInformation.url)
        val file = File(pluginInformation.fullFilePath)
        // Creates the target directory, because the task writes directly to fullFilePath.
        if (!file.parentFile.exists()) file.parentFile.mkdirs()
        task.setPath(pluginInformation.fullFilePath)
        task.setTag(pluginInformation.pluginName)
        downloadMap[pluginInformation.pluginName] = task

        // start download
        queueSet.downloadTogether(task).start()
        return 1
    }

    private fun removePluginId(pluginName:String){
        downloadMap.remove(pluginName)
        pluginInQueueSet.remove(pluginName)

    }

    init {
        queueSet.setAutoRetryTimes(1)
    }
}
