/*
 * Static helpers that look up a DrugListBackApi service from ARouter under one fixed path and
 * forward page pushes, local address calls and temporary data reads to it. Each call resolves the
 * service again and casts the result. A click check keeps its last click time in static state
 * shared by all callers.
 */
package com.renvavan.patientdrug.utils;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.interfaceapi.DrugListBackApi;
import com.obmerel.mlib.interfaceapi.MainCallBack;

public class DrugListUtils {


    public static void push(Context context, String name, String path) {
        ((DrugListBackApi)ARouter.getInstance().build("/DrugListModuleImpl/DrugListModuleImpl").navigation()).Android2RnPush(context, name, path);
    }

    public static void push(Context context, String name, String path, Bundle bundle) {
        ((DrugListBackApi)ARouter.getInstance().build("/DrugListModuleImpl/DrugListModuleImpl").navigation()).Android2RnPush(context, name, path, bundle);
    }


    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Returns true when at least 500 ms have passed since the previous call, false otherwise. E.g.
     * calls at 1000 and 1300 ms give false, then 1900 ms gives true. The time is stored on every
     * call, so a stream of rapid calls keeps returning false.
     */
    public static boolean isFastClick() {
        boolean flag = true;

        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }

        lastClickTime = currentClickTime;
        return flag;
    }


    public static void getLocalAddress(MainCallBack callBack){
        ((DrugListBackApi)ARouter.getInstance().build("/DrugListModuleImpl/DrugListModuleImpl").navigation()).getLocalAddress(callBack);

    }


    public static String gettemporaryData(String key){
        // Looks the key up in the service's temporary storage and casts the value to String.
        return  (String) ((DrugListBackApi)ARouter.getInstance().build("/DrugListModuleImpl/DrugListModuleImpl").navigation()).getTemporaryDataStorage().get(key);
    }

    public static void saveLocalAddress(Context context){
        ((DrugListBackApi)ARouter.getInstance().build("/DrugListModuleImpl/DrugListModuleImpl").navigation()).saveLocalAddress(context);
    }
}
