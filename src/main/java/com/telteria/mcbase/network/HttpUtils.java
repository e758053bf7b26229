/*
 * Static helper that turns a method name and parameters into a Retrofit call, starts it
 * asynchronously and returns a CallEntity for it. Every request checks connectivity first. POST
 * and PUT merge device info into a signed JSON body, GET and DELETE merge it into the query
 * string, and uploadFile sends a multipart form. The response goes to a NetworkCallback that wraps
 * the caller's HttpCallback. Every CallEntity is kept through a weak reference in one static list,
 * which cancel and cancelAll walk.
 */
package com.telteria.mcbase.network;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.network.core.CallEntity;
import com.telteria.mcbase.network.core.NetWorkManager;
import com.telteria.mcbase.network.core.NetWorkService;
import com.telteria.mcbase.network.core.NetworkCallback;
import com.telteria.mcbase.network.error.HttpErrorCode;
import com.telteria.mcbase.provider.LiveService;
import com.telteria.mcbase.utils.FileUtils2;
import com.galvirio.base.utils.MapRemoveNullUtil;
import com.telteria.mcbase.utils.UrlSignUtils;
import com.telteria.mcbase.utils.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.utilcode.util.NetworkUtils;
import com.telteria.mcbase.utils.utilcode.util.StringUtils;
import com.telteria.mcbase.utils.yili.DevicesUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 用于在Retrofit外面包一层，方便通过方法名方式请求网络
 */
public class HttpUtils {
    /**
     * Weak references let entities the caller no longer holds be collected; cancel and cancelAll
     * skip cleared ones. Cleared entries are pruned from the list whenever a new one is added.
     */
    private static ArrayList<WeakReference<CallEntity<?>>> mCallEntity = new ArrayList<>();

    private HttpUtils() {
    }

    /**
     * The caller's params object is changed by this call, because device fields and signing are
     * added to it before it is serialized.
     */
    public static <T> CallEntity<T> post(String methodName, RequestParams params, HttpCallback<T> httpCallback) {
        return bodyMethod("POST", methodName, params, httpCallback);
    }

    public static <T> CallEntity<T> put(String methodName, RequestParams params, HttpCallback<T> httpCallback) {
        return bodyMethod("PUT", methodName, params, httpCallback);
    }

    public static <T> CallEntity<T> get(String methodName, RequestParams params, HttpCallback<T> httpCallback) {
        return queryMethod("GET", methodName, params, httpCallback);
    }

    /**
     * Passes an empty parameter set, so the query holds only the device info fields.
     */
    public static <T> CallEntity<T> get(String methodName, HttpCallback<T> httpCallback) {
        return get(methodName, new RequestParams(), httpCallback);
    }

    public static <T> CallEntity<T> delete(String methodName, RequestParams params, HttpCallback<T> httpCallback) {
        return queryMethod("DELETE", methodName, params, httpCallback);
    }

