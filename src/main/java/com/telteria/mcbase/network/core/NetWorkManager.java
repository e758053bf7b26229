/*
 * Builds the Retrofit client used by HttpUtils and exposes the stored token and passport id.
 * retrofit() assembles an OkHttp client with a logging interceptor, then either the LiveService's
 * interceptors or a common fallback interceptor. It adds one-minute connect and read timeouts, a
 * Gson converter and an RxJava2 call adapter, and caches the result on the manager instance.
 */
package com.telteria.mcbase.network.core;

import com.alibaba.android.arouter.launcher.ARouter;
import com.safframework.http.interceptor.AndroidLoggingInterceptor;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.network.interceptor.HttpCommonInterceptor;
import com.telteria.mcbase.provider.LiveService;
import com.telteria.mcbase.utils.yili.DevicesUtils;
import com.telteria.mcbase.utils.yili.SpUtils2;
import com.telteria.mcconfig.constants.Environment;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit管理类
 */
public class NetWorkManager {
    private Retrofit retrofit;
    private static NetWorkManager NetWorkManager;
    /**
     * Read only when retrofit() builds a client, so a change affects only clients built
     * afterwards.
     */
    public static String BASE_URL = "https://api.medhost.example/";

    private NetWorkManager() {
    }

    // 每次调用都会创建新的实例
    public static NetWorkManager getInstance() {
        return NetWorkManager = new NetWorkManager();
    }

    public static String getToken() {
        // Returns an empty string when no token is stored. The passport id below defaults to "0".
        return SpUtils2.getInstance().getString("token", "");
    }

    public static String getPassportId() {
        return SpUtils2.getInstance().getString("account_passportId", "0");
    }

    public String getUrl() {
        return BASE_URL;
    }

    /**
     * 创建Retrofit，添加日志及公共拦截器
     */
    public Retrofit retrofit() {
        // The cache is per instance. getInstance returns a new manager on every call, so each
        // HttpUtils request builds its own client.
        if (retrofit == null) {
            boolean hasExtensionInterceptor = false;
            // The logging interceptor is added first, built with a flag that is true in any
            // environment other than production.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(AndroidLoggingInterceptor
                            .build(MCBase.getEnv() != Environment.PROD, true,
                                    "okhttp-request", "okhttp-response"));

            // In a test app the LiveService is not looked up, so the common interceptor is used.
            if (!DevicesUtils.isTestApp()) {
                LiveService service = (LiveService) ARouter.getInstance().build("/config/LiveService").navigation();
                if (service != null) {
                    Interceptor[] interceptors = service.getInterceptors();
                    if (interceptors != null && interceptors.length > 0) {
                        for (Interceptor interceptor : interceptors) {
                            if (interceptor != null) {
                                builder.addInterceptor(interceptor);
                                hasExtensionInterceptor = true;
                            }
                        }
                    }
                }
            }
            // The common interceptor is added only when no non-null extension interceptor was
            // registered, so extensions replace it rather than add to it.
            if (!hasExtensionInterceptor)
                builder.addInterceptor(new HttpCommonInterceptor());
            builder.connectTimeout(1, TimeUnit.MINUTES);
            builder.readTimeout(1, TimeUnit.MINUTES);
            Retrofit.Builder retrofit = new Retrofit.Builder();
            retrofit.client(builder.build());
            retrofit.addConverterFactory(GsonConverterFactory.create());
            retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofit.baseUrl(BASE_URL);

            this.retrofit = retrofit.build();
        }
        return retrofit;
    }

}
