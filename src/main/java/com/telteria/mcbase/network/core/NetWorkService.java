/*
 * Retrofit endpoints that take the whole target path as a string, so one interface serves every
 * method name HttpUtils builds.
 */
package com.telteria.mcbase.network.core;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface NetWorkService {

    /**
     * encoded = true keeps the slashes in methodName as path separators instead of
     * percent-encoding them.
     */
    @POST("{methodName}")
    Call<ResponseBody> post(@Path(value = "methodName", encoded = true) String methodName, @Body RequestBody requestBody);

    @PUT("{methodName}")
    Call<ResponseBody> put(@Path(value = "methodName", encoded = true) String methodName, @Body RequestBody requestBody);

    /**
     * QueryMap sends each entry as a query parameter, using the value's string form.
     */
    @GET("{methodName}")
    Call<ResponseBody> get(@Path(value = "methodName", encoded = true) String methodName, @QueryMap HashMap<String, Object> params);

    @DELETE("{methodName}")
    Call<ResponseBody> delete(@Path(value = "methodName", encoded = true) String methodName, @QueryMap HashMap<String, Object> params);

    /**
     * Streaming hands the body back without buffering it fully in memory. The target is an
     * absolute URL.
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    @Multipart
    @POST("{methodName}")
    Call<ResponseBody> upLoadFile(@Path(value = "methodName", encoded = true) String methodName, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

}
