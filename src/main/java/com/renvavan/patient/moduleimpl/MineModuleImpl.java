/*
 * Implements MineBackApi for ARouter lookup by route path, giving the profile module access to
 * React page pushes, IM and live logout, a native picker and MainActivity's IM layout. Most
 * methods delegate in a single line. openPickView bridges the React Native Promise interface that
 * PickerView expects to the module's MineApi callback. hideImLayout and showImLayout act only on
 * MainActivity and ignore null or other activities.
 */
package com.renvavan.patient.moduleimpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.obmerel.mlib.interfaceapi.MineApi;
import com.obmerel.mlib.interfaceapi.MineBackApi;
import com.example.messagemodule.utils.MessageUtils;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.telteria.live.common.utils.MediaCountyManager;
import com.renvavan.patient.MyActivityManager;
import com.renvavan.patient.pickview.PickerView;
import com.renvavan.patient.ui.activities.MainActivity;
import com.renvavan.patient.utils.AppReactUtils;

import java.util.HashMap;

@Route(path = "/MineModuleImpl/MineModuleImpl")
public class MineModuleImpl implements MineBackApi {
    @Override
    public void init(Context context) {

    }

    @Override
    public void Android2RnPush(Context context, String moduleName, String pageName) {
        AppReactUtils.INSTANCE.push(context,moduleName,pageName);
    }

    @Override
    public void Android2RnPush(Context context, String moduleName, String pageName, Bundle bundle) {
        AppReactUtils.INSTANCE.push(context,moduleName,pageName,bundle);
    }

    @Override
    public boolean logoutIM() {
        // Returns whatever MessageUtils.logoutIM reports, unchanged.
        return MessageUtils.logoutIM();
    }

    @Override
    public void logoutLive() {

        MediaCountyManager.getInstance().appLogout();
    }

    @Override
    public void openPickView(HashMap<String, Object> map, Activity activity, final MineApi mineApi) {
        // The picker is built and shown on the activity that MyActivityManager reports as current
        // at call time. That activity is looked up once for getInstance and again for getPicker.
        PickerView.getInstance(MyActivityManager.getInstance().getCurrentActivity()).getPicker(
                map, MyActivityManager.getInstance().getCurrentActivity(), new Promise() {
            @Override
            public void resolve(Object o) {
                // This assumes the picker resolves with a String, since any other type throws
                // ClassCastException here. The value reaches mineApi unchanged.
                String json = (String) o;
                mineApi.onSuccess(json);
            }

            // Each reject overload has an empty body, so only a resolved pick produces a mineApi
            // callback.
            @Override
            public void reject(String s, String s1) {

            }

            @Override
            public void reject(String s, Throwable throwable) {

            }

            @Override
            public void reject(String s, WritableMap writableMap) {

            }

            @Override
            public void reject(String s, String s1, WritableMap writableMap) {

            }

            @Override
            public void reject(String s, String s1, Throwable throwable) {

            }

            @Override
            public void reject(String s, Throwable throwable, WritableMap writableMap) {

            }

            @Override
            public void reject(String s, String s1, Throwable throwable, WritableMap writableMap) {

            }

            @Override
            public void reject(String s) {

            }

            @Override
            public void reject(Throwable throwable) {

            }

            @Override
            public void reject(Throwable throwable, WritableMap writableMap) {

            }
        });
    }

    @Override
    public void hideImLayout(Activity activity) {
        if(activity == null){
            return;
        }
        // instanceof already excludes null, so any argument that is not a MainActivity leaves the
        // layout untouched.
        if(activity instanceof  MainActivity){
            ((MainActivity)activity).hideImLayout();
        }

    }

    @Override
    public void showImLayout(Activity activity) {
        if(activity == null){
            return;
        }
        if(activity instanceof  MainActivity){
            ((MainActivity)activity).showImLayout();
        }
    }
}
