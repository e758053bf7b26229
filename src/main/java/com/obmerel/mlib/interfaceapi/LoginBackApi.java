/*
 * ARouter provider contract for the login page, holding only the two Android2RnPush overloads.
 */
package com.obmerel.mlib.interfaceapi;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 登录页面
 */
public interface LoginBackApi extends IProvider{

    void Android2RnPush(Context activity, String image, String name);
    void Android2RnPush(Context activity, String s, String webViewModule, Bundle bundle);
}