    /**
     * Multipart POST that sends the file under the part name "file" and each param as a text part.
     * Unlike post, it adds no device fields, no signing and no base URL join, so methodName
     * reaches Retrofit unchanged.
     */
    public static <T> CallEntity<T> uploadFile(String methodName, RequestParams params, String path, HttpCallback<T> httpCallback) {
        if (isNotConnected(httpCallback)) {
            return buildEmptyCallEntity();
        }
        File file;
        // A leading '/' marks an absolute file path, and anything else is resolved as a URI
        // through uri2Path. An empty path throws here, because charAt(0) has no character to read.
        if (path.charAt(0) == '/') {//文件绝对路径
            file = new File(path);
        } else {
            file = new File(FileUtils2.uri2Path(MCBase.getApplication(), path));
        }
        /**
         * 像上传文件这样的功能，file部分要按照下面的格式
         */
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        MultipartBody.Part responseBodyPart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        Map<String, RequestBody> params1 = new HashMap<>();
        //遍历，依次添加到partMap中
        if (params != null) {
            for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                String key = it.next();
                // optString turns each value into text, so a number 5 becomes the part body "5".
                params1.put(key, RequestBody.create(params.optString(key), MediaType.parse("multipart/form-data")));
            }
        }
        Call<ResponseBody> call = NetWorkManager.getInstance().retrofit()
                .create(NetWorkService.class)
                .upLoadFile(methodName, params1, responseBodyPart);
        if (call != null)
            call.enqueue(new NetworkCallback<T>(httpCallback));
        return buildCallEntity(call, httpCallback);
    }

    /**
     * post/put请求方式，body方式
     *
     * @param methodName 方法
     * @param params     数据
     */
    private static <T> CallEntity<T> bodyMethod(String tag, String methodName, RequestParams params, HttpCallback<T> httpCallback) {
        if (isNotConnected(httpCallback)) {
            return buildEmptyCallEntity();
        }

        /**
         * 这里params是直接以json串，最终以方法中body对象体放入到请求体中
         */
        HashMap<String, Object> devInfoMap = DevicesUtils.getDevicesUtils().getDeviceInfoMap();
        if (params == null) {
            params = new RequestParams();
        }
        // Device fields are written after the caller's fields, so the device value wins on a
        // shared key. For example, if the caller sets x=1 and the device map has x=2, the body
        // carries x=2.
        for (Map.Entry<String, Object> entry : devInfoMap.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        // Signing runs after the merge and before toString, so anything sign adds to params ends
        // up in the JSON.
        UrlSignUtils.sign(methodName, params);
        String paramsJson = params.toString();

        Call<ResponseBody> call = null;
        // The full URL fills the encoded path placeholder of the service method.
        methodName = buildUrl(methodName);

        RequestBody body = RequestBody.create(paramsJson, MediaType.parse("application/json;charset=UTF-8"));
        NetWorkService httpService = NetWorkManager.getInstance().retrofit().create(NetWorkService.class);
        // Matching ignores letter case. A tag other than POST or PUT leaves call null, so nothing
        // is sent and the returned entity wraps a null call.
        switch (tag.toUpperCase(Locale.ROOT)) {
            case "POST":
                call = httpService.post(methodName, body);
                break;
            case "PUT":
                call = httpService.put(methodName, body);
                break;
        }
        if (call != null)
            call.enqueue(new NetworkCallback<T>(httpCallback));
        return buildCallEntity(call, httpCallback);
    }


    /**
     * query 方式请求
     *
     * @param tag        请求方式
     * @param methodName 请求方法
     * @param params     参数
     */
    public static <T> CallEntity<T> queryMethod(String tag, String methodName, RequestParams params, HttpCallback<T> httpCallback) {
        if (isNotConnected(httpCallback)) {
            return buildEmptyCallEntity();
        }
        HashMap<String, Object> devInfoMap = DevicesUtils.getDevicesUtils().getDeviceInfoMap();
        // This copy keeps the device info map itself unchanged by the merge and the null removal
        // below.
        HashMap<String, Object> mparams = new HashMap<>(devInfoMap);
        if (params != null) {
            // Caller values go in after the device fields, so here the caller wins on a shared
            // key, the opposite of bodyMethod. Each value is stored as its optString text.
            for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                String key = it.next();
                mparams.put(key, params.optString(key));
            }
        }
        // Null keys and values are dropped before the map becomes query parameters.
        MapRemoveNullUtil.removeNullKey(mparams);
        MapRemoveNullUtil.removeNullValue(mparams);
        methodName = buildUrl(methodName);
        Call<ResponseBody> call = null;
        NetWorkService httpService = NetWorkManager.getInstance().retrofit().create(NetWorkService.class);
        // As in bodyMethod, a tag other than GET or DELETE leaves call null.
        switch (tag.toUpperCase(Locale.ROOT)) {
            case "GET":
                call = httpService.get(methodName, mparams);
                break;
            case "DELETE":
                call = httpService.delete(methodName, mparams);
                break;
        }

        if (call != null)
            call.enqueue(new NetworkCallback<T>(httpCallback));
        return buildCallEntity(call, httpCallback);
    }

    /**
     * Before each add, references whose entity was collected or cleared by cancel are removed, so
     * dead entries do not pile up in the list.
     */
    private static <T> CallEntity<T> buildCallEntity(Call<ResponseBody> call, HttpCallback<T> httpCallback) {
        CallEntity<T> callEntity = new CallEntity<T>(call, httpCallback);
        if (mCallEntity == null) {
            mCallEntity = new ArrayList<>();
        }
        for (Iterator<WeakReference<CallEntity<?>>> it = mCallEntity.iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        mCallEntity.add(new WeakReference<CallEntity<?>>(callEntity));
        return callEntity;
    }

    /**
     * Placeholder returned when offline. It has no call and no callback but is still registered in
     * the list.
     */
    private static <T> CallEntity<T> buildEmptyCallEntity() {
        return buildCallEntity(null, null);
    }

    /**
     * 取消指定Tag的请求
     */
    public static void cancel(String tag) {
        if (mCallEntity != null) {
            for (WeakReference<CallEntity<?>> weakReference : mCallEntity) {
                CallEntity<?> callEntity = weakReference.get();
                if (callEntity != null && tag != null && !tag.isEmpty() && tag.equals(callEntity.getCancelTag())) {
                    Call<ResponseBody> call = (Call<ResponseBody>) callEntity.getCallWeakReference().get();
                    if (call != null) {
                        LogUtils.i(tag + ":" + "cancel");
                        call.cancel();
                        callEntity.setNetWorkListener(null);
                        weakReference.clear();
                    }
                }
            }
        }
    }

    /**
     * 取消所有请求
     */
    public static void cancelAll() {
        if (mCallEntity != null) {
            for (WeakReference<CallEntity<?>> weakReference : mCallEntity) {
                CallEntity<?> callEntity = weakReference.get();
                if (callEntity != null) {
                    Call<ResponseBody> call = (Call<ResponseBody>) callEntity.getCallWeakReference().get();
                    if (call != null) {
                        LogUtils.i("cancel" + ":" + callEntity.getCancelTag());
                        call.cancel();
                        callEntity.setNetWorkListener(null);
                        weakReference.clear();
                    }
                }
            }
        }
    }

    /**
     * When offline, the callback gets onFailure("", NETWORK_DISCONNECTED) and then onComplete, synchronously
     * before the request method returns. A null callback throws inside each try and is only
     * logged.
     */
    private static <T> boolean isNotConnected(HttpCallback<T> httpCallback) {
        if (!NetworkUtils.isConnected()) {
            try {
                httpCallback.onFailure("", HttpErrorCode.NETWORK_DISCONNECTED);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                httpCallback.onComplete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * A methodName starting with "http" is used as the whole URL. Otherwise it is joined to
     * getCurrentUrl: with a base ending in '/', "user/info" is appended directly; with a base
     * ending in "/api", a '/' is inserted to give ".../api/user/info".
     */
    private static String buildUrl(String methodName) {
        String url = getCurrentUrl();
        if (methodName.startsWith("http") || methodName.startsWith("https")) {
            url = methodName;
        } else if (url.endsWith("/") || methodName.startsWith("/")) {
            url += methodName;
        } else {
            url += "/" + methodName;
        }
        return url;
    }

    /**
     * The base URL comes from the LiveService found at the ARouter path, except in a test app,
     * where the lookup is skipped. A missing service or a blank URL falls back to the built-in
     * default.
     */
    public static String getCurrentUrl() {
        LiveService service;
        String url = "";
        if (!DevicesUtils.isTestApp() && (service = (LiveService) ARouter.getInstance().build("/config/LiveService").navigation()) != null) {
            url = service.getBaseUrl();
        }
        if (StringUtils.isTrimEmpty(url))
            url = "https://api.medhost.example/";
        return url;
    }
}
