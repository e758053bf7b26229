/*
 * Adds device and signing headers to each request passing through, resends when the server marks
 * the signature invalid, and logs the final exchange. When attestation is on and a device uuid is
 * set, the salt endpoint gets its uuid passed through RSAUtils.encryptPublicSaltKey. Every other
 * URL gets a sign built from its sorted query or body plus the cached salt and a timestamp, then
 * MD5-hashed. A missing salt is fetched synchronously through NetAttestationUtils. A reply whose
 * data code is "511" clears the salt, refetches it and resends, up to five extra times. Bodies are
 * read through peekBody or a copy buffer, so the returned response stays readable downstream.
 */
package com.galvirio.base.network.https.interceptor.httplog;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galvirio.base.AppBase;
import com.galvirio.base.network.bean.AttestationBean;
import com.galvirio.base.network.https.NetAttestationUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.MD5Utils;
import com.galvirio.base.utils.OpenUtils;
import com.galvirio.base.utils.RSAUtils;

import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONObject;

public class HttpLogInterceptor implements Interceptor {

    // 请求次数
    private static final int SALT_RETRY_TIMES = 5;

    /**
     * Only the keys matter. Header names found here are left out of the log by exact,
     * case-sensitive match.
     */
    private static HashMap<String, String> headerIgnoreMap = new HashMap<>();
    static {
        headerIgnoreMap.put("Host", "");
        headerIgnoreMap.put("Connection", "");
        headerIgnoreMap.put("Accept-Encoding", "");
    }

    protected void log(String message) {
        ALog.i("网络请求", message);
    }

    private static final String CONSTANT_TIMESTAMP = "timestamp";
    private static final String CONSTANT_SALT = "salt";
    private static final String CONSTANT_REQUEST_BODY = "requestBody";

