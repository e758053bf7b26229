/*
 * Turns a debug-config JSON string into a plugin debug model, and stores and reads it in the
 * "react_native_users_debug" preferences. setDebugStatus writes each plugin's entry as
 * "ipPort=isEnable" and also mirrors the enable flag through ReactUtils.setDebugInfo. getDebugIp
 * reads the entry back and yields the host only while the stored flag is true.
 */
package com.talsara.rn.rncommon.util;

import android.content.Context;
import android.text.TextUtils;

import com.talsara.rn.common.init.ALHReactNativeInit;
import com.talsara.rn.rncommon.network.utils.SharePreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RNDebugUtils {

    public static class RNDebugModel{
        public String pluginId;
        public String ipPort;
        public boolean isEnable;

        public RNDebugModel(String pluginId,String ipPort,boolean isEnable){
            if(!ipPort.contains(":")){
                ipPort += ":8081";
            }
            this.pluginId = pluginId;
            this.ipPort = ipPort;
            this.isEnable = isEnable;
        }
    }

    public static RNDebugModel deserialize(Context context, String json){
        // 现这里作为内测使用，打开调试时如果不是内测环境则返回null
        boolean isTestEnv = ALHReactNativeInit.INSTANCE.getInitInterface().isTestEnv();
        // Outside the test environment no model is produced, whatever the JSON contains.
        if(!isTestEnv) return null;

        if(json == null || json.isEmpty()) return null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing status defaults to 1, and only status 0 enables debugging, so
            // {"host":"h","pluginId":"p"} gives a model with isEnable false.
            int status = jsonObject.optInt(ReactConst.DEBUG_STATUS, 1);
            String host = jsonObject.optString(ReactConst.DEBUG_HOST, "");
            String pluginId = jsonObject.optString(ReactConst.PLUGINID, "");
            // Both host and pluginId must be non-empty; otherwise, or on malformed JSON, the
            // method returns null.
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(pluginId)) {
                return new RNDebugModel(pluginId, host, status == 0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setDebugStatus(Context context,RNDebugModel debugModel) {
        if(context == null) return;
        if(debugModel != null) {
            SharePreferenceUtils.edit(context,"react_native_users_debug").putString(debugModel.pluginId, debugModel.ipPort+"="+debugModel.isEnable).apply();
            ReactUtils.setDebugInfo(context,debugModel);
        }
    }

    public static String getDebugIp(Context context, String pluginId) {
        String info ="";
        if (context == null || TextUtils.isEmpty(pluginId) ) {
            return info;
        }
        try {
            info = SharePreferenceUtils.getString(context,"react_native_users_debug",pluginId);
            if(TextUtils.isEmpty(info)) return "";
            // The value is split at the first '='. A value without one is treated as no debug
            // host.
            int index= info.indexOf("=");
            if(index < 0) return "";
            String ip = info.substring(0,index);
            String status = info.substring(index+1,info.length());
            if( !"true".equalsIgnoreCase(status) || TextUtils.isEmpty(ip)) {
                return "";
            } else {
                return ip;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

}
