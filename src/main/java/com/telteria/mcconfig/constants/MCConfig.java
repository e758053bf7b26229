package com.telteria.mcconfig.constants;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.telteria.mcconfig.bean.PolyvInfo;

/**
 * Per-environment settings of the shared modules.
 */
public class MCConfig {
    private MCConfig() {
    }

    /**
     * Where analytics events are posted: the stat host in production, the collector behind the api host elsewhere.
     */
    public static String getStatUrl(Environment env) {
        if (env == Environment.PROD) {
            return "https://stat.medhost.example/nut/stat";
        }
        return "https://api." + env.value() + ".medhost.example/cobra-collector/nut/stat";
    }

    /**
     * The Polyv account of the environment: string resources polyv_app_id, polyv_app_secret, polyv_user_id.
     */
    public static PolyvInfo getPolyvInfo(Environment env) {
        return new PolyvInfo(config(env, "polyv_app_id"), config(env, "polyv_app_secret"), config(env, "polyv_user_id"));
    }

    /**
     * The Tencent IM/TRTC SDKAppID of the environment: string resource tencent_sdk_app_id.
     */
    public static int getTencentSDKAPPID(Environment env) {
        return Integer.parseInt(config(env, "tencent_sdk_app_id").trim());
    }

    /**
     * The app's string resource "name_<env>" (e.g. polyv_app_id_t1), else "name"; the ids are configuration, not code.
     */
    private static String config(Environment env, String name) {
        Context context = Utils.getApp();
        String pkg = context.getPackageName();
        int id = context.getResources().getIdentifier(name + "_" + env.value(), "string", pkg);
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "string", pkg);
        }
        if (id == 0) {
            throw new IllegalStateException("not configured: string resource " + name);
        }
        return context.getString(id);
    }
}
