/*
 * Declares an ARouter provider that the base module looks up by route path to read environment,
 * domain, signing and event-logging settings from the app and to hand logout back to it;
 * BaseActivity and BaseFragment fetch it on an HTTP 401 and call onCancelLogout.
 */
package com.galvirio.base;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.galvirio.base.network.RequestParams;

import org.json.JSONObject;


public interface BaseApi extends IProvider {
    /*
     * 切换环境
     * */
    boolean isEnvironment();

    /*
     * 获取终端号
     * */
    String getTerminal();

    /*
     * 调用外部日志
     * */
    RequestParams getClickParams(JSONObject result);

    /*
     * 外部日志地址
     * */
    String getPointUrl();

    /*
     * app类型
     * */
    String getApkType();

    /*
     * 是否需要打点
     * */
    boolean isOpenSendEvent();

    /*
     * 验签
     * */
    boolean isOpenAttestation();

    /*
     * 切换环境
     * */
    boolean isOnline();

    /*
     * 切换oss服务器
     * */
    String getOssPath();

    /*
     * 获取域名
     * */
    String getDomin();

    /**
     * 获取域名类型
     */
    int getDominNo();

    /**
     * 获取H5域名
     */
    String getH5Url();

    /**
     * 获取web域名
     */
    String getWebUrl();

    boolean isUserAgreeChecked();

    String[] noSign();

    /**
     * 获取rn更新的页面
     */
    String[] rnUpdataUrl();

    /**
     * BaseActivity passes null here, while BaseFragment passes its host activity.
     */
    void onCancelLogout(Activity activity);
}
