/*
 * Fetches an upload policy from the server and turns it into the form fields for a direct file
 * upload to object storage. init() starts an asynchronous GET. Its callback stores the response's
 * data in the shared singleton only when the code is 200. getUpLoadParams returns null until that
 * has happened, so callers must call init first and must handle a null result.
 */
package com.galvirio.base.oss;

import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.oss.bean.OssConfigBean;
import com.galvirio.base.utils.ALog;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadOssUtils {

    private static UploadOssUtils uploadOssUtils;

    /**
     * Lazily created under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized UploadOssUtils getInstance(){
        if(uploadOssUtils == null){
            uploadOssUtils = new UploadOssUtils();
        }
        return uploadOssUtils;
    }

    /**
     * Null until a successful policy response or a setData call; public, so any code can replace
     * it directly.
     */
    public OssConfigBean.DataBean data;

    public void init(){
        getOssInfo();
    }

    private void getOssInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scene", "cobra");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("scene", "cobra");
        // The reply arrives later through the callback, so init returns before data is set.
        HttpUtils.get("/ihospital-doctor/ihospital/oss/policy", requestParams, new HttpCallBack<OssConfigBean>() {
            @Override
            public void onSuccess(OssConfigBean result, int requestId) {
                // Any other code leaves the previously stored data, if any, in place.
                if(result.getCode() == 200){
                    ALog.i("Class:UploadOssUtils -- Method: getOssInfo()", result.getMessage());
                    data = result.getData();
                }
            }

            // A failed request leaves data unchanged.
            @Override
            public void onFailure(String errorinfo, int requestId) {
            }
        });
    }

    public JSONObject getUpLoadParams(String bucket,String fileName){
        JSONObject upParams = new JSONObject();
        // Without a policy no fields can be built, so null is returned instead of a partial
        // object.
        if(data == null){
            return null;
        }
        try {
            upParams.put("policy", data.getPolicy());
            upParams.put("OSSAccessKeyId", data.getAccessKeyId());
            upParams.put("signature", data.getSignature());
            // Plain concatenation with no separators added: prefix "img/", bucket "a/", fileName
            // "b.png" gives key "img/a/b.png".
            upParams.put("key", data.getStartWith() + bucket + fileName);
            // Asks the storage service to answer a successful upload with HTTP status 200.
            upParams.put("success_action_status", "200");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return upParams;
    }

    public OssConfigBean.DataBean getData() {
        return data;
    }

    public void setData(OssConfigBean.DataBean data) {
        this.data = data;
    }
}
