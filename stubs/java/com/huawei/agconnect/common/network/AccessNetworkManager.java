// Stand-in for Huawei AppGallery Connect core (com.huawei.agconnect:agconnect-core, not served): the switch that
// lets AGC use the network. It is only kept; this stand-in never opens a connection.
package com.huawei.agconnect.common.network;

public class AccessNetworkManager {
    private static final AccessNetworkManager INSTANCE = new AccessNetworkManager();
    private volatile boolean accessNetwork;

    public static AccessNetworkManager getInstance() {
        return INSTANCE;
    }

    public void setAccessNetwork(boolean access) {
        accessNetwork = access;
    }
}
