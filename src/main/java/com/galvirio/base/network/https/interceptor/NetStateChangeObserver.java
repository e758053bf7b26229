package com.galvirio.base.network.https.interceptor;

// 网络状态回调
public interface NetStateChangeObserver {

    //网络连接回调
    public void onNetConnected(NetworkType networkType);

    /**
     * 网络断开的回调
     */
    public void onNetDisconnected();


}