    /**
     * Matches any type string containing "text" or "application/json". For example,
     * "application/json; charset=utf-8" gives true, while "image/png" and null give false.
     */
    private boolean isPlainText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String contentType = mediaType != null ? mediaType.toString() : null;
        if (!TextUtils.isEmpty(contentType)) {
            String mediaTypeStr = contentType.toLowerCase();
            return mediaTypeStr.contains("text") || mediaTypeStr.contains("application/json");
        }
        return false;
    }


    /**
     * Synchronized on the interceptor instance, so requests through it run one at a time,
     * including any blocking salt fetch and all retries.
     */
    @Override
    public synchronized Response intercept(Chain chain) throws IOException {

        // 请求 url，用于判断是否是请求salt的接口
        String requestUrl = chain.request().url().toString();

        String uuid = DevicesUtils.DEVICES_UUID;
        String timeStamp = System.currentTimeMillis() + "";
        String sign = "";

        boolean isGetSalt = false;
        // A substring match, so any URL that contains this path counts, with or without a query.
        if (requestUrl.contains("/zuul/getSalt")) {
            isGetSalt = true;
        }

        // 开启认证的时候，加密uuid或生成sign
        // 如果uuid不为空
        if (!TextUtils.isEmpty(uuid) && OpenUtils.getInstance().isOpenAttestation()) {
            // Reached only when a uuid exists and attestation is on. Otherwise sign stays "".
            if (isGetSalt) {
                try {
                    // If encryption throws, the unencrypted uuid is sent.
                    uuid = RSAUtils.encryptPublicSaltKey(uuid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String salt = NetAttestationUtils.getInstance().getSALT();
                if (TextUtils.isEmpty(salt)) {
                    // Blocks this thread on a second network request. If the fetch returns "", the
                    // sign is still computed with an empty salt.
                    salt = NetAttestationUtils.getInstance().getSaltExecute(AppBase.getApplication());
                }

                // For GET ?b=2&a=1 with salt S and timestamp T, getRequestSign gives
                // "a1b2saltStimestampT", and that string is MD5-hashed.
                sign = MD5Utils.md5(getRequestSign(chain.request(), salt, timeStamp));
            }
        }


        ALog.e("oakkk", "uuid: " + uuid);

        // The first built request is kept for logging, so the logged headers and body come from
        // the first attempt even when retries follow.
        Request build = getBuild(chain, uuid, timeStamp, sign);

        // elapsedRealtime is in milliseconds, so tookMs spans from the first send to the last
        // resend.
        long startNs = SystemClock.elapsedRealtime();
        Response response = chain.proceed(build);

        // response 返回 SALT 无效，需要重新请求（有可能连续返回）
        int requestTimes = 0;
        // At most SALT_RETRY_TIMES (5) resends, which means at most six sends in all. The last
        // response is returned even if it is still marked invalid.
        while (isSignInvalid(response) && requestTimes < SALT_RETRY_TIMES) {
            // The cached salt is cleared before the refetch, so if the refetch fails the resend is
            // signed with "" rather than the rejected value.
            requestTimes++;
            // 清空本地盐
            NetAttestationUtils.getInstance().setSALT("");
            // 重新获取盐
            NetAttestationUtils.getInstance().getSaltExecute(AppBase.getApplication());

            // Each retry rebuilds the uuid from DEVICES_UUID and uses a fresh timestamp, without
            // the empty-uuid and attestation checks of the first attempt.
            String retryUuid = DevicesUtils.DEVICES_UUID;
            String retryTimeStamp = System.currentTimeMillis() + "";
            String retrySign = "";
            if (isGetSalt) {
                try {
                    retryUuid = RSAUtils.encryptPublicSaltKey(retryUuid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String salt = NetAttestationUtils.getInstance().getSALT();
                retrySign = MD5Utils.md5(getRequestSign(chain.request(), salt, retryTimeStamp));
            }

            // Closes the rejected response to release its connection before calling proceed again
            // on the same chain.
            response.close();
            response = chain.proceed(getBuild(chain, retryUuid, retryTimeStamp, retrySign));
        }
        long tookMs = SystemClock.elapsedRealtime() - startNs;


        JSONObject otherParams = new JSONObject();
        log("\u250c\u2500\u2500\u2500\u2500\u2500\u2500\u2500Request Start\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");

        // 打印请求方式
        log("请求方式 -->>" + build.method() + ": " + requestUrl);

        // 打印所用时长
        log("请求方式 -->>" + "Time:" + tookMs + " ms");

        // 打印请求Header
        Headers headers = build.headers();
        if (headers != null) {
            log("\u8bf7\u6c42\u5934\u90e8 -->>  [\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500Request Header Message\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500]");
            // A header that appears several times is logged once per value.
            for (int i = 0, count = headers.size(); i < count; i++) {
                if (!headerIgnoreMap.containsKey(headers.name(i))) {
                    log("       -->>" + headers.name(i) + ": " + headers.value(i));
                }
            }
            log("\u8bf7\u6c42\u5934\u90e8 -->>  [\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500]");
        }
        // 打印请求参数
        String postBody = readRequestParamString(build.body());
        // Reads the body through a copy buffer, so the request already sent is unaffected.
        if (!TextUtils.isEmpty(postBody)) {
            log("请求参数 -->>" + postBody);
        }

        // 打印返回 json
        ResponseBody responseBody = response.body();
        String returnStr = "";
        if (responseBody != null) {
            // A non-text body is logged only by its content type, for example
            // "other-type=image/png".
            if (isPlainText(responseBody.contentType())) {
                returnStr = readContent(response);
            } else {
                returnStr = "other-type=" + responseBody.contentType();
            }
        }
        log("请求返回 -->>" + returnStr);

        log("\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500Request End\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n-");

        return response;
    }

    // 判断签名是否无效
    private boolean isSignInvalid(Response response) {
        // Reads through peekBody so the body stays available. Only a code of "511" inside data
        // counts, not the top-level code, and a parse error yields false.
        if (response != null && response.body() != null) {
            String json = readContent(response);
            if (!TextUtils.isEmpty(json)) {
                ALog.e("oakkk", "response body: " + json);
                AttestationBean attestationBean = null;
                try {
                    attestationBean = new Gson().fromJson(json, AttestationBean.class);
                } catch (Throwable throwable) {

                }

                if (attestationBean != null && attestationBean.getData() != null && "511".equals(attestationBean.getData().getCode())) {
                    return true;
                }
            }
        }

        return false;
    }

    // 获取 Request
    private Request getBuild(Chain chain, String uuid, String timeStamp, String sign) {

        String url = chain.request().url().toString();

        // 开启认证时，额外带上盐版本、uuid和签名请求头
        if (OpenUtils.getInstance().isOpenAttestation()) {
            // The attestation branch adds the SV, uuid and sign headers, and the remaining headers
            // match the other branch. addHeader appends, so a header already on the original
            // request ends up with a second value.
            return chain.request().newBuilder()
                    .addHeader("SV", DevicesUtils.getSaltVersion())
                    .addHeader("token", DevicesUtils.getToken())
                    .addHeader("uuid", uuid)
                    .addHeader("sign", sign)
                    .addHeader("timestamp", timeStamp)
                    .addHeader("YLS", DevicesUtils.getTerminal())
                    .addHeader("IV", "2.3.3")
                    .addHeader("deviceManuFacturer", DevicesUtils.getDeviceManuFacturer())
                    .addHeader("terminal", DevicesUtils.getTerminal())
                    .addHeader("deviceNo", DevicesUtils.getDeviceNo())
                    .addHeader("IPAddress", DevicesUtils.getIPAddress())
                    .addHeader("isEnvironment", String.valueOf(DevicesUtils.isEnvironment()))
                    .addHeader("version", DevicesUtils.getVersionName())
                    .addHeader("deviceId", DevicesUtils.getDeviceId())
                    .addHeader("deviceName", DevicesUtils.getDeviceName())
                    .addHeader("SDKVersion", DevicesUtils.getSDKVersion())
                    .addHeader("currentVersion", String.valueOf(DevicesUtils.getVersionCode()))
                    .addHeader("deviceBrand", DevicesUtils.getDeviceBrand())
                    .addHeader("apkType", OpenUtils.getInstance().getApkType())
                    .build();
        }

        return chain.request().newBuilder()
                .addHeader("token", DevicesUtils.getToken())
                .addHeader("timestamp", timeStamp)
                .addHeader("YLS", DevicesUtils.getTerminal())
                .addHeader("IV", "2.3.3")
                .addHeader("deviceManuFacturer", DevicesUtils.getDeviceManuFacturer())
                .addHeader("terminal", DevicesUtils.getTerminal())
                .addHeader("deviceNo", DevicesUtils.getDeviceNo())
                .addHeader("IPAddress", DevicesUtils.getIPAddress())
                .addHeader("isEnvironment", String.valueOf(DevicesUtils.isEnvironment()))
                .addHeader("version", DevicesUtils.getVersionName())
                .addHeader("deviceId", DevicesUtils.getDeviceId())
                .addHeader("deviceName", DevicesUtils.getDeviceName())
                .addHeader("SDKVersion", DevicesUtils.getSDKVersion())
                .addHeader("currentVersion", String.valueOf(DevicesUtils.getVersionCode()))
                .addHeader("deviceBrand", DevicesUtils.getDeviceBrand())
                .addHeader("apkType", OpenUtils.getInstance().getApkType())
                .build();
    }


    // 拼装签名
    private String getRequestSign(Request request, String salt, String timestamp) {
        // The literal string "null" is returned for methods other than GET, DELETE, POST and PUT,
        // or when anything throws, and the caller then hashes that string.
        String stringBuffer = "null";
        try {

            String method = request.method();

            ALog.e("getRequestSign", "method: " + method);
            ALog.e("getRequestSign", "url: " + request.url().toString());

            if ("GET".equals(method) || "DELETE".equals(method)) {


                HttpUrl httpUrl = request.url();
                Set<String> names = httpUrl.queryParameterNames();
                String query = httpUrl.query();
                ALog.e("getRequestSign", "query: " + query);
                ALog.e("getRequestSign", "query names: " + new Gson().toJson(names));

                // Natural string order. The set drops duplicates, so a repeated query name is
                // signed once with its first value. A query parameter named salt or timestamp
                // merges with the constant and is signed with the salt or timestamp value instead.
                Set<String> treeSet = new TreeSet<>(new Comparator<String>() {
                    @Override
                    public int compare(String a, String b) {
                        return a.compareTo(b);
                    }
                });
                treeSet.addAll(names);
                treeSet.add(CONSTANT_SALT);
                treeSet.add(CONSTANT_TIMESTAMP);

                ALog.e("getRequestSign", "query names: " + treeSet);

                StringBuffer getSign = new StringBuffer("");

                for (String key : treeSet) {
                    if (CONSTANT_SALT.equals(key)) {
                        getSign.append(CONSTANT_SALT);
                        getSign.append(salt);
                    } else if (CONSTANT_TIMESTAMP.equals(key)) {
                        getSign.append(CONSTANT_TIMESTAMP);
                        getSign.append(timestamp);
                    } else {
                        // A parameter with no value returns null here, and StringBuffer appends
                        // the text "null".
                        String queryParameter = httpUrl.queryParameter(key);
                        getSign.append(key);
                        getSign.append(queryParameter);
                    }
                }

                return getSign.toString();

            } else if ("POST".equals(method) || "PUT".equals(method)) {

                // Keys sort as requestBody, salt, timestamp. For body {"a":1}, salt S and
                // timestamp T, the result is requestBody{"a":1}saltStimestampT. An empty body
                // leaves out the requestBody key.
                Map<String, String> treeMap = new TreeMap<>(new Comparator<String>() {
                    @Override
                    public int compare(String a, String b) {
                        return a.compareTo(b);
                    }
                });
                treeMap.put(CONSTANT_SALT, salt);
                treeMap.put(CONSTANT_TIMESTAMP, timestamp);

                String postBody = readRequestParamString(request.body());
                if (!TextUtils.isEmpty(postBody)) {
                    treeMap.put(CONSTANT_REQUEST_BODY, postBody);
                }

                StringBuffer postSign = new StringBuffer("");

                for (String key : treeMap.keySet()) {
                    postSign.append(key);
                    postSign.append(treeMap.get(key));
                }

                return postSign.toString();
            }

        } catch (Throwable throwable) {

        }

        return stringBuffer;
    }


    /**
     * Multipart parts are joined with commas, and non-text parts appear only by type. For example,
     * a text part "x" and an image give "x,other-param-type=image/jpeg".
     */
    private String readRequestParamString(RequestBody requestBody) {
        String paramString = "";

        if (requestBody instanceof MultipartBody) {
            //POST 请求上传文件支持
            StringBuilder sb = new StringBuilder();
            List<MultipartBody.Part> parts = ((MultipartBody) requestBody).parts();
            for (int i = 0, size = parts.size(); i < size; i++) {
                RequestBody partBody = parts.get(i).body();
                if (null != partBody) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    if (isPlainText(partBody.contentType())) {
                        sb.append(readContent(partBody));
                    } else {
                        sb.append("other-param-type=").append(partBody.contentType());
                    }
                }
            }
            paramString = sb.toString();
        } else {
            paramString = readContent(requestBody);
        }
        return paramString;
    }

    private String readContent(Response response) {
        if (response == null) {
            return "";
        }
        String result = "";
        try {
            // peekBody with Long.MAX_VALUE buffers the whole body without consuming it. If reading
            // fails, "" is returned.
            result = response.peekBody(Long.MAX_VALUE).string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String readContent(RequestBody request) {
        if (request == null) {
            return "";
        }
        final Buffer buffer = new Buffer();
        try {
            // Bodies over 2 MiB (2,097,152 bytes) return a marker string instead of their content.
            // An unknown length of -1 passes the check and is read in full.
            if (request.contentLength() > 2 * 1024 * 1024) {
                // 请求体超过2M上限, 不获取内容
                return "content is more than 2M";
            }
            request.writeTo(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If writeTo throws, whatever was written before the error is returned.
        return buffer.readUtf8();
    }

    private boolean isEndWith(String url) {
        String[] strings = OpenUtils.getInstance().rnUpdataUrl();
        for (int i = 0; i < strings.length; i++) {
            if (url.endsWith(strings[i])) {
                return true;
            }
        }
        return false;
    }

}
