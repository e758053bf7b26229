package com.telteria.mcbase.utils.utilcode.util;

/**
 * The project's copy of AndroidUtilCode's NetworkUtils: hands on to com.blankj.utilcode.util.NetworkUtils.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isConnected() {
        return com.blankj.utilcode.util.NetworkUtils.isConnected();
    }
}
