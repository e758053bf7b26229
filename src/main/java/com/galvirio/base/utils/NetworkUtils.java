package com.galvirio.base.utils;

import com.galvirio.base.AppBase;
import com.galvirio.base.network.https.interceptor.NetWorkUtils;

/**
 * 网络工具
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * True when the application's device has a connected network.
     */
    public static boolean isConnected() {
        return NetWorkUtils.isNetworkConnected(AppBase.getApplication());
    }
}
