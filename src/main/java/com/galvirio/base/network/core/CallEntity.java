/*
 * Pairs a Retrofit call that is in flight with the listener for its result and an optional cancel
 * tag. The call is held only through a weak reference, so this record does not keep the call
 * reachable by itself.
 */
package com.galvirio.base.network.core;

import com.galvirio.base.network.https.HttpCallBack;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CallEntity<T> {

    /**
     * get() can return null once the call has been collected, so callers must check before
     * cancelling through it.
     */
    private WeakReference<Call<ResponseBody>> callWeakReference;
    private HttpCallBack<T>          netWorkListener;
    private String               cancelTag;

    /**
     * Takes a raw HttpCallBack, so the type argument is not checked here. cancelTag stays null
     * until setCancelTag is called.
     */
    public CallEntity(Call<ResponseBody> call, HttpCallBack networkCallback) {
        this.callWeakReference = new WeakReference<>(call);
        this.netWorkListener = networkCallback;
    }

    public String getCancelTag() {
        return cancelTag;
    }

    public void setCancelTag(String cancelTag) {
        this.cancelTag = cancelTag;
    }

    public WeakReference<Call<ResponseBody>> getCallWeakReference() {
        return callWeakReference;
    }

    public void setCallWeakReference(WeakReference<Call<ResponseBody>> callWeakReference) {
        this.callWeakReference = callWeakReference;
    }

    public HttpCallBack<T> getNetWorkListener() {
        return netWorkListener;
    }

    public void setNetWorkListener(HttpCallBack netWorkListener) {
        this.netWorkListener = netWorkListener;
    }


}
