/*
 * Sends app requests through a Retrofit NetWorkService and tracks them so they can be cancelled.
 * Body requests (POST, PUT) and query requests (GET, DELETE) first check connectivity. They then
 * merge device info into the parameters, resolve the api against the domain from the routed
 * BaseApi, and enqueue the call with a NetworkCallback wrapping the listener. Each call is wrapped
 * in a CallEntity, which goes into a static list of weak references that cancel and cancelAll walk
 * and that buildCallEntity prunes. Multipart uploads go to the given url or to an OSS host from
 * UploadOssUtils, and downloadFile streams through HttpURLConnection on a shared executor.
 */
package com.galvirio.base.network.https;

import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CloseUtils;
import com.galvirio.base.AppBase;
import com.galvirio.base.BaseApi;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.core.CallEntity;
import com.galvirio.base.network.core.NetWorkService;
import com.galvirio.base.network.core.NetworkCallback;
import com.galvirio.base.network.core.RetrofitManager;
import com.galvirio.base.network.error.HttpErrorCode;
import com.galvirio.base.oss.UploadOssUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.CommonUtils;
import com.galvirio.base.utils.DevicesUtils;
import com.telteria.mcbase.utils.FileUtils2;
import com.galvirio.base.utils.MapRemoveNullUtil;
import com.galvirio.base.utils.NetworkUtils;
import com.galvirio.base.utils.UrlSignUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * OKHTTP3的httpUtils
 */
public class HttpUtils {
    /**
     * 保存所有的Call,但不持有对象
     */
    private static ArrayList<WeakReference<CallEntity<?>>> mCallEntity = new ArrayList<>();

    /**
     * Overwritten with a fresh route lookup by getEnvironmentNo and isSign; the other getters look
     * BaseApi up themselves and ignore this field.
     */
    private static BaseApi baseApi;

    private HttpUtils() {
    }

    /**
     * post请求
     */
    public static <T> CallEntity<T> post(String url, RequestParams requestParams, HttpCallBack<T> httpListener) {
        return bodyMethod("POST", url, requestParams, httpListener);
    }

    /**
     * post请求
     */
    public static <T> CallEntity<T> post(String url, HttpCallBack<T> httpListener) {
        // Even with no caller params, bodyMethod still adds device info to the body and may sign
        // it.
        RequestParams data = new RequestParams();
        return post(url, data, httpListener);
    }

    /**
     * PUT请求
     */
    public static <T> CallEntity<T> put(String url, RequestParams requestParams, HttpCallBack<T> httpListener) {
        return bodyMethod("PUT", url, requestParams, httpListener);
    }

    /**
     * get请求
     */
    public static <T> CallEntity<T> get(String url, RequestParams requestParams, HttpCallBack<T> httpListener) {
        return queryMethod("GET", url, requestParams, httpListener);
    }

    /**
     * get请求
     */
    public static <T> CallEntity<T> get(String url, HttpCallBack<T> httpListener) {
        return get(url, new RequestParams(), httpListener);
    }

    /**
     * DELETE请求
     */
    public static <T> CallEntity<T> delete(String url, RequestParams requestParams, HttpCallBack<T> httpListener) {
        // DELETE, like GET, sends its parameters as a query map rather than a JSON body.
        return queryMethod("DELETE", url, requestParams, httpListener);
    }

    /**
     * 上传文件
     *
     * @param url
     * @param requestParams 附带内容
     * @param file          文件路径
     * @param httpListener  回调
     * @param <T>           参数类型
     * @return
     */
    public static <T> CallEntity<T> uploadFile(String url, RequestParams requestParams, String file, HttpCallBack<T> httpListener) {
        // When offline the listener gets onFailure with NETWORK_DISCONNECTED and then onComplete,
        // and the returned entity wraps a null call.
        if (isNotConnected(httpListener)) {
            return buildEmptyCallEntity();
        }
        // The path must be non-empty, because charAt(0) throws on "". Any path not starting with
        // '/' is resolved as a content uri.
        if (file.charAt(0) != '/') {
            file = FileUtils2.uri2Path(AppBase.getApplication(), file);//获取path
        }
        // This File is sent both as the body of the "file" part and for the part's file name.
        final File file1 = new File(file);

        final RequestBody requestFile =
                RequestBody.create(file1, okhttp3.MediaType.parse("multipart/form-data"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file1.getName(), requestFile);
        HashMap<String, RequestBody> description = new HashMap<String, RequestBody>();
        if (requestParams != null) {
            final Iterator<String> keys = requestParams.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                // Each parameter becomes its own multipart part holding its optString value, keyed
                // by the parameter name.
                description.put(key, RequestBody.create(requestParams.optString(key), okhttp3.MediaType.parse("multipart/form-data")));
            }
        }
        // The url goes to Retrofit as given, without buildUrl, device info or signing.
        Call<ResponseBody> uploadFile = RetrofitManager.getRetrofitManager().getRetrofit().create(NetWorkService.class).upLoadFile(url, description, part);
        if (uploadFile != null) {
            uploadFile.enqueue(new NetworkCallback<>(httpListener));
        }
        return buildCallEntity(uploadFile, httpListener);

    }

