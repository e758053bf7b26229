// Stand-in for the Easemob IM SDK (com.hyphenate) EMMessage: one chat message, its body, its ext attributes and its
// send state. JSON attributes are kept as their JSON text, the way the app reads them back (ext().get -> String).
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.EMCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    /**
     * Status is package-private here and no getter reads it, unlike the SDK, where Status is
     * public and a message reports it through status().
     */
    enum Status {CREATE, INPROGRESS, SUCCESS, FAIL}

    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() * 1000);

    private final Type type;
    private final String msgId = Long.toString(IDS.incrementAndGet());
    private long msgTime = System.currentTimeMillis();
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private EMMessageBody body;
    private final Map<String, Object> ext = new LinkedHashMap<>();
    private EMCallBack callback;
    boolean received;
    Status status = Status.CREATE;

    private EMMessage(Type type) {
        this.type = type;
        this.from = EMClient.getInstance().getCurrentUser();
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage m = new EMMessage(Type.TXT);
        m.body = new EMTextMessageBody(content);
        m.to = to;
        return m;
    }

    /**
     * sendOriginalImage is ignored here; in the SDK it chooses whether the full image is sent or a
     * compressed one.
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        EMMessage m = new EMMessage(Type.IMAGE);
        m.body = new EMImageMessageBody(new File(imagePath));
        m.to = to;
        return m;
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        EMMessage m = new EMMessage(Type.VOICE);
        m.body = new EMVoiceMessageBody(new File(filePath), timeLength);
        m.to = to;
        return m;
    }

    public static EMMessage createVoiceSendMessage(Uri fileUri, int timeLength, String to) {
        String path = "file".equals(fileUri.getScheme()) || fileUri.getScheme() == null ? fileUri.getPath() : fileUri.toString();
        return createVoiceSendMessage(path, timeLength, to);
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The other party of a one-to-one chat (the group for a group message). */
    public String getUserName() {
        return received && chatType == ChatType.Chat ? from : to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setBody(EMMessageBody body) {
        this.body = body;
    }

    public Map<String, Object> ext() {
        return ext;
    }

    public void setAttribute(String key, int value) {
        ext.put(key, value);
    }

    public void setAttribute(String key, long value) {
        ext.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        ext.put(key, value);
    }

    public void setAttribute(String key, String value) {
        ext.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        ext.put(key, value == null ? null : value.toString());
    }

    public void setAttribute(String key, JSONArray value) {
        ext.put(key, value == null ? null : value.toString());
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return callback;
    }

    /** The id of the conversation this message belongs to. */
    String conversationId() {
        return received && chatType == ChatType.Chat ? from : to;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", id:" + msgId + ", type:" + type + ", chatType:" + chatType
                + ", status:" + status + ", body:" + body + ", ext:" + ext + "}";
    }
}
