/*
 * Implements MallBackApi for ARouter lookup by route path and keeps no state. The push overloads
 * forward to AppReactUtils.push, and getMainTabLayoutView exposes MainActivity's tab layout view
 * to the mall module.
 */
package com.renvavan.patient.moduleimpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obmerel.mlib.interfaceapi.MallBackApi;
import com.renvavan.patient.ui.activities.MainActivity;
import com.renvavan.patient.utils.AppReactUtils;

@Route(path = "/MallModuleImpl/MallModuleImpl")
public class MallModuleImpl implements MallBackApi {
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
    public View getMainTabLayoutView(Activity activity) {
        // Returns null when the activity is null or is any type other than MainActivity, so
        // callers must check the result before using it.
        if (activity instanceof MainActivity) {
            return ((MainActivity) activity).getMainTabLayoutView();
        }

        return null;
    }
}
