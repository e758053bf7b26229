/*
 * Holds the stored chat records of one consultation and doubles as the row model of the chat list.
 * Rows built from the answer carry the server fields, while rows built in the app are filled
 * through the setters, and a live message is attached with setEmMessage. The chat sets the avatar,
 * time-display and view-type fields afterwards, and getItemType hands the view type to the
 * multi-type adapter, which picks each row's layout.
 */
package com.example.messagemodule.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Answer of HbasePatientImManager / historyPatientMsg: the stored messages of a consultation.
 */
public class HbasePatientImManagerEntity {
    private boolean result;
    private String msg;
    /**
     * Null when the answer has no data.
     */
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One chat row: a stored record (msgType "txt", "img", "audio" or "custom", with content, fileUrl, attach,
     * customEvent/customExt) or a live Easemob message (emMessage). The transient fields are filled in by the chat
     * (MessageUtils.dispose*, disposeMsgTime); type is the adapter's view type.
     */
    public static class DataBean implements MultiItemEntity {
        /**
         * There is no getter, so this is only written, by the answer or by setImTeamId.
         */
        private String imTeamId;
        private String msgId;
        private String fromAccount;
        private String toAccount;
        private String msgType;
        /**
         * 0 when neither the answer nor the caller sets it.
         */
        private int chargesListId;
        /**
         * Kept as the text sent by the server or set by the caller.
         */
        private String sendTime;
        private String content;
        private String fileUrl;
        private String customEvent;
        private String customExt;
        private String attach;
        private String ext;
        /**
         * transient keeps these six fields out of Java serialization and out of serializers that
         * honour the keyword, so they never come from the answer and are lost if a row is
         * serialized.
         */
        private transient EMMessage emMessage;
        private transient EMMessage.ChatType chatType;
        private transient String fromAvator;
        private transient String selfAvator;
        /**
         * False by default, so no time label until the chat sets it.
         */
        private transient boolean showTime;
        /**
         * 0 until setType runs, so every row has view type 0 before the chat assigns one.
         */
        private transient int type;

        public void setImTeamId(String imTeamId) {
            this.imTeamId = imTeamId;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getFromAccount() {
            return fromAccount;
        }

        public void setFromAccount(String fromAccount) {
            this.fromAccount = fromAccount;
        }

        public void setToAccount(String toAccount) {
            this.toAccount = toAccount;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public int getChargesListId() {
            return chargesListId;
        }

        public void setChargesListId(int chargesListId) {
            this.chargesListId = chargesListId;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getCustomEvent() {
            return customEvent;
        }

        public void setCustomEvent(String customEvent) {
            this.customEvent = customEvent;
        }

        public String getCustomExt() {
            return customExt;
        }

        public void setCustomExt(String customExt) {
            this.customExt = customExt;
        }

        public String getAttach() {
            return attach;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public EMMessage getEmMessage() {
            return emMessage;
        }

        /**
         * Attaching a live message does not copy its fields into the stored-record fields; the two
         * sources stay separate.
         */
        public void setEmMessage(EMMessage emMessage) {
            this.emMessage = emMessage;
        }

        public EMMessage.ChatType getChatType() {
            return chatType;
        }

        public void setChatType(EMMessage.ChatType chatType) {
            this.chatType = chatType;
        }

        public String getFromAvator() {
            return fromAvator;
        }

        public void setFromAvator(String fromAvator) {
            this.fromAvator = fromAvator;
        }

        public String getSelfAvator() {
            return selfAvator;
        }

        public void setSelfAvator(String selfAvator) {
            this.selfAvator = selfAvator;
        }

        public boolean isShowTime() {
            return showTime;
        }

        public void setShowTime(boolean showTime) {
            this.showTime = showTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The multi-type adapter calls this to pick the row's layout, so setType must run before
         * the row is shown in a list with several types.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }
}
