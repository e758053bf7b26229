/*
 * Implements MessageCallApi for ARouter lookup by route path. It turns calls from the message
 * module into React page pushes, broadcasts through RNKITTools, a phone view opened by
 * AppReactUtils, and an ARouter jump to a video call screen. No state is kept, and
 * Android2RnBroadcast and sendBrocast make the same call.
 */
package com.renvavan.patient.moduleimpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.interfaceapi.MessageCallApi;
import com.talsara.rn.common.cmbroadcast.RNKITTools;
import com.renvavan.patient.utils.AppReactUtils;

import java.util.ArrayList;

@Route(path = "/MessageModuleImpl/MessageModuleImpl")
public class MessageModuleImpl implements MessageCallApi {

    @Override
    public void init(Context context) {
    }

    @Override
    public void Android2RnPush(Context context, String moduleName, String pageName) {
        AppReactUtils.INSTANCE.push(context, moduleName, pageName);
    }

    @Override
    public void Android2RnPush(Context context, String moduleName, String pageName, Bundle bundle) {
        AppReactUtils.INSTANCE.push(context, moduleName, pageName, bundle);
    }

    @Override
    public void Android2RnBroadcast(Context context, String action, String str) {
        RNKITTools.INSTANCE.sendBroadcast(context, action, str);
    }



    @Override
    public void openKefu(ArrayList<String> list,Context context) {
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException.
        AppReactUtils.INSTANCE.openPhoneView((Activity) context,list);
    }
    @Override
    public void sendBrocast(Context context, String action, String str) {
        RNKITTools.INSTANCE.sendBroadcast(context, action, str);

    }

    @Override
    public void videoCall(String videoId) {
        // The id travels as a String extra keyed "videoId", and the target route has to read it
        // under that key.
        ARouter.getInstance()
                .build("/call/VideoCallAssistActivity")
                .withString("videoId", videoId)
                .navigation();
    }


}
