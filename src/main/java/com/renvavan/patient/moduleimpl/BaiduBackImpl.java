/*
 * Forwards activity resume, pause and named page start and end callbacks to Baidu StatService,
 * logging each forwarded call with this class's simple name. The event methods report through
 * StatService with an empty event id and label. init does nothing, so no setup happens here.
 */
package com.renvavan.patient.moduleimpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;

import com.baidu.mobstat.StatService;
import com.obmerel.mlib.interfaceapi.BaiduApi;
import com.galvirio.base.utils.ALog;

@Route(path = "/BaiduBackImpl/BaiduBackImpl")
public class BaiduBackImpl implements BaiduApi {

    @Override
    public void init(Context context) {

    }

    @Override
    public void onResume(Activity page) {
        StatService.onResume(page);
        ALog.i(getClass().getSimpleName(),"onResume: ");
    }

    @Override
    public void onPause(Activity page) {
        StatService.onPause(page);
        ALog.i(getClass().getSimpleName(),"onPause: ");
    }

    @Override
    public void onPageStart(Activity page, String pageName) {
        StatService.onPageStart(page,pageName);
        ALog.i(getClass().getSimpleName(),"onPageStart: ");
    }

    @Override
    public void onPageEnd(Activity page, String pageName) {
        StatService.onPageEnd(page,pageName);
        ALog.i(getClass().getSimpleName(),"onPageEnd: ");
    }
    @Override
    public void onEvent(Activity activity){
        // Passes an empty id and label and logs nothing, unlike the lifecycle methods.
        StatService.onEvent(activity, "", "");
    }
    @Override
    public void onEventStart(Activity activity){
        StatService.onEventStart(activity, "", "");
    }
    @Override
    public void onEventEnd(Activity activity){
        StatService.onEventEnd(activity, "", "");
    }

}
