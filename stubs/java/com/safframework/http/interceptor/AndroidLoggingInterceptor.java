// Stand-in for com.safframework.http.interceptor.AndroidLoggingInterceptor (saf-logginginterceptor, not served):
// an OkHttp interceptor that logs each request and response line with android.util.Log when debugging is on.
package com.safframework.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AndroidLoggingInterceptor {

    private AndroidLoggingInterceptor() {
    }

    /**
     * @param hideVerticalLine the library's box drawing is left out either way: one plain line per entry
     */
    public static Interceptor build(boolean isDebug, boolean hideVerticalLine, String requestTag, String responseTag) {
        return chain -> {
            Request request = chain.request();
            if (!isDebug) {
                return chain.proceed(request);
            }
            Log.d(requestTag, request.method() + " " + request.url() + " " + request.headers().toMultimap());
            long start = System.nanoTime();
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                Log.d(responseTag, request.method() + " " + request.url() + " failed: " + e);
                throw e;
            }
            long ms = (System.nanoTime() - start) / 1_000_000L;
            Log.d(responseTag, response.code() + " " + response.message() + " " + request.url() + " (" + ms + " ms)\n"
                    + response.peekBody(64 * 1024).string());
            return response;
        };
    }
}
