/*
 * Routes the user by a stored login check: a token and an account mobile in shared preferences
 * count as logged in and lead to the main screen; otherwise the React Native login page is pushed.
 * When the activity restarts it repeats the check and reopens login only when isLogout came from
 * the launching intent. It then finishes in every case.
 */
package com.example.loginmodule;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.baseold.ModuleBaseActivity;
import com.example.loginmodule.utils.LoginUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;

@Route(path = "/CenterActivity/CenterActivity")
public class CenterActivity extends ModuleBaseActivity {
    /**
     * Defaults to false; the generated Autowired injector overwrites it from the "isLogout" intent
     * extra.
     */
    public boolean isLogout = false;

    @Override
    public int bondLayout() {
        return R.layout.activity_center;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        /**
         * 判断用户是否登录
         */
        String token = SharedPreferencesUtils.getInstance().getString("token", null);
        String accountMobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
        /**
         * 未登录,跳转登录页
         */
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(accountMobile)) {
            //RN 拉起登录页
            LoginUtils.push(this, "RNLoginUsers", "Index");
        } else {
            // Finishing after navigation removes this routing screen from the back stack.
            ARouter.getInstance().build("/MainActivity/MainActivity").navigation();
            finish();
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        /**
         * 判断用户是否登录
         */
        String token = SharedPreferencesUtils.getInstance().getString("token", null);
        String accountMobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
        /**
         * 未登录,跳转登录页
         */
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(accountMobile)) {
            //RN 拉起登录页
            if (isLogout) {
                LoginUtils.push(this, "RNLoginUsers", "Index");
            } else {
                finish();
            }
        } else {
            ARouter.getInstance().build("/MainActivity/MainActivity").navigation();
        }
        finish();
    }
}
