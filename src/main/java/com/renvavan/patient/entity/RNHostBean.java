package com.renvavan.patient.entity;

import com.talsara.rn.rncommon.plugin.PluginInformation;

import java.util.List;

/**
 * Reply of the RN plugin list request (operations host, /api/app2).
 */
public class RNHostBean {
    private int code;
    private String message;
    private List<PluginInformation> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<PluginInformation> getData() {
        return data;
    }
}
