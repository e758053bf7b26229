package com.talsara.rn.rncommon.download;

/**
 * ALHPluginDownloadService calls these from notifyListener. From that service, onFail always
 * receives -1 rather than a FAIL_TYPE code.
 */
public interface PluginDownloadProgressListener {

    /**
     * rn plugin file is downloading
     *
     * @param pluginId pluginId
     * @param progress progress
     */
    void onDownloading(String pluginId, int progress);

    /**
     * rn plugin file downloads success
     *
     * @param pluginId pluginId
     */
    void onSuccess(String pluginId);

    /**
     * rn plugin file downloads failed
     *
     * @param pluginId     pluginId
     * @param failCodeType failCodeType
     */
    void onFail(String pluginId, int failCodeType);
}
