/*
 * Static helpers for React Native plugin pages. They decide whether a plugin's jsbundle is
 * available by checking, in order, an enabled debug host, the APK assets and a versioned folder
 * under the external files dir. They build RNActivity intents from a SchemeModule and start them
 * from whatever context is at hand, convert JSON strings into Bundles, and read and write
 * per-plugin debug flags in shared preferences.
 */
package com.talsara.rn.rncommon.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactContext;
import com.talsara.rn.common.init.ALHReactNativeInit;
import com.talsara.rn.common.plugin.PluginHelper;
import com.talsara.rn.rncommon.model.PluginInfo;
import com.talsara.rn.rncommon.model.SchemeModule;
import com.talsara.rn.rncommon.network.utils.SharePreferenceUtils;
import com.talsara.rn.rncommon.plugin.PluginInformation;
import com.talsara.rn.rncommon.ui.RNActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rn工具类
 */
public final class ReactUtils {

    /**
     * 检测插件assets文件是否存在
     *
     * @param context
     * @param assetsPath
     * @return 存在返回true，否则返回false
     */
    public static boolean checkAssetsFileExist(Context context, String assetsPath) {
        // A null context or empty path returns false without touching the asset manager.
        if (context == null || TextUtils.isEmpty(assetsPath)) {
            return false;
        }
        try {
            String assetsName = assetsPath;
            if (assetsName.startsWith(ReactConst.RN_ASSETS_PREFIX)){
                assetsName = assetsName.substring(ReactConst.RN_ASSETS_PREFIX.length());
            }
            // Opening and immediately closing a stream is the existence probe. A missing asset
            // throws IOException, which is mapped to false.
            context.getAssets().open(assetsName).close();
            return true;
        } catch (IOException e) {
            logError("" + e.toString());
            return false;
        }
    }

    /**
     * 检测pluginid是否存在Rn插件
     *
     * @param pluginId
     * @param localInfoList
     * @return
     */
    public static boolean checkPluginIdExist(String pluginId, List<PluginInformation> localInfoList) {
        boolean existRnPlugin = false;
        if (localInfoList == null || localInfoList.isEmpty()) {
            existRnPlugin = false;
        } else {
            for (PluginInformation information : localInfoList) {
                // Plugin names are matched case-insensitively. pluginId must be non-null once the
                // list has entries.
                if (pluginId.equalsIgnoreCase(information.getPluginName())) {
                    existRnPlugin = true;
                    break;
                }
            }
        }
        return existRnPlugin;
    }

    /**
     * 检测指定目录文件是否存在
     * @return
     */
    public static boolean checkSDCardFileExist(String pluginPath) {
        if (TextUtils.isEmpty(pluginPath)) {
            return false;
        }
        // Returns true for an existing file or directory alike.
        return new File(pluginPath).exists();
    }


    /**
     * 上报信息
     */
    public static void eventErrorBundle(Context context, PluginInfo pluginInfo, String eventReason) {
        if (context == null || pluginInfo == null) {
            return;
        }
        HashMap<String, Object> messageMap = new HashMap<>();
        messageMap.put("reason", eventReason);
        messageMap.put("bundleInfo", pluginInfo.toString());
    }

    public static void eventBizBundle(Context context, PluginInfo pluginInfo, String eventReason) {
        if (context == null || pluginInfo == null) {
            return;
        }
        HashMap<String, Object> messageMap = new HashMap<>();
        messageMap.put("reason", eventReason);
        messageMap.put("bundleInfo", pluginInfo.toString());
    }

