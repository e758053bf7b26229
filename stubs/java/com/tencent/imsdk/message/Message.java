// Stand-in for Tencent IM's com.tencent.imsdk.message.Message (imsdk-plus, not served): the message inside a
// V2TIMMessage, its sender and its elements.
package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Message {
    private final List<MessageBaseElement> elements;
    private String senderUserID;

    public Message(MessageBaseElement... elements) {
        this.elements = new ArrayList<>(Arrays.asList(elements));
    }

    public List<MessageBaseElement> getMessageBaseElements() {
        return elements;
    }

    public String getSenderUserID() {
        return senderUserID;
    }

    public void setSenderUserID(String senderUserID) {
        this.senderUserID = senderUserID;
    }
}
