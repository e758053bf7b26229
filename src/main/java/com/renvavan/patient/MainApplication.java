/*
 * Sets up the app process when onCreateModuleApp runs. It publishes the instance through a static
 * getter and initializes AppBase. It wipes stored preferences when no version code has been saved
 * yet, then records the current version and reads the saved token and mobile. Those two values
 * gate the rest: only when both are non-empty is the user-agreement flag set and are the Umeng and
 * other third-party SDKs fully initialized. It also sets up WeChat, ARouter and screen-size
 * adaptation, and registers React Native view managers and modules before starting RNKitManager
 * with callbacks that supply the app id, environment and a plugin list fetched over HTTP.
 */
package com.renvavan.patient;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.qiuxiang.react.amap3d.AMapOfflineModule;
import cn.qiuxiang.react.amap3d.maps.AMapMarkerManager;
import cn.qiuxiang.react.amap3d.maps.AMapViewManager;

import com.BV.LinearGradient.LinearGradientManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.brentvatne.react.ReactVideoViewManager;
import com.obmerel.mlib.baseold.ModulesBaseApp;
import com.google.gson.Gson;
import com.reactnativecommunity.viewpager.ReactViewPagerManager;
import com.reactnativecommunity.webview.RNCWebViewManager;
import com.reactnativecommunity.webview.RNCWebViewModule;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.rn.kit.RNKitManager;
import com.talsara.rn.rncommon.basic.RNReactModulesPackage;
import com.talsara.rn.rncommon.init.RNInitInterface;
import com.talsara.rn.rncommon.network.request.RequestListener;
import com.talsara.rn.rncommon.plugin.PluginInformation;
import com.galvirio.base.AppBase;
import com.galvirio.base.network.core.NetWorkService;
import com.galvirio.base.network.core.RetrofitManager;
import com.galvirio.base.network.https.NetAttestationUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.renvavan.patient.entity.RNHostBean;
import com.renvavan.patient.rnmodule.RNKitImModule;
import com.renvavan.patient.rnmodule.RNNetworkModule;
import com.renvavan.patient.rnmodule.RNRouterModule;
import com.renvavan.patient.utils.ThreeSDKInitUtils;
import com.renvavan.patient.utils.UmengUtils;

