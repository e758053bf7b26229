/*
 * Lazily creates one shared instance that caches a single Retrofit and replaces it, with a new
 * OkHttp client, whenever the slash-normalised host from HttpUtils.getUrl() differs from the host
 * it was built for. Callers should ask for the Retrofit on each use, because an instance they keep
 * still points at the old host.
 */
package com.galvirio.base.network.core;

import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.network.https.interceptor.httplog.HttpLogInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit管理类: one Retrofit on the API host of the current environment (HttpUtils.getUrl()),
 * its client carrying HttpLogInterceptor (headers, sign, salt retry). Rebuilt when the host changes.
 */
public class RetrofitManager {

    /**
     * Volatile so the double-checked lock below never publishes a partly built instance to another
     * thread.
     */
    private static volatile RetrofitManager retrofitManager;
    private Retrofit retrofit;
    private String baseUrl;

    private RetrofitManager() {
    }

    public static RetrofitManager getRetrofitManager() {
        if (retrofitManager == null) {
            synchronized (RetrofitManager.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManager();
                }
            }
        }
        return retrofitManager;
    }

    /**
     * Synchronized so two threads that see a new host cannot both rebuild and leave retrofit and
     * baseUrl out of step.
     */
    public synchronized Retrofit getRetrofit() {
        String url = HttpUtils.getUrl();
        // Retrofit needs a base URL ending with "/"
        if (!url.endsWith("/")) {
            url += "/";
        }
        if (retrofit == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HttpLogInterceptor())
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .build();
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Set only after the build succeeds, so a url that Retrofit rejects leaves the old
            // state, and the next call tries again.
            baseUrl = url;
        }
        return retrofit;
    }
}
