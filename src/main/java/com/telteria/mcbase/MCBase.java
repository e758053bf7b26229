/*
 * Initialises app-wide services and keeps the Application for later lookups. init stores the
 * Application that getApplication and initTbsSdk read. It wires routing, downloads, utility
 * helpers and logging, then lets a routed LiveService override the network base URL. The X5 web
 * core is initialised separately, and tryAgainInitTbsSdk retries that only while no attempt has
 * reported success.
 */
package com.telteria.mcbase;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.arialyy.aria.core.Aria;
import com.tencent.smtt.sdk.QbSdk;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.core.NetWorkManager;
import com.telteria.mcbase.network.error.HttpErrorUtils;
import com.telteria.mcbase.provider.LiveService;
import com.telteria.mcbase.utils.utilcode.util.AppUtils;
import com.telteria.mcbase.utils.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.utilcode.util.PermissionUtils;
import com.telteria.mcbase.utils.utilcode.util.StringUtils;
import com.telteria.mcbase.utils.utilcode.util.Utils;
import com.telteria.mcconfig.constants.Environment;

import java.util.HashMap;

public class MCBase {
    private static Application mApplication;
    /**
     * Set from the X5 view-init callback. It stays false until that callback reports success,
     * which is what tryAgainInitTbsSdk checks.
     */
    private static boolean isTbsInited;

    public static void init(Application application) {
        mApplication = application;

        // ARouter's log and debug modes are turned on before ARouter.init, as the router requires,
        // and only in debug builds.
        if (AppUtils.isAppDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }

        // Each library init sits in its own try/catch, so one failure is printed and the remaining
        // inits still run.
        try {
            Aria.init(application);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化ARouter框架
        try {
            ARouter.init(application);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化Utils工具
        try {
            Utils.init(application);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 初始化LogcatUtils工具类 ： 日志打印是关闭的
        LogUtils.getConfig()
                .setGlobalTag("LogUtils")
                // 设置 log 总开关，包括输出到控制台和文件
                .setLogSwitch(false)
        ;

        // Looks up the config service by route after ARouter.init. If the service exists and
        // returns a non-blank URL, that URL replaces NetWorkManager.BASE_URL; otherwise the
        // existing value stays.
        LiveService service = (LiveService) ARouter.getInstance().build("/config/LiveService").navigation();
        if (service != null) {
            String url = service.getBaseUrl();
            if (!StringUtils.isTrimEmpty(url)) {
                NetWorkManager.BASE_URL = url;
            }
        }
    }

    public static Application getApplication() {
        return mApplication;
    }

    public static Environment getEnv() {
        // Derives the environment from the URL that HttpUtils is currently using.
        return Environment.getEnv(HttpUtils.getCurrentUrl());
    }

    public static void initTbsSdk() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                // arg0 is true when the X5 view core has loaded. A false value leaves retrying
                // open.
                isTbsInited = arg0;
                LogUtils.d("QbSdk app onViewInitFinished is " + arg0);
            }
        };
        QbSdk.initX5Environment(mApplication, cb);
    }

    public static void tryAgainInitTbsSdk() {
        // Retries only while the X5 core has not reported success. It requests the STORAGE
        // permission group, clears any tips dialog whether the request is granted or denied, and
        // reinitialises only when it is granted.
        if (!isTbsInited) {
            PermissionUtils.permissionGroup("STORAGE")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            HttpErrorUtils.clearTipsDialog();
                            initTbsSdk();
                        }

                        @Override
                        public void onDenied() {
                            HttpErrorUtils.clearTipsDialog();
                        }
                    }).request();
        }
    }
}
