/*
 * Declares page and event statistics hooks that an ARouter provider implements. Each hook takes
 * the current Activity, the page hooks also take a page name, and the start and end calls bracket
 * a page or an event.
 */
package com.obmerel.mlib.interfaceapi;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BaiduApi extends IProvider{


    public  void onResume(Activity activity);

    public  void onPause(Activity activity);

    /**
     * 百度event统计
     * @param activity
     */
    public  void onEvent(Activity activity);

    public  void onPageEnd(Activity activity,String pageName);

    public void  onPageStart(Activity activity,String pageName);

    public  void onEventEnd(Activity activity);

    public  void onEventStart(Activity activity);
}
