/*
 * Static helpers that forward each call to the service ARouter resolves at the path
 * /MineModuleImpl/MineModuleImpl, cast to MineBackApi. Arguments are passed through unchanged, and
 * the route is looked up again on every call. Callers need only the registered route, not a
 * reference to the implementing class.
 */
package com.example.minemodule.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.interfaceapi.MineApi;
import com.obmerel.mlib.interfaceapi.MineBackApi;

import java.util.HashMap;

public class MineUtils {

    public static void push(Context context, String nextPage, String data) {
        ((MineBackApi) ARouter.getInstance().build(
                "/MineModuleImpl/MineModuleImpl").navigation()).Android2RnPush(
                context, nextPage, data);
    }

    /**
     * Same forwarding as the three-argument push, with the extra Bundle handed on to
     * Android2RnPush.
     */
    public static void push(Context context, String nextPage, String data, Bundle bundle) {
        ((MineBackApi) ARouter.getInstance().build(
                "/MineModuleImpl/MineModuleImpl").navigation()).Android2RnPush(
                context, nextPage, data, bundle);
    }

    /**
     * Returns whatever the resolved service's logoutIM reports.
     */
    public static boolean logoutIM() {
        return ((MineBackApi) ARouter.getInstance().build(
                "/MineModuleImpl/MineModuleImpl").navigation()).logoutIM();
    }

    public static void openPickView(HashMap<String, Object> map, Activity activity, MineApi mApi) {
        ((MineBackApi) ARouter.getInstance().build(
                "/MineModuleImpl/MineModuleImpl").navigation()).openPickView(map, activity, mApi);
    }
}
