/*
 * Declares the Retrofit endpoints. Each one returns an unparsed ResponseBody call, and the caller
 * picks the type later. The endpoint path is passed at call time through an encoded path
 * parameter, so a value like "a/b" keeps its slash instead of becoming %2F. Requests cover
 * query-map GET and DELETE, body POST and PUT, multipart uploads, and a streamed download of a
 * full URL. For downloads, @Streaming hands back the body without buffering it all in memory.
 */
package com.galvirio.base.network.core;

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
     * Each map entry becomes a query parameter. The map is used as given, so the caller builds it
     * fresh for each request.
     */
    @GET("{methodName}")
    Call<ResponseBody> get(@Path(value = "methodName", encoded = true) String methodName, @QueryMap HashMap<String, Object> maps);

    @DELETE("{methodName}")
    Call<ResponseBody> delete(@Path(value = "methodName", encoded = true) String methodName, @QueryMap HashMap<String, Object> maps);

    /**
     * The caller builds the RequestBody, and its media type sets the request's content type.
     */
    @POST("{methodName}")
    Call<ResponseBody> post(@Path(value = "methodName", encoded = true) String methodName, @Body RequestBody body);

    @PUT("{methodName}")
    Call<ResponseBody> put(@Path(value = "methodName", encoded = true) String methodName, @Body RequestBody body);

    /**
     * The PartMap entries are sent as named form parts. The unnamed file part must be a
     * MultipartBody.Part that carries its own name and filename.
     */
    @Multipart
    @POST("{methodName}")
    Call<ResponseBody> upLoadFile(@Path(value = "methodName", encoded = true) String methodName, @PartMap Map<String, RequestBody> maps, @Part MultipartBody.Part body);

    /**
     * An overload below sends the signed upload form fields (policy, OSSAccessKeyId, signature,
     * key, success_action_status) as named parts, in parameter order, before the file part.
     */
    @Multipart
    @POST("{methodName}")
    Call<ResponseBody> upLoadImg(@Path(value = "methodName", encoded = true) String methodName, @Part MultipartBody.Part body);

    /**
     * des:oss
     */
    @Multipart
    @POST("{methodName}")
    Call<ResponseBody> upLoadImg(@Path(value = "methodName", encoded = true) String methodName, @Part("policy") RequestBody policy,
                                 @Part("OSSAccessKeyId") RequestBody accessKeyId,
                                 @Part("signature") RequestBody signature,
                                 @Part("key") RequestBody key,
                                 @Part("success_action_status") RequestBody success_action_status,
                                 @Part MultipartBody.Part body);

    /**
     * Has the same shape as the image upload, including a signed-form overload below. Only the
     * endpoint path and the file part differ.
     */
    @Multipart
    @POST("{methodName}")
    Call<ResponseBody> upLoadMP3(@Path(value = "methodName", encoded = true) String methodName, @Part MultipartBody.Part body);

    /**
     * des:oss
     */
    @Multipart
    @POST("{methodName}")
    Call<ResponseBody> upLoadMP3(@Path(value = "methodName", encoded = true) String methodName, @Part("policy") RequestBody policy,
                                 @Part("OSSAccessKeyId") RequestBody accessKeyId,
                                 @Part("signature") RequestBody signature,
                                 @Part("key") RequestBody key,
                                 @Part("success_action_status") RequestBody success_action_status,
                                 @Part MultipartBody.Part body);

    //下载文件
    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url);
}
