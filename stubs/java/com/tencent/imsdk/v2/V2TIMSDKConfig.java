// Stand-in for Tencent IM's V2TIMSDKConfig (imsdk-plus, not served): the settings given to initSDK.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
