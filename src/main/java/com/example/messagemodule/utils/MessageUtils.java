/*
 * Static helpers around the Hyphenate chat client: login and logout, fetching cloud history,
 * building and sending messages from a JSON request, and turning messages back into JSON for a
 * bridge reached through an ARouter-resolved MessageCallApi. An outgoing request flows from
 * sendImMsg to sendMessage to setExt and then to the chat manager. The send-success callback
 * serializes the sent message with emMessageJson, broadcasts it and answers the caller. Two
 * classifiers, disposeHbaseMessage and disposeEMMessage, stamp list beans with numeric view-type
 * codes chosen by message kind, sender and custom event. The remaining helpers format
 * consultation-group text: a colored condition summary and a multi-line prescription list.
 */
package com.example.messagemodule.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obmerel.mlib.interfaceapi.MessageApi;
import com.obmerel.mlib.interfaceapi.MessageCallApi;
import com.example.messagemodule.adapter.ConversationMessageAdapter;
import com.example.messagemodule.entity.EntryGroupEntity;
import com.example.messagemodule.entity.HbasePatientImManagerEntity;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.CommonUtils;
import com.galvirio.base.utils.ListUtil;
import com.galvirio.base.utils.SharedPreferencesUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageUtils {
    /**
     * Holds the message most recently built by sendMessage and is reset to null at the start of
     * each build, so it is static state shared across calls and threads; callers should use the
     * returned reference rather than read this field later.
     */
    private static EMMessage emmessage; // 当前待发送的消息
    private static EMAMessage emaMessage = new EMAMessage();

    /**
     * Resolves the MessageCallApi implementation through ARouter on every call and forwards the
     * module name and params string unchanged; nothing is cached between calls.
     */
    public static void push(Context context, String module, String params) {
        MessageCallApi apiForRN = (MessageCallApi) ARouter.getInstance().build("/MessageModuleImpl/MessageModuleImpl").navigation();
        apiForRN.Android2RnPush(context, module, params);
    }

    /**
     * Same lookup as the three-argument overload, with an extra Bundle handed through to
     * Android2RnPush.
     */
    public static void push(Context context, String module, String params, Bundle bundle) {
        MessageCallApi apiForRN = (MessageCallApi) ARouter.getInstance().build("/MessageModuleImpl/MessageModuleImpl").navigation();
        apiForRN.Android2RnPush(context, module, params, bundle);
    }

    /**
     * Reports the client's current connection state, which can be false while isLogin is true,
     * since isLogin reads whether a login happened before.
     */
    public static boolean isConnectServer() {
        return EMClient.getInstance().isConnected();
    }

    /**
     * Logs the client's current user, connection and prior-login state, then logs in with the
     * values stored under "imAccount" and "imPassword". The callbacks only log, so callers get no
     * result, and unlike imLogin(Context, MessageApi) missing stored values are passed on as null
     * without a check.
     */
    public static void imLogin() {
        EMClient instance = EMClient.getInstance();
        ALog.i("环信 === " + instance.getCurrentUser());
        ALog.i("环信 === " + instance.isConnected());
        ALog.i("环信 === " + instance.isLoggedInBefore());
        imLogin(SharedPreferencesUtils.getInstance().getString("imAccount", null),
                SharedPreferencesUtils.getInstance().getString("imPassword", null),
                new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        ALog.d("环信登录成功", "im login success");
                    }

                    @Override
                    public void onError(int i, String s) {
                        ALog.d("环信登录失败", s + i);
                    }

                    @Override
                    public void onProgress(int i, String s) {
                        ALog.d("环信登录中", s + i);
                    }
                });
    }

    // 判断是否已经登录环信服务器
    public static boolean isLogin() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Package-private wrapper that hands the credentials and callback straight to the client
     * login; the no-argument overload calls it.
     */
    static void imLogin(String username, String password, EMCallBack functionResponse) {
        EMClient.getInstance().login(username, password, functionResponse);
    }


    /**
     * Serializes a history page into {"result": {"list": [...], "cursor": ...}} through
     * CommonUtils.getModuleCommonUtils().getMaptoJson. A null cursor yields a null list and a null
     * cursor, which is what getImHistoryMsgJSON passes in when the fetch fails or the chat type is
     * not 0, 1 or 2.
     */
    public static String history2Json(EMCursorResult<EMMessage> historyMessageCursor) {
        Map<String, Object> params = new HashMap<>();
        if (historyMessageCursor != null) {
            List<EMMessage> list = historyMessageCursor.getData();
            // Removes command messages in place from the cursor's own data list, so the caller's
            // cursor changes too; the decrement re-checks the slot that the removal shifted into.
            // Example: [TXT, CMD, CMD, IMAGE] removes at index 1, steps back to 0, then finds the
            // second CMD at index 1 and removes it, leaving [TXT, IMAGE].
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType() == EMMessage.Type.CMD) {
                    list.remove(i);
                    i--;
                }
            }
            // Sized after filtering, so the loop below fills every slot and each index matches the
            // filtered list.
            Object[] objects = new Object[list.size()];
            for (int i = 0; i < list.size(); i++) {
                Map<String, Object> emMessageMap = new HashMap<>();
                Map<String, Object> body = new HashMap<>();
                EMMessage emMessage = list.get(i);
                emMessageMap.put("username", emMessage.getUserName());
                emMessageMap.put("timestamp", emMessage.getMsgTime());
                emMessageMap.put("messageId", emMessage.getMsgId());
                // ext() is stored as the message's attribute map and serialized as a nested object
                // next to the type-specific body.
                emMessageMap.put("ext", emMessage.ext());
                // msgType参数说明 0-文本消息 1-图片消息 2-视频消息 3-位置消息 4-语音消息 5-普通文件 6-命令消息 7-自定义消息
                switch (emMessage.getType()) {
                    case TXT://0
                        emMessageMap.put("msgType", 0);
                        break;
                    case IMAGE://1
                        emMessageMap.put("msgType", 1);
                        break;
                    case VIDEO://2
                        emMessageMap.put("msgType", 2);
                        break;
                    case LOCATION://3
                        emMessageMap.put("msgType", 3);
                        break;
                    case VOICE://4
                        emMessageMap.put("msgType", 4);
                        break;
                    case FILE://5
                        emMessageMap.put("msgType", 5);
                        break;
                    case CMD://6
                        emMessageMap.put("msgType", 6);
                        break;
                    case CUSTOM://7
                        emMessageMap.put("msgType", 7);
                        break;
                }
                // The body map built below has different keys for each type, so consumers must
                // branch on msgType to read it.
                emMessageMap.put("chattype", emMessage.getChatType());
                emMessageMap.put("from", emMessage.getFrom());
                emMessageMap.put("to", emMessage.getTo());
                // Only the text branch checks its body for null; the other branches expect a
                // non-null body of the matching class.
                if (emMessage.getType() == EMMessage.Type.TXT) {
                    EMTextMessageBody emTextMessageBody = (EMTextMessageBody) emMessage.getBody();
                    if (emTextMessageBody != null && emTextMessageBody.getMessage() != null) {
                        body.put("text", emTextMessageBody.getMessage());
                    }
                } else if (emMessage.getType() == EMMessage.Type.IMAGE) {
                    EMImageMessageBody emImageMessageBody = (EMImageMessageBody) emMessage.getBody();
                    body.put("filename", emImageMessageBody.getFileName());
                    body.put("height", emImageMessageBody.getHeight());
                    body.put("thumbnailsecret", emImageMessageBody.getThumbnailSecret());
                    body.put("thumbnailurl", emImageMessageBody.getThumbnailUrl());
                    body.put("width", emImageMessageBody.getWidth());
                    // "remotePath" carries the full image URL, while "thumbnailurl" carries the
                    // thumbnail URL.
                    body.put("remotePath", emImageMessageBody.getRemoteUrl());
                } else if (emMessage.getType() == EMMessage.Type.VOICE) {
                    EMVoiceMessageBody emVoiceMessageBody = (EMVoiceMessageBody) emMessage.getBody();
                    body.put("localurl", emVoiceMessageBody.getLocalUrl());
                    body.put("duration", emVoiceMessageBody.getLength());
                    body.put("remotePath", emVoiceMessageBody.getRemoteUrl());
                    body.put("secret", emVoiceMessageBody.getSecret());
                    body.put("describecontents", emVoiceMessageBody.describeContents());
                } else if (emMessage.getType() == EMMessage.Type.VIDEO) {
                    EMVideoMessageBody emVideoMessageBody = (EMVideoMessageBody) emMessage.getBody();
                    body.put("duration", emVideoMessageBody.getDuration());
                    body.put("loaclthumb", emVideoMessageBody.getLocalThumb());
                    body.put("thumbnailheight", emVideoMessageBody.getThumbnailHeight());
                    body.put("thumbnailsercet", emVideoMessageBody.getThumbnailSecret());
                    body.put("thumbnailurl", emVideoMessageBody.getThumbnailUrl());
                    body.put("thumbnailwidth", emVideoMessageBody.getThumbnailWidth());
                    body.put("videofilelength", emVideoMessageBody.getVideoFileLength());
                } else if (emMessage.getType() == EMMessage.Type.CMD) {
                    EMCmdMessageBody emCmdMessageBody = (EMCmdMessageBody) emMessage.getBody();
                    body.put("params", emCmdMessageBody.getParams());
                    body.put("action", emCmdMessageBody.action());
                } else if (emMessage.getType() == EMMessage.Type.FILE) {
                    EMFileMessageBody emFileMessageBody = (EMFileMessageBody) emMessage.getBody();
                    body.put("filename", emFileMessageBody.getFileName());
                    body.put("localurl", emFileMessageBody.getLocalUrl());
                    body.put("remoteurl", emFileMessageBody.getRemoteUrl());
                    body.put("secret", emFileMessageBody.getSecret());
                } else if (emMessage.getType() == EMMessage.Type.LOCATION) {
                    EMLocationMessageBody emLocationMessageBody = (EMLocationMessageBody) emMessage.getBody();
                    body.put("address", emLocationMessageBody.getAddress());
                    body.put("latitude", emLocationMessageBody.getLatitude());
                    body.put("longitude", emLocationMessageBody.getLongitude());
                } else if (emMessage.getType() == EMMessage.Type.CUSTOM) {
                    // Custom bodies are written twice: "customExt" holds the SDK's params map and
                    // "ext" holds a copy with Object values. This inner "ext" sits inside body and
                    // is separate from the message-level "ext" above.
                    EMCustomMessageBody emCustomMessageBody = (EMCustomMessageBody) emMessage.getBody();
                    Map<String, String> params1 = emCustomMessageBody.getParams();
                    String event = emCustomMessageBody.event();
                    int i1 = emCustomMessageBody.describeContents();
                    Set<Map.Entry<String, String>> entries = params1.entrySet();
                    Map<String, Object> map = new HashMap<>();
                    for (Map.Entry<String, String> stringStringEntry : entries) {
                        map.put(stringStringEntry.getKey(), stringStringEntry.getValue());
                    }
                    body.put("customExt", params1);
                    body.put("event", event);
                    body.put("ext", map);
                }
                emMessageMap.put("body", body);
                objects[i] = emMessageMap;
            }
            params.put("list", objects);
            // The cursor string from the SDK is returned so that the next page can be requested
            // from it.
            params.put("cursor", historyMessageCursor.getCursor());
        } else {
            params.put("list", null);
            params.put("cursor", null);
        }
        Map<String, Object> endParam = new HashMap<>();
        endParam.put("result", params);
        return CommonUtils.getModuleCommonUtils().getMaptoJson(endParam);
    }

    /**
     * Fetches one page of cloud history for a conversation and returns its messages in a fresh
     * list; a null conversation type falls back to one-to-one Chat. A HyphenateException is
     * printed and yields an empty list, so an empty result looks the same as a conversation with
     * no history.
     */
    public static List<EMMessage> getImHistoryMsg(String tarIaccount, EMConversation.EMConversationType emConversationType, int pageSize, String startMsgId) {
        List<EMMessage> historyMessageCursor = new ArrayList<>();
        try {
            historyMessageCursor.clear();
            if (emConversationType == null)
                historyMessageCursor.addAll(EMClient.getInstance().chatManager().fetchHistoryMessages(tarIaccount, EMConversation.EMConversationType.Chat, pageSize, startMsgId).getData());
            else
                historyMessageCursor.addAll(EMClient.getInstance().chatManager().fetchHistoryMessages(tarIaccount, emConversationType, pageSize, startMsgId).getData());
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        return historyMessageCursor;
    }


    /**
     * 从环信云端分页获取历史消息并转成 JSON
     *
     * @param convId    会话id
     * @param chatType  会话类型 0、1 按单聊获取 2 按聊天室获取
     * @param pageSize  分页条数
     * @param startMsgId 开始获取的消息id
     * @return
     */
    public static String getImHistoryMsgJSON(String convId, int chatType, int pageSize, String startMsgId) {
        EMCursorResult<EMMessage> historyMessageCursor = null;
        try {
            // chatType 0 and 1 take the same one-to-one path and 2 takes the chat-room path. Any
            // other value skips the fetch and leaves the cursor null, so history2Json returns a
            // null list and a null cursor.
            if (chatType == 0) {
                historyMessageCursor =   EMClient.getInstance().chatManager().fetchHistoryMessages(convId, EMConversation.EMConversationType.Chat, pageSize, startMsgId);
            } else if (chatType == 1){
                historyMessageCursor = EMClient.getInstance().chatManager().fetchHistoryMessages(convId, EMConversation.EMConversationType.Chat, pageSize, startMsgId);

            } else if (chatType == 2) { // 聊天室
                historyMessageCursor = EMClient.getInstance().chatManager().fetchHistoryMessages(convId, EMConversation.EMConversationType.ChatRoom, pageSize, startMsgId);
            }
        } catch (HyphenateException e) {
            // A fetch failure is logged and also falls through with a null cursor instead of
            // throwing.
            e.printStackTrace();
            ALog.i("getImHistoryMsgJSON","getImHistoryMsgJSON: "+e.getMessage());
        }
        return history2Json(historyMessageCursor);
    }


    /**
     * 构建不同类型的待发送消息
     *
     * @param context
     * @return
     */
    public static EMMessage sendMessage(Context context, String message) throws JSONException {
        // Parses the request JSON. "to", "msgType" and an "ext" object are required, and a missing
        // one throws JSONException out of this method before any message is built.
        JSONObject json = new JSONObject(message);
        String tarIaccount = json.getString("to");
        int msgType = Integer.valueOf(json.getInt("msgType"));
        // Clearing the shared field means a msgType with no builder leaves it null, so the method
        // returns null instead of the previous message.
        emmessage = null;
        com.alibaba.fastjson.JSONObject ext = new com.alibaba.fastjson.JSONObject();

        String templateExt = json.getJSONObject("ext").toString();
        if (msgType == 0) {
            // The "text" value must be a String, because it is cast, and it passes through
            // CommonUtils.decodeUTF8 before becoming the message content.
            String msg = CommonUtils.decodeUTF8((String) json.get("text"));
            ALog.d("发送文本消息", "sendMessage: " + msg);
            emmessage = EMMessage.createTxtSendMessage(msg, tarIaccount);

        } else if (msgType == 1) { // 图片消息
            // Builds an image message from the local path in "imgUrl"; the false argument tells
            // the SDK not to send the original full-size image.
            emmessage = EMMessage.createImageSendMessage((String) json.get("imgUrl"), false, tarIaccount);
        } else if (msgType == 2) { // 视频

        } else if (msgType == 3) { // 位置

        } else if (msgType == 4) { // 语音
            // "filePath" is parsed as a Uri, and "fileTimeLength" must arrive as a JSON integer
            // because it is cast to Integer; a decimal value would fail the cast.
            emmessage = EMMessage.createVoiceSendMessage(Uri.parse((String) json.get("filePath")), (Integer) json.get("fileTimeLength"), tarIaccount);
        } else if (msgType == 5) { // 文件

        } else if (msgType == 6) { // 命令消息
            // msgType 6 is built the same way as 7, as a CUSTOM message whose event comes from
            // "event" (empty when absent, through optString), not as a command-type message.
            emmessage = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
            emmessage.setTo(tarIaccount);
            emmessage.setBody(new EMCustomMessageBody(json.optString("event")));
            ALog.i("CMD", "sendMessage: " + message);
        } else if (msgType == 7) { // 自定义消息
            emmessage = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
            emmessage.setTo(tarIaccount);
            emmessage.setBody(new EMCustomMessageBody(json.optString("event")));
        }
        // msgType 2, 3 and 5, and any unknown msgType, end here with null and no ext applied.
        if (emmessage == null)
            return null;
        // The "ext" object is turned back into text and parsed by fastjson, so setExt sees
        // fastjson value types (Integer, Long, BigDecimal, String, Boolean, fastjson JSONObject or
        // JSONArray) instead of org.json ones.
        Map extMap = (Map) JSON.parse(templateExt);
        // The retry flag is false here, so a "templateExt" string is copied without changing
        // "last" or "lastPic".
        setExt(emmessage, extMap, false);
        return emmessage;
    }

    // 把 ext 中的字段写入消息属性
    public static void setExt(EMMessage emMessage, Map<String, Object> ext, boolean isAddPlantFormRetry) throws JSONException {
        if (ext == null)
            return;
        // A null entry, key or value is skipped.
        for (Map.Entry<String, Object> entry : ext.entrySet()) {
            if (entry == null) continue;
            if (entry.getValue() == null || entry.getKey() == null)
                continue;
            // Long is checked first. fastjson returns Long only for integers outside the int
            // range, for example 3000000000, while smaller integers arrive as Integer further
            // down.
            if (entry.getValue() instanceof Long) {
                emMessage.setAttribute(entry.getKey(), (Long) entry.getValue());
                continue;
            }
            if (entry.getValue() instanceof String) {
                // The key "templateExt" is special: its String value must itself be JSON text and
                // is stored as an org.json object. A malformed value throws JSONException out of
                // setExt, and any attributes already set stay on the message.
                if (entry.getKey().equals("templateExt")) {
                    // With the retry flag, existing "last" and "lastPic" keys are forced to true
                    // and absent keys are not added. For example, {"last":false,"n":1} ends with
                    // "last" set to true and "n" unchanged.
                    if (isAddPlantFormRetry){
                        JSONObject object = new JSONObject((String) entry.getValue());
                        if (object.has("last")) {
                            object.remove("last");
                            object.put("last", true);
                        }
                        if (object.has("lastPic")) {
                            object.remove("lastPic");
                            object.put("lastPic", true);
                        }
                        emMessage.setAttribute(entry.getKey(), object);
                    }else {
                        emMessage.setAttribute(entry.getKey(), new JSONObject((String) entry.getValue()));
                    }
                } else {
                    // Every other String value is stored unchanged.
                    emMessage.setAttribute(entry.getKey(), (String) entry.getValue());
                }
            } else if (entry.getValue() instanceof Integer) {
                // Integer values are stored as int. A value whose type matches none of the
                // branches in this chain is left off the message without notice.
                emMessage.setAttribute(entry.getKey(), (int) entry.getValue());
            } else if (entry.getValue() instanceof BigDecimal) {
                // fastjson produces BigDecimal for decimal numbers, and these are stored as their
                // string form: 12.50 is stored as the text "12.50", not as a number.
                String toString = String.valueOf(entry.getValue());
                emMessage.setAttribute(entry.getKey(), toString);
            } else if (entry.getValue() instanceof JSONArray) {
                emMessage.setAttribute(entry.getKey(), (JSONArray) entry.getValue());
            } else if (entry.getValue() instanceof com.alibaba.fastjson.JSONArray) {
                // A fastjson array is converted by passing its JSON text to the org.json array
                // constructor, which can throw JSONException.
                emMessage.setAttribute(entry.getKey(), new JSONArray(String.valueOf(entry.getValue())));
            } else if (entry.getValue() instanceof Boolean) {
                emMessage.setAttribute(entry.getKey(), (boolean) entry.getValue());
            } else if (entry.getValue() instanceof Double) {
                // Doubles are stored as int through intValue, which drops the fraction toward
                // zero, so 2.9 becomes 2.
                emMessage.setAttribute(entry.getKey(), ((Double) entry.getValue()).intValue());
            } else if (entry.getValue() instanceof com.alibaba.fastjson.JSONObject) {
                // fastjson objects take the same text route. If parsing fails, the error is only
                // printed and a null JSONObject is passed to setAttribute.
                String s = String.valueOf(entry.getValue()).toString();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                emMessage.setAttribute(entry.getKey(), jsonObject);
            }
        }
    }

    /**
     * 发送ＩＭ消息
     */
    public static void sendImMsg(final Context context, String msg, final MessageApi messageApi) throws JSONException {
        // Builds the message from the JSON request. A null result, which comes from an unsupported
        // msgType, is reported through messageApi.onSuccess with a failure text instead of an
        // exception, and nothing is sent.
        final EMMessage message = sendMessage(context, msg);
        if (message == null) {
            ALog.d("消息发送失败", "emMessage is null");
            messageApi.onSuccess("消息发送失败");
            return;
        }
        ALog.i("sendImMsg", "sendImMsg: " + message.ext());
        ALog.i("sendImMsg", "sendImMsg: " + message.toString());
        // The status callback is attached before the send call so that the SDK can report the
        // outcome to it. Both outcomes reach the caller through messageApi.onSuccess, so the
        // caller tells them apart only by the string.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                ALog.d("消息发送成功", "onSuccess: ");
                // The sent message is serialized once, and that same JSON is broadcast under
                // "ReceiveOrdinaryChatMessage" through Android2RnBroadcast and returned to the
                // caller.
                String json = emMessageJson(message, false);
                MessageCallApi apiForRN = (MessageCallApi) ARouter.getInstance().build("/MessageModuleImpl/MessageModuleImpl").navigation();
                apiForRN.Android2RnBroadcast(context, "ReceiveOrdinaryChatMessage", json);
                messageApi.onSuccess(json);
            }

            @Override
            public void onError(int i, String s) {
                // The SDK error code i is dropped; only the description s reaches the caller,
                // appended to the failure text.
                messageApi.onSuccess("消息发送失败" + s);
                ALog.d("消息发送失败", "onError: " + s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        // The chat manager sends asynchronously, so this method returns before either callback
        // runs.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Builds the JSON shape used for the bridge: a msgType code, a type-specific body, sender,
     * receiver, id, time and ext, plus "result": true and the caller's isRecall flag. Only TXT,
     * IMAGE, VOICE, CUSTOM and CMD set msgType; other types get an empty body and no msgType key.
     * The key names differ from history2Json's, for example "userName" here and "username" there.
     */
    public static String emMessageJson(EMMessage message, boolean isRecall) {
        Map<String, Object> maptoJson = new HashMap<>();
        Map<String, Object> body = new HashMap<>();
        // msgType参数说明 0-文本消息 1-图片消息 4-语音消息 6-命令消息 7-自定义消息
        EMMessage.Type type = message.getType();
        if (type == EMMessage.Type.TXT) {
            maptoJson.put("msgType", 0);
            EMTextMessageBody emTextMessageBody = (EMTextMessageBody) message.getBody();
            if (emTextMessageBody != null && emTextMessageBody.getMessage() != null)
                body.put("text", emTextMessageBody.getMessage());
        } else if (type == EMMessage.Type.IMAGE) {
            maptoJson.put("msgType", 1);
            EMImageMessageBody emImageMessageBody = (EMImageMessageBody) message.getBody();
            if (emImageMessageBody != null) {
                int width = emImageMessageBody.getWidth();
                String fileName = emImageMessageBody.getFileName();
                int height = emImageMessageBody.getHeight();
                String thumbnailUrl = emImageMessageBody.getThumbnailUrl();
                String thumbnailSecret = emImageMessageBody.getThumbnailSecret();
                body.put("filename", emImageMessageBody.getFileName());
                body.put("height", emImageMessageBody.getHeight());
                body.put("thumbnailsecret", emImageMessageBody.getThumbnailSecret());
                body.put("thumbnailurl", emImageMessageBody.getThumbnailUrl());
                body.put("width", emImageMessageBody.getWidth());
                body.put("remotePath", emImageMessageBody.getRemoteUrl());
            }
        } else if (type == EMMessage.Type.VOICE) {
            maptoJson.put("msgType", 4);
            EMVoiceMessageBody emVoiceMessageBody = (EMVoiceMessageBody) message.getBody();
            if (emVoiceMessageBody != null) {
                body.put("localurl", emVoiceMessageBody.getLocalUrl());
                body.put("duration", emVoiceMessageBody.getLength());
                // The voice remote URL is written under both "thumbnailRemotePath" and
                // "remotePath".
                body.put("thumbnailRemotePath", emVoiceMessageBody.getRemoteUrl());
                body.put("secret", emVoiceMessageBody.getSecret());
                body.put("describecontents", emVoiceMessageBody.describeContents());
                body.put("remotePath", emVoiceMessageBody.getRemoteUrl());
            }
            // Serializing a voice message also deletes its local file if one exists. Because
            // sendImMsg's success callback calls this method, a sent recording's local file is
            // removed after a successful send, and a second call finds no file.
            File file = new File(emVoiceMessageBody.getLocalUrl());
            if (file.exists())
                file.delete();
        } else if (type == EMMessage.Type.CUSTOM) {
            maptoJson.put("msgType", 7);
            EMCustomMessageBody emCustomMessageBody = (EMCustomMessageBody) message.getBody();

            Map<String, Object> map = new HashMap<>();
            if (emCustomMessageBody != null) {
                // The params are copied into a Map<String, Object> and also stored raw, which
                // matches the custom-message layout that history2Json produces.
                Set<Map.Entry<String, String>> entries = emCustomMessageBody.getParams().entrySet();
                for (Map.Entry<String, String> stringStringEntry : entries) {
                    map.put(stringStringEntry.getKey(), stringStringEntry.getValue());
                }
                body.put("customExt", emCustomMessageBody.getParams());
                body.put("event", emCustomMessageBody.event());
                ALog.i("EVENT", "emMessageJson: EVENT" + emCustomMessageBody.event());
                body.put("ext", map);
            }
        } else if (type == EMMessage.Type.CMD) {
            maptoJson.put("msgType", 6);
            EMCmdMessageBody emCmdMessageBody = (EMCmdMessageBody) message.getBody();
            if (emCmdMessageBody != null) {
                body.put("action", emCmdMessageBody.action());
                body.put("params", emCmdMessageBody.getParams());
            }
        }
        // These common fields are added after the type branch, whatever the type turned out to be.
        maptoJson.put("timestamp", message.getMsgTime());
        maptoJson.put("from", message.getFrom());
        maptoJson.put("messageId", message.getMsgId());
        maptoJson.put("userName", message.getUserName());
        maptoJson.put("body", body);
        maptoJson.put("to", message.getTo());
        maptoJson.put("ext", message.ext());
        ALog.d("EXT", "emMessageJson: " + message.ext());
        maptoJson.put("result", true);
        maptoJson.put("isRecall", isRecall);
        // With Gson's default settings, map entries whose value is null are left out of the
        // output, so a missing sender or receiver drops the key instead of writing null.
        Gson gson = new Gson();
        return gson.toJson(maptoJson);
    }

    /**
     * 环信登录，使用本地保存的环信账号和密码
     */
    public static void imLogin(Context context, final MessageApi messageApi) {
        String imUserName = SharedPreferencesUtils.getInstance().getString("imAccount", null);
        String imUserPassWord = SharedPreferencesUtils.getInstance().getString("imPassword", null);
        // A login is attempted only when both stored values exist. Otherwise the error is logged
        // and messageApi is never called back, so a caller waiting on it gets no answer.
        if (imUserName != null && imUserPassWord != null) {
            EMClient.getInstance().login(imUserName, imUserPassWord, new EMCallBack() {
                @Override
                public void onSuccess() {
                    messageApi.onSuccess("登录成功");
                }

                @Override
                public void onError(int i, String s) {
                    // A failure reaches the caller through the same onSuccess method as a success,
                    // carrying only the SDK's description, without its code.
                    messageApi.onSuccess("" + s);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        } else {
            ALog.e("环信登录失败");
        }
    }

    /**
     * Resolves MessageCallApi through ARouter on each call and passes the module name and JSON
     * content to its sendBrocast.
     */
    public static void sendBrocast(Context context, String module_name, String contentJson) {
        ((MessageCallApi) ARouter.getInstance().build("/MessageModuleImpl/MessageModuleImpl").navigation()).sendBrocast(context, module_name, contentJson);
    }


    //退出环信
    public static boolean logoutIM() {
        // A logout runs only when a prior login is recorded. The method returns true in every
        // case, so its result does not show whether a logout happened.
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true);
            ALog.d("环信", "退出成功");
        }

        return true;
    }

    /**
     * Forwards a push token and a device id to the chat server through the SDK; this method
     * returns no result and reports no error.
     */
    public static void uploadHMSPushToken(String token, String deviceId) {
        EMClient.getInstance().sendHMSPushTokenToServer(token, deviceId);
    }

    /**
     * Assigns a view-type code to a bean whose message data arrives as string fields, choosing by
     * its msgType: "txt", "custom", "img" or "audio". Any other msgType is logged and the bean's
     * type is left unchanged.
     */
    public static void disposeHbaseMessage(HbasePatientImManagerEntity.DataBean bean,
                                           String currentImAccount, EMMessage.ChatType chatType) {

        switch (bean.getMsgType()) {
            case "txt":
                // For text, the bean's ext string goes to disposeTxtMessage, which looks for a
                // "templateExt" entry inside it.
                bean.setType(disposeTxtMessage(bean.getFromAccount(), currentImAccount, bean.getExt()));
                break;
            case "custom":
                bean.setType(disposeCustomeMessage(bean.getCustomEvent(),
                        bean.getFromAccount(), currentImAccount, bean.getChargesListId(), chatType));
                break;

            case "img":
                bean.setType(disposeImageMessage(bean.getFromAccount(), currentImAccount));
                break;

            case "audio":
                bean.setType(disposeAudioMessage(bean.getFromAccount(), currentImAccount));
                break;

            default:
                ALog.e(bean.getMsgType() + "MessageType is no definition");
                break;
        }
    }

    /**
     * Gives the same classification for a bean that carries an SDK message. The sender comes from
     * getFrom, the text ext is produced by serializing ext() with Gson, and a custom event is read
     * from the body. Unlike disposeHbaseMessage, any type other than TXT, IMAGE, VOICE or CUSTOM
     * throws IllegalStateException.
     */
    public static void disposeEMMessage(HbasePatientImManagerEntity.DataBean bean,
                                        String currentImAccount, EMMessage.ChatType chatType) {
        EMMessage msg = bean.getEmMessage();
        switch (msg.getType()) {
            case TXT:
                bean.setType(disposeTxtMessage(msg.getFrom(), currentImAccount, new Gson().toJson(msg.ext())));
                break;

            case IMAGE:
                bean.setType(disposeImageMessage(msg.getFrom(), currentImAccount));
                break;

            case VOICE:
                bean.setType(disposeAudioMessage(msg.getFrom(), currentImAccount));
                break;

            case CUSTOM:
                // The cast expects a CUSTOM message to carry an EMCustomMessageBody, and
                // chargesListId is taken from the bean, not from the message.
                bean.setType(disposeCustomeMessage(((EMCustomMessageBody) msg.getBody()).event(),
                        msg.getFrom(), currentImAccount, bean.getChargesListId(), chatType));
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + msg.getType());
        }
    }

    /**
     * 根据 ext 中 templateExt 的 first 字段判断是否为首次提示
     *
     * @param from
     * @param currentImAccount
     * @param ext
     * @return
     */
    private static int disposeTxtMessage(String from, String currentImAccount, String ext) {
        // A message from someone else always maps to 1000. An own message maps to 1010 when
        // templateExt.first is true and to 1001 otherwise, including when ext is empty or fails to
        // parse. Example: ext {"templateExt":"{\"first\":true}"} sent from the current account
        // gives 1010.
        if (TextUtils.equals(from, currentImAccount)) {
            boolean first = false;
            if (!TextUtils.isEmpty(ext)) {
                try {
                    JSONObject jsonObject = new JSONObject(ext);
                    if (jsonObject.has("templateExt")) {
                        // getString accepts templateExt either as a JSON string or as a nested
                        // object, because org.json turns a nested object into its text; that text
                        // is then parsed again.
                        String templateExt = jsonObject.getString("templateExt");
                        JSONObject tempObject = new JSONObject(templateExt);
                        if (tempObject.has("first")) {
                            first = tempObject.getBoolean("first");
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is printed and leaves first false, so the message is treated
                    // as an ordinary own text.
                    e.printStackTrace();
                }
            }
            if (first) {
                return 1010;
            } else {
                return 1001;
            }
        } else {
            return 1000;
        }
    }

    /**
     * Images map to 2001 for the current account's messages and 2000 for others, using null-safe
     * string equality on the sender.
     */
    private static int disposeImageMessage(String from, String currentImAccount) {
        if (TextUtils.equals(from, currentImAccount)) {
            return 2001;
        } else {
            return 2000;
        }
    }

    /**
     * Voice messages follow the same pattern with the codes 5001 and 5000.
     */
    private static int disposeAudioMessage(String from, String currentImAccount) {
        if (TextUtils.equals(from, currentImAccount)) {
            return 5001;
        } else {
            return 5000;
        }
    }

    /**
     * Maps a custom event name to a fixed code using null-safe TextUtils.equals; an unknown or
     * null event yields 0. Only "chargesList" depends on the chat type (700101 for one-to-one
     * Chat, 700102 for any other type), and only "video_hang_up" depends on the sender (7023 for
     * own messages, 7024 for others).
     */
    private static int disposeCustomeMessage(String event, String from,
                                             String currentImAccount, int chargesListId, EMMessage.ChatType chatType) {
        if (TextUtils.equals("chargesList", event)) {
            if (chatType == EMMessage.ChatType.Chat) {
                return 700101;
            }
            return 700102;
        } else if (TextUtils.equals("received", event)) {
            return 7002;
        } else if (TextUtils.equals("doctor_prescribing", event)) {
            return 7003;
        } else if (TextUtils.equals("finish", event)) {
            return 7004;
        } else if (TextUtils.equals("to_evaluate", event)) {
            return 7005;
        } else if (TextUtils.equals("stop_send_template", event)) {
            return 7006;
        } else if (TextUtils.equals("last_charges_template", event)) {
            return 7007;
        } else if (TextUtils.equals("patient_evaluate_finish", event)) {
            // These two events also record chargesListId in the static
            // ConversationMessageAdapter.chargesIds, so classifying a bean changes shared adapter
            // state. Classifying the same bean again adds the id again if that collection accepts
            // duplicates.
            ConversationMessageAdapter.chargesIds.add(chargesListId);
            return 7008;
        } else if (TextUtils.equals("doctor_evaluate_thanks", event)) {
            ConversationMessageAdapter.chargesIds.add(chargesListId);
            return 7009;
        } else if (TextUtils.equals("setting_phone_time", event)) {
            return 7010;
        } else if (TextUtils.equals("sf_finish", event)) {
            return 7011;
        } else if (TextUtils.equals("sf_submit", event)) {
            return 7012;
        } else if (TextUtils.equals("cancel_appointment_call", event)) {
            return 7013;
        } else if (TextUtils.equals("update_phone_time", event)) {
            return 7014;
        } else if (TextUtils.equals("miss_phone_call", event)) {
            return 7015;
        }  else if (TextUtils.equals("phone_call_end", event)) {
            return 7016;
        } else if (TextUtils.equals("refund", event)) {
            return 7017;
        } else if (TextUtils.equals("delay_charges", event)) {
            return 7018;
        } else if (TextUtils.equals("start_video", event)) {
            return 7019;
        }  else if (TextUtils.equals("doctor_reject_video", event)) {
            return 7020;
        } else if (TextUtils.equals("patient_missed_video", event)) {
            return 7021;
        } else if (TextUtils.equals("patient_reject_video", event)) {
            return 7022;
        } else if (TextUtils.equals("video_hang_up", event)) {
            if (TextUtils.equals(from, currentImAccount)) {
                return 7023;
            } else {
                return 7024;
            }
        } else if (TextUtils.equals("patient_finish_ask", event)) {
            return 7026;
        } else if (TextUtils.equals("cancel_charges", event)) {
            return 7027;
        } else if (TextUtils.equals("patient_end_charges", event)) {
            return 7028;
        }
        return 0;
    }


    //问诊组 描述 SpannableString
    public static SpannableString descriptionGroupStr(EntryGroupEntity.DataBean entranceGrpoupInfoBean) {

        // Builds one line of condition labels from getImTeamChargesList() and colors the labels
        // that call for attention. getImTeamChargesList() must not be null, because it is read
        // without a check.
        String liverFunction = "", renalFunction = "", pregnancyLactation = "", medicalHistory = "", pastMedicalHistory = "", familyHistory = "";

        //判断肝肾功能
        if (entranceGrpoupInfoBean.getImTeamChargesList().isLiverFunction()) {
            // Each label ends with two spaces, and the join below adds two more after the liver
            // and renal labels, so four spaces follow each of them.
            liverFunction = "肝功能正常  ";
        } else {
            liverFunction = "肝功能异常  ";
        }
        if (entranceGrpoupInfoBean.getImTeamChargesList().isRenalFunction()) {
            renalFunction = "肾功能正常  ";
        } else {
            renalFunction = "肾功能异常  ";
        }

        //判断孕哺乳期
        if (TextUtils.isEmpty(entranceGrpoupInfoBean.getImTeamChargesList().getPregnancyLactation())) {
            pregnancyLactation = "";
        } else {
            // Pregnancy codes "0", "1" and "2" choose fixed labels, and any other non-empty code
            // falls through to the lactation label. An empty or null code drops the label and its
            // separator entirely.
            if (TextUtils.equals("0", entranceGrpoupInfoBean.getImTeamChargesList().getPregnancyLactation())) {
                pregnancyLactation = "非妊娠哺乳  ";
            } else if (TextUtils.equals("1", entranceGrpoupInfoBean.getImTeamChargesList().getPregnancyLactation())) {
                pregnancyLactation = "备孕中  ";
            } else if (TextUtils.equals("2", entranceGrpoupInfoBean.getImTeamChargesList().getPregnancyLactation())) {
                pregnancyLactation = "怀孕中  ";
            } else {
                //其他
                pregnancyLactation = "哺乳期  ";
            }
        }

        //判断过敏史
        if (entranceGrpoupInfoBean.getImTeamChargesList().getHistoryDrugAllergyList() == null ||
                entranceGrpoupInfoBean.getImTeamChargesList().getHistoryDrugAllergyList().length <= 0) {
            // The allergy, past-history and family-history labels depend only on whether each
            // array is null or empty, not on what it holds.
            medicalHistory = "无过敏史  ";
        } else {
            medicalHistory = "有过敏史  ";
        }

        //判断过往病史
        if (entranceGrpoupInfoBean.getImTeamChargesList().getPastMedicalHistoryList() == null ||
                entranceGrpoupInfoBean.getImTeamChargesList().getPastMedicalHistoryList().length <= 0) {
            pastMedicalHistory = "无过往病史  ";
        } else {
            pastMedicalHistory = "有过往病史  ";
        }

        //判断家族史
        if (entranceGrpoupInfoBean.getImTeamChargesList().getFamilyHistoryList() == null ||
                entranceGrpoupInfoBean.getImTeamChargesList().getFamilyHistoryList().length <= 0) {
            familyHistory = "无家族病史";
        } else {
            familyHistory = "有家族病史";
        }

        // Example: liver normal, renal abnormal, no pregnancy code, allergies present and the
        // other two lists empty gives the liver label, the renal label, then "有过敏史  无过往病史  无家族病史";
        // only the renal and allergy labels are colored.
        String descriptionStr = liverFunction + "  " + renalFunction + "  "
                + (TextUtils.isEmpty(pregnancyLactation) ? "" : pregnancyLactation + "  ")
                + medicalHistory + pastMedicalHistory + familyHistory;


        SpannableString spannableString = new SpannableString(descriptionStr);

        //判断肝功能
        if (!entranceGrpoupInfoBean.getImTeamChargesList().isLiverFunction()) {
            // Each span is placed with indexOf on the label text. Every label differs from the
            // others, so the first match is that label's own position, and the span ends at the
            // start plus the label's length.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8707")),
                    descriptionStr.indexOf(liverFunction), descriptionStr.indexOf(liverFunction) + liverFunction.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //判断肾功能
        if (!entranceGrpoupInfoBean.getImTeamChargesList().isRenalFunction()) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8707")),
                    descriptionStr.indexOf(renalFunction), descriptionStr.indexOf(renalFunction) + renalFunction.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //判断孕哺乳期
        if (!TextUtils.isEmpty(pregnancyLactation) && !TextUtils.equals("0", pregnancyLactation) && !TextUtils.equals("非妊娠哺乳  ", pregnancyLactation)) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8707")),
                    descriptionStr.indexOf(pregnancyLactation), descriptionStr.indexOf(pregnancyLactation) + pregnancyLactation.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //判断过敏史
        if (entranceGrpoupInfoBean.getImTeamChargesList().getHistoryDrugAllergyList() != null &&
                entranceGrpoupInfoBean.getImTeamChargesList().getHistoryDrugAllergyList().length > 0) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8707")),
                    descriptionStr.indexOf(medicalHistory), descriptionStr.indexOf(medicalHistory) + medicalHistory.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //判断过往病史
        if (entranceGrpoupInfoBean.getImTeamChargesList().getPastMedicalHistoryList() != null &&
                entranceGrpoupInfoBean.getImTeamChargesList().getPastMedicalHistoryList().length > 0) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8707")),
                    descriptionStr.indexOf(pastMedicalHistory), descriptionStr.indexOf(pastMedicalHistory) + pastMedicalHistory.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //判断家族史
        if (entranceGrpoupInfoBean.getImTeamChargesList().getFamilyHistoryList() != null &&
                entranceGrpoupInfoBean.getImTeamChargesList().getFamilyHistoryList().length > 0) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8707")),
                    descriptionStr.indexOf(familyHistory), descriptionStr.indexOf(familyHistory) + familyHistory.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    //问诊组 处方
    public static String ImGrugVosStr(List<EntryGroupEntity.DataBean.ImDrugVOS> imDrugVOS) {
        // Joins each drug as name + norms + "/" + drugUnit + "x" + amount, one per line, with no
        // newline after the last index; two drugs give, for example, "A10mg/boxx2\nB5ml/bottlex1".
        // A null or empty list returns "", and null entries are skipped.
        String imDrugVOSStr = "";
        if (ListUtil.getSize(imDrugVOS) > 0) {
            for (int i = 0; i < imDrugVOS.size(); i++) {
                EntryGroupEntity.DataBean.ImDrugVOS drugVOS = imDrugVOS.get(i);
                if (drugVOS != null) {
                    // The newline rule checks the index, not the entries that follow, so when the
                    // last entry is null the previous line still ends with "\n".
                    if (i < imDrugVOS.size() - 1) {
                        imDrugVOSStr = imDrugVOSStr + drugVOS.getName() + drugVOS.getNorms() + "/" + drugVOS.getDrugUnit() + "x" + drugVOS.getAmount() + "\n";
                    } else {
                        imDrugVOSStr = imDrugVOSStr + drugVOS.getName() + drugVOS.getNorms() + "/" + drugVOS.getDrugUnit() + "x" + drugVOS.getAmount();
                    }

                }
            }
        }

        return imDrugVOSStr;

    }
}
