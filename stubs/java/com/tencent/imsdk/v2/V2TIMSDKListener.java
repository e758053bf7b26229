// Stand-in for Tencent IM's V2TIMSDKListener (imsdk-plus, not served): told how the connection goes.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }
}
