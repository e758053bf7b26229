/*
 * Hosts one React Native component from a plugin. onCreate reads plugin, module, component and
 * params from the Intent into a PluginInfo and picks the keyboard mode. In debug mode it attaches
 * a debug host and loads the app at once. Otherwise it takes a host from ALHReactEnvManager,
 * registers onLoadScriptListener and starts the bundle load, and the app loads only when that
 * listener reports success. Each lifecycle step is forwarded, keyed by component name, to an
 * optional CommonApi found through ARouter, and onDestroy broadcasts a refresh message and removes
 * the component from the host.
 */
package com.talsara.rn.rncommon.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talsara.rn.common.cmbroadcast.RNKITTools;
import com.talsara.rn.common.plugin.PluginHelper;
import com.talsara.rn.rncommon.ActivityType;
import com.talsara.rn.rncommon.CommonApi;
import com.talsara.rn.rncommon.manager.ALHReactDebugHostManager;
import com.talsara.rn.rncommon.manager.ALHReactEnvManager;
import com.talsara.rn.rncommon.manager.ALHReactNativeHost;
import com.talsara.rn.rncommon.model.PluginInfo;
import com.talsara.rn.rncommon.plugin.PluginInformation;
import com.talsara.rn.rncommon.plugin.ReactLoadUtils;
import com.talsara.rn.rncommon.util.RNDebugUtils;
import com.talsara.rn.rncommon.util.RNPageUtil;
import com.talsara.rn.rncommon.util.ReactUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RNActivity extends ReactBaseActivity {

    private PluginInfo pluginInfo;

    private CommonApi commonApi;
    private String componentNameString;

    /**
     * Holds the plugin id only when ReactUtils marks that plugin for debugging, and null
     * otherwise; isDebugEnv tests it.
     */
    private String debugPluginId;
    private OnPermissionListener onPermissionListener;

    /**
     * Builds the launch Intent that initPluginInfo and ReactBaseActivity.init read back. A null
     * params Bundle is replaced by an empty one, so a pageTag from RNPageUtil.createPageTag is
     * always added; a Bundle supplied by the caller is modified in place.
     */
    public static <T extends RNActivity> Intent getIntent(Context context, Class<T> clazz, String pluginId,
                                                          String moduleId, String componentName, Bundle params) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("intent_key_plugin_id", pluginId);
        intent.putExtra("intent_key_module_id", moduleId);
        intent.putExtra("intent_key_component_name", componentName);
        if (params == null) {
            params = new Bundle();
        }
        params.putString("pageTag", RNPageUtil.createPageTag(pluginId, componentName));
        intent.putExtra("intent_key_params", params);
        return intent;
    }

    /**
     * Reads the four extras written by getIntent, records whether this plugin is under debug, and
     * fills in the bundle path and version reported by PluginHelper; it returns null only for a
     * null Intent.
     */
    private PluginInfo initPluginInfo(Intent intent) {
        if (intent == null) {
            return null;
        }
        String pluginId = intent.getStringExtra("intent_key_plugin_id");
        String moduleId = intent.getStringExtra("intent_key_module_id");
        String componentName = intent.getStringExtra("intent_key_component_name");
        Bundle params = intent.getBundleExtra("intent_key_params");
        debugPluginId = ReactUtils.getDebugPluginId(this, pluginId) ? pluginId : null;
        boolean eventFlag = ReactUtils.getEventFlag(this);

        boolean pluginIsPartial = PluginHelper.INSTANCE.pluginIsPartial(pluginId);
        PluginInfo info = new PluginInfo(pluginId, moduleId, componentName, params, pluginIsPartial, eventFlag);

        Long version = PluginHelper.INSTANCE.getPluginVersion(pluginId);
        String bundlePath = PluginInformation.getPluginPath(pluginId, version);

        info.setBundlePathAndVersion(bundlePath, version);
        ReactUtils.log(info.toString());

        return info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ARouter injection and the CommonApi lookup run before the intent checks; commonApi may
        // be null, and every later use checks for that.
        ARouter.getInstance().inject(this);
        commonApi = (CommonApi) ARouter.getInstance().build("/RNBaiduBackImpl/RNBaiduBackImpl").navigation();

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        pluginInfo = initPluginInfo(intent);
        componentNameString = pluginInfo.getComponentName();
        // A component listed in commonApi.onPageGroup gets ADJUST_RESIZE, so its window is resized
        // when the keyboard shows; any other component gets ADJUST_PAN, which shifts the window
        // instead.
        boolean isRace = false;
        if (commonApi != null) {
            String[] groups = commonApi.onPageGroup();
            if (groups != null && groups.length > 0) {
                for (int i = 0; i < groups.length; i++) {
                    if (groups[i].equals(componentNameString)) {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        isRace = true;
                    }
                }
            }
        }
        if (!isRace) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // In debug mode the debug host address is saved to preferences before the delegate is
        // created, and loadApp runs right away instead of waiting for a load callback; this branch
        // reports ACTIVITY_CREATE itself and returns early.
        if (isDebugEnv()) {//开发模式
            ReactUtils.log("loadBundle debug");
            setDebugIpToSp();
            super.onDelegateCreate(ALHReactDebugHostManager.getInstance().get(debugPluginId), pluginInfo);

            loadApp();
            if (commonApi != null) {
                commonApi.onActivityLifecycle(ActivityType.ACTIVITY_CREATE, this, componentNameString);
            }
            return;
        } else {
            ALHReactNativeHost host = ALHReactEnvManager.getInstance().getReactNativeHost(pluginInfo);
            if (host == null) {
                ReactUtils.logError("host == null, bundle文件找不到");
                finish();
                return;
            }
            // Registers onLoadScriptListener on the host first; the bundle load started two lines
            // below reports to the same listener, and its success branch calls loadApp.
            host.readyForReactNativeHostListener(pluginInfo, onLoadScriptListener);
            super.onDelegateCreate(host, pluginInfo);
            ReactLoadUtils.loadBundle(getReactHost(), onLoadScriptListener, pluginInfo);
        }

        if (commonApi != null) {
            commonApi.onActivityLifecycle(ActivityType.ACTIVITY_CREATE, this, componentNameString);
        }
    }


    /**
     * Debug mode depends only on debugPluginId, which initPluginInfo sets just for plugins that
     * ReactUtils marks as debug.
     */
    private boolean isDebugEnv() {
        return !TextUtils.isEmpty(debugPluginId);
    }

    /**
     * Detaches onLoadScriptListener from the current host, if there is one, so this page stops
     * receiving load results.
     */
    protected void removeOnLoadScriptListener() {
        ALHReactNativeHost reactHost = getReactHost();
        if (reactHost != null) {
            reactHost.removeListener(onLoadScriptListener);
        }
    }

    /**
     * Status 0 detaches the listener and loads the app, and -2 detaches it and closes the page.
     * Any other status leaves the listener attached and, outside debug mode, reports the message
     * through ReactUtils.eventBizBundle.
     */
    private ReactLoadUtils.OnLoadScriptListener onLoadScriptListener = (status, msg) -> {
        if (status == 0) {
            removeOnLoadScriptListener();
            loadApp();
        } else if (status == -2) {
            removeOnLoadScriptListener();
            finish();
        } else {
            if (isDebugEnv()) {
                return;
            }
            ReactUtils.eventBizBundle(this, pluginInfo, msg);
        }
    };


    @Override
    protected void onStart() {
        super.onStart();
        if (commonApi != null) {
            commonApi.onActivityLifecycle(ActivityType.ACTIVITY_START, this, componentNameString);
        }
    }

    @Override
    protected void onResume() {
        // CommonApi hears resume and pause before the superclass handles them, and start, stop and
        // restart after it.
        if (commonApi != null) {
            commonApi.onActivityLifecycle(ActivityType.ACTIVITY_RESUME, this, componentNameString);
        }
        super.onResume();
        //设置debug ip
        if (isDebugEnv()) {
            setDebugIpToSp();
        }
    }

    @Override
    protected void onPause() {
        if (commonApi != null) {
            commonApi.onActivityLifecycle(ActivityType.ACTIVITY_PAUSE, this, componentNameString);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (commonApi != null) {
            commonApi.onActivityLifecycle(ActivityType.ACTIVITY_STOP, this, componentNameString);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (commonApi != null) {
            commonApi.onActivityLifecycle(ActivityType.ACTIVITY_RESTART, this, componentNameString);
        }
    }

    @Override
    protected void onDestroy() {
        if (commonApi != null) {
            commonApi.onActivityLifecycle(ActivityType.ACTIVITY_DESTORY, this, componentNameString);
        }
        super.onDestroy();
        removeOnLoadScriptListener();
        // Broadcasts {"tag":"refresh","pageName":component} under "ReceiveRefreshKey"; a
        // JSONException only prints its trace, and the broadcast still goes out.
        JSONObject json = new JSONObject();
        try {
            json.put("tag", "refresh");
            json.put("pageName", componentNameString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RNKITTools.INSTANCE.sendBroadcast(this, "ReceiveRefreshKey", json.toString());
        // Removes this plugin and component pair from the host once the page is gone.
        if (getReactHost() != null) {
            getReactHost().removeComponent(pluginInfo.getPluginId(), pluginInfo.getComponentName());
        }
    }


    /**
     * Stores this plugin's debug host address under "debug_http_host" in the default preferences,
     * replacing whatever was there before.
     */
    private void setDebugIpToSp() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp.edit().putString("debug_http_host", RNDebugUtils.getDebugIp(this, debugPluginId)).apply();
    }

    //禁止返回的页面拦截返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed (returns true) for components listed in commonApi.onForbiddenBack; all
        // other keys and components fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && commonApi != null) {
            String[] groups = commonApi.onForbiddenBack();
            if (groups != null) {
                for (String group : groups) {
                    if (group.equals(componentNameString)) {
                        return true;
                    }
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     *  禁止调整字体大小
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();//创建新的config
        configuration.setToDefaults();//恢复至默认状态
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Forwards permission results to the single listener set through setOnPermissionListener, if
     * there is one; a later setter call replaces the earlier listener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (onPermissionListener != null) {
            onPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setOnPermissionListener(OnPermissionListener onPermissionListener) {
        this.onPermissionListener = onPermissionListener;
    }

    public interface OnPermissionListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

}
