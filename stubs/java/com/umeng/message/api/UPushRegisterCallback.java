// Stand-in for the Umeng push SDK (com.umeng.umsdk:push) register callback.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
