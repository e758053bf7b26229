package com.galvirio.base.network.https.interceptor;

/**
 * Kind of network a NetStateChangeObserver is told about on connect.
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_ETHERNET,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
