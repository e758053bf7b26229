/*
 * Hosts the app's main screen: a bottom tab bar whose four tabs each map to a fragment fetched by
 * route and added to one container, with tabs switched by showing one fragment and hiding the
 * rest. At start-up an app-update check runs first, and every way it ends leads into a
 * server-driven chain of home popups (agreement, order reminder, new-message notice, activity
 * dialog), each stage waiting for the previous one to close. A draggable floating contact button
 * snaps to a screen edge on release and opens a popup offering online service or a phone call.
 * Tabs that need a login send the user to the login page and store a pending RouterBean, which
 * onNewIntent later reads to finish the navigation. Pressing back twice within two seconds kills
 * the process.
 */
package com.renvavan.patient.ui.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmerel.mlib.baseold.AnswerRecommendDoctorEntity;
import com.obmerel.mlib.baseold.AnswerResultEntity;
import com.obmerel.mlib.baseold.HomePopupEntity;
import com.obmerel.mlib.baseold.ModuleBaseActivity;
import com.obmerel.mlib.bean.FaqEntity;
import com.obmerel.mlib.dialog.dialog.InquiryDialog;
import com.obmerel.mlib.interfaceapi.MineBackApi;
import com.obmerel.mlib.manager.PermissionManager;
import com.obmerel.mlib.utils.DialogUtils;
import com.obmerel.mlib.utils.LocationUtils;
import com.obmerel.mlib.utils.LoginThenRouterUtils;
import com.example.homemodule.model.bean.HomepageEntity;
import com.example.homemodule.utils.HomeUtils;
import com.example.homemodule.view.ui.NewHomeFragment;
import com.example.loginmodule.utils.LoginUtils;
import com.example.messagemodule.MessageHelper;
import com.example.messagemodule.utils.MessageUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.core.NetWorkService;
import com.galvirio.base.network.core.RetrofitManager;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.oss.UploadOssUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.CommonUtils;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.LoadingUtils;
import com.galvirio.base.utils.RomUtils;
import com.galvirio.base.utils.ScreenUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.galvirio.base.utils.ToastUtils;
import com.telteria.live.common.utils.MediaCountyManager;
import com.renvavan.patient.MainApplication;
import com.renvavan.patient.R;
import com.example.homemodule.adapter.PhoneAdapter;
import com.renvavan.patient.entity.TabEntity;
import com.renvavan.patient.entity.VersionEntity;
import com.renvavan.patient.utils.AMapLocationUtils;
import com.renvavan.patient.utils.AppReactUtils;
import com.renvavan.patient.utils.PushMessageUtil;
import com.renvavan.patient.utils.UpgradeManager;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@Route(path = "/MainActivity/MainActivity")
public class MainActivity extends ModuleBaseActivity {
    /**
     * Tab positions are 0 home, 1 messages, 2 drug list, 3 mine; they match indices in fragments
     * only while every route lookup in initView returns a fragment, because a null one shifts the
     * later fragments down.
     */
    public CommonTabLayout commontab;
    private FragmentManager fragmentManager;
    /**
     * Static flag shared by every instance; exitApp sets it for two seconds after the first back
     * press.
     */
    private static boolean isExit = false;
    /**
     * Shares its name with the imported NewHomeFragment class; in casts written as
     * ((NewHomeFragment) NewHomeFragment), the first name is the type and the second is this
     * field.
     */
    private Fragment NewHomeFragment = null;
    private Fragment imFragment = null;
    private Fragment mallFragment = null;
    private Fragment cartFragment = null;
    private Fragment myFragment = null;
    /**
     * Filled in the order the fragments are added in initView; viewpagerChange uses the tab
     * position as an index into this list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private ImageView custom_close;
    private FrameLayout main_layout;
    private int lastX, lastY;  // 记录移动的最后的位置
    /**
     * Unlike lastX/lastY, these hold the clamped left and top of the view after the latest move;
     * the release branch reads them to decide where to snap.
     */
    private int lastLeft, lastTop;  // 记录移动的最后的位置
    /**
     * Raw touch position when the gesture began; on release it is compared with the final position
     * to tell a tap from a drag.
     */
    private int downX;  //记录落下的位置
    private int downY;  //记录落下的位置
    private FrameLayout imLayout;
    /**
     * True when the last gesture moved no more than 5 px on both axes; the floating button's click
     * handler acts only then. It starts as true so that the very first tap works.
     */
    private boolean clickormove = true;
    private RelativeLayout mainTabLayoutRl;
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Guards hideImLayout so that the hide animation starts once per burst of calls; it is cleared
     * again when the delayed MESSAGE_SHOW_IM message runs.
     */
    private boolean isScrolling = false;
    private final int MESSAGE_SHOW_IM = 1001;
    /**
     * initView overwrites this with 130 dp in pixels; after a drag, the button's top margin is
     * raised to at least this value.
     */
    private static int MAX_TOP = 320;  //  顶部范围内最大高度
    private static int MAX_LEFT = 160;  //  左部范围内最大宽度
    private FrameLayout imLayoutContent;
    /**
     * Runs on the main looper. hideImLayout removes any pending MESSAGE_SHOW_IM and posts a new
     * one 100 ms later, so the show animation plays only once calls stop. Example: calls at 0, 50
     * and 120 ms produce a single show at about 220 ms.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_SHOW_IM) {
                isScrolling = false;
                showImLayout();
            }
        }
    };
    /**
     * Created lazily on the first tap of the floating button; later taps only toggle it.
     */
    private PopupWindow popWindow;
    private TextView cancelDialog;
    private RecyclerView phoneList;
    private PopupWindow newMessagePop;
    private View newMessagePopView;
    private TextView newMessagePopCheck;
    private ImageView newMessagePopClose;
    private TextView newMessagePopContentTv;
    /**
     * Kept as fields so that an older instance can be dismissed before it is replaced, and so that
     * onDestroy can close any still showing.
     */
    private Dialog dialogHome, dialogHomeAnswer, dialogWrongAnswer, dialogRedEnvelopes, dialogProtocal;
    /**
     * Registered in initView for two actions; only the first one does anything. With showPop true,
     * the popup chain is asked for only the reminder and new-message stages (imCheck true), and
     * only when the messages tab is not current and the notice is not already up. It relies on
     * newMessagePop, which initData creates.
     */
    private BroadcastReceiver showPopMessageBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.nangch.broadcasereceiver.MYRECEIVER".equals(intent.getAction())) {
                boolean showPop = intent.getBooleanExtra("showPop", false);
                if (showPop) {
                    if (commontab.getCurrentTab() != 1 && !newMessagePop.isShowing()) {
                        getHomePagePatientPopup(false, true, true, false, true);
                    }
                }
            } else if ("com.nangch.broadcasereceiver.BROAD_LOGIN".equals(intent.getAction())) {
                // 登录广播无需处理
            }
        }
    };

    @Override
    public int bondLayout() {
        return R.layout.activity_main;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(String messageEvent) {
    }


    /**
     * Clears the location and city held by the LocationUtils singleton and makes the status bar
     * translucent before the layout is used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationUtils.getInstance().setaMapLocation(null);
        LocationUtils.getInstance().setWhCityBean(null);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusUtil.setSystemStatus(this, true, false);
        MediaCountyManager.getInstance().attachToRoot(this);
    }

    /**
     * 获取底部Tab布局，给悬浮球使用
     */
    public View getMainTabLayoutView() {
        // Null until initView has looked the view up.
        return mainTabLayoutRl;
    }

    /**
     * The order matters: the floating button views are found before their layout values are
     * captured, the screen size is read before any drag, and the tab data is set before the
     * fragments. Each fragment is added to the same container in its own transaction. Then
     * initEvent attaches the listeners, and viewpagerChange leaves only the home fragment visible.
     */
    @Override
    public void initView() {
        // These three registrations are undone in onDestroy.
        EventBus.getDefault().register(this);
        MessageHelper.getMessageHelper().register();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nangch.broadcasereceiver.MYRECEIVER");
        filter.addAction("com.nangch.broadcasereceiver.BROAD_LOGIN");
        registerReceiver(showPopMessageBroadcast, filter);
        imLayout = findViewById(R.id.im_layout_ll);
        imLayoutContent = findViewById(R.id.imLayout);
        main_layout = findViewById(R.id.main_layout);
        // The floating button's position and size are not known yet, so they are captured after
        // the first layout pass.
        getImLayoutParam();
        //屏蔽顶部
        MAX_TOP = ScreenUtils.dip2px(this, 130);
        screenHeight = ScreenUtils.getScreenHeight();
        screenWidth = ScreenUtils.getScreenWidth();
        custom_close = findViewById(R.id.custom_close);
        fragmentManager = getSupportFragmentManager();
        commontab = findViewById(R.id.commontab);
        mainTabLayoutRl = findViewById(R.id.rl_tl_main);
        // Clearing first keeps exactly four tab entries even if initView runs again.
        tabs.clear();
        tabs.add(new TabEntity(R.mipmap.index_active, R.mipmap.index, "首页"));
        tabs.add(new TabEntity(R.mipmap.im_active, R.mipmap.im, "消息"));
        tabs.add(new TabEntity(R.mipmap.cart_active, R.mipmap.cart, "药品清单"));
        tabs.add(new TabEntity(R.mipmap.my_active, R.mipmap.my, "我的"));
        commontab.setTabData(tabs);
        // A route may yield null; such a fragment is skipped and is never added to fragments.
        NewHomeFragment = (Fragment) ARouter.getInstance().build("/HomeFragment/HomeFragment").navigation();
        if (NewHomeFragment != null) {
            fragmentManager.beginTransaction().add(R.id.main_viewpager, NewHomeFragment).commit();
            fragments.add(NewHomeFragment);
        }
        imFragment = (Fragment) ARouter.getInstance().build("/IMFragment/IMFragment").navigation();
        if (imFragment != null) {
            fragmentManager.beginTransaction().add(R.id.main_viewpager, imFragment).commit();
            fragments.add(imFragment);
        }
        cartFragment = (Fragment) ARouter.getInstance().build("/DruglistFragment/DruglistFragment").navigation();
        if (cartFragment != null) {
            fragmentManager.beginTransaction().add(R.id.main_viewpager, cartFragment).commit();
            fragments.add(cartFragment);
        }
        myFragment = (Fragment) ARouter.getInstance().build("/minefragment/minefragment").navigation();
        if (myFragment != null) {
            fragmentManager.beginTransaction().add(R.id.main_viewpager, myFragment).commit();
            fragments.add(myFragment);
        }
        fragmentManager.beginTransaction().commit();
        initEvent();
        // A second argument of -1 leaves the tab bar alone; the tab is then set to 0 directly.
        viewpagerChange(0, -1);
        commontab.setCurrentTab(0);
    }


    /**
     * The notice popup is built before the version check because every way that check ends can
     * reach showNewMessagePop.
     */
    @Override
    public void initData() {
        initNewMessagePop();
        getVersionCode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 with result code 5 signs out: it clears all shared preferences, logs out
        // the live module, and only if the IM logout reports success does it open CenterActivity
        // and finish. If clearing the preferences returns false, nothing else happens.
        if (requestCode == 1001) {
            if (resultCode == 5) {
                if (SharedPreferencesUtils.getInstance().removeAll()) {
                    /**
                     * 重置IM
                     */
                    ((MineBackApi) ARouter.getInstance().build("/MineModuleImpl/MineModuleImpl").navigation()).logoutLive();
                    if (MessageUtils.logoutIM()) {
                        ARouter.getInstance().build("/CenterActivity/CenterActivity")
                                .navigation();
                        finish();
                    }
                }
            }
        }
        // A scan result (request 10002) passes the decoded string to PushMessageUtil.
        if (requestCode == 10002 && resultCode == RESULT_OK && data != null) {
            PushMessageUtil.getInstance().dealMessage(this, data.getStringExtra(CodeUtils.RESULT_STRING));
        }
    }

    /**
     * Runs the popup chain in this order: agreement, order reminder (isShowInquiry), new-message
     * notice (isShowIm), activity dialog (isShowActivity). A stage shows only when both the
     * server's sign and the caller's flag are true, and a stage that shows holds back the rest
     * until it is closed. imCheck goes to the server. The version check passes everything true
     * except imCheck; the home tab and onRestart skip the notice stage.
     */
    public void getHomePagePatientPopup(boolean isShowAgree, boolean isShowInquiry, boolean isShowIm, boolean isShowActivity, boolean imCheck) {
        RequestParams params = new RequestParams();
        // The request names two documents as a JSON array string under documentNoList.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("yhzcjfwxy");
        jsonArray.put("flsmjyszccs");
        params.put("documentNoList", jsonArray.toString());
        params.put("imCheck", imCheck);
        params.put("terminal", DevicesUtils.getTerminal());
        HttpUtils.get("/vbp-patient/patient/homePage/getHomepagePatientPopup", params, new HttpCallBack<HomePopupEntity>() {
            @Override
            public void onSuccess(HomePopupEntity homePopupEntity, int id) {
                HomePopupEntity.Data data = homePopupEntity.getData();
                // When the agreement shows, the chain goes on only through onAgreement; otherwise
                // it moves straight to the reminder stage.
                if (data.isAgreementPopupSign() && isShowAgree) {
                    //展示弹窗协议
                    if (dialogProtocal != null && dialogProtocal.isShowing()) {
                        dialogProtocal.dismiss();
                    }
                    dialogProtocal = DialogUtils.showProtocalDialog(MainActivity.this, new DialogUtils.ProtocalDialogListener() {
                        @Override
                        public void onAgreement() {
                            isShowInquiryDialog(data, isShowInquiry, isShowIm, isShowActivity);
                        }
                    });
                } else {
                    isShowInquiryDialog(data, isShowInquiry, isShowIm, isShowActivity);
                }
            }

            // On failure nothing is shown and the chain stops.
            @Override
            public void onFailure(String request, int status) {

            }
        });
    }

    /**
     * 显示活动弹窗
     *
     * @param data
     */
    private void isShowActivityDialog(HomePopupEntity.Data data) {
        if (data.isActivityPopupSign()) {
            if (data.getHomePagePopupAnswerVO() != null && !TextUtils.isEmpty(data.getHomePagePopupAnswerVO().getPlatformActivitiesSubjectId())) {
                if (dialogHomeAnswer != null && dialogHomeAnswer.isShowing()) {
                    dialogHomeAnswer.dismiss();
                }
                dialogHomeAnswer = DialogUtils.showHomeAnswerDialog(MainActivity.this, "/apivbp/api/patient/answerActivities/answerResultFilled", data.getHomePagePopupAnswerVO(), new DialogUtils.HomeAnswerListener() {
                    @Override
                    public void onHistoryClick(HomePopupEntity.HomePagePopupAnswerVO answerVO) {
                        Bundle bundle = new Bundle();
                        bundle.putString("platformActivitiesId", answerVO.getPlatformActivitiesId());
                        HomeUtils.push(MainActivity.this, "RNMyUsers", "Rumor", bundle);
                    }

                    @Override
                    public void onDismiss() {
                        addPatientPopupLog(data.getPatientPopupId());
                    }

                    @Override
                    public void onBingo(AnswerResultEntity.Data resultData) {
                        // Any error from refreshing the home fragment, including a failed cast, is
                        // caught so that the red-envelope step still runs.
                        try {
                            ((NewHomeFragment) NewHomeFragment).refreshHomeData();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Carries the activity and subject ids that the red-envelope dialog
                            // sends when it claims the reward.
                            jsonObject.put("platformActivitiesId", resultData.getPlatformActivitiesId());
                            jsonObject.put("subjectId", resultData.getSubjectId());
                            if (dialogRedEnvelopes != null && dialogRedEnvelopes.isShowing()) {
                                dialogRedEnvelopes.dismiss();
                            }
                            dialogRedEnvelopes = DialogUtils.showRedEnvelopes(MainActivity.this, jsonObject, "/apivbp/api/patient/answerActivities/claimedRedEnvelope", new DialogUtils.RedEnvelopesListener() {
                                @Override
                                public void useRmb(AnswerRecommendDoctorEntity.Data data) {
                                    // No doctor id means there is nowhere to go, so the tap is
                                    // ignored.
                                    if (data == null || TextUtils.isEmpty(data.getDoctorId())) {
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("doctorId", data.getDoctorId());
                                    HomeUtils.push(MainActivity.this, "RNCartUsers", "Drug", bundle);
                                }

                                @Override
                                public void onClose() {

                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onWrong() {
                        // Refreshes the home data the same way as onBingo, then shows the
                        // wrong-answer dialog with 0.
                        try {
                            ((NewHomeFragment) NewHomeFragment).refreshHomeData();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        if (dialogWrongAnswer != null && dialogWrongAnswer.isShowing()) {
                            dialogWrongAnswer.dismiss();
                        }
                        dialogWrongAnswer = DialogUtils.showWrongAnswer(MainActivity.this, 0, new DialogUtils.WrongAnswerListener() {
                            @Override
                            public void onDismiss() {
                            }
                        });
                    }
                });
            } else if (!TextUtils.isEmpty(data.getActivityPopupImage())) {
                if (dialogHome != null && dialogHome.isShowing()) {
                    dialogHome.dismiss();
                }
                dialogHome = DialogUtils.showHomeDialog(MainActivity.this, data.getActivityPopupImage(), new DialogUtils.HomeActivityDialogListener() {
                    @Override
                    public void onActivityClick() {
                        // Jump type "1" opens the URL: one starting with "http" (which includes
                        // https) goes to the web view, and anything else is read as an in-app
                        // link. Type "2" treats the URL as a promotion id.
                        String url = data.getActivityJumpUrl();
                        if (!TextUtils.isEmpty(url)) {
                            if ("1".equals(data.getActivityJumpType())) {
                                if (url.startsWith("http")) {
                                    ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                                            .withBoolean("ishtml", false)
                                            .withString("url", url)
                                            .withBoolean("isShowLoading", true)
                                            .navigation();
                                } else {
                                    url = url.replaceFirst("//", "");
                                    url = url.replaceFirst(":", "://");
                                    Uri uri = Uri.parse(url);//自定义的uri，方便统一解析
                                    String segment = uri.getLastPathSegment();
                                    String host = uri.getHost();
                                    if (TextUtils.isEmpty(segment)) {
                                        segment = host;
                                    }
                                    switch (segment) {
                                        // Only jumpToDrug with tabType=o2o is acted on; any other
                                        // action or tab type does nothing.
                                        case "jumpToDrug":
                                            if ("o2o".equals(uri.getQueryParameter("tabType"))) {
                                                if (NewHomeFragment != null) {
                                                    ((NewHomeFragment) NewHomeFragment).toDrugListOTO();
                                                }
                                            }
                                            break;
                                    }
                                }
                            } else if ("2".equals(data.getActivityJumpType())) {
                                //领取优惠券
                                if (!TextUtils.isEmpty(url)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("promotionId", url);
                                    LoginUtils.push(MainActivity.this, "RNCartUsers", "Promotion", bundle);
                                }
                            }
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("name", "首页弹窗跳转");
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        addPatientPopupLog(data.getPatientPopupId());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }

    }

    /**
     * Tells the server a popup was closed. An empty id sends nothing, and the response is ignored
     * either way.
     */
    private void addPatientPopupLog(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("patientPopupId", id);
        HttpUtils.get("/vbp-patient/patient/homePage/addPatientPopupLog", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response, int id) {

            }

            @Override
            public void onFailure(String request, int status) {

            }
        });
    }

    /**
     * Reminder stage. A null data ends the whole chain here.
     */
    private void isShowInquiryDialog(HomePopupEntity.Data data, boolean isShowInquiry, boolean isShowIm, boolean isShowActivity) {
        if (data == null) {
            return;
        }
        if (data.isRemindPopupSign() && isShowInquiry) {
            InquiryDialog dialog = new InquiryDialog(MainActivity.this);
            dialog.setMessageSignContent(data.getRemindContent());
            dialog.setListener(new InquiryDialog.ClickListener() {
                @Override
                public void go() {
                    // The order page depends on whether a regular number is present: OrderDateBuy
                    // when it is, MyOrderDrugDetails otherwise. The chain goes on after the
                    // navigation even when the reminder data is null.
                    if (data.getHomePagePopupRemindVO() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.getHomePagePopupRemindVO().getOrderId());
                        bundle.putString("regularNo", data.getHomePagePopupRemindVO().getRegularNo());
                        if (!TextUtils.isEmpty(data.getHomePagePopupRemindVO().getRegularNo())) {
                            AppReactUtils.INSTANCE.push(MainActivity.this, "RNMyUsers", "OrderDateBuy", bundle);
                        } else {
                            AppReactUtils.INSTANCE.push(MainActivity.this, "RNMyUsers", "MyOrderDrugDetails", bundle);
                        }
                    }
                    isShowImDialog(data, isShowActivity, isShowIm);
                }

                @Override
                public void close() {
                    isShowImDialog(data, isShowActivity, isShowIm);
                }
            });
            dialog.show();
        } else {
            isShowImDialog(data, isShowActivity, isShowIm);
        }
    }


    /**
     * The parameters come in the order activity, then IM, which differs from the caller's order.
     * When the IM stage is skipped, the chain goes straight to the activity stage.
     */
    private void isShowImDialog(HomePopupEntity.Data data, boolean isShowActivity, boolean isShowIm) {
        if (data == null) {
            return;
        }
        if (data.isImPopupSign() && isShowIm) {
            if (!TextUtils.isEmpty(data.getContent())) {
                showNewMessagePop(data.getContent(), data, isShowActivity);
            } else {
                // Fallback text used when the server sends no content.
                showNewMessagePop("您的问诊有新消息回复，请及时查看。", data, isShowActivity);
            }
        } else {
            if (isShowActivity) {
                if (data != null) {
                    isShowActivityDialog(data);
                }
            }
        }
    }


    /**
     * The listener removes itself on its first call, so the values are captured once from the
     * first layout. Top and left are the button's initial position; width and height are its
     * layout parameters, not measured sizes. moveButton and showImPopWindow read these values.
     */
    public void getImLayoutParam() {
        imLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imLayout.getLayoutParams();
                imLayoutT = imLayout.getTop();
                imLayoutL = imLayout.getLeft();
                imLayoutW = params.width;
                imLayoutH = params.height;
            }
        });
    }


    /**
     * Picks the left or right hide animation by which half of the screen the button's left edge is
     * in, then restarts the 100 ms wait before the matching show animation.
     */
    public void hideImLayout() {
        if (!isScrolling) {
            isScrolling = true;
            if (imLayout.getLeft() < (int) (screenWidth * 0.5)) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.im_layout_hide_anim_left);
                imLayoutContent.startAnimation(animation);
            } else {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.im_layout_hide_anim);
                imLayoutContent.startAnimation(animation);
            }

        }

        handler.removeMessages(MESSAGE_SHOW_IM);
        handler.sendEmptyMessageDelayed(MESSAGE_SHOW_IM, 100);
    }

    /**
     * These stay 0 until the first layout pass fills them. imLayoutT is the lowest top a drag may
     * reach, and imLayoutL is the left margin used when snapping to the right.
     */
    private int imLayoutT = 0;
    private int imLayoutL = 0;
    private int imLayoutW = 0;
    private int imLayoutH = 0;

    /**
     * Mirrors hideImLayout: the animation side is chosen by which half of the screen the button is
     * in.
     */
    public void showImLayout() {
        if (imLayout.getLeft() < (int) (screenWidth * 0.5)) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.im_layout_show_anim_left);
            imLayoutContent.startAnimation(animation);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.im_layout_show_anim);
            imLayoutContent.startAnimation(animation);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets onResume, which runs after this, read its toJumpMain extra.
        setIntent(intent);
        ((NewHomeFragment) NewHomeFragment).refreshHomeData();
        LoginThenRouterUtils instance = LoginThenRouterUtils.getInstance();
        // The bean was stored before a login redirect. Types 7, 8 and 9 come from the tab bar and
        // open tabs 1, 2 and 3. Type 1 fetches an FAQ entry and shows it as HTML. Types 2–5 and 10
        // open a plugin component. Type 6 opens a banner link. The bean is cleared at the end so
        // that it is used only once.
        LoginThenRouterUtils.RouterBean bean = instance.getBean();
        if (bean != null) {
            switch (bean.getType()) {
                case 1:
                    // The loading indicator is dismissed on both success and failure.
                    LoadingUtils.getLoadingUtils(this).showLoading();
                    RequestParams params = null;
                    try {
                        params = new RequestParams(((JSONObject) bean.getParams()).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpUtils.get("/vbp-patient/patient/faq/get", params, new HttpCallBack<FaqEntity>() {
                        @Override
                        public void onSuccess(FaqEntity homepageEntity, int id) {
                            if (homepageEntity != null && "200".equals(homepageEntity.getCode())) {
                                ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity").
                                        withString("title", homepageEntity.getData().getTitle()).
                                        withString("url", homepageEntity.getData().getContent()).
                                        withBoolean("ishtml", true).
                                        navigation();
                            }
                            LoadingUtils.getLoadingUtils(MainActivity.this).dismissLoading();
                        }

                        @Override
                        public void onFailure(String request, int status) {
                            LoadingUtils.getLoadingUtils(MainActivity.this).dismissLoading();
                        }
                    });
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 10:
                    if (bean.getParams() != null) {
                        HomeUtils.push(this, bean.getPluginId(), bean.getComponentName(),
                                (Bundle) bean.getParams());
                    } else {
                        HomeUtils.push(this, bean.getPluginId(), bean.getComponentName());
                    }
                    break;
                case 6:
                    //首页广告Banner跳转H5
                    if (bean.getParams() != null && bean.getParams() instanceof HomepageEntity.DataBean.HomeAdBannerBean) {
                        HomepageEntity.DataBean.HomeAdBannerBean temp = (HomepageEntity.DataBean.HomeAdBannerBean) bean.getParams();
                        if (!temp.isRedirect() || TextUtils.isEmpty(temp.getRedirectUrl())) {
                            break;
                        }
                        String url = temp.getRedirectUrl();
                        if (TextUtils.isEmpty(url)) {
                            break;
                        }
                        if (!url.startsWith("http") && !url.startsWith("https")) {
                            break;
                        }
                        String passportId = SharedPreferencesUtils.getInstance().getString("account_passportId", "");
                        String token = SharedPreferencesUtils.getInstance().getString("token", "");
                        url = url.replace("${passportId}", "" + passportId);
                        url = url.replace("${token}", "" + token);
                        url = url.replace("${timestamp}", "" + System.currentTimeMillis());
                        if (!url.startsWith("http") && !url.startsWith("https")) {
                            break;
                        }

                        ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                                .withString("title", temp.getTitle()
                                ).withBoolean("ishtml", false
                                ).withString("url", url
                                ).withBoolean("isShowLoading", true
                                ).navigation();
                    }
                    break;
                case 7:
                    commontab.setCurrentTab(1);
                    viewpagerChange(1, -1);
                    break;
                case 8:
                    commontab.setCurrentTab(2);
                    viewpagerChange(2, -1);
                    break;
                case 9:
                    commontab.setCurrentTab(3);
                    viewpagerChange(3, -1);
                    break;
            }
            instance.setBean(null);
        }
    }

    @Override
    public void initEvent() {
        // Installs the drag handling before the click handlers, all on the same floating button.
        moveButton();
        commontab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The button is hidden on every tab change; only the home and mine tabs show it
                // again.
                imLayout.setVisibility(View.INVISIBLE);
                switch (position) {
                    case 0:
                        ClickUtils.sendEvent("android_app_mainactivity_hometab", MainActivity.this, "首页Tab点击");
                        viewpagerChange(0, -1);
                        imLayout.setVisibility(View.VISIBLE);
                        // Reruns the popup chain without the new-message stage.
                        getHomePagePatientPopup(true, true, false, true, false);
                        break;
                    case 1:
                        ClickUtils.sendEvent("android_app_mainactivity_msgtab", MainActivity.this, "消息Tab点击");
                        // The user counts as logged out only when both token and mobile are
                        // missing. In that case the user is sent to login, the tab snaps back to
                        // 0, and a type-7 bean is stored so that onNewIntent opens messages after
                        // login.
                        String token = SharedPreferencesUtils.getInstance().getString("token", null);
                        String account_mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                        if (token == null && account_mobile == null) {
                            LoginUtils.push(MainActivity.this, "RNLoginUsers", "Index");
                            commontab.setCurrentTab(0);
                            LoginThenRouterUtils.RouterBean bean = new LoginThenRouterUtils.RouterBean(7, "", "", null);
                            LoginThenRouterUtils.getInstance().setBean(bean);
                        } else {
                            viewpagerChange(1, -1);
                        }
                        break;
                    case 2:
                        // A true result means a login redirect happened; returning skips the tab
                        // change, so the button stays hidden.
                        if (switchCart()) return;
                        viewpagerChange(2, -1);
                        break;
                    case 3:
                        if (switchMine()) return;
                        imLayout.setVisibility(View.VISIBLE);
                        viewpagerChange(3, -1);

                        break;
                    case 4:
                        if (switchMine()) return;
                        imLayout.setVisibility(View.VISIBLE);
                        viewpagerChange(4, -1);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Because the touch listener returns false, a click still arrives after a drag, and
        // clickormove filters it out. The first tap builds and shows the popup; later taps toggle
        // it.
        imLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_app_mainactivity_imlayout", MainActivity.this, "联系客服点击");
                if (clickormove) {
                    if (popWindow == null) {
                        initPopWindow(imLayout);
                    } else {
                        if (popWindow.isShowing()) {
                            popWindow.dismiss();
                        } else {
                            showImPopWindow();
                        }
                    }
                }

            }
        });
        imLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, which stops the click that would
                // otherwise fire on release.
                return true;
            }
        });


        custom_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_app_mainactivity_imlayout_close", MainActivity.this, "关闭客服");
                // GONE here lasts until the home or mine tab is selected.
                imLayout.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Same login check as the messages tab; the stored type 9 makes onNewIntent open tab 3 after
     * login. It returns true when it redirected.
     */
    private boolean switchMine() {
        ClickUtils.sendEvent("android_app_mainactivity_minetab", this, "我的Tab点击");
        String token = SharedPreferencesUtils.getInstance().getString("token", null);
        String account_mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
        if (token == null && account_mobile == null) {
            LoginUtils.push(this, "RNLoginUsers", "Index");
            commontab.setCurrentTab(0);
            LoginThenRouterUtils.RouterBean bean = new LoginThenRouterUtils.RouterBean(9, "", "", null);
            LoginThenRouterUtils.getInstance().setBean(bean);
            return true;
        }
        return false;
    }

    /**
     * Same as switchMine, but it stores type 8, which reopens the drug list tab (2).
     */
    private boolean switchCart() {
        ClickUtils.sendEvent("android_app_mainactivity_cartab", this, "药品清单Tab点击");
        String token = SharedPreferencesUtils.getInstance().getString("token", null);
        String account_mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
        if (token == null && account_mobile == null) {
            LoginUtils.push(this, "RNLoginUsers", "Index");
            commontab.setCurrentTab(0);
            LoginThenRouterUtils.RouterBean bean = new LoginThenRouterUtils.RouterBean(8, "", "", null);
            LoginThenRouterUtils.getInstance().setBean(bean);
            return true;
        }
        return false;
    }

    private void switchMall() {
        ClickUtils.sendEvent("android_app_mainactivity_mall", this, "商城Tab点击");
    }

    /**
     * Undoes the 60 dp left shift that showImPopWindow applies to a button sitting on the left
     * half.
     */
    private void onDismissedImPopWindow() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imLayout.getLayoutParams();
        if (imLayout.getLeft() < (int) (screenWidth * 0.5)) {
            params.leftMargin = 0;
            imLayout.setLayoutParams(params);
        }
    }

    /**
     * The close listener is rebound on each call so that it captures this call's data and flag,
     * replacing the plain dismiss listener from initNewMessagePop. Closing then continues to the
     * activity stage, but the check button does not.
     */
    void showNewMessagePop(String content, HomePopupEntity.Data data, boolean isShowActivityDialog) {
        newMessagePopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newMessagePop.dismiss();
                if (isShowActivityDialog && data != null) {
                    isShowActivityDialog(data);
                }
            }
        });
        // Setting the text and showing are posted to the main handler, so they run on a later pass
        // of the main loop rather than inside the caller.
        handler.post(new Runnable() {
            @Override
            public void run() {
                newMessagePopContentTv.setText(content);
                newMessagePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });

    }

    /**
     * Builds the new-message notice once: full screen, not focusable and not closed by outside
     * touches, so it closes only through its own buttons. Closing always resets the window alpha
     * to 1.
     */
    private void initNewMessagePop() {
        newMessagePop = new PopupWindow();
        newMessagePopView = LayoutInflater.from(this).inflate(R.layout.new_message_pop, null);
        newMessagePopClose = newMessagePopView.findViewById(R.id.new_message_pop_close);
        newMessagePopCheck = newMessagePopView.findViewById(R.id.new_message_pop_check);
        newMessagePopContentTv = newMessagePopView.findViewById(R.id.tv_message_content);
        newMessagePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        newMessagePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        newMessagePop.setContentView(newMessagePopView);
        newMessagePop.setFocusable(false);
        newMessagePop.setOutsideTouchable(false);
        newMessagePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        newMessagePopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newMessagePop.dismiss();
            }
        });
        newMessagePopCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the messages fragment and tab and hides the floating button before
                // dismissing.
                viewpagerChange(1, -1);
                imLayout.setVisibility(View.GONE);
                commontab.setCurrentTab(1);
                newMessagePop.dismiss();
            }
        });
    }

    /**
     * Builds the contact popup on the first tap and shows it at once. The popup is focusable with
     * a transparent background, so touches outside it and the back key dismiss it, and the
     * dismissal restores the button's margin.
     */
    private void initPopWindow(View view) {
        View popWindows = LayoutInflater.from(this).inflate(R.layout.item_popup, null, false);
        LinearLayout tocontactLayout = popWindows.findViewById(R.id.tocontact_layout);
        LinearLayout tophone_layout = popWindows.findViewById(R.id.tophone_layout);
        popWindow = new PopupWindow(popWindows, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissedImPopWindow();
            }
        });
        showImPopWindow();

        tocontactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_app_mainactivity_custome_online", MainActivity.this, "在线客服点击");
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String account_mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                // Uses the same logged-out test as the tabs, but stores no bean, so online service
                // is not reopened after login.
                if (token == null && account_mobile == null) {
                    LoginUtils.push(MainActivity.this, "RNLoginUsers", "Index");
                    commontab.setCurrentTab(0);
                } else {
                    ClickUtils.sendEvent("android_app_mainactivity_customeweb_route", MainActivity.this, "在线客服跳转");
                    ARouter.getInstance().build("/ContractWebviewActivity/ContractWebviewActivity")
                            .withString("title", "在线客服")
                            .withBoolean("isShowLoading", true)
                            .navigation();
                }
            }
        });
        tophone_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_app_mainactivity_custome_phone", MainActivity.this, "电话咨询点击");
                // openPhoneView accepts any list of numbers; here it gets one. The contact popup
                // is closed as the phone sheet opens.
                ArrayList<String> tels = new ArrayList<>();
                tels.add("4000123456");
                openPhoneView(tels);
                popWindow.dismiss();
            }
        });
    }

    /**
     * A button on the left half is first pushed 60 dp right. The popup is then anchored 60 dp to
     * the left and lifted by the button height plus 90 dp so that it sits above the button.
     * Example: with imLayoutH of 150 px and 90 dp equal to 270 px, the vertical offset is -420 px.
     */
    private void showImPopWindow() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imLayout.getLayoutParams();
        if (imLayout.getLeft() < (int) (screenWidth * 0.5)) {
            params.leftMargin = ScreenUtils.dip2px(this, 60);
            imLayout.setLayoutParams(params);
        }
        popWindow.showAsDropDown(imLayout, -ScreenUtils.dip2px(this, 60), -(imLayoutH + ScreenUtils.dip2px(this, 90)));
    }


    /**
     * Drags the button by changing its margins. Each move adds the raw-coordinate change since the
     * previous event, then clamps the left edge to at least 0, the right edge to at most
     * screenWidth, and the top to between 0 and the initial top imLayoutT. Returning false lets
     * the click and long-click handling still run.
     */
    void moveButton() {
        imLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        downX = lastX;
                        downY = lastY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        int l = v.getLeft() + dx;
                        int b = v.getBottom() + dy;
                        int r = v.getRight() + dx;
                        int t = v.getTop() + dy;
                        // 下面判断移动是否超出屏幕
                        if (l < 0) {
                            l = 0;
                            r = l + v.getWidth();
                        }
                        if (r > screenWidth) {
                            r = screenWidth;
                            l = r - v.getWidth();
                        }
                        if (t < 0) {
                            t = 0;
                            b = t + v.getHeight();
                        }
                        if (t > imLayoutT) {
                            t = imLayoutT;
                            b = t + v.getHeight();
                        }


                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                        // NO_GRAVITY makes the margins count from the top-left corner; width and
                        // height are reset to the captured values.
                        params.gravity = Gravity.NO_GRAVITY;
                        params.height = imLayoutH;
                        params.width = imLayoutW;
                        params.leftMargin = l;
                        params.topMargin = t;
                        v.setLayoutParams(params);
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        lastTop = t;
                        lastLeft = l;
                        main_layout.invalidate();//view控件重绘
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Movement is measured from the down point. Example: (3, 4) px counts as a
                        // tap, while (6, 0) counts as a drag.
                        int movedX = (int) (event.getRawX() - downX);
                        int movedY = (int) (event.getRawY() - downY);
                        if (Math.abs(movedX) > 5 || Math.abs(movedY) > 5) {
                            clickormove = false;
                            // This params is the local declared in the move case, since all switch
                            // cases share one scope; it is simply reassigned here.
                            params = (FrameLayout.LayoutParams) v.getLayoutParams();
                            params.gravity = Gravity.NO_GRAVITY;
                            params.height = imLayoutH;
                            params.width = imLayoutW;
                            // On release the top is raised to at least MAX_TOP, and the left snaps
                            // to 0 on the left half or to the initial left imLayoutL on the right
                            // half.
                            if (lastTop < MAX_TOP) {
                                params.topMargin = MAX_TOP;
                            } else {
                                params.topMargin = lastTop;
                            }
                            if (lastLeft < (int) (screenWidth * 0.5)) {
                                params.leftMargin = 0;
                            } else {
                                params.leftMargin = imLayoutL;
                            }
                            v.setLayoutParams(params);
                        } else {
                            clickormove = true;
                        }
                        break;
                }
                main_layout.invalidate();//view控件重绘
                return false;
            }
        });


    }

    /**
     * A bottomtabposition of 0 or more also moves the tab bar. Each fragment gets its own
     * transaction: the chosen one is shown and allowed to reach RESUMED, while the others are
     * hidden and held at STARTED, so only the visible one is resumed. A position outside the list
     * hides them all.
     */
    public void viewpagerChange(int position, int bottomtabposition) {
        if (bottomtabposition >= 0) {
            commontab.setCurrentTab(bottomtabposition);
        }
        if (!fragments.isEmpty()) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i == position) {
                    fragmentManager.beginTransaction().show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commit();
                } else {
                    fragmentManager.beginTransaction().hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED).commit();
                }
            }
        } else {
            ALog.d("viewpagerChange", "fragments must not empty: ");
        }

    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus, receiver and message helper registrations made in initView.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(showPopMessageBroadcast);
        MessageHelper.getMessageHelper().unRegister();
        fragmentManager = null;
        fragments.clear();
        // Each dialog still showing is dismissed before the activity goes, then dropped.
        if (dialogHome != null) {
            if (dialogHome.isShowing()) {
                dialogHome.dismiss();
            }
            dialogHome = null;
        }
        if (dialogHomeAnswer != null) {
            if (dialogHomeAnswer.isShowing()) {
                dialogHomeAnswer.dismiss();
            }
            dialogHomeAnswer = null;
        }
        if (dialogWrongAnswer != null) {
            if (dialogWrongAnswer.isShowing()) {
                dialogWrongAnswer.dismiss();
            }
            dialogWrongAnswer = null;
        }
        if (dialogRedEnvelopes != null) {
            if (dialogRedEnvelopes.isShowing()) {
                dialogRedEnvelopes.dismiss();
            }
            dialogRedEnvelopes = null;
        }
        if (dialogProtocal != null) {
            if (dialogProtocal.isShowing()) {
                dialogProtocal.dismiss();
            }
            dialogProtocal = null;
        }
        super.onDestroy();
    }

    /**
     * A new bottom sheet is built on each call, and the window is dimmed to 0.5 until it is
     * dismissed. Tapping a number first requests the call permission under request code 161, and
     * only once it is granted dials tel: plus the number at that position.
     */
    private void openPhoneView(ArrayList<String> tels) {
        PopupWindow p = new PopupWindow();
        p.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        p.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        View popView = LayoutInflater.from(this).inflate(R.layout.phone_dialog_layout, null);
        phoneList = popView.findViewById(R.id.phone_list);
        cancelDialog = popView.findViewById(R.id.cancel_dialog);
        PhoneAdapter phoneAdapter = new PhoneAdapter(R.layout.item_phone, tels);
        phoneList.setLayoutManager(new LinearLayoutManager(this));
        phoneList.setAdapter(phoneAdapter);
        phoneAdapter.notifyDataSetChanged();
        p.setContentView(popView);
        p.setAnimationStyle(R.style.popwindow_anim_style);
        p.setFocusable(true);
        p.setOutsideTouchable(true);
        p.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
        p.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_app_mainactivity_custome_telcancel", MainActivity.this, "电话咨询取消");
                p.dismiss();
            }
        });
        phoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickUtils.sendEvent("android_app_mainactivity_custome_tel", MainActivity.this, "拨打客服电话");
                PermissionManager.getInstance().get(MainActivity.this)
                        .requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new String[]{"允许应用使用拨打电话权限"})
                        .requestCodes(161)
                        .setmRequestPermissionCallBack(new PermissionManager.RequestPermissionCallBack() {
                            @Override
                            public void granted() {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + tels.get(position));
                                intent.setData(data);
                                startActivity(intent);
                            }

                            @Override
                            public void noM() {

                            }

                            @Override
                            public void denied() {
                                // A denial only shows a toast; no call is placed.
                                ToastUtils.showShort("请允许应用使用拨打电话权限");
                            }
                        })
                        .request();
            }
        });
    }


    /**
     * Posts the serialized empty map as JSON to the update endpoint via Retrofit. Every outcome
     * ends in the popup chain with all stages enabled: null body, failed status, code other than
     * 200, an app already current, no forced update for this build, an exception or a network
     * failure. When an upgrade dialog shows, the chain waits for it to be dismissed.
     */
    private void getVersionCode() {
        // The directory passed to UpgradeManager as the save path.
        String mSavePath = getExternalFilesDir("apk").getAbsolutePath();
        ALog.d("apkPath", "apk包下载路径为" + mSavePath);

        String json = CommonUtils.getModuleCommonUtils().getMaptoJson(new HashMap<>());
        MediaType json1 = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(json1, json);
        Retrofit retrofit = RetrofitManager.getRetrofitManager().getRetrofit();
        NetWorkService netWorkService = retrofit.create(NetWorkService.class);
        netWorkService.post("https://updates.example/api/download/apk2", requestBody).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
                try {
                    if (response.body() == null) {
                        getHomePagePatientPopup(true, true, true, true, false);
                        return;
                    }
                    String result = response.body().string();
                    ALog.d("LAE", "onResponse: response=" + result);
                    VersionEntity versionEntity = new Gson().fromJson(result, VersionEntity.class);
                    // requestResult passes the status to CommonUtils.request_code; true stops here
                    // and goes on to the popups.
                    if (requestResult(versionEntity.getStatus())) {
                        getHomePagePatientPopup(true, true, true, true, false);
                        return;
                    }
                    if (versionEntity.getCode() != 200) {
                        getHomePagePatientPopup(true, true, true, true, false);
                        return;
                    }
                    VersionEntity.DataBean dataBean = new Gson().fromJson(result, VersionEntity.class).getData();
                    // An upgrade is considered only when the server version is higher than the
                    // installed one. Example: installed 120 with server 121 goes on; 121 with 121
                    // returns.
                    if (DevicesUtils.getVersionCode() >= dataBean.getVersion()) {
                        //不需要升级显示，协议弹窗显示首页推荐活动
                        getHomePagePatientPopup(true, true, true, true, false);
                        return;
                    }
                    //按渠道和机型判断是否需要更新
                    UpgradeManager.UpdateFlag updateFlag = UpgradeManager.UpdateFlag.UN_UPDATE;
                    if (DevicesUtils.isChannel()) {
                        if (RomUtils.isHuawei() && Boolean.parseBoolean(dataBean.getHuawei_isstrong())) {
                            updateFlag = UpgradeManager.UpdateFlag.UPDATE_FLAG_HUAWEI;
                        } else if (RomUtils.isXiaomi() && Boolean.parseBoolean(dataBean.getXiaomi_isstrong())) {
                            updateFlag = UpgradeManager.UpdateFlag.UPDATE_FLAG_XIAOMI;
                        } else if (RomUtils.isVivo() && Boolean.parseBoolean(dataBean.getVivo_isstrong())) {
                            updateFlag = UpgradeManager.UpdateFlag.UPDATE_FLAG_VIVO;
                        } else if (RomUtils.isOppo() && Boolean.parseBoolean(dataBean.getOppo_isstrong())) {
                            updateFlag = UpgradeManager.UpdateFlag.UPDATE_FLAG_OPPO;
                        }
                    } else {
                        if (Boolean.parseBoolean(dataBean.getGuanwang_isstrong())) {
                            updateFlag = UpgradeManager.UpdateFlag.UPDATE_FLAG_GUANWANG;
                        }
                    }

                    if (updateFlag == UpgradeManager.UpdateFlag.UN_UPDATE) {
                        getHomePagePatientPopup(true, true, true, true, false);
                        return;
                    }
                    // Receives the save path, the target version, the download URL, the chosen
                    // flag, the general forced-update flag and the release notes.
                    UpgradeManager upgradeManager = new UpgradeManager(MainActivity.this, mSavePath,
                            dataBean.getVersion(), dataBean.getUrl(),
                            updateFlag,
                            Boolean.parseBoolean(dataBean.getIsstrong()), dataBean.getContent());
                    upgradeManager.setListener(new UpgradeManager.UpgradeManagerListener() {
                        @Override
                        public void onUpgradeDismiss() {
                            getHomePagePatientPopup(true, true, true, true, false);
                        }
                    });
                    upgradeManager.checkUpdate();
                } catch (Throwable e) {
                    getHomePagePatientPopup(true, true, true, true, false);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                getHomePagePatientPopup(true, true, true, true, false);
            }
        });

    }


    private boolean requestResult(String result) {
        if (CommonUtils.request_code(this, result)) {
            return true;
        }
        return false;
    }


    /**
     * Changes the alpha of the whole activity window: 0.5 while the phone sheet is up, and 1 to
     * restore it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        ClickUtils.sendEvent("app_onshow", this, "APP热启动");
        // Coming back from the background with the home tab current reruns the popup chain without
        // the new-message stage.
        if (commontab != null) {
            if (commontab.getCurrentTab() == 0) {
                getHomePagePatientPopup(true, true, false, true, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UploadOssUtils.getInstance().init();
        MessageUtils.imLogin();
        // The toJumpMain extra picks both the fragment and the tab. Clearing the intent makes it
        // act only once, which is also why getIntent may return null here.
        Intent intent = getIntent();
        if (intent != null
                && intent.hasExtra("toJumpMain")) {
            int mainType = intent.getIntExtra("toJumpMain", 0);
            viewpagerChange(mainType, mainType);
            setIntent(null);
        }
        // A set homeType flag forces the home tab and is reset so that it acts only once.
        if (MainApplication.homeType) {
            viewpagerChange(0, -1);
            commontab.setCurrentTab(0);
            MainApplication.homeType = false;
        }
    }

    // 再按一次退出程序的监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // super.onKeyDown is never called for any key, and back presses go to exitApp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
        }
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    // 再次按下退出时退出
    private void exitApp() {
        // The first press shows a toast, and a Timer thread clears the flag after 2000 ms. A
        // second press inside that window kills the process. Example: presses at 0 and 1500 ms
        // exit; presses at 0 and 2500 ms show the toast again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
                    .show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 2001 the location info is saved whatever the grant results are.
        if (requestCode == 2001) {
            AMapLocationUtils.saveLocalInfo(this);
        }
    }
}
