/*
 * An HttpCallBack that resolves the given promise with the response body on success and with the
 * failure message on failure, so the promise is never rejected through it.
 */
package com.renvavan.patient.rnmodule;

import com.facebook.react.bridge.Promise;
import com.galvirio.base.network.https.HttpCallBack;

class ResolvePromiseCallBack extends HttpCallBack<String> {
    final RNNetworkModule networkModule;
    final Promise promise;

    /**
     * Keeps the module and the promise; only the promise is used by the callbacks shown here.
     */
    ResolvePromiseCallBack(RNNetworkModule networkModule, Promise promise) {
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
