/*
 * Keeps the Application passed to init in a static field and, in one call, initializes ARouter,
 * the shared-preferences helper and the crash handler; setEnable toggles logging and crash
 * handling together.
 */
package com.galvirio.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvirio.base.crash.CrashHandlerUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.SharedPreferencesUtils;

/**
 * @Description ：用户初始化AppBase
 */
public class AppBase {

    private static Application mApplication;

    public static void init(Application application) {
        mApplication = application;
        ARouter.init(application);
        SharedPreferencesUtils.initSpUtils(application);
        //输入folderName文件名,比如:/Android/data/com.telteria.yljkproject/files/
        CrashHandlerUtils.getInstance().init(application, "/Android/data/com.telteria.yljkproject/files/");
    }

    /**
     * Sets the static log flag and the crash handler's enabled state to the same value.
     */
    public static void setEnable(boolean isFlag) {
        ALog.isEnableLog = isFlag;
        CrashHandlerUtils.getInstance().isEnable(isFlag);
    }

    public static Application getApplication() {
        return mApplication;
    }
}
