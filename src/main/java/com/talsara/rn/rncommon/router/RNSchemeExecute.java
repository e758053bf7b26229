/*
 * Turns a scheme URL into a React Native page launch. It strips everything up to the content
 * marker, stores any debug settings carried in that content, and parses a SchemeModule. A valid
 * module is then either routed straight through RNRouterManager or handed to
 * RNPluginUpgradeActivity to fetch a missing plugin. One instance is built eagerly and shared
 * through getInstance.
 */
package com.talsara.rn.rncommon.router;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.talsara.rn.common.init.ALHReactNativeInit;
import com.talsara.rn.rncommon.model.SchemeModule;
import com.talsara.rn.rncommon.ui.RNPluginUpgradeActivity;
import com.talsara.rn.rncommon.util.RNDebugUtils;
import com.talsara.rn.rncommon.util.RNLogger;
import com.talsara.rn.rncommon.util.ReactUtils;

/**
 * RN路由
 */
public final class RNSchemeExecute {

    public static RNSchemeExecute getInstance() {
        return ourInstance;
    }

    private RNSchemeExecute() {
    }

    private static final RNSchemeExecute ourInstance = new RNSchemeExecute();

    private static String RN_SCHEME_OPEN_PAGE = "users://rn_openpage?content=";

    private static String SCHEME_CONTENT_PREFIX = "?content=";

    private String parseContent(String url) {
        int index = url.indexOf(SCHEME_CONTENT_PREFIX);
        String content = url;
        if (index >= 0) {
            content = url.substring(index + SCHEME_CONTENT_PREFIX.length());
        }
        return content;
    }

    /**
     * 打开具体的一个独立的页面
     */
    public void openPage(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            RNLogger.e("打开rn页面失败,context = " + context + " url = " + url);
            return;
        }

        String content = parseContent(url);
        // Debug settings found in the content are recorded even when the page itself later fails
        // to parse or validate, because this step runs first.
        RNDebugUtils.RNDebugModel debugModel = RNDebugUtils.deserialize(context, content);
        if (debugModel != null) {
            RNDebugUtils.setDebugStatus(context, debugModel);
        }

        final SchemeModule model = SchemeModule.deserialize(content);
        if (model == null) {
            RNLogger.e("打开rn页面失败,解析失败  url = " + content);
            return;
        }
        if (model.isModelValid()) {
            //调试插件直接打开
            if (ReactUtils.getDebugPluginId(context, model.getPluginid()) || (debugModel != null && debugModel.isEnable)) {
                RNRouterManager.open(context, model);
                return;
            }
            //检测本地是否有插件包
            if (ReactUtils.checkJsBundleFileExistFromAll(context, model.getPluginid())) {
                RNRouterManager.open(context, model);
            } else {
                //走插件升级流程
                if (!ALHReactNativeInit.INSTANCE.getInitInterface().isTestEnv()) {
                    // The parsed content, not the original url, is handed over as the scheme to
                    // replay; on that second pass parseContent returns it unchanged unless it
                    // holds a marker of its own.
                    RNPluginUpgradeActivity.start(context, model.getPluginid(), content, "RN");
                } else {
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    boolean rnDownloadFlag = defaultSharedPreferences.getBoolean("rn_plugin_download", true);
                    if (rnDownloadFlag) {
                        RNPluginUpgradeActivity.start(context, model.getPluginid(), content, "RN");
                        return;
                    }
                    RNLogger.e("IReactNativeSchemeRegister rnDownloadFlag = false");
                }
            }
        } else {
            RNLogger.e("打开rn页面失败,解析失败  校验失败 url: " + content);
        }
    }

}
