/*
 * Answers React Native network requests by request type. POST and GET send the map's parameters
 * through HttpUtils, while UPLOAD and UPLOADFILE send a local file to OSS and answer with a JSON
 * string holding the object's URL. Parameters come from the map's string form, unwrapping a
 * "NativeMap" entry when present. They are then tagged with the plugin id and component name taken
 * from the current activity's intent. Every branch settles the promise with resolve, even on
 * failure, so callers read the "result" or "msg" fields rather than catching a rejection.
 */
package com.renvavan.patient.rnmodule;

import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.talsara.rn.kit.bridge.impl.net.KitNetworkModule;
import com.galvirio.base.AppBase;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.oss.UploadOssUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.CommonUtils;
import com.galvirio.base.utils.ToastUtils;
import com.renvavan.patient.utils.AppReactUtils;

import java.io.File;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class RNNetworkModule extends KitNetworkModule {
    String requestBody = null;
    RequestBody body = null;
    Call<ResponseBody> netWorkJson = null;
    Gson gson = new Gson();

    @Override
    public void requestNet(ReactContext currentActivity, String domain, String url, String type, boolean resultBool, ReadableMap map, Promise promise) {
        CommonUtils.loginfo("Android accept domim:" + domain + url);
        CommonUtils.loginfo("Android accept type:" + type);
        CommonUtils.loginfo("Android accept params:" + map);
        CommonUtils.loginfo("Android accept params:" + resultBool);
        if (!url.startsWith("http") && !url.startsWith("https")) {
            if (url.startsWith("/")) {
                HttpUtils.getUrl();
            } else {
                String baseUrlWithSlash = HttpUtils.getUrl() + "/";
            }
        }

        // 将ReadableMap转为JSONObject
        JSONObject jsonParams = AppReactUtils.INSTANCE.getPramasJSONObject(map.toString());
        // params stays null if building it throws a JSONException; the POST and GET calls below
        // then receive null.
        RequestParams params = null;
        try {
            // When the parsed object has a "NativeMap" key, only that key's string value becomes
            // the parameters; otherwise the whole object is used.
            if (jsonParams.has("NativeMap")) {
                params = new RequestParams(jsonParams.getString("NativeMap"));
            } else {
                params = new RequestParams(jsonParams.toString());
            }
            // A bridge context can exist with no foreground activity; both checks guard getIntent,
            // and in that case no module tags are added.
            if (currentActivity != null && currentActivity.getCurrentActivity() != null) {
                Intent intent = currentActivity.getCurrentActivity().getIntent();
                String plugin_id = intent.getStringExtra("intent_key_plugin_id");
                String component_name = intent.getStringExtra("intent_key_component_name");
                // Missing or empty extras are skipped, so the request never carries an empty
                // "module" or "modulePage" value.
                if (!TextUtils.isEmpty(plugin_id)) {
                    params.put("module", plugin_id);
                }
                if (!TextUtils.isEmpty(component_name)) {
                    params.put("modulePage", component_name);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The type match is case-sensitive; a value such as "post" or "PUT" matches no branch, and
        // the promise is never settled.
        if (type.equals("POST")) {
            HttpUtils.post(url, params, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String result, int code) {
                    promise.resolve(result);
                }

                @Override
                public void onFailure(String message, int code) {
                    // Failure resolves with the message rather than rejecting, so the JS side gets
                    // a plain string in both outcomes.
                    promise.resolve(message);
                }
            });
        } else if (type.equals("GET")) {
            HttpUtils.get(url, params, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String result, int code) {
                    promise.resolve(result);
                }

                @Override
                public void onFailure(String message, int code) {
                    promise.resolve(message);
                }
            });
        } else if (type.equals("UPLOAD")) {
            // A value that getString cannot return as a string is treated like a missing key,
            // leaving filePath null.
            String filePath = null;
            if (map.hasKey("filePath")) {
                try {
                    filePath = map.getString("filePath");
                } catch (Exception e) {
                    filePath = null;
                }
            }
            // A null or empty path answers at once with result false and status 0, and no upload
            // starts. This check also keeps the charAt(0) call below from failing on an empty
            // string.
            if (TextUtils.isEmpty(filePath)) {
                params = new RequestParams();
                params.put("result", false);
                params.put("status", 0);
                params.put("data", "");
                params.put("msg", "请选择标准图片进行上传");
                promise.resolve(params.toString());
                return;
            }

            // A path that does not start with '/' is treated as a URI string and turned into a
            // file path by Uri2Path; absolute paths are used as given.
            if (filePath.charAt(0) != '/') {
                filePath = CommonUtils.getModuleCommonUtils().Uri2Path(AppBase.getApplication(), filePath);
            }

            File file = new File(filePath);
            // Upload needs cached OSS data with a non-null prefix; without it the request answers
            // with result false and the "Oss上传信息过期" message, and no upload is made.
            if (UploadOssUtils.getInstance().getData() != null && UploadOssUtils.getInstance().getData().getStartWith() != null) {
                // The key is the prefix plus "android/patient/image/" plus the file name with
                // underscores removed. For example, prefix "p/" and "a_b.jpg" give
                // "p/android/patient/image/ab.jpg". Only the returned URL uses this key; the
                // upload call is given just the file.
                String ossPath = UploadOssUtils.getInstance().getData().getStartWith() + "android" + "/" + "patient" + "/" + "image" + "/" + file.getName().replace("_", "");
                //执行上传
                HttpUtils.uploadFile2Oss(file, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result, int code) {
                        RequestParams upFp = new RequestParams();
                        upFp.put("result", true);
                        upFp.put("status", 200);
                        if (file != null) {
                            try {
                                JSONObject fileObject = new JSONObject();
                                fileObject.put("size", file.length());
                                fileObject.put("name", file.getName());
                                upFp.put("file", fileObject);
                                ALog.e("oakXkx", "file json: " + fileObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The returned "data" is the image server host followed by ossPath, and
                        // "ossKey" carries the access key id from the same OSS data.
                        upFp.put("data", "https://imageserver.example/" + ossPath);
                        upFp.put("ossKey", UploadOssUtils.getInstance().getData().getAccessKeyId());
                        ALog.e("oakXkx", "file json: " + upFp);
                        promise.resolve(upFp.toString());
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // UploadOssUtils is re-initialised before the failure is reported; the
                        // failure JSON repeats the message under both "msg" and "message".
                        UploadOssUtils.getInstance().init();
                        JSONObject failureObject = new JSONObject();
                        try {
                            failureObject.put("result", false);
                            failureObject.put("msg", message);
                            failureObject.put("message", message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        promise.resolve(failureObject.toString());
                    }
                });
            } else {
                JSONObject failureObject = new JSONObject();
                try {
                    failureObject.put("result", false);
                    failureObject.put("msg", "Oss上传信息过期");
                    failureObject.put("message", "Oss上传信息过期");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                promise.resolve(failureObject.toString());
            }
        } else if (type.equals("UPLOADFILE")) {
            // This branch differs from UPLOAD: there is no URI conversion, the file must exist,
            // the key uses the "file" folder, the upload goes through uploadAmr2Oss, and the reply
            // is built as a JSONObject.
            String filePath = null;
            if (map.hasKey("filePath")) {
                try {
                    filePath = map.getString("filePath");
                } catch (Exception e) {
                    filePath = null;
                }
            }
            if (TextUtils.isEmpty(filePath)) {
                params = new RequestParams();
                params.put("result", false);
                params.put("status", 0);
                params.put("data", "");
                params.put("msg", "请选择标准图片进行上传");
                promise.resolve(params.toString());
                return;
            }

            // No URI conversion is done, so a URI string here fails the exists check below and
            // gets the missing-file answer.
            File file = new File(filePath);

            // A missing file shows a toast and answers with result=false and status 0.
            if (!file.exists()) {
                ToastUtils.showShort("文件不存在");
                params = new RequestParams();
                params.put("result", false);
                params.put("status", 0);
                params.put("data", "");
                params.put("msg", "文件不存在");
                promise.resolve(params.toString());
                return;
            }

            if (UploadOssUtils.getInstance().getData() != null && UploadOssUtils.getInstance().getData().getStartWith() != null) {
                // The key follows the same scheme as UPLOAD but with the "file" folder; for
                // example, prefix "p/" and "x_y.pdf" give "p/android/patient/file/xy.pdf".
                String ossPath = UploadOssUtils.getInstance().getData().getStartWith() + "android" + "/" + "patient" + "/" + "file" + "/" + file.getName().replace("_", "");
                //执行上传
                HttpUtils.uploadAmr2Oss(file, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result, int code) {
                        // All puts share one try block, so if one throws, the fields added before
                        // it are still returned.
                        JSONObject upFile = new JSONObject();
                        try {
                            upFile.put("result", true);
                            upFile.put("status", 200);
                            upFile.put("data", "https://imageserver.example/" + ossPath);
                            if (file != null) {
                                try {
                                    JSONObject fileObject = new JSONObject();
                                    fileObject.put("size", file.length());
                                    fileObject.put("name", file.getName());
                                    upFile.put("file", fileObject);
                                    ALog.e("oakXkx", "file json: " + fileObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            upFile.put("ossKey", UploadOssUtils.getInstance().getData().getAccessKeyId());
                            ALog.e("oakXkx", "file json: " + upFile);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        promise.resolve(upFile.toString());
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // The failure handling matches UPLOAD: the OSS state is re-initialised and
                        // the message is sent back under both keys.
                        UploadOssUtils.getInstance().init();
                        JSONObject failureObject = new JSONObject();
                        try {
                            failureObject.put("result", false);
                            failureObject.put("msg", message);
                            failureObject.put("message", message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        promise.resolve(failureObject.toString());
                    }
                });
            } else {
                JSONObject failureObject = new JSONObject();
                try {
                    failureObject.put("result", false);
                    failureObject.put("msg", "Oss上传信息过期");
                    failureObject.put("message", "Oss上传信息过期");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                promise.resolve(failureObject.toString());
            }
        }
    }
}
