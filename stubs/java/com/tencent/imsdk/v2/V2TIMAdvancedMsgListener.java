// Stand-in for Tencent IM's V2TIMAdvancedMsgListener (imsdk-plus, not served): told of each message received.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
