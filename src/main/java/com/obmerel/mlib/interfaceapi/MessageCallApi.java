/*
 * ARouter provider contract for messaging features. It covers the Android2RnPush overloads,
 * sending a broadcast, and Android2RnBroadcast with an event name and params. It also covers
 * openKefu with a list of filter values and a video call to a remote user id.
 */
package com.obmerel.mlib.interfaceapi;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;

public interface MessageCallApi extends IProvider {

    void Android2RnPush(Context activity, String s, String webViewModule, Bundle bundle);

    void Android2RnPush(Context activity, String image, String name);

    void sendBrocast(Context activity, String s, String playCodeSuccess);

    void openKefu(ArrayList<String> filterValue,Context mContext);

    void videoCall(String remoteUserId);

    void Android2RnBroadcast(Context context, String eventName, String params);
}
