/*
 * ARouter provider contract for the drug list module. It covers two Android2RnPush overloads, a
 * String-to-String map from getTemporaryDataStorage, a home fragment switch, and reading or saving
 * a local address, with the read reported through MainCallBack.
 */
package com.obmerel.mlib.interfaceapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;

public interface DrugListBackApi extends IProvider{

    void Android2RnPush(Context activity,String image,String name);
    void Android2RnPush(Context activity, String s, String webViewModule, Bundle bundle);
    HashMap<String,String> getTemporaryDataStorage();

    void changeHomeFragment(Activity activity);



    /**
     * 获取上一个地址
     */
    public void getLocalAddress(MainCallBack callBack);

    /**
     * 保存地址
     */
    public void saveLocalAddress(Context context);
}
