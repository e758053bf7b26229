/*
 * Implements HomeBackApi and is registered with ARouter under its route path, so other modules can
 * reach MainActivity, React pages, live screens, push handling and WeChat without depending on
 * this app module. Most methods are one-line hand-offs to app singletons or ARouter routes. The
 * activity-specific methods act only when given a MainActivity; otherwise they do nothing or
 * return null. The class keeps no fields, but goHome and openMiniApp rely on static state held by
 * MainApplication.
 */
package com.renvavan.patient.moduleimpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.interfaceapi.HomeBackApi;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.talsara.rn.common.cmbroadcast.RNKITTools;
import com.telteria.live.common.utils.MediaCountyManager;
import com.renvavan.patient.MainApplication;
import com.renvavan.patient.ui.activities.MainActivity;
import com.renvavan.patient.utils.AppReactUtils;
import com.renvavan.patient.utils.PushMessageUtil;

@Route(path = "/HomeModuleImpl/HomeModuleImpl")
public class HomeModuleImpl implements HomeBackApi {
    @Override
    public void init(Context context) {
    }

    @Override
    public void Android2RnPush(Context context, String moduleName, String pageName) {
        // Both push overloads forward their arguments unchanged to AppReactUtils, and the
        // four-argument one also passes the bundle through.
        AppReactUtils.INSTANCE.push(context,moduleName,pageName);
    }

    @Override
    public void Android2RnPush(Context context, String moduleName, String pageName, Bundle bundle) {
        AppReactUtils.INSTANCE.push(context,moduleName,pageName,bundle);
    }

    @Override
    public View getMainTabLayoutView(Activity activity) {
        // instanceof is also false for null, so a null or non-main activity yields null rather
        // than an exception.
        if (activity instanceof MainActivity) {
            return ((MainActivity) activity).getMainTabLayoutView();
        }
        return null;
    }

    @Override
    public void homePagePatientPopup(Activity activity) {
        if(activity == null){
            return;
        }
        // The five fixed flags are passed as they stand, and calls made with any other activity
        // type do nothing.
        if(activity instanceof  MainActivity){
            ((MainActivity)activity).getHomePagePatientPopup(true,true,true
                    ,true,false);
        }

    }

    @Override
    public void goHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // The static flag is set before startActivity so that it already holds when the launched
        // activity starts. No FLAG_ACTIVITY_NEW_TASK is added, and Android requires that flag when
        // the context is not an Activity.
        MainApplication.homeType = true;
        context.startActivity(intent);
    }

    @Override
    public void toJumeLiveList() {
        ARouter.getInstance()
                .build("/live/HealthLiveActivity")
                .navigation();
    }

    @Override
    public void toJumeLiveDetail(int roomId, int liveClient) {
        // Extras are keyed "roomId" and "liveClient", and the target route must read those same
        // keys as ints.
        ARouter.getInstance()
                .build("/live/LiveAssistActivity")
                .withInt("roomId", roomId)
                .withInt("liveClient", liveClient)
                .navigation();
    }

    @Override
    public void toBannerClick(String pageId) {
        MediaCountyManager.getInstance().pageClick(pageId);
    }

    @Override
    public void toScheme(Context context, String message) {
        PushMessageUtil.getInstance().dealMessage(context,message);
    }

    @Override
    public void sendBrocast(Context context,String action,String str){
        RNKITTools.INSTANCE.sendBroadcast(context,action,str);
    }

    @Override
    public void hideImLayout(Activity activity) {
        if(activity == null){
            return;
        }
        if(activity instanceof  MainActivity){
            ((MainActivity)activity).hideImLayout();
        }

    }

    @Override
    public void showImLayout(Activity activity) {
        if(activity == null){
            return;
        }
        if(activity instanceof  MainActivity){
            ((MainActivity)activity).showImLayout();
        }
    }

    @Override
    public void openMiniApp(String userName, String path) {
        // Sends the launch request through the shared MainApplication.iwxapi, which must be set up
        // before this runs. The boolean that sendReq returns is dropped.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;   //跳转的小程序页面路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// MINIPTOGRAM_TYPE_RELEASE为正式版
        MainApplication.iwxapi.sendReq(req);
    }


}
