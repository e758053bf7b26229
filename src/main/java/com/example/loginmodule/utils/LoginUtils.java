/*
 * Hands page pushes to the React Native side: each overload looks up the LoginBackApi service at a
 * fixed ARouter path and forwards the module and page names, plus an optional Bundle, to
 * Android2RnPush.
 */
package com.example.loginmodule.utils;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.interfaceapi.LoginBackApi;

public class LoginUtils {

    public static void push(Context context, String moduleName, String pageName) {
        LoginBackApi loginBackApi = (LoginBackApi) ARouter.getInstance().build("/LoginModuleImpl/LoginModuleImpl").navigation();
        loginBackApi.Android2RnPush(context, moduleName, pageName);
    }


    public static void push(Context context, String moduleName, String pageName, Bundle bundle) {
        LoginBackApi loginBackApi = (LoginBackApi) ARouter.getInstance().build("/LoginModuleImpl/LoginModuleImpl").navigation();
        loginBackApi.Android2RnPush(context, moduleName, pageName, bundle);
    }
}