    /**
     * Json string to bundle
     */
    public static Bundle jsonStringToBundle(String jsonString) {
        // Every top-level value is flattened to a string through optString, so
        // {"id":5,"o":{"a":1}} yields "5" and "{\"a\":1}". Invalid JSON leaves the Bundle empty.
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                for (Iterator iterator = jsonObject.keys(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    try {
                        String value = jsonObject.optString(key);
                        bundle.putString(key, value);
                    } catch (Exception e) {
                        // A key whose value cannot be read is still kept, with an empty string.
                        bundle.putString(key, "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bundle;
    }

    /**
     * Json string to bundle，保留值类型，嵌套对象转为Bundle
     */
    public static Bundle jsonStringToBundleNew(String jsonString) {
        // Values keep their types: small whole numbers become int, larger ones long, decimals
        // double, nested objects recurse into a child Bundle and arrays stay as JSON text. An
        // exception part-way through returns the keys already added.
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                for (Iterator iterator = jsonObject.keys(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    // A JSON null arrives as JSONObject.NULL rather than Java null, matches none
                    // of the branches below, and the key is left out.
                    Object value = jsonObject.get(key);
                    if (value == null) {
                        bundle.putBundle(key, null);
                    } else if (value instanceof JSONObject) {
                        bundle.putBundle(key, jsonStringToBundleNew(((JSONObject) value).toString()));
                    } else if (value instanceof JSONArray) {
                        bundle.putString(key, ((JSONArray) value).toString());
                    } else if (value instanceof String) {
                        bundle.putString(key, String.valueOf(value));
                    } else if (value instanceof Boolean) {
                        bundle.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Integer) {
                        bundle.putInt(key, (Integer) value);
                    } else if (value instanceof Long) {
                        bundle.putLong(key, (Long) value);
                    } else if (value instanceof Double) {
                        bundle.putDouble(key, (Double) value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bundle;
    }

    /**
     * 根据SchemeModule对象的Pluginid、Moduleid、params信息，跳转到指定的Activit
     *
     * @param context
     * @param schemeModule
     * @return
     */
    public static void openRnPageView(Context context, SchemeModule schemeModule) {
        // Invalid modules produce a null intent, which the Intent overload then ignores.
        Intent intent = getRnIntent(context, schemeModule);
        openRnPageView(context,intent);
    }
    public static void openRnPageView(Context context, Intent intent) {
        if (intent == null || context == null) {
            return;
        }
        // A ReactContext is not an Activity itself, so the new page is started from its currently
        // visible activity when there is one. Otherwise it falls through to the checks below.
        if (context instanceof ReactContext) {
            final Activity activity = ((ReactContext) context).getCurrentActivity();
            if (activity != null) {
                activity.startActivity(intent);
                return;
            }
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            activity.startActivity(intent);
        } else {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            // setFlags replaces any flags already on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 获取打开RN Activity Intent
     *
     * @param context
     * @param schemeModule
     * @return
     */
    public static Intent getRnIntent(Context context, SchemeModule schemeModule) {
        // The event flag defaults to true.
        return getRnIntent(context, schemeModule, true);
    }

    /**
     * 获取打开RN Activity Intent
     *
     * @param context
     * @param schemeModule
     * @param setEventFlag 跳转参数标记eventflag
     * @return
     */
    public static Intent getRnIntent(Context context, SchemeModule schemeModule, boolean setEventFlag) {
        Intent intent = null;
        // Returns null when the context or module is null or the module reports itself invalid.
        if (context != null && schemeModule != null && schemeModule.isModelValid()) {
            schemeModule.getLaunchmode();
            intent = RNActivity.getIntent(context, RNActivity.class,
                    schemeModule.getPluginid(), schemeModule.getModuleid(),
                    schemeModule.getComponentname(), schemeModule.getParams());
        }
        if (intent != null) {
            // RNActivity can read this flag from the INTENT_KEY_EVENT_FLAG extra.
            intent.putExtra(ReactConst.INTENT_KEY_EVENT_FLAG, setEventFlag);
        }
        return intent;
    }


    /**
     * 判断设置的jsbundle文件是否已安装, 优先Debug模式, 优先assets资源, 优先sdcard资源
     *
     * @param context
     * @param pluginId
     * @return
     */
    public static boolean checkJsBundleFileExistFromAll(Context context, String pluginId) {
        // An enabled debug host counts as available without looking for any bundle file.
        String debugIp = getDebugIp(context, pluginId);
        if (!TextUtils.isEmpty(debugIp)) {
            RNLogger.i("checkJsBundleFileExistFromAll pluginId:" + pluginId + " ,debugIp:" + debugIp + " ,context" + context);
            return true;
        }
        // Both sources are always checked, with no short-circuit, so both results appear in the
        // log line.
        boolean existFromAssets = checkJsBundleFileExistFromAssets(context, pluginId);
        boolean existFromSDCard = checkJsBundleFileExistFromSD(context, pluginId);
        RNLogger.i("checkJsBundleFileExistFromAll pluginId:" + pluginId + " ,existFromAssets:" + existFromAssets + " ,existFromSDCard:" + existFromSDCard+" ,context:" + context);
        return (existFromAssets || existFromSDCard);
    }

    /**
     * 测试模式打开响应JS地址
     *
     * @param context
     * @return
     */
    public static String getDebugIp(Context context, String pluginid) {
        String ip = "";
        // Debug hosts are honoured only in the test environment. Otherwise, or for null input, the
        // result is "".
        if (context == null || TextUtils.isEmpty(pluginid) || !ALHReactNativeInit.INSTANCE.getInitInterface().isTestEnv()) {
            return ip;
        }
        return RNDebugUtils.getDebugIp(context, pluginid);
    }


    /**
     * 判断assets目录放的打jsbundle是否存在
     *
     * @param context
     * @param pluginId
     * @return
     */
    public static boolean checkJsBundleFileExistFromAssets(Context context, String pluginId) {
        boolean isExist = false;
        if (context == null || TextUtils.isEmpty(pluginId)) {
            RNLogger.e("checkJsBundleFileExistFromAssets false pluginId:" + pluginId);
            return isExist;
        }
        // 判断assets资源文件是否有可用jsbundle资源文件
        try {
            // The assets directory named after the plugin id is scanned, and any entry ending in
            // ".jsbundle" counts, for example assets/shop/index.jsbundle.
            AssetManager assetManager = context.getApplicationContext().getResources().getAssets();
            if (assetManager != null) {
                String fileNames[] = assetManager.list(pluginId);
                int fileSize = fileNames == null ? 0 : fileNames.length;
                for (int i = 0; i < fileSize; i++) {
                    String fileName = fileNames[i];
                    if (!TextUtils.isEmpty(fileName) && fileName.endsWith(".jsbundle")) {
                        isExist = true;
                        RNLogger.e("checkJsBundleFileExistFromAssets true pluginId:" + pluginId);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            isExist = false;
            RNLogger.e("checkJsBundleFileExistFromSD Exception:" + e.toString());
        }
        return isExist;
    }

    /**
     * 判断SD卡目录内是否有下载的JsBundle文件列表
     *
     * @param context
     * @param pluginId
     * @return
     */
    public static boolean checkJsBundleFileExistFromSD(Context context, String pluginId) {
        boolean isExist = false;
        if (context == null || TextUtils.isEmpty(pluginId)) {
            RNLogger.e("checkJsBundleFileExistFromSD false context null or pluginId:" + pluginId);
            return isExist;
        }
        // 判断SD卡插件目录是否有可用jsbundle资源文件
        try {
            // The installed version number names the plugin's folder, and "-1" is treated as not
            // installed.
            String sdDirectory = String.valueOf(PluginHelper.INSTANCE.getPluginVersion(pluginId));
            if (TextUtils.isEmpty(sdDirectory)||sdDirectory.equalsIgnoreCase("-1")) {
                return isExist;
            }
            // The expected layout is <external files>/plugin/<pluginId>/<version>, for example
            // .../plugin/shop/12.
            File pluginFile = context.getExternalFilesDir("plugin");
            if (pluginFile ==  null || !pluginFile.exists()) {
                RNLogger.e("checkJsBundleFileExistFromSD false pluginFile null or pluginFile not exist, pluginId:" + pluginId);
                return isExist;
            }
            String sdPath = pluginFile.getAbsolutePath().concat(File.separator + pluginId + File.separator + sdDirectory);
            if (TextUtils.isEmpty(sdPath)) {
                RNLogger.e("checkJsBundleFileExistFromSD false sdPath is null, pluginId:" + pluginId);
                return isExist;
            }
            File sdPluginFile = new File(sdPath);
            if (!sdPluginFile.exists()) {
                RNLogger.e("checkJsBundleFileExistFromSD false sdFile not exist, pluginId:" + pluginId);
                return isExist;
            }

            // list() returns null for a non-directory; the resulting exception is caught and
            // returns false. A folder with a single entry, even a jsbundle, also gives false,
            // because more than one entry is required.
            int fileNumber = sdPluginFile.list().length;
            if (fileNumber > 1) {
                File[] fileList = sdPluginFile.listFiles();
                int fileSize = fileList == null ? 0 : fileList.length;
                for (int i = 0; i < fileSize; i++) {
                    File jsBundleFile = fileList[i];
                    // Subdirectories are skipped; only regular files can match.
                    if (jsBundleFile == null || !jsBundleFile.isFile()) {
                        continue;
                    }
                    String fileName = jsBundleFile.getName();
                    if (fileName.endsWith(".jsbundle")) {
                        isExist = true;
                        RNLogger.e("checkJsBundleFileExistFromSD true pluginId:" + pluginId + " ,filename:" + jsBundleFile.getName());
                        break;
                    }
                }
            } else {
                RNLogger.e("checkJsBundleFileExistFromSD false fileNumber <= 1, pluginId:" + pluginId);
            }
        } catch (Exception e) {
            isExist = false;
            RNLogger.e("checkJsBundleFileExistFromSD Exception:" + e.toString());
        }
        return isExist;
    }

    public static String getGreyStatus(Context context) {
        return "grey1";
    }

    public static Boolean isGrey(Context context) {
        return false;
    }

    /**
     * 获取eventflag标记
     *
     * @param context
     * @return
     */
    public static boolean getEventFlag(Context context) {
        return true;
    }

    public static void log2FileRn(String message) {
    }

    public static void logError(String message) {
    }

    private static String getCallerInformation() {
        // Formats the frames at stack index 4 and, when present, 5 as "File.method(L:line)",
        // joined by ", ". With four or fewer frames it returns "".
        StringBuilder builder = new StringBuilder(64);
        try {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            if (elements.length > 4) {
                StackTraceElement current = elements[4];
                builder.append(String.format(Locale.ENGLISH, "%s.%s(L:%d)", current.getFileName(),
                        current.getMethodName(), current.getLineNumber()));
                if (elements.length > 5) {
                    builder.append(", ");
                    current = elements[5];
                    builder.append(String.format(Locale.ENGLISH, "%s.%s(L:%d)",
                            current.getFileName(), current.getMethodName(), current.getLineNumber()));
                }
                return builder.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static void log(String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        String callerInfo = getCallerInformation();
        long time = System.currentTimeMillis();
    }

    public static void setDebugInfo(Context context, RNDebugUtils.RNDebugModel debugModel) {
        // Stores the boolean enable flag under the plugin id in the RN_TYPE preferences.
        // RNDebugUtils.setDebugStatus calls this after writing its own entry, and debugModel must
        // be non-null.
        SharePreferenceUtils.edit(context, ReactConst.RN_TYPE).putBoolean(debugModel.pluginId, debugModel.isEnable).apply();
    }

    public static boolean getDebugPluginId(Context context, String pluginId) {
        if (context == null) {
            return false;
        }
        // Reads back the flag written by setDebugInfo for this plugin id.
        return SharePreferenceUtils.getBoolean(context, ReactConst.RN_TYPE, pluginId);
    }

}
