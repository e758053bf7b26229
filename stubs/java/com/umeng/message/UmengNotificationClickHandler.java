// Stand-in for the Umeng push SDK (com.umeng.umsdk:push) UmengNotificationClickHandler: what happens when the
// user taps a pushed notification. handleMessage dispatches a "go_custom" message to dealWithCustomAction.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage msg) {
        dealWithCustomAction(context, msg);
    }

    /** The custom action is the app's own: the SDK does nothing for it. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
