package com.telteria.mcbase.base.web.file;

/**
 * A downloaded file remembered for its URL: where it lies and when it was finished.
 */
public class X5FileCacheData {
    public final long cacheTime;
    public final String filePath;

    public X5FileCacheData(long cacheTime, String filePath) {
        this.cacheTime = cacheTime;
        this.filePath = filePath;
    }
}
