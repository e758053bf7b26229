package com.talsara.rn.rncommon.network.request;

/**
 * Result of an asynchronous request, e.g. RNInitInterface.requestPluginInfo.
 */
public interface RequestListener<T> {
    void onSuccess(T content);

    void onError(String error);
}
