package com.renvavan.patient.rnmodule;

import com.facebook.react.bridge.Promise;
import com.galvirio.base.network.https.HttpCallBack;

/**
 * Behaves like ResolvePromiseCallBack: it resolves the stored promise with the result on success
 * and with the message on failure, never rejecting.
 */
class ResolvePromiseCallBackSecond extends HttpCallBack<String> {
    final RNNetworkModule networkModule;
    final Promise promise;

    /**
     * Keeps the module and the promise; only the promise is used by the callbacks shown here.
     */
    ResolvePromiseCallBackSecond(RNNetworkModule networkModule, Promise promise) {
        this.networkModule = networkModule;
        this.promise = promise;
    }

    @Override
    public void onSuccess(String result, int code) {
        promise.resolve(result);
    }

    @Override
    public void onFailure(String message, int code) {
        promise.resolve(message);
    }
}
