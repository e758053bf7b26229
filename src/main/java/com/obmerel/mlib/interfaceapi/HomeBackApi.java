/*
 * ARouter provider contract for the home module. It covers two Android2RnPush overloads, a
 * broadcast, opening a mini app, and moves to home, a live list or detail, a scheme or a banner
 * link. It also covers a patient popup, showing or hiding the IM layout, and fetching the main tab
 * layout View of an Activity.
 */
package com.obmerel.mlib.interfaceapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface HomeBackApi extends IProvider{

    void Android2RnPush(Context activity, String image, String name);

    void Android2RnPush(Context activity, String s, String webViewModule, Bundle bundle);

    void sendBrocast(Context activity, String s, String localDrug);

    void openMiniApp(String s, String s1);


    void goHome(Context context);


    void toJumeLiveList();

    void toJumeLiveDetail(int duration, int jumeId);

    void homePagePatientPopup(Activity activity);

    void hideImLayout(Activity activity);

    View getMainTabLayoutView(Activity activity);

    void toScheme(Context activity, String id);

    //跳转至banner连接
    void toBannerClick(String url);

    public void showImLayout(Activity activity);
}
