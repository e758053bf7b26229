package com.talsara.rn.rncommon.plugin;

import com.google.gson.Gson;

import java.io.File;

/**
 * One downloadable rn plugin as the plugin api (and the asset users_plugin.profile) describes it.
 * A plugin of version v lives in basicDir/pluginName/v: the downloaded zip (pluginName.zip) and the
 * bundle unzipped from it (a *.jsbundle file).
 */
public class PluginInformation {
    private static final String BUNDLE_SUFFIX = ".jsbundle";
    private static String basicDir;

    private String pluginName;
    private long pluginVersion;
    private String url;
    private String md5;
    private long miniAppVersion;
    private long maxAppVersion;
    private boolean isUnpack;

    public static PluginInformation deserialize(String json) {
        return new Gson().fromJson(json, PluginInformation.class);
    }

    public static void setBasicDir(String dir) {
        basicDir = dir;
    }

    /**
     * The bundle of pluginId at version: the downloaded one when it is unzipped on the device, else the
     * one shipped in assets (assets://pluginId/index.jsbundle).
     */
    public static String getPluginPath(String pluginId, Long version) {
        if (basicDir != null && version != null && version >= 0) {
            File[] files = new File(getVersionDir(pluginId, version)).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && file.getName().endsWith(BUNDLE_SUFFIX)) {
                        return file.getAbsolutePath();
                    }
                }
            }
        }
        return "assets://" + pluginId + "/index" + BUNDLE_SUFFIX;
    }

    private static String getVersionDir(String pluginId, long version) {
        return basicDir + File.separator + pluginId + File.separator + version;
    }

    public String getPluginName() {
        return pluginName;
    }

    public long getPluginVersion() {
        return pluginVersion;
    }

    /**
     * Download path, relative to RNInitInterface.getDownloadUrl().
     */
    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public long getMiniAppVersion() {
        return miniAppVersion;
    }

    /**
     * 0 or less: no upper bound.
     */
    public long getMaxAppVersion() {
        return maxAppVersion;
    }

    public boolean isUnpack() {
        return isUnpack;
    }

    /**
     * The folder the plugin is unzipped into.
     */
    public String getFilePath() {
        return getVersionDir(pluginName, pluginVersion);
    }

    /**
     * The zip file the plugin is downloaded to.
     */
    public String getFullFilePath() {
        return getFilePath() + File.separator + pluginName + ".zip";
    }

    @Override
    public String toString() {
        return "PluginInformation{pluginName='" + pluginName + "', pluginVersion=" + pluginVersion + ", url='" + url
                + "', md5='" + md5 + "', miniAppVersion=" + miniAppVersion + ", maxAppVersion=" + maxAppVersion
                + ", isUnpack=" + isUnpack + '}';
    }
}
