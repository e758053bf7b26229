// Stand-in for Tencent IM's V2TIMMessage (imsdk-plus, not served): a message, its kind, its parties and the
// underlying com.tencent.imsdk.message.Message.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final int elemType;
    private final Message message;
    String msgID;
    String userID;
    boolean read;

    V2TIMMessage(int elemType, Message message) {
        this.elemType = elemType;
        this.message = message;
    }

    public int getElemType() {
        return elemType;
    }

    public Message getMessage() {
        return message;
    }
}
