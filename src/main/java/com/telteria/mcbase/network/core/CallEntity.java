package com.telteria.mcbase.network.core;

import com.telteria.mcbase.network.HttpCallback;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * What HttpUtils returns for one request: its call (weakly held) and callback, and the tag that
 * HttpUtils.cancel(tag) matches. Callers set the tag right after the request, e.g.
 * HttpUtils.post(...).setCancelTag(getCancelTag()).
 */
public class CallEntity<T> {
    private final WeakReference<Call<ResponseBody>> callWeakReference;
    private HttpCallback<T> netWorkListener;
    private String cancelTag;

    public CallEntity(Call<ResponseBody> call, HttpCallback<T> httpCallback) {
        this.callWeakReference = new WeakReference<>(call);
        this.netWorkListener = httpCallback;
    }

    public WeakReference<Call<ResponseBody>> getCallWeakReference() {
        return callWeakReference;
    }

    public String getCancelTag() {
        return cancelTag;
    }

    public CallEntity<T> setCancelTag(String cancelTag) {
        this.cancelTag = cancelTag;
        return this;
    }

    /** Null detaches the callback from a cancelled request so it can be collected. */
    public void setNetWorkListener(HttpCallback<T> netWorkListener) {
        this.netWorkListener = netWorkListener;
    }
}
