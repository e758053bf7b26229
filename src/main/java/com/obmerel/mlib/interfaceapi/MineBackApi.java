/*
 * ARouter provider contract for the mine module. It covers the Android2RnPush overloads, showing
 * or hiding the IM layout, and logging out of IM, which returns a boolean, and of live. It also
 * covers openPickView, which takes a HashMap and an Activity and reports back through MineApi's
 * onSuccess or onError.
 */
package com.obmerel.mlib.interfaceapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;

public interface MineBackApi extends IProvider{

    void Android2RnPush(Context activity, String image, String name);

    void Android2RnPush(Context activity, String s, String webViewModule, Bundle bundle);

    void hideImLayout(Activity activity);

    boolean logoutIM();

    void openPickView(HashMap<String, Object> json, Activity activity, MineApi mineApi);

    void showImLayout(Activity activity);

    void logoutLive();


}
