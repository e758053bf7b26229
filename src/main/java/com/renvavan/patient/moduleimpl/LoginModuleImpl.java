/*
 * Implements LoginBackApi for ARouter lookup under its route path. init does nothing, and both
 * Android2RnPush overloads hand the module name, page name and optional bundle straight to
 * AppReactUtils.push, keeping no state.
 */
package com.renvavan.patient.moduleimpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;

import com.obmerel.mlib.interfaceapi.LoginBackApi;
import com.renvavan.patient.utils.AppReactUtils;

@Route(path = "/LoginModuleImpl/LoginModuleImpl")
public class LoginModuleImpl implements LoginBackApi {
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
}
