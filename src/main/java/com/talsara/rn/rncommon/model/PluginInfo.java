/*
 * Carries what loading one react page needs. The constructor fixes identity, params and the two
 * flags, and the bundle path and version are filled afterwards in one call.
 * ReactLoadUtils.loadBundle reads getPluginId, isUnpacking and getBundlePath from it, and toString
 * prints every field for logs.
 */
package com.talsara.rn.rncommon.model;

import android.os.Bundle;

/**
 * What one react page needs: its plugin, component, launch params and the bundle to load.
 * unpacking (partial update) plugins run their bundle on top of the common-rn bundle.
 */
public class PluginInfo {
    private final String pluginId;
    private final String moduleId;
    private final String componentName;
    private final Bundle params;
    private final boolean unpacking;
    private final boolean eventFlag;
    /**
     * bundlePath stays null until setBundlePathAndVersion; for an unpacking plugin, loadBundle
     * passes it straight to its storage and asset checks.
     */
    private String bundlePath;
    /**
     * Boxed so it can be null, the same case PluginInformation.getPluginPath answers with the
     * shipped asset bundle.
     */
    private Long version;

    public PluginInfo(String pluginId, String moduleId, String componentName, Bundle params,
                      boolean isPartialUpdates, boolean eventFlag) {
        this.pluginId = pluginId;
        this.moduleId = moduleId;
        this.componentName = componentName;
        this.params = params;
        // The isPartialUpdates argument is what isUnpacking later returns.
        this.unpacking = isPartialUpdates;
        this.eventFlag = eventFlag;
    }

    public void setBundlePathAndVersion(String bundlePath, Long version) {
        this.bundlePath = bundlePath;
        this.version = version;
    }

    public String getPluginId() {
        return pluginId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getComponentName() {
        return componentName;
    }

    public Bundle getParams() {
        return params;
    }

    public boolean isUnpacking() {
        return unpacking;
    }

    public boolean isEventFlag() {
        return eventFlag;
    }

    public String getBundlePath() {
        return bundlePath;
    }

    public Long getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "PluginInfo{pluginId='" + pluginId + "', moduleId='" + moduleId + "', componentName='" + componentName
                + "', bundlePath='" + bundlePath + "', version=" + version + ", unpacking=" + unpacking
                + ", eventFlag=" + eventFlag + ", params=" + params + '}';
    }
}
