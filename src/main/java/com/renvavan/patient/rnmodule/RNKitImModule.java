/*
 * Bridges React Native instant-messaging calls to MessageUtils. sendMessage passes the request map
 * on as a processed JSON string, and getRoamingMessageList reads the peer id, page size and
 * starting message id from that string before returning history JSON. Remote errors resolve the
 * promise with the error text; only a JSONException from sending rejects it.
 */
package com.renvavan.patient.rnmodule;

import com.alibaba.fastjson.JSON;
import com.obmerel.mlib.interfaceapi.MessageApi;
import com.example.messagemodule.utils.MessageUtils;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.talsara.rn.kit.bridge.impl.im.KitImModule;
import com.galvirio.base.utils.ALog;
import com.renvavan.patient.utils.AppReactUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class RNKitImModule extends KitImModule {

    private static final String TAG = "IMMessage";
    private HashMap<String, Object> messageMap;

    @Override
    public void sendMessage(ReactContext currentActivity, ReadableMap map, Promise promise) {

        // The map is sent in its toString form after AppReactUtils.delNativeMap processes it, so
        // MessageUtils receives a string, not the bridge map.
        String str_summary = AppReactUtils.INSTANCE.delNativeMap(map.toString());

        ALog.d(TAG, "sendMessage: " + str_summary);
        try {
            MessageUtils.sendImMsg(currentActivity, str_summary, new MessageApi() {

                @Override
                public void onSuccess(String result) {
                    promise.resolve(result);
                }

                @Override
                public void onError(String error) {
                    // An error also resolves the promise, so the JS caller must inspect the
                    // returned string to tell failure from success.
                    promise.resolve(error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            promise.reject(e);
        }
    }

    // 获取聊天记录
    @Override
    public void getRoamingMessageList(ReactContext currentActivity, ReadableMap map, Promise promise) {
        ALog.d(TAG, "recallMessage: " + map);
        String str_summary = AppReactUtils.INSTANCE.delNativeMap(map.toString());
        Map parse = (Map) JSON.parse(str_summary);
        String userId = (String) parse.get("to");
        // Unboxing the cast throws NullPointerException if "size" is missing and
        // ClassCastException if it does not parse as an Integer.
        int aLimit = (Integer) parse.get("size");
        String messageId = (String) parse.get("messageId");//起始消息id
        String result;
        ALog.d(TAG, "getRoamingmessagebody: " + userId);
        ALog.d(TAG, "getRoamingmessagebTHody: " + aLimit);
        // The second argument is fixed at 0, and messageId may be null when the caller omits it.
        result = MessageUtils.getImHistoryMsgJSON(userId, 0, aLimit, messageId);
        promise.resolve(result);
    }

}
