/*
 * Callback interface reporting a download's URL, progress, completion flag and state byte.
 */
package com.talsara.rn.rncommon.download.impl;

public interface DownloadListener {
    void onComputerTask(String url, int progress, boolean done, byte downloadState);
}
