/*
 * Turns the JSON text of an open-page scheme into a page description; deserialize builds the
 * instance and isModelValid says whether it names a page that can be opened. Key names come from
 * ReactConst. Missing string keys become "" rather than null, so the string getters of a parsed
 * module never return null.
 */
package com.talsara.rn.rncommon.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.talsara.rn.rncommon.util.ReactConst;
import com.talsara.rn.rncommon.util.ReactUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page to open, parsed from the rn_openpage scheme content, e.g.
 * {"pluginId":"RNLoginUsers","moduleId":"index","componentName":"Index","params":{...}}.
 */
public class SchemeModule {
    private String pluginid;
    private String moduleid;
    private String componentname;
    private String launchmode;
    private Bundle params;

    /**
     * null when the text is not a JSON object. params may be an object or its JSON text.
     */
    public static SchemeModule deserialize(String json) {
        // Null or empty text returns null before parsing, the same answer a malformed string gets.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            SchemeModule module = new SchemeModule();
            module.pluginid = object.optString(ReactConst.PLUGINID, "");
            module.moduleid = object.optString(ReactConst.MODULEID, "");
            module.componentname = object.optString(ReactConst.COMPONENTNAME, "");
            module.launchmode = object.optString(ReactConst.LAUNCHMODE, "");
            // opt keeps the raw value, so a nested object and a string holding JSON both reach the
            // converter as JSON text; an explicit "params":null gives an empty Bundle.
            Object params = object.opt(ReactConst.PARAMS);
            module.params = params == null || params == JSONObject.NULL ? new Bundle()
                    : ReactUtils.jsonStringToBundleNew(params.toString());
            return module;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A page needs its plugin, module and component.
     */
    public boolean isModelValid() {
        // Only the three ids count: launchmode and params may be empty, while a module lacking
        // componentName, e.g. {"pluginId":"A","moduleId":"index"}, is rejected.
        return !TextUtils.isEmpty(pluginid) && !TextUtils.isEmpty(moduleid) && !TextUtils.isEmpty(componentname);
    }

    public String getPluginid() {
        return pluginid;
    }

    public String getModuleid() {
        return moduleid;
    }

    public String getComponentname() {
        return componentname;
    }

    public String getLaunchmode() {
        return launchmode;
    }

    public Bundle getParams() {
        return params;
    }
}
