/*
 * Forwards home-module actions to a HomeBackApi implementation looked up through ARouter at
 * "/HomeModuleImpl/HomeModuleImpl". Every static method does a fresh lookup and passes its
 * arguments straight through. The instance side holds a Context for jumpNativePage_DoctorStudio,
 * which logs a click event, builds a Bundle and opens an RN page through push.
 */
package com.example.homemodule.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.interfaceapi.HomeBackApi;
import com.galvirio.base.utils.ClickUtils;

public class HomeUtils {

    private static HomeUtils homeUtil;
    private Context mContext;

    public HomeUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * An instance made this way has a null mContext, which jumpNativePage_DoctorStudio would then
     * pass to sendEvent and push.
     */
    public HomeUtils() {
    }

    /**
     * Each call makes a new instance and stores it in homeUtil, so no instance or context is
     * reused between callers.
     */
    public static HomeUtils getHomeUtil(Context context) {
        return homeUtil = new HomeUtils(context);
    }

    public static HomeUtils getHomeUtil() {
        return homeUtil = new HomeUtils();
    }

    public void jumpNativePage_DoctorStudio(long doctorId, String source, int selectIndex, int jumpStudioType) {
        ClickUtils.sendEvent("android_minemodule_mydoctoractivity_doctorstudio", mContext, "跳转到医生工作室");

        Bundle bundle = new Bundle();
        // A null or empty source is left out of the bundle rather than stored as an empty value.
        if (!TextUtils.isEmpty(source)) {
            bundle.putString("source", source);
        }
        bundle.putLong("doctorId", doctorId);
        // Out-of-range values are clamped. selectIndex -2 becomes 0, jumpStudioType 0 becomes 1,
        // and a jumpStudioType of 3 stays 3.
        bundle.putInt("selectIndex", selectIndex < 0 ? 0 : selectIndex);
        bundle.putInt("jumpStudioType", jumpStudioType <= 0 ? 1 : jumpStudioType);
        // Opens page "DoctorStudio" of RN module "RNImUsers" with the assembled bundle.
        HomeUtils.push(mContext, "RNImUsers", "DoctorStudio", bundle);
    }

    /**
     * 跳转至RN模块
     */
    public static void push(Context mContext, String rnModuleName, String rnModulePageName) {
        // navigation() returns an Object that is cast here, so a route bound to any other type
        // fails with ClassCastException. The same lookup and cast repeat in every method below.
        HomeBackApi api = (HomeBackApi) ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation();
        api.Android2RnPush(mContext, rnModuleName, rnModulePageName);
    }

    /**
     * Same as the overload above, but also passes a Bundle to the RN page.
     */
    public static void push(Context mContext, String rnModuleName, String rnModulePageName, Bundle bundle) {
        HomeBackApi api = (HomeBackApi) ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation();
        api.Android2RnPush(mContext, rnModuleName, rnModulePageName, bundle);
    }

    public static View getMainTabLayoutView(Activity mActivity) {
        HomeBackApi api = (HomeBackApi) ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation();
        return api.getMainTabLayoutView(mActivity);
    }

    /**
     * 首页弹窗
     */
    public static void getHomePagePatientPopup(Activity mActivity) {
        HomeBackApi api = (HomeBackApi) ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation();
        api.homePagePatientPopup(mActivity);

    }

    /**
     * 跳转至首页
     */
    public static void goHome(Context mContext) {
        HomeBackApi api = (HomeBackApi) ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation();
        api.goHome(mContext);
    }


    /**
     * 跳转至直播列表页
     */
    public static void toJumeLiveList() {
        HomeBackApi api = (HomeBackApi) ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation();
        api.toJumeLiveList();
    }

    /**
     * 跳转至直播间
     */
    public static void toJumeLiveDetail(int id, int type) {
        HomeBackApi api = (HomeBackApi) ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation();
        api.toJumeLiveDetail(id, type);
    }

    /**
     * 首页banner点击跳转
     */
    public static void toBannerClick(String jumpUrl) {
        HomeBackApi api = (HomeBackApi) ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation();
        api.toBannerClick(jumpUrl);
    }


    /**
     * 打开小程序
     */
    public static void openMiniApp(String appId, String path) {
        HomeBackApi api = (HomeBackApi) ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation();
        api.openMiniApp(appId, path);
    }

    /**
     * Hands the url and context to the routed implementation unchanged, and sendBrocast below does
     * the same with its action and JSON string.
     */
    public static void toScheme(Context mContext, String url) {
        HomeBackApi api = (HomeBackApi) ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation();
        api.toScheme(mContext, url);
    }

    public static void sendBrocast(Context mContext, String action, String jsonStr) {
        HomeBackApi api = (HomeBackApi) ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation();
        api.sendBrocast(mContext, action, jsonStr);
    }


}