    /**
     * 上传文件到阿里OSS
     *
     * @param file         文件路径
     * @param httpListener 回调
     * @param <T>          参数类型
     * @return
     */
    public static <T> CallEntity<T> uploadFile2Oss(File file, HttpCallBack<T> httpListener) {
        // No connectivity check runs here, unlike the request methods above.
        final RequestBody requestFile =
                RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file);

        // Underscores are stripped from the name, for example "img_01.jpg" becomes "img01.jpg",
        // and this stripped name is used both for the form part and for the object key below.
        String name = file.getName().replace("_", "");
        MultipartBody.Part param = MultipartBody.Part.createFormData("file", name, requestFile);

        Call<ResponseBody> uploadFile;
        // When no upload params are available, init is called on UploadOssUtils and null is
        // returned instead of a CallEntity, so callers must handle null.
        if (UploadOssUtils.getInstance().getUpLoadParams("android/" + getOssPath() + "/image", name) == null) {
            UploadOssUtils.getInstance().init();
            return null;
        } else {
            if (UploadOssUtils.getInstance().getData().getOssHost().startsWith("http:")) {
                String ossHost = UploadOssUtils.getInstance().getData().getOssHost().replace("http", "https");
                // The parts go in a fixed order: policy, access key id, signature, object key, the
                // literal "200", then the file part. The key is startWith + "android/" + ossPath +
                // "/image/" + name.
                uploadFile = RetrofitManager.getRetrofitManager().getRetrofit().create(NetWorkService.class).upLoadImg(
                        ossHost,
                        RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getPolicy()),
                        RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getAccessKeyId()),
                        RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getSignature()),
                        RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getStartWith() + "android/" + getOssPath() + "/image/" + name),
                        RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), "" + 200),
                        param);
            } else {
                // Same parts as the https branch, with the host used unchanged.
                uploadFile = RetrofitManager.getRetrofitManager().getRetrofit().create(NetWorkService.class).upLoadImg(
                        UploadOssUtils.getInstance().getData().getOssHost(),
                        RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getPolicy()),
                        RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getAccessKeyId()),
                        RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getSignature()),
                        RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getStartWith() + "android/" + getOssPath() + "/image/" + name),
                        RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), "" + 200),
                        param);
            }

            if (uploadFile != null) {
                uploadFile.enqueue(new NetworkCallback<>(httpListener));
            }
            return buildCallEntity(uploadFile, httpListener);
        }


    }

    /**
     * 上传语音文件到阿里OSS
     *
     * @param file         文件路径
     * @param httpListener 回调
     * @param <T>          参数类型
     * @return
     */
    public static <T> CallEntity<T> uploadAmr2Oss(File file, HttpCallBack<T> httpListener) {
        // The call stays null unless the token is non-empty; in that case nothing is sent, the
        // listener is never called, and the entity wraps null.
        Call<ResponseBody> uploadFile = null;
        if (!DevicesUtils.getToken().isEmpty()) {
            final RequestBody requestFile =
                    RequestBody.create(okhttp3.MediaType.parse("audio/mp3"), file);
            String name = file.getName().replace("_", "");
            MultipartBody.Part param = MultipartBody.Part.createFormData("file", name, requestFile);

            // As in uploadFile2Oss, missing upload params trigger init and a null return.
            if (UploadOssUtils.getInstance().getUpLoadParams("android/" + getOssPath() + "/file", name) == null) {
                UploadOssUtils.getInstance().init();
                return null;
            } else {
                if (UploadOssUtils.getInstance().getData().getOssHost().startsWith("http:")) {
                    String ossHost = UploadOssUtils.getInstance().getData().getOssHost().replace("http", "https");
                    uploadFile = RetrofitManager.getRetrofitManager().getRetrofit().create(NetWorkService.class).upLoadMP3(
                            ossHost,
                            RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getPolicy()),
                            RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getAccessKeyId()),
                            RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getSignature()),
                            RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getStartWith() + "android/" + getOssPath() + "/file/" + name),
                            RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), "" + 200),
                            param);
                } else {
                    uploadFile = RetrofitManager.getRetrofitManager().getRetrofit().create(NetWorkService.class).upLoadMP3(
                            UploadOssUtils.getInstance().getData().getOssHost(),
                            RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getPolicy()),
                            RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getAccessKeyId()),
                            RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getSignature()),
                            RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), UploadOssUtils.getInstance().getData().getStartWith() + "android/" + getOssPath() + "/file/" + name),
                            RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), "" + 200),
                            param);
                }
                if (uploadFile != null) {
                    uploadFile.enqueue(new NetworkCallback<>(httpListener));
                }

            }
        }

        return buildCallEntity(uploadFile, httpListener);

    }


    /**
     * 上传语音文件
     *
     * @param file 文件流
     * @param url  url地址
     */
    public static <T> CallEntity<T> uploadAmr(String url, File file, HttpCallBack<T> httpListener) {
        // This upload also needs a non-empty token, and it sends only the file part to url as
        // given.
        Call<ResponseBody> uploadFile = null;
        if (!DevicesUtils.getToken().isEmpty()) {

            final RequestBody requestFile =
                    RequestBody.create(okhttp3.MediaType.parse("audio/mp3"), file);
            MultipartBody.Part param = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

            uploadFile = RetrofitManager.getRetrofitManager().getRetrofit().create(NetWorkService.class).upLoadMP3(url, param);

        }
        if (uploadFile != null) {
            uploadFile.enqueue(new NetworkCallback<>(httpListener));
        }
        return buildCallEntity(uploadFile, httpListener);

    }

    /**
     * 下载文件,在异步中执行
     *
     * @param downUrl      网络URL
     * @param savaPath     保存地址
     * @param fileName     文件名字
     * @param httpListener 回调
     */
    public static <T> void downloadFile(final String downUrl, final String savaPath, final String fileName, final HttpCallBack<T> httpListener) {
        // The work runs on the shared executor, so onSuccess and onFailure are called on that
        // worker thread, not the main thread.
        ExecutorService executorService = CommonUtils.getModuleCommonUtils().getExecutorService();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    URL url = new URL(downUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    // getContentLength gives -1 when the response has no length; the value only
                    // feeds the progress Message.
                    int fileSize = conn.getContentLength(); // 根据响应获取文件大小
                    is = conn.getInputStream();
                    File file1 = new File(savaPath);
                    if (!file1.exists()) {
                        // mkdir creates only the last directory level, so the parent of savaPath
                        // must already exist.
                        file1.mkdir();
                    }
                    // The parts are joined without a separator, so savaPath needs a trailing
                    // slash: "/sdcard/dl/" + "a.apk" gives "/sdcard/dl/a.apk".
                    String path = savaPath + fileName;
                    File file2 = new File(path);
                    fos = new FileOutputStream(path);
                    byte[] buffer = new byte[512];
                    int len = 0;
                    int total = 0;
                    while ((len = is.read(buffer)) != -1) {
                        total += len; // 累加读取的长度
                        fos.write(buffer, 0, len); // 写出去
                        //进度消息
                        Message message = new Message();
                        message.arg1 = total;
                        message.arg2 = fileSize;
                        message.what = 2;
                        fos.flush();
                    }
                    // Success is reported before the streams are closed here, so the file may not
                    // be fully closed when onSuccess runs.
                    httpListener.onSuccess(null, 200);
                    // 关闭资源
                    fos.close();
                    is.close();

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // Both a bad URL and any IO error report onFailure("error", 404), whatever the
                    // real cause was.
                    httpListener.onFailure("error", 404);
                } catch (IOException e) {
                    e.printStackTrace();
                    httpListener.onFailure("error", 404);
                } finally {
                    // The finally block also closes the streams when the loop fails part way;
                    // closing twice after the normal path goes through CloseUtils.
                    CloseUtils.closeIO(fos, is);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }


    /**
     * The steps run in this order: connectivity check, device info merge, optional signing, JSON
     * serialisation, then the call. Signing runs after the merge so it sees the final body.
     */
    private static <T> CallEntity<T> bodyMethod(String requestType, String api, RequestParams body, HttpCallBack<T> httpListener) {
        if (isNotConnected(httpListener)) {
            return buildEmptyCallEntity();
        }
        // Device info goes into a fresh map and then into body after the caller's params, so it is
        // put last.
        final Map<String, Object> stringObjectMap = DevicesUtils.addDeviceInfo(new HashMap<>());
        if (body == null) {
            body = new RequestParams();
        }
        for (Map.Entry<String, Object> stringObjectEntry : stringObjectMap.entrySet()) {
            body.put(stringObjectEntry.getKey(), stringObjectEntry.getValue());
        }
        if (isSign(api)) {
            UrlSignUtils.sign(body);
        }
        final String stringBody = body.toString();
        final String url = buildUrl(api);
        RequestBody data = RequestBody.create(stringBody, okhttp3.MediaType.parse("application/json;charset=UTF-8"));
        Call<ResponseBody> responseBodyCall = null;
        NetWorkService netWorkService = RetrofitManager.getRetrofitManager().getRetrofit().create(NetWorkService.class);
        // A requestType other than POST or PUT, in any case, leaves the call null, so nothing is
        // enqueued and the entity wraps null.
        switch (requestType.toUpperCase(Locale.ROOT)) {
            case "POST":
                responseBodyCall = netWorkService.post(url, data);
                break;
            case "PUT":
                responseBodyCall = netWorkService.put(url, data);
                break;
        }
        if (responseBodyCall != null) {
            responseBodyCall.enqueue(new NetworkCallback<>(httpListener));
        }
        return buildCallEntity(responseBodyCall, httpListener);
    }


    public static <T> CallEntity<T> queryMethod(String requestType, String api, RequestParams params, HttpCallBack<T> httpListener) {
        if (isNotConnected(httpListener)) {
            return buildEmptyCallEntity();
        }
        final Map<String, Object> objectObjectMap = DevicesUtils.addDeviceInfo(new HashMap<>());
        // A raw HashMap seeded with device info; caller params are put afterwards as optString
        // values, so a caller key replaces a device key with the same name.
        HashMap requestParams = new HashMap<>(objectObjectMap);
        if (params != null) {
            final Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                requestParams.put(key, params.optString(key));
            }
        }
        // Null keys and values are removed before the map is handed to Retrofit as the query map.
        MapRemoveNullUtil.removeNullKey(requestParams);
        MapRemoveNullUtil.removeNullValue(requestParams);
        final String url = buildUrl(api);
        Call<ResponseBody> responseBodyCall = null;
        NetWorkService netWorkService = RetrofitManager.getRetrofitManager().getRetrofit().create(NetWorkService.class);
        // Like bodyMethod, any type other than GET or DELETE gives a null call that is not
        // enqueued.
        switch (requestType.toUpperCase(Locale.ROOT)) {
            case "GET":
                responseBodyCall = netWorkService.get(url, requestParams);
                break;


            case "DELETE":
                responseBodyCall = netWorkService.delete(url, requestParams);
                break;
        }
        if (responseBodyCall != null) {
            responseBodyCall.enqueue(new NetworkCallback<>(httpListener));
        }
        return buildCallEntity(responseBodyCall, httpListener);
    }


    /**
     * Every build scans the whole list to drop collected references, so the list only keeps
     * entries whose CallEntity is still reachable.
     */
    private static <T> CallEntity<T> buildCallEntity(Call<ResponseBody> call, HttpCallBack<T> httpListener) {
        CallEntity<T> callEntity = new CallEntity<>(call, httpListener);
        if (mCallEntity == null) {
            mCallEntity = new ArrayList<>();
        }
        final Iterator<WeakReference<CallEntity<?>>> iterator = mCallEntity.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == null) {
                iterator.remove();
            }
        }
        mCallEntity.add(new WeakReference<>(callEntity));
        return callEntity;
    }

    /**
     * Returned when offline: a null call and a null listener, so cancelling it does nothing.
     */
    private static <T> CallEntity<T> buildEmptyCallEntity() {
        return buildCallEntity(null, null);
    }

    /**
     * 根据tag取消对应的请求
     *
     * @param cancelTag 取消的标签
     */
    public static void cancel(String cancelTag) {
        // Collected or already-cleared references are skipped here and pruned when an entity is built.
        if (mCallEntity == null) {
            return;
        }
        for (WeakReference<CallEntity<?>> callEntity : mCallEntity) {
            final CallEntity<?> origin = callEntity.get();
            if (origin == null) {
                continue;
            }
            // A null or empty tag matches nothing, so cancel("") cancels no request.
            if (cancelTag == null || cancelTag.isEmpty() || !cancelTag.equals(origin.getCancelTag())) {
                continue;
            }
            final Call<ResponseBody> responseBodyCall = (Call<ResponseBody>) origin.getCallWeakReference().get();
            if (responseBodyCall == null) {
                continue;
            }
            ALog.i(cancelTag + ":cancel");
            responseBodyCall.cancel();
            // The listener is detached and the weak reference cleared, so later passes over the
            // list skip this entry.
            origin.setNetWorkListener(null);
            callEntity.clear();
        }
    }

    /**
     * 取消所有的请求
     */
    public static void cancelAll() {
        // Cancels every tracked call that is still reachable, whatever its tag, and detaches its
        // listener the same way as cancel.
        if (mCallEntity == null) {
            return;
        }
        for (WeakReference<CallEntity<?>> callEntity : mCallEntity) {
            final CallEntity<?> origin = callEntity.get();
            if (origin == null) {
                continue;
            }
            final Call<ResponseBody> responseBodyCall = (Call<ResponseBody>) origin.getCallWeakReference().get();
            if (responseBodyCall == null) {
                continue;
            }
            ALog.i("cancel:" + origin.getCancelTag());
            responseBodyCall.cancel();
            origin.setNetWorkListener(null);
            callEntity.clear();
        }
    }


    /**
     * 判断网络是否连接
     *
     * @param httpListener
     * @param <T>
     * @return
     */
    private static <T> boolean isNotConnected(HttpCallBack<T> httpListener) {
        // onFailure and onComplete each have their own try, so onComplete still runs if onFailure
        // throws, and a null listener only prints a stack trace.
        if (!NetworkUtils.isConnected()) {
            try {
                httpListener.onFailure("", HttpErrorCode.NETWORK_DISCONNECTED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                httpListener.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    private static String buildUrl(String api) {

        String domin = getUrl();
        if (api.startsWith("http") || api.startsWith("https")) {
            return api;
        }
        if (!domin.endsWith("/") && !api.startsWith("/")) {
            domin += "/";
        }
        domin += api;
        return domin;
    }


    /**
     * The domain is looked up through the route on every call, so each request resolves against
     * the value BaseApi returns at that moment.
     */
    public static String getUrl() {
        return ((BaseApi) ARouter.getInstance().build("/BaseCallBackImpl/BaseCallBackImpl").navigation()).getDomin();
    }

    public static String getWebUrl() {
        return ((BaseApi) ARouter.getInstance().build("/BaseCallBackImpl/BaseCallBackImpl").navigation()).getWebUrl();
    }

    public static String getH5Url() {
        return ((BaseApi) ARouter.getInstance().build("/BaseCallBackImpl/BaseCallBackImpl").navigation()).getH5Url();
    }

    public static String getPointUrl() {
        return ((BaseApi) ARouter.getInstance().build("/BaseCallBackImpl/BaseCallBackImpl").navigation()).getPointUrl();
    }

    /**
     * Stores the looked-up BaseApi in the shared baseApi field before reading the environment
     * number, and logs that number.
     */
    public static int getEnvironmentNo() {
        baseApi = (BaseApi) ARouter.getInstance().build("/BaseCallBackImpl/BaseCallBackImpl").navigation();
        int environmentNo = baseApi.getDominNo();
        ALog.i("getEnvironmentNo", environmentNo + "");
        return environmentNo;
    }


    /**
     * 仅当api不包含noSign中的任何一项时才签名
     */
    private static boolean isSign(String api) {
        baseApi = (BaseApi) ARouter.getInstance().build("/BaseCallBackImpl/BaseCallBackImpl").navigation();
        String[] noSign = baseApi.noSign();

        // This returns true only when api contains no noSign entry. With noSign = {"a", "b"},
        // "/c/d" is signed but "/a/c" is not. An empty noSign signs every api.
        for (String no : noSign) {
            if (api.contains(no)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Supplies the middle segment of the OSS object keys built in the upload methods.
     */
    private static String getOssPath() {
        return ((BaseApi) ARouter.getInstance().build("/BaseCallBackImpl/BaseCallBackImpl").navigation()).getOssPath();
    }


}
