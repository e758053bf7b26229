package com.talsara.rn.rncommon.init;

import android.app.Application;
import android.content.Context;

import com.talsara.rn.rncommon.network.request.RequestListener;
import com.talsara.rn.rncommon.plugin.PluginInformation;

import java.util.List;

/**
 * description：rn响应接口<br>
 */
public interface RNInitInterface {
    /**
     * 获取上下文
     */
    Application getContext();

    /**
     * 获取应用id
     */
    String getAppId();

    /**
     * 获取远程下载地址
     */
    String getDownloadUrl();

    /**
     * 是否测试环境
     */
    boolean isTestEnv();

    /**
     * 请求插件信息
     */
    void requestPluginInfo(Context context, RequestListener<List<PluginInformation>> requestListener);
}