import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainApplication extends ModulesBaseApp {

    /**
     * Starts at 3 and is overwritten with BuildConfig.DOMIN_NO, which is 4, in onCreateModuleApp.
     */
    public static int LocalDominNo = 3;

    public static boolean homeType = true;

    @Override
    public void onTerminate() {
        super.onTerminate();
        ClickUtils.sendEvent("app_onclose", this, "APP关闭");
    }

    private static MainApplication mainApplication;

    /**
     * Returns null until onCreateModuleApp has assigned mainApplication.
     */
    public static synchronized MainApplication getMainApplication() {
        return mainApplication;
    }

    /**
     * Assigned by WechatInit during onCreateModuleApp and null before that.
     */
    public static IWXAPI iwxapi;

    /**
     * Replaced in onCreateModuleApp by the stored value, which is null when the key is absent
     * because null is passed as the default.
     */
    String token = "";

    String mobile = "";

    @Override
    public void onCreateModuleApp(Application application) {
        // Assigned first, before any other initialization step.
        mainApplication = this;
        AppBase.init(application);
        // Enables or disables logging from BuildConfig.OPEN_LOG_OUT, which is false here.
        AppBase.setEnable(BuildConfig.OPEN_LOG_OUT);

        LocalDominNo = BuildConfig.DOMIN_NO;
        //如果是首次安装，清除数据
        String versionCodeiSp = SharedPreferencesUtils.getInstance().getUment_String("versionCode", "");
        // The empty default means no version code was ever saved, so the install is treated as
        // fresh and all three preference stores are cleared.
        if (versionCodeiSp.trim().isEmpty()) {
            SharedPreferencesUtils.getInstance().removeAll();
            SharedPreferencesUtils.getInstance().removePop();
            SharedPreferencesUtils.getInstance().removeUmeng();
            // Saving the version here means the next launch takes the else branch instead of
            // clearing again.
            SharedPreferencesUtils.getInstance().saveUment("versionCode", DevicesUtils.getVersionCode());
            SharedPreferencesUtils.getInstance().saveUment("versionName", DevicesUtils.getVersionName());
            /**
             * 首次安装
             */
        } else {
            // On an upgrade or an ordinary restart, this overwrites the stored version with the
            // current one.
            SharedPreferencesUtils.getInstance().saveUment("versionCode", DevicesUtils.getVersionCode());
            SharedPreferencesUtils.getInstance().saveUment("versionName", DevicesUtils.getVersionName());
            /**
             * 升级
             */
        }
        /**没有登陆，优先不请求，在下面有请求授权接口之前,
         * 升级情况下,需要判断上一个版本有没有登录,如果有登录，需要初始化
         * SDK;
         * */
        token = SharedPreferencesUtils.getInstance().getString("token", null);
        // TextUtils.isEmpty treats null and "" alike, so a missing token or mobile counts as not
        // logged in in the checks below.
        mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);


        // Must run after token and mobile are read, as must initUmeng and initThreeSDK, because
        // all three test those fields.
        initUUID();
        //初始化Kit
        KitInit(this);
        //微信登录分享
        WechatInit(this);
        //ARouter加载
        ARouterInit(this);
        //适配方案
        AutoSizeInit();

        //初始化友盟SDK
        initUmeng();

        //其他SDK初始化
        initThreeSDK();


    }

    //适配方案--获取的设计图的宽高
    private void AutoSizeInit() {
        // Screen adaptation scales layouts against a 375 by 863 dp design size.
        AutoSizeConfig.getInstance().setDesignWidthInDp(375).setDesignHeightInDp(863);
    }

    private void initUUID() {
        // The flag ends true only when both values are non-empty. For example, token "abc" with
        // mobile "" leaves it false.
        setUserAgreeChecked(false);//默认没有同意授权
        if (!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(mobile)) {
              setUserAgreeChecked(true);
        }
        // A stored UUID is reused. Only when none is stored is a new one generated, the salt reset
        // and the UUID persisted for later launches.
        DevicesUtils.DEVICES_UUID = SharedPreferencesUtils.getInstance().getUment_String("sp_uuid", "");
        if (TextUtils.isEmpty(DevicesUtils.DEVICES_UUID)) {
            DevicesUtils.DEVICES_UUID = DevicesUtils.getUUID(this);
            NetAttestationUtils.getInstance().setSALT("");
            SharedPreferencesUtils.getInstance().saveUment("sp_uuid", DevicesUtils.DEVICES_UUID);
        }
    }

    //微信登录分享SDK初始化
    private void WechatInit(MainApplication application) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        iwxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        // 将该app注册到微信
        iwxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
    }


    //ARouter路由中心加载
    private void ARouterInit(Application application) {
        ARouter.init(application);
    }

    /**
     * 其他module的SDK初始化
     */
    private void initThreeSDK() {
        // Authorization and the initialized flag are reset to false on every start, and are
        // re-enabled only through the init call when both token and mobile exist.
        StatService.setAuthorizedState(this, false);
        ThreeSDKInitUtils.getInstance().setIsInitialized(false);
        if(!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(mobile)){
            ALog.e("oakkk", "init three SDK Application!");
            ThreeSDKInitUtils.getInstance().init(this);
        }
    }

    /**
     * 初始化友盟SDK
     */
    private void initUmeng() {
        // preInit always runs, but initUmeng runs only when both token and mobile are non-empty;
        // it is passed null as its second argument.
        UmengUtils.setInitialized(false);
        UmengUtils.preInit(this);
        if(!TextUtils.isEmpty(token)&&!TextUtils.isEmpty(mobile)){
            UmengUtils.initUmeng(this,null);
        }
    }

    private boolean UserAgreeChecked = false;

    public boolean isUserAgreeChecked() {
        return UserAgreeChecked;
    }

    public void setUserAgreeChecked(boolean userAgreeChecked) {
        UserAgreeChecked = userAgreeChecked;
    }


    //RN框架初始化
    private void KitInit(MainApplication application) {
        //注册module和viewManager
        RNReactModulesPackage.registerViewManager(ReactViewPagerManager.class);
        // View managers and native modules are registered statically on RNReactModulesPackage
        // before RNKitManager.kitInit is called below.
        RNReactModulesPackage.registerViewManager(RNCWebViewManager.class);
        RNReactModulesPackage.registerNativeModule(RNCWebViewModule.class);
        RNReactModulesPackage.registerViewManager(LinearGradientManager.class);
        RNReactModulesPackage.registerViewManager(ReactVideoViewManager.class);

        //注册地图
        RNReactModulesPackage.registerNativeModule(AMapOfflineModule.class);
        RNReactModulesPackage.registerViewManager(AMapMarkerManager.class);
        RNReactModulesPackage.registerViewManager(AMapViewManager.class);


        RNKitManager.INSTANCE.kitInit(new RNInitInterface() {

            @Override
            public Application getContext() {
                return MainApplication.this;
            }

            @Override
            public String getAppId() {
                // This app id "2" matches the appid value 2 sent in the plugin request body.
                return "2";
            }


            @Override
            public boolean isTestEnv() {

                // The same DevicesUtils.isEnvironment() check also chooses the plugin host in
                // requestPluginInfo.
                return DevicesUtils.isEnvironment();
            }

            @Override
            public String getDownloadUrl() {
                return "";
            }

            @Override
            public void requestPluginInfo(Context context, RequestListener<List<PluginInformation>> requestListener) {
                // Builds the request body {"appid":2,"version":20000}. Neither put uses a null
                // key, so the catch is not reached here.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("appid", 2);
                    jsonObject.put("version", 20000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
                retrofit2.Retrofit retrofit = RetrofitManager.getRetrofitManager().getRetrofit();
                NetWorkService paymentSDKRnPlugins = retrofit.create(NetWorkService.class);

                // Chooses the test or production host with the same environment check as
                // isTestEnv.
                String rnHostUrl = DevicesUtils.isEnvironment() ? "https://operations.t2.app.example/api/app2" : "https://operations.app.example/api/app2";

                // The full URL is passed to post, so the host chosen above is used rather than the
                // Retrofit base URL.
                Call<ResponseBody> rnHostBeanCall = paymentSDKRnPlugins.post(rnHostUrl, requestBody);
                rnHostBeanCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Parses only when a body object exists. string() consumes the body, so
                        // the JSON is read exactly once.
                        if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                            try {
                                String responseJson = response.body().string();
                                Gson gson = new Gson();
                                RNHostBean rnHostBean = gson.fromJson(responseJson, RNHostBean.class);
                                // Only code 200 forwards the data to requestListener. Any other
                                // code, or a parse exception caught below, leaves the listener
                                // uncalled.
                                if (rnHostBean.getCode() == 200) {
                                    List<PluginInformation> pluginInformationList = rnHostBean.getData();
                                    requestListener.onSuccess(pluginInformationList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    // On a network failure, nothing is reported to requestListener.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            }
        });


        //在此方式为添加合作方自己的Module类
        RNKitManager.INSTANCE.register(new RNRouterModule(), new RNNetworkModule(),new RNKitImModule());


    }
}
