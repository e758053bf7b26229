/*
 * Shared string keys, asset paths, result codes and preference names for the React Native plugin
 * layer. Intent extras use the INTENT_KEY_ values, JSON debug configs use DEBUG_HOST, DEBUG_STATUS
 * and PLUGINID, and the bundle-loading result codes are negative for failure and 0 for success.
 */
package com.talsara.rn.rncommon.util;

public interface ReactConst {
    /**
     * module资源标识
     */
    String TAG = "react_native";
    /**
     * Intent传递Key标识：组件名
     */
    String INTENT_KEY_COMPONENT_NAME = "intent_key_component_name";
    /**
     * Intent传递Key标识：参数
     */
    String INTENT_KEY_PARAMS = "intent_key_params";
    /**
     * Intent传递Key标识：目标moudleid
     */
    String INTENT_KEY_MODULE_ID="intent_key_module_id";
    /**
     * Intent传递Key标识：pluginId
     */
    String INTENT_KEY_PLUGIN_ID = "intent_key_plugin_id";
    /**
     * Intent传递Key标识：是否打开Rn的开关
     */
    String INTENT_KEY_EVENT_FLAG = "intent_key_eventflag";

    /**
     * RN中Activity跳转标记
     */
    String INTENT_KEY_PAGE_TAG = RNPageTag.RN_KEY_PAGE_TAG;

    /**
     * Preferences file in which ReactUtils.setDebugInfo and getDebugPluginId keep each plugin's
     * boolean debug flag.
     */
    String RN_TYPE = "reactnative_users";
    /**
     * react-native调试
     */
    String DEBUG_IP = "debug_http_host";
    /**
     * Key for the "host[:port]" value read by RNDebugUtils.deserialize.
     */
    String DEBUG_HOST = "host";
    /**
     * Key for the debug status read by RNDebugUtils.deserialize, where only 0 means enabled and a
     * missing value counts as 1.
     */
    String DEBUG_STATUS = "status";
    String ENABLE = "enable";

    /**
     * asset path 前缀
     */
    String RN_ASSETS_PREFIX = "assets://";
    /**
     * 通用库bundle
     */
    String COMMON_BUNDLE_PATH = "common-rn/index.jsbundle";
    String COMMON_BUNDLE_ASSETS_PATH = RN_ASSETS_PREFIX+COMMON_BUNDLE_PATH;
    String COMMON_BUNDLE_PLUGIN_ID = "common-rn";

    /**
     * 加载RN资源文件失败
     */
    int LOAD_BUNDLE_FAILED = -1;
    /**
     * 加载assets业务bundle失败
     */
    int LOAD_ASSETS_BIZ_BUNDLE_FAILED = -2;
    /**
     * 加载RN资源文件失败，context未就绪
     */
    int LOAD_BUNDLE_FAILED_BY_CONTEXT_NOT_READY = -3;
    /**
     * 加载RN资源文件成功
     */
    int LOAD_BUNDLE_SUCCESS = 0;

    /**
     * 开发模式overlay权限请求码
     */
    int REQUEST_OVERLAY_PERMISSION_CODE = 1111;
    /**
     * 开发模式overlay权限提示
     */
    String REDBOX_PERMISSION_MESSAGE = "Overlay permissions needs to be granted in order for react native apps to run in dev mode";

    /**
     * 跳转Activity模式
     */
    String LAUNCHMODE = "launchMode";
    /**
     * Launch-mode names expected under the LAUNCHMODE key.
     */
    String LAUNCH_MODE_SINGLE_TOP = "singleTop";
    String LAUNCH_MODE_SINGLE_INSTANCE = "singleInstance";
    String LAUNCH_MODE_SINGLE_TASK = "singleTask";

    String RN_PLUGIN_DOWNLOAD = "rn_plugin_download";
    /**
     * ReadableMap的跳转参数指定的key值
     */
    String COMPONENTNAME = "componentName";
    String MODULEID = "moduleId";
    /**
     * Serves both as a ReadableMap parameter key and as the plugin-id key in debug JSON.
     */
    String PLUGINID = "pluginId";
    String TYPE = "type";
    String PARAMS="params";
    String ANIMATION_TYPE = "animationType";

    /**
     * 插件版本信息的本地存储key
     */
    String LOCAL_KEY_CHANG_PLUGIN_PREFS = "rn_chang_plugin_version_prefs";
    String LOCAL_KEY_CHANG_PLUGIN_INFO = "_INFO";
    String LOCAL_KEY_CHANG_PLUGIN_OPEN = "rn_chang_plugin_version_open";
}
