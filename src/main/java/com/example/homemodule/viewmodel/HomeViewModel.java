/*
 * Drives the home screen. initModel stores the binding, context, activity and fragment manager;
 * initView builds adapters, dialogs and keyword flippers; initListener attaches the click, tab,
 * pager and scroll handlers; and the public loaders fetch data through the repository. List
 * loaders refill list fields that adapters already hold, then notify and toggle visibility, so
 * those lists are state shared between requests and views. A reorder runs from a rebuy item or
 * drug dialog through getQueryDrugToDoctor and the doctor picker to getCofirmId, which opens an
 * inquiry or payment page. initModel must come before initView, and initView before initListener,
 * since each uses fields the previous one sets.
 */
package com.example.homemodule.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmerel.mlib.bean.BaseBean;
import com.obmerel.mlib.bean.FaqEntity;
import com.obmerel.mlib.bean.SecretWordBean;
import com.obmerel.mlib.bean.UserActionEntity;
import com.obmerel.mlib.constants.AllStringConstants;
import com.obmerel.mlib.dialog.commondialog.PromptDialog;
import com.obmerel.mlib.interfaceapi.HomeBackApi;
import com.obmerel.mlib.utils.LoginThenRouterUtils;
import com.obmerel.mlib.view.SuspendedBallView;
import com.example.homemodule.R;
import com.example.homemodule.adapter.BannerAutoScrollAdapter;
import com.example.homemodule.adapter.BuyDrugAdapter;
import com.example.homemodule.adapter.DoctorHealthAdapter;
import com.example.homemodule.adapter.DrugPopListAdapter;
import com.example.homemodule.adapter.HomeDoctorAdapter;
import com.example.homemodule.adapter.HomeDrugVPAdapter;
import com.example.homemodule.adapter.HomeLiveAdapter;
import com.example.homemodule.databinding.NewHomeFragmentDataBinding;
import com.example.homemodule.listener.MyPageChangeListener;
import com.example.homemodule.model.HomeModel;
import com.example.homemodule.model.bean.AgencyMatterStatiesticsListBean;
import com.example.homemodule.model.bean.HomeCommodityGroupListEntity;
import com.example.homemodule.model.bean.HomepageEntity;
import com.example.homemodule.model.bean.PendingBean;
import com.example.homemodule.model.bean.PrivateDoctorEntity;
import com.example.homemodule.model.bean.ReBuyEntity;
import com.example.homemodule.model.bean.ThumbsUpBean;
import com.example.homemodule.model.bean.VisitorLiveEntity;
import com.example.homemodule.model.bean.live.LiveTabBean;
import com.example.homemodule.observable.HomeObservable;
import com.example.homemodule.utils.HomeUtils;
import com.example.homemodule.view.dialog.DrugDialog;
import com.example.homemodule.view.dialog.DrugPop;
import com.example.homemodule.view.dialog.PrivateDoctor;
import com.example.homemodule.view.qrcodeview.QrCodeActivity;
import com.example.homemodule.view.ui.NewHomeDrugListFragment;
import com.example.homemodule.view.view.NoticeView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galvirio.base.base.BaseViewModel;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.ListUtil;
import com.galvirio.base.utils.LoadingUtils;
import com.galvirio.base.utils.ScreenUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.galvirio.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeViewModel extends BaseViewModel<HomeModel> {
    /**
     * binding, activity, childFragmentManager and context all come from initModel. activity may be
     * null, in which case the scroll listener skips hiding the IM layout.
     */
    private NewHomeFragmentDataBinding binding;
    private Activity activity;
    private FragmentManager childFragmentManager;
    private HomeDrugVPAdapter drugVPAdapter;
    private LayoutInflater mInflater;
    private HomeLiveAdapter liveAdapter;
    Context context;
    /**
     * Set true when the fixed copy of the drug tab strip becomes visible while scrolling, and
     * false when it is hidden again by the scroll listener or the back-to-top button. Being
     * static, one value is shared by every instance of this class.
     */
    public static boolean isDrugsTlFixed = false;

    /**
     * Starting height, top margin, left edge and width of the search box, captured once by
     * refreshScrollAnimationData. The transition state interpolates from these, and the
     * zero-scroll state writes them back unchanged.
     */
    private int searchH, searchT, searchL, searchW;
    /**
     * Starting top and left margins of tvHome. homeTvT also marks whether measurement has
     * happened: refreshScrollAnimationData recaptures every start value and step while it is zero
     * or below.
     */
    private int homeTvT, homeTvL;
    /**
     * Scroll distance in pixels over which the header is animated. Every step value is a pixel gap
     * divided by this, so at scrollY = 120 each animated property reaches the value of its
     * fixed-bar counterpart.
     */
    private int changeScrollH = 120;
    /**
     * Per-pixel change of each animated header property. For example, a search box 600 wide that
     * shrinks toward a fixed box 480 wide gives searchWStep = (480 - 600) / 120 = -1.0, so 30
     * pixels of scroll yield a width of 570.
     */
    private double searchHStep = 0, searchTStep = 0, searchWStep = 0, searchLStep = 0,
            homeTvTStep = 0, homeTvLStep = 0;
    /**
     * Measured height and top of the host's main tab bar. A zero top means it has not been read
     * yet. mainTabTop is the lower bound used to size the drug pager.
     */
    int mainTabHeight = 0, mainTabTop = 0;
    /**
     * One Gson instance both writes the keyword tags in refreshViewFlipper and reads them back in
     * gotoSearchPage.
     */
    private Gson gson = new Gson();
    private HomeDoctorAdapter homeDoctorAdapter;
    ArrayList<HomepageEntity.DataBean.DoctorListBean> homeDoctorEntities = new ArrayList<>();
    private ArrayList<HomepageEntity.DataBean.HealthNumberArticleDTOSBean> healthNumberArticleDTOSArrayList;
    DoctorHealthAdapter doctorHealthAdapter;
    private List<VisitorLiveEntity.DataBean.ListBean> liveItems = new ArrayList<>();
    private List<ReBuyEntity.DataBean> reBuys = new ArrayList<>();
    public BuyDrugAdapter buyDrugAdapter;
    PrivateDoctor privateDoctor;
    DrugDialog drugDialog;
    PromptDialog promptDialog;
    /**
     * One list fragment per commodity group, held by drugVPAdapter. refreshCommodityList clears
     * and refills this same list, so the adapter never needs a new reference.
     */
    private List<NewHomeDrugListFragment> drugFragments = new ArrayList<>();
    private List<HomepageEntity.DataBean.HomeAdBannerBean> bannerBeans = new ArrayList<>();
    /**
     * Kept so the banner pager's previous page listener can be removed before a new one is added
     * on each refresh.
     */
    private MyPageChangeListener bannerPageChangeListener;
    private List<HomeCommodityGroupListEntity.Commodity> commodityListEntities = new ArrayList<>();
    ArrayList<String> scheduleStrings = new ArrayList<>();
    ArrayList<AgencyMatterStatiesticsListBean.DataBean.AgencyMatterStatisticsListBean> agencyMatterStatiesticsListBeans = new ArrayList<>();
    /**
     * price, commodityType and queryDoctorId carry the chosen item from a rebuy or dialog tap
     * through the doctor query to getCofirmId. They are fields because the doctor dialog's
     * callbacks fire later and still need them.
     */
    private String price = "";
    private String commodityType = "drug";//按钮类型，是企业/医院/企业+医院
    /**
     * Page number for the doctor query. The doctor dialog's load-more callback increments it, and
     * dismissing that dialog resets it to 1.
     */
    private int queryDoctorPage = 1;
    /**
     * Commodity id of the pending doctor query. The doctor dialog's pick and load-more callbacks
     * reuse it.
     */
    private String queryDoctorId = "";
    /**
     * Index of the last tapped doctor card. refreshHomePage scrolls the doctor list back to it
     * after every reload.
     */
    int clickHomeDoctorAdapterPosition = 0;
    /**
     * Last doctor-query result. The dialog's load-more callback reads isHasNextPage on it to
     * decide whether to request another page.
     */
    PrivateDoctorEntity.DataBean privateBean;
    DoctorHealthAdapter.OnPagerClickListener onPagerClickListener;
    private String chargeOrderCount = "0";

    public HomeViewModel(Application application) {
        super(application);
    }

    @Override
    public void createRepository() {
        super.createRepository();
        // Runs after the base setup, so this HomeModel is the repository left in place for the
        // requests made below.
        repository = new HomeModel();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Stores the view-layer references that every other method dereferences. Call it before
     * initView, initListener or any loader, otherwise they fail on a null binding or context.
     */
    public void initModel(NewHomeFragmentDataBinding binding, Context context, Activity activity, FragmentManager childFragmentManager) {
        this.binding = binding;
        this.context = context;
        this.activity = activity;
        this.childFragmentManager = childFragmentManager;
    }

    /**
     * Builds the views' adapters and dialogs once. The list adapters wrap the list fields, so
     * later loaders only mutate those lists and notify. Both keyword flippers start empty.
     */
    public void initView() {
        binding.liveTab.setTabLayoutTextSize_select(R.style.TabLayoutTextSize_select1,
                R.style.TabLayoutTextSize_unselect1);
        mInflater = LayoutInflater.from(context);


        // The inline tab strip and its fixed copy are bound to one ViewPager, so selecting a tab
        // in either one moves the same pager, and both strips show the same selection.
        binding.tlDrug.setupWithViewPager(binding.vpDrug);
        binding.tlDrugFixed.setupWithViewPager(binding.vpDrug);

        Glide.with(context).load("https://cdn.healthapp.example/images/vbp/patientimg/ext/audit_icon1.png").into(binding.toScanQrcodeImg);
        liveAdapter = new HomeLiveAdapter(context, liveItems);

        binding.rvLive.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
        binding.rvLive.setAdapter(liveAdapter);

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible drug list fragment reach the
        // resumed state. The others stay started.
        drugVPAdapter = new HomeDrugVPAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, drugFragments);
        binding.vpDrug.setAdapter(drugVPAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.homeDoctoeRv.setLayoutManager(linearLayoutManager);
        homeDoctorAdapter = new HomeDoctorAdapter(homeDoctorEntities);
        binding.homeDoctoeRv.setAdapter(homeDoctorAdapter);
        // BuyDrugAdapter wraps reBuys itself, so getReBuyDrugData refills that list and calls
        // notifyDataSetChanged instead of creating a new adapter.
        buyDrugAdapter = new BuyDrugAdapter(reBuys);
        binding.buydrugList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.buydrugList.setAdapter(buyDrugAdapter);
        buyDrugAdapter.notifyDataSetChanged();
        // These three dialogs are created once here and reused. initListener attaches their
        // callbacks, so it has to run after this method.
        privateDoctor = new PrivateDoctor(context);
        drugDialog = new DrugDialog(context);
        promptDialog = new PromptDialog(context);

        // Created before the listener and the adapter so both capture this one list. Later
        // refreshes clear and refill it instead of replacing it, which keeps the position lookups
        // below valid.
        healthNumberArticleDTOSArrayList = new ArrayList<>();
        onPagerClickListener = new DoctorHealthAdapter.OnPagerClickListener() {
            @Override
            public void itemClick(View view, int position) {
                // Opens the article page with the tapped article's id. The id is looked up in
                // healthNumberArticleDTOSArrayList by the position the adapter reports.
                ARouter.getInstance().build("/DoctorHealthActivity/DoctorHealthActivity")
                        .withInt("id", healthNumberArticleDTOSArrayList.get(position).getId()).navigation();

            }

            @Override
            public void itemChildClick(View clickView, int position) {

            }

            @Override
            public void itemThumbsUp(int up, int position) {
                ALog.e("thumbs ==== 网络请求点赞数 =====" + up);
                // Sends the new thumbs value for the article at this position. doThumbsUp writes
                // the server's counts back into the same list entry.
                doThumbsUp(healthNumberArticleDTOSArrayList.get(position).getId(), up, position);
            }
        };
        // Casts context to Activity, so the context passed to initModel must be an Activity.
        // setInfiniteLoop(true) is applied to each new adapter built here and in the later
        // refreshes.
        doctorHealthAdapter = new DoctorHealthAdapter(healthNumberArticleDTOSArrayList, (Activity) context, binding.healthDoctorCard.doctorHealthVp,
                binding.healthDoctorCard.doctorHealthVpSign, onPagerClickListener).setInfiniteLoop(true);

        binding.healthDoctorCard.doctorHealthVp.setAdapter(doctorHealthAdapter);
        // Both flippers start with no keywords. Until getSecretWord fills them, a tap opens search
        // without a preset keyword.
        refreshViewFlipper(binding.viewFlipper, null);
        refreshViewFlipper(binding.viewFlipperFixed, null);
    }

    /**
     * Rebuilds one keyword flipper. Each keyword becomes a TextView tagged with the keyword object
     * serialized by Gson, and gotoSearchPage later reads that tag from the view currently shown to
     * pass the keyword and its id on.
     */
    private void refreshViewFlipper(ViewFlipper viewFlipper, List<SecretWordBean.SecretWord> dataList) {
        // Old keyword views are dropped first, so each call shows only the list passed in.
        viewFlipper.removeAllViews();
        if (dataList == null || ListUtil.getSize(dataList) <= 0) {//没有数据时停止轮播
            if (viewFlipper.isFlipping()) {
                viewFlipper.stopFlipping();
            }
            // With nothing to show, a tap passes a null flipper to gotoSearchPage, so the search
            // page receives neither searchKey nor searchId.
            viewFlipper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoSearchPage(null, false);
                }
            });
        } else {
            // Keywords rotate every 3000 ms and slide in and out using the two animation
            // resources.
            viewFlipper.setFlipInterval(3000);
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.filpper_out));
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.flipper_in));
            for (SecretWordBean.SecretWord word : dataList) {
                // Null entries and blank keywords are skipped, so the flipper can hold fewer views
                // than dataList has entries.
                if (word == null || TextUtils.isEmpty(word.getKeyword())) {
                    continue;
                }
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_flipper_search, viewFlipper, false);
                textView.setText(word.getKeyword());
                // Stores the whole keyword object as JSON under secret_word_id. gotoSearchPage
                // parses it back with the same gson instance to read the keyword and its id.
                textView.setTag(R.id.secret_word_id, gson.toJson(word));
                viewFlipper.addView(textView);
            }
            // Checked first so a flipper that is already running is left as it is.
            if (!viewFlipper.isFlipping()) {
                viewFlipper.startFlipping();
            }

            viewFlipper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewFlipper == null) {
                        return;
                    }
                    // false marks a tap on the rotating keyword itself. The search buttons pass
                    // true.
                    gotoSearchPage(viewFlipper, false);
                }
            });
        }
    }

    /**
     * Attaches the click, tab, pager and scroll handlers for the home views. The adapters and
     * dialogs from initView must already exist, because several handlers are registered on them
     * directly.
     */
    public void initListener() {
        // Closing the schedule bar also sets isCloseSchedule. Later
        // getAgencyMatterStatisticsListData calls then return early, so the bar stays closed for
        // the life of this view model.
        ClickUtils.setFastOnClickListener(binding.layoutSchedule.scheduleClose, view -> {
            binding.layoutSchedule.scheduleRl.setVisibility(View.GONE);
            isCloseSchedule = true;
        });
        binding.layoutSchedule.scheduleNoticeview.setOnItemClickListener(new NoticeView.OnItemClickListener() {
            @Override
            public void onItemClick(TextView textView, int position) {
                // Reads the type of the notice the view is currently showing. That type goes to
                // the Schedule page together with the full list serialized to JSON.
                int type = agencyMatterStatiesticsListBeans.get(binding.layoutSchedule.scheduleNoticeview.getCurrentNotice()).getAgencyMatterType();
                String beanStringList = new Gson().toJson(agencyMatterStatiesticsListBeans);
                ALog.e("todoClick", "todo item: " + type + " " + beanStringList);
                Bundle bundle = new Bundle();
                bundle.putInt("agencyMatterType", type);
                bundle.putString("agencyMatterStatiesticsListBeans", beanStringList);
                HomeUtils.push(context, "RNHomeUsers", "Schedule", bundle);
            }
        });
        // Sends the same payload as a notice tap: the type of the notice on screen plus the whole
        // list as JSON.
        ClickUtils.setFastOnClickListener(binding.layoutSchedule.scheduleToAll, view -> {
            int type = agencyMatterStatiesticsListBeans.get(binding.layoutSchedule.scheduleNoticeview.getCurrentNotice()).getAgencyMatterType();
            String beanStringList = new Gson().toJson(agencyMatterStatiesticsListBeans);
            ALog.e("todoClick", "todo item: " + type + " " + beanStringList);
            Bundle bundle = new Bundle();
            bundle.putInt("agencyMatterType", type);
            bundle.putString("agencyMatterStatiesticsListBeans", beanStringList);
            HomeUtils.push(context, "RNHomeUsers", "Schedule", bundle);
        });
        binding.healthDoctorCard.healthMore.setOnClickListener(view -> {
            HomeUtils.push(context, "RNHomeUsers", "DoctorHealth");
        });
        binding.tlDrug.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ClickUtils.sendEvent("android_homemodule_homefragment_drugstab", context, "药品tab切换点击");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // rlMsgA and rlMsg have identical handlers. Each reports the click and opens
        // MessageContent.
        ClickUtils.setFastOnClickListener(binding.rlMsgA, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickUtils.sendEvent("android_homemodule_homefragment_systemmessage", context, "消息点击");
                        HomeUtils.push(context, "RNImUsers", "MessageContent");
                    }
                }
        );
        ClickUtils.setFastOnClickListener(binding.rlMsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickUtils.sendEvent("android_homemodule_homefragment_systemmessage", context, "消息点击");
                        HomeUtils.push(context, "RNImUsers", "MessageContent");
                    }
                }
        );
        // Sizing the banner needs the view to be laid out, so it happens on the first global
        // layout, and the listener removes itself at once so it runs only one time.
        binding.viewAutoscroll.autoScrollVp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.viewAutoscroll.autoScrollVp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams lp = binding.viewAutoscroll.autoScrollVp.getLayoutParams();
                // Width is the screen width less 20 dp, and height keeps a 355:100 ratio. On a
                // 1080-pixel screen at density 3, the width is 1080 - 60 = 1020 and the height is
                // 1020 * 100 / 355 = 287 after integer division.
                lp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(context, 20);
                lp.height = lp.width * 100 / 355;
                binding.viewAutoscroll.autoScrollVp.setLayoutParams(lp);
            }
        });
        // Back-to-top. A logged-out user is sent to login instead. Otherwise the page scrolls to
        // 0, and if the fixed drug tab strip was showing, it is hidden, isDrugsTlFixed is cleared,
        // outer scrolling is turned back on and the drug lists are told to scroll to their tops,
        // the same as the scroll listener's unpin path.
        ClickUtils.setFastOnClickListener(binding.ivToTop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context == null) {
                    return;
                }
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                // Login check used by many handlers here: the user counts as logged out only when
                // both the token and the account mobile are missing.
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    return;
                }
                binding.nestedScrollview.scrollTo(0, 0);
                if (binding.tlDrugFixed.getVisibility() != View.INVISIBLE) {
                    binding.tlDrugFixed.setVisibility(View.INVISIBLE);
                    isDrugsTlFixed = false;
                    binding.nestedScrollview.setNeedScroll(true);
                    HomeObservable.getInstance().homeDrugListScrollToTop();
                }
                if (binding.ivToTop.getVisibility() != View.GONE) {
                    binding.ivToTop.setVisibility(View.GONE);
                }
            }
        });
        // A rebuy item with a doctor id goes straight to getCofirmId. One with no doctor but a
        // commodity id first asks which doctors can serve it. With neither id, the tap does
        // nothing.
        ClickUtils.setAdapterItemFastOnClickListener(buyDrugAdapter, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickUtils.sendEvent("android_homemodule_homefragment_rebuylist", context, "复诊购药列表点击");
                ReBuyEntity.DataBean dataBean = reBuys.get(position);
                // Saved as fields because getQueryDrugToDoctor and the doctor dialog reuse them
                // when the user later picks a doctor.
                price = dataBean.getPrice() + "";
                commodityType = dataBean.getCommodityType();
                if (!TextUtils.isEmpty(dataBean.getDoctorId())) {
                    // The assignment inside the call also stores the commodity id in queryDoctorId
                    // for later picks in the dialog.
                    getCofirmId(price, dataBean.getDoctorId() + "", queryDoctorId = dataBean.getCommodityId(), commodityType);
                } else if (TextUtils.isEmpty(dataBean.getCommodityId())) {

                } else {
                    getQueryDrugToDoctor(queryDoctorPage, queryDoctorId = dataBean.getCommodityId(), dataBean.getCommodityType());
                }
            }
        });
        // Doctor-picker callbacks. Dismissing resets paging. Picking a doctor confirms with the
        // saved price, commodity and type. Load-more fetches the next page only while privateBean
        // reports one exists.
        privateDoctor.setShowCallBack(new PrivateDoctor.ShowCallBack() {
            @Override
            public void onDismiss() {
                queryDoctorPage = 1;
            }

            @Override
            public void click(String id) {
                getCofirmId(price, id, queryDoctorId, commodityType);
            }

            @Override
            public void getRefresh(SmartRefreshLayout refreshLayout) {
                if (privateBean.isHasNextPage()) {
                    queryDoctorPage++;
                    getQueryDrugToDoctor(queryDoctorPage, queryDoctorId, commodityType);
                }
                // Called even when no page is left, so the dialog's load-more footer always ends
                // its loading state.
                refreshLayout.finishLoadMore();
            }
        });
        // Fetches the full rebuy list on each tap and shows it in a new DrugPop. Its adapter
        // reports a pick through two overloads: with a doctor id it confirms directly, and without
        // one it queries doctors for the commodity.
        ClickUtils.setFastOnClickListener(binding.buydrugMore, view -> {
            ClickUtils.sendEvent("android_homemodule_homefragment_rebuymore", context, "复诊购药更多点击");
            getRepository().getReBuyDrugData(new HttpCallBack<ReBuyEntity>() {
                @Override
                public void onSuccess(ReBuyEntity data, int code) {

                    if (data.isResult()) {
                        DrugPopListAdapter drugPopListAdapter = new DrugPopListAdapter(data.getData());
                        DrugPop drugPop = new DrugPop(context, drugPopListAdapter);
                        drugPopListAdapter.setDrugPop(drugPop);
                        if (!drugPop.isShowing()) {
                            drugPop.show();
                        }
                        drugPopListAdapter.setDrugCallBack(new DrugPopListAdapter.DrugCallBack() {
                            @Override
                            public void click(String price, String doctorId, String commodityId, String commodityType) {
                                HomeViewModel.this.price = price;
                                // An empty commodityType from the pick falls back to the value
                                // already saved on this view model.
                                if (!TextUtils.isEmpty(commodityType)) {
                                    HomeViewModel.this.getCofirmId(HomeViewModel.this.price, doctorId, commodityId, commodityType);
                                } else {
                                    HomeViewModel.this.getCofirmId(HomeViewModel.this.price, doctorId, commodityId, HomeViewModel.this.commodityType);
                                }
                            }

                            @Override
                            public void click(String price, String commodityId, String commodityType) {
                                HomeViewModel.this.commodityType = commodityType;
                                HomeViewModel.this.price = price;
                                HomeViewModel.this.getQueryDrugToDoctor(queryDoctorPage, queryDoctorId = commodityId, commodityType);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String message, int code) {

                }
            });
        });
        // Handles picks the same way as the DrugPop callback. The three-argument click queries
        // doctors, and the four-argument click confirms with the given doctor.
        drugDialog.setDrugDialogCall(new DrugDialog.DrugDialogCall() {
            @Override
            public void click(String price, String commodityId, String commodityType) {
                HomeViewModel.this.commodityType = commodityType;
                HomeViewModel.this.price = price;
                HomeViewModel.this.getQueryDrugToDoctor(queryDoctorPage, queryDoctorId = commodityId, commodityType);
            }

            @Override
            public void click(String price, String doctorId, String commodityId, String commodityType) {
                HomeViewModel.this.price = price;
                if (!TextUtils.isEmpty(commodityType)) {
                    HomeViewModel.this.getCofirmId(HomeViewModel.this.price, doctorId, commodityId, commodityType);
                } else {
                    HomeViewModel.this.getCofirmId(HomeViewModel.this.price, doctorId, commodityId, HomeViewModel.this.commodityType);
                }
            }
        });
        ClickUtils.setFastOnClickListener(binding.liveMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_homemodule_homefragment_morelive", context, "更多直播点击");
                HomeUtils.toJumeLiveList();
            }
        });
        ClickUtils.setFastOnClickListener(binding.suspendedBallView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_homemodule_homefragment_ball", context, "悬浮球点击");
                binding.suspendedBallView.show();
            }
        });

        // Each live tab loads the list for the category at the same index in live_category, so
        // tabs must be added in that list's order, as getLiveTab does.
        binding.liveTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ClickUtils.sendEvent("android_homemodule_homefragment_livetab", context, "直播tab点击" + tab.getPosition());
                getLiveList(live_category.get(tab.getPosition()).getId() + "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // My follow-up. When logged out, it opens login and stores a RouterBean naming the
        // FollowUp page in LoginThenRouterUtils before returning. Otherwise it opens FollowUp
        // directly.
        ClickUtils.setFastOnClickListener(binding.homeFollowupLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClickUtils.sendEvent("android_homemodule_homefragment_followup", context, "我的随访点击");
                if (context == null) {
                    return;
                }
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    LoginThenRouterUtils.RouterBean bean = new
                            LoginThenRouterUtils.RouterBean(10,
                            "RNHomeUsers", "FollowUp", null);
                    LoginThenRouterUtils.getInstance().setBean(bean);
                    return;
                }

                HomeUtils.push(context, "RNHomeUsers", "FollowUp");
            }
        });
        // Same handling as the view above, for the second follow-up view.
        ClickUtils.setFastOnClickListener(binding.homeFollowupLayoutRe, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClickUtils.sendEvent("android_homemodule_homefragment_followup", context, "我的随访点击");
                if (context == null) {
                    return;
                }
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    LoginThenRouterUtils.RouterBean bean = new
                            LoginThenRouterUtils.RouterBean(10,
                            "RNHomeUsers", "FollowUp", null);
                    LoginThenRouterUtils.getInstance().setBean(bean);
                    return;
                }

                HomeUtils.push(context, "RNHomeUsers", "FollowUp");
            }
        });
        // Scan needs login and the camera permission. Without the permission it only requests it,
        // and nothing is started on that tap. With the permission, QrCodeActivity is started for a
        // result with request code 10002, so the result reaches the activity held in context.
        ClickUtils.setFastOnClickListener(binding.llScan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_homemodule_homefragment_scandoctor", context, "扫描医生绑定点击");
                if (context == null) {
                    return;
                }
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    return;
                }
                if (!DevicesUtils.isPermissionExsit((Activity) context, Manifest.permission.CAMERA)) {
                    DevicesUtils.requestPremission((Activity) context, Manifest.permission.CAMERA);
                } else {
                    Intent intent = new Intent(context, QrCodeActivity.class);
                    ((Activity) context).startActivityForResult(intent, 10002);
                }
            }
        });

        // Same login and camera handling as llScan.
        ClickUtils.setFastOnClickListener(binding.toScanQrcode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClickUtils.sendEvent("android_homemodule_homefragment_scan", context, "扫一扫点击");
                if (context == null) {
                    return;
                }
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    return;
                }
                if (!DevicesUtils.isPermissionExsit((Activity) context, Manifest.permission.CAMERA)) {
                    DevicesUtils.requestPremission((Activity) context, Manifest.permission.CAMERA);
                } else {
                    Intent intent = new Intent(context, QrCodeActivity.class);
                    ((Activity) context).startActivityForResult(intent, 10002);
                }
            }
        });
        // The search buttons require login and pass isSearch true, plus whatever keyword the
        // matching flipper currently shows. The fixed bar's button reads viewFlipperFixed.
        ClickUtils.setFastOnClickListener(binding.tvSearchBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_homemodule_homefragment_search", context, "搜索点击");
                if (context == null) {
                    return;
                }
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    return;
                }
                gotoSearchPage(binding.viewFlipper, true);
            }
        });
        ClickUtils.setFastOnClickListener(binding.tvSearchBtnFixed, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_homemodule_homefragment_search", context, "搜索点击");
                if (context == null) {
                    return;
                }
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    return;
                }
                gotoSearchPage(binding.viewFlipperFixed, true);
            }
        });
        // Qualification link. It fetches a FAQ entry by a fixed id and opens its content as HTML
        // in the web view page. A logged-out user goes to login, and a RouterBean carrying the
        // same params is stored.
        ClickUtils.setFastOnClickListener(binding.qualify.llQualify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClickUtils.sendEvent("android_homemodule_homefragment_qualify", context, "医疗资格点击");
                if (context == null) {
                    return;
                }
                final RequestParams params = new RequestParams();
                params.put("faqId", "b8203d6a15e14d859b6b76a09c6c883e");
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    LoginThenRouterUtils.RouterBean bean
                            = new LoginThenRouterUtils.RouterBean(1, "", "", params);
                    LoginThenRouterUtils.getInstance().setBean(bean);
                    return;
                }
                // isBlock drops taps while a request is in flight. Both callbacks clear it, so the
                // next tap can send again.
                if (isBlock) {
                    return;
                }
                isBlock = true;
                LoadingUtils.getLoadingUtils(context).showLoading();
                HttpUtils.get("/vbp-patient/patient/faq/get", params, new HttpCallBack<FaqEntity>() {
                    @Override
                    public void onSuccess(FaqEntity data, int code) {
                        isBlock = false;
                        if (data != null) {
                            if (data.isResult()) {
                                // Only a successful result navigates. Either way, the loading
                                // indicator is dismissed afterwards.
                                ARouter.getInstance()
                                        .build("/MineWebviewActivity/MineWebviewActivity")
                                        .withString("title", data.getData().getTitle())
                                        .withString("url", data.getData().getContent())
                                        .withBoolean("ishtml", true)
                                        .navigation();
                            }
                        }
                        LoadingUtils.getLoadingUtils(context).dismissLoading();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        isBlock = false;
                        LoadingUtils.getLoadingUtils(context).dismissLoading();
                    }
                });
            }
        });
        binding.vpDrug.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                ALog.e("oakkk", "on page selected:" + i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs on every scroll change. It hides the IM layout, makes sure the animation data is
        // measured, and then puts the header into one of three states by scrollY.
        binding.nestedScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ALog.e("oakkk", "home scroll Y: " + scrollY + " " + (binding.tlDrugFixed.getVisibility() == View.VISIBLE));
                //隐藏IM
                HomeBackApi homeBackApi = (HomeBackApi) ARouter.getInstance().build("/HomeModuleImpl/HomeModuleImpl").navigation();
                // Skipped when initModel was given no activity.
                if (activity != null)
                    homeBackApi.hideImLayout(activity);
                // Measurement is lazy. The first scroll after layout captures the start positions
                // and steps, because by then the views have real sizes.
                refreshScrollAnimationData();
                // llSearch is GONE when refreshHomePage found no doctor cards. In that case the
                // fake title is shown and no header animation runs.
                if (binding.llSearch.getVisibility() == View.GONE) {
                    if (binding.flFakeTitle.getVisibility() != View.VISIBLE) {
                        binding.flFakeTitle.setVisibility(View.VISIBLE);
                    }
                    return;
                } else {
                    if (binding.flFakeTitle.getVisibility() != View.GONE) {
                        binding.flFakeTitle.setVisibility(View.GONE);
                    }
                }
                // The header has three states, chosen by scrollY. Above changeScrollH it is
                // in its final state, with the fixed bar shown. From 1 to changeScrollH it is
                // animated step by step. At 0 the original positions are restored.
                if (scrollY > changeScrollH) {//终态,显示固定搜索框
                    // Final state. The fixed top bar replaces the animated header, which becomes
                    // INVISIBLE rather than GONE, so it keeps its place in the layout.
                    if (binding.llTopFixed.getVisibility() != View.VISIBLE) {
                        binding.llTopFixed.setVisibility(View.VISIBLE);
                    }
                    if (binding.flHeaderTop.getVisibility() != View.INVISIBLE) {
                        binding.flHeaderTop.setVisibility(View.INVISIBLE);
                    }
                    // Pins the drug tab strip once the inline strip would pass under the fixed top
                    // bar. For example, tlDrug top 900, llTopFixed top 0 and height 150 give a
                    // threshold of 750, so at scrollY 751 the fixed strip appears and
                    // setNeedScroll(false) is called on the scroll view.
                    if (scrollY > (binding.tlDrug.getTop() - binding.llTopFixed.getTop() - binding.llTopFixed.getMeasuredHeight())) {
                        if (binding.tlDrugFixed.getVisibility() != View.VISIBLE) {
                            binding.tlDrugFixed.setVisibility(View.VISIBLE);
                            binding.nestedScrollview.setNeedScroll(false);
                            isDrugsTlFixed = true;
                        }
                        if (binding.ivToTop.getVisibility() != View.VISIBLE) {
                            binding.ivToTop.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Unpinning reverses each step and asks the drug lists to scroll to top
                        // through HomeObservable. The visibility check makes this run once per
                        // transition instead of on every scroll event.
                        if (binding.tlDrugFixed.getVisibility() != View.INVISIBLE) {
                            binding.tlDrugFixed.setVisibility(View.INVISIBLE);
                            isDrugsTlFixed = false;
                            binding.nestedScrollview.setNeedScroll(true);
                            HomeObservable.getInstance().homeDrugListScrollToTop();
                        }
                        if (binding.ivToTop.getVisibility() != View.GONE) {
                            binding.ivToTop.setVisibility(View.GONE);
                        }
                    }
                } else if (scrollY > 0) {//过渡页，做动画

                    // Transition state. The fixed bar stays hidden while tvHome and the search box
                    // are moved each frame from their captured start values.
                    if (binding.llTopFixed.getVisibility() != View.INVISIBLE) {
                        binding.llTopFixed.setVisibility(View.INVISIBLE);
                    }
                    //求出tv_home的位置
                    FrameLayout.LayoutParams homeTvLayoutParams = (FrameLayout.LayoutParams) binding.tvHome.getLayoutParams();
                    // The left margin moves linearly from homeTvL by homeTvLStep per scrolled
                    // pixel. For example, homeTvL 40 and a step of 0.5 give 40 + 0.5 * 60 = 70 at
                    // scrollY = 60.
                    homeTvLayoutParams.leftMargin = (int) (homeTvL + homeTvLStep * scrollY);
                    // The top margin adds scrollY on top of the step term. With homeTvT 40, a step of
                    // -0.1 and scrollY = 60, it becomes 40 - 6 + 60 = 94.
                    homeTvLayoutParams.topMargin = (int) (homeTvT + homeTvTStep * scrollY + scrollY);
                    binding.tvHome.setLayoutParams(homeTvLayoutParams);
                    //求出searchLayout的位置
                    FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) binding.llSearch.getLayoutParams();
                    // Height, width and left position of the search box move from their starting
                    // values toward the fixed search bar. Each is linear in scrollY and reaches the
                    // fixed values at scrollY = changeScrollH.
                    layoutParams3.height = (int) (searchH + searchHStep * scrollY);
                    layoutParams3.width = (int) (searchW + searchWStep * scrollY);
                    // The search box top also adds scrollY, the same way tvHome does, so only the step
                    // term decides its net movement.
                    layoutParams3.topMargin = (int) (searchT + scrollY + searchTStep * scrollY);
                    // The left margin starts from searchL, read with getLeft, and moves toward
                    // llSearchFixed's left. With searchL 30, a step of -0.25 and scrollY 80, the
                    // margin is 30 - 20 = 10.
                    layoutParams3.leftMargin = (int) (searchL + searchLStep * scrollY);
                    binding.llSearch.setLayoutParams(layoutParams3);
                    if (binding.flHeaderTop.getVisibility() != View.VISIBLE) {
                        binding.flHeaderTop.setVisibility(View.VISIBLE);
                    }
                } else {//初态，恢复Home、SearchLayout的初始位置
                    // Initial state at scrollY 0. The captured start values are written back
                    // exactly, which removes any rounding left by the last transition frame.
                    if (binding.llTopFixed.getVisibility() != View.INVISIBLE) {
                        binding.llTopFixed.setVisibility(View.INVISIBLE);
                    }
                    //求出tv_home的位置
                    FrameLayout.LayoutParams homeTvLayoutParams = (FrameLayout.LayoutParams) binding.tvHome.getLayoutParams();
                    homeTvLayoutParams.leftMargin = homeTvL;
                    homeTvLayoutParams.topMargin = homeTvT;
                    binding.tvHome.setLayoutParams(homeTvLayoutParams);
                    //求出searchLayout的位置
                    FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) binding.llSearch.getLayoutParams();
                    layoutParams3.height = searchH;
                    layoutParams3.width = searchW;
                    layoutParams3.topMargin = searchT;
                    layoutParams3.leftMargin = searchL;
                    binding.llSearch.setLayoutParams(layoutParams3);
                    if (binding.flHeaderTop.getVisibility() != View.VISIBLE) {
                        binding.flHeaderTop.setVisibility(View.VISIBLE);
                    }

                }

            }
        });

        homeDoctorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.chart_doctor_tv) {
                    ClickUtils.sendEvent("android_homemodule_homefragment_doctorCardNum" + position, context, "医生卡片icon" + position + "点击");
                    if (homeDoctorEntities.get(position).getLastOrderTime() == 0) {
                        HomeUtils.getHomeUtil(context).jumpNativePage_DoctorStudio(Long.parseLong(homeDoctorEntities.get(position).getDoctorId()), "ask", 0, 0);
                    } else {
                        HomeUtils.getHomeUtil(context).jumpNativePage_DoctorStudio(Long.parseLong(homeDoctorEntities.get(position).getDoctorId()), "more", 0, 0);
                    }
                } else if (viewId == R.id.cart_doctor_tv) {
                    ClickUtils.sendEvent("android_homemodule_homefragment_doctorCardState" + position, context, "复诊购药icon" + position + "点击");
                    if (!TextUtils.isEmpty(homeDoctorEntities.get(position).getStartTime())) {
                        SharedPreferencesUtils.getInstance().saveString("doctorId", homeDoctorEntities.get(position).getDoctorId());
                        SharedPreferencesUtils.getInstance().saveString("province", homeDoctorEntities.get(position).getProvinceName());
                    } else {
                        ToastUtils.showShort("该医生无可用号源");
                    }
                }

            }
        });
        homeDoctorAdapter.setOnItemChildClickListener(new HomeDoctorChildClickListener(this)); // handles the buttons the adapter registers
        // A card tap remembers its position so refreshHomePage can scroll back to it, then opens
        // the doctor's studio with no mode. The doctor id string must parse as a long.
        homeDoctorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickUtils.sendEvent("android_homemodule_homefragment_doctorCard", context, "医生卡片" + position + "点击");
                clickHomeDoctorAdapterPosition = position;
                HomeUtils.getHomeUtil(context).jumpNativePage_DoctorStudio(Long
                        .parseLong(homeDoctorEntities.get(position).getDoctorId()), null, 0, 0);
            }
        });
        // My orders. The bundle carries a fixed doctorId value. When the user is logged out, the
        // same bundle goes into the RouterBean for the MyOrder page.
        ClickUtils.setFastOnClickListener(binding.homeOrderLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_homemodule_homefragment_myorder", context, "我的订单点击");
                if (context == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("doctorId", "11111");
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    LoginThenRouterUtils.RouterBean bean = new
                            LoginThenRouterUtils.RouterBean(2,
                            "RNMyUsers", "MyOrder", bundle);
                    LoginThenRouterUtils.getInstance().setBean(bean);
                    return;
                }
                HomeUtils.push(context, "RNMyUsers", "MyOrder", bundle);
            }
        });
        ClickUtils.setFastOnClickListener(binding.homeOrderLayoutRe, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_homemodule_homefragment_myorder", context, "我的订单点击");
                if (context == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("doctorId", "11111");
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    LoginThenRouterUtils.RouterBean bean = new
                            LoginThenRouterUtils.RouterBean(2,
                            "RNMyUsers", "MyOrder", bundle);
                    LoginThenRouterUtils.getInstance().setBean(bean);
                    return;
                }
                HomeUtils.push(context, "RNMyUsers", "MyOrder", bundle);
            }
        });
        // My consultations opens with status unused. The RouterBean stored when the user is logged
        // out carries no bundle.
        ClickUtils.setFastOnClickListener(binding.homeAskLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_homemodule_homefragment_myask", context, "我的问诊点击");
                if (context == null) {
                    return;
                }
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    LoginThenRouterUtils.RouterBean bean = new
                            LoginThenRouterUtils.RouterBean(3,
                            "RNMyUsers", "MyConsultation", null);
                    LoginThenRouterUtils.getInstance().setBean(bean);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("status", "unused");
                HomeUtils.push(context, "RNMyUsers", "MyConsultation", bundle);
            }
        });
        ClickUtils.setFastOnClickListener(binding.homeAskLayoutRe, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_homemodule_homefragment_myask", context, "我的问诊点击");
                if (context == null) {
                    return;
                }
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    LoginThenRouterUtils.RouterBean bean = new
                            LoginThenRouterUtils.RouterBean(3,
                            "RNMyUsers", "MyConsultation", null);
                    LoginThenRouterUtils.getInstance().setBean(bean);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("status", "unused");
                HomeUtils.push(context, "RNMyUsers", "MyConsultation", bundle);
            }
        });
        // Both views call getXxxrUrl, which opens the returned URL in the web view only when the
        // response has one.
        ClickUtils.setFastOnClickListener(binding.homeXxxrDoctorLayout, view -> {
            ClickUtils.sendEvent("android_homemodule_homefragment_xixnxin", context, "首页心心向荣点击");
            getXxxrUrl();
        });
        ClickUtils.setFastOnClickListener(binding.homeXxxrDoctorLayoutRe, view -> {
            ClickUtils.sendEvent("android_homemodule_homefragment_xixnxin", context, "首页心心向荣点击");
            getXxxrUrl();
        });
        // My doctor. The plain view opens ServiceEquityList with no bundle, and the Re view passes
        // type 1. No RouterBean is stored on the login redirect here.
        ClickUtils.setFastOnClickListener(binding.homeDoctorLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_homemodule_homefragment_mydoctor", context, "我的医生点击");
                if (context == null) {
                    return;
                }
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    return;
                }
                HomeUtils.push(context, "RNMyUsers", "ServiceEquityList");

            }
        });
        ClickUtils.setFastOnClickListener(binding.homeDoctorLayoutRe, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_homemodule_homefragment_mydoctor", context, "我的医生点击");
                if (context == null) {
                    return;
                }
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                HomeUtils.push(context, "RNMyUsers", "ServiceEquityList", bundle);

            }
        });
        // My prescriptions follows the consultations pattern: status unused, and a RouterBean for
        // MyPrescription when the user is logged out.
        ClickUtils.setFastOnClickListener(binding.homePrescriptionLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_homemodule_homefragment_myprescription", context, "我的处方点击");
                if (context == null) {
                    return;
                }
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    LoginThenRouterUtils.RouterBean bean = new
                            LoginThenRouterUtils.RouterBean(5,
                            "RNMyUsers", "MyPrescription", null);
                    LoginThenRouterUtils.getInstance().setBean(bean);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("status", "unused");
                HomeUtils.push(context, "RNMyUsers", "MyPrescription", bundle);
            }
        });
        ClickUtils.setFastOnClickListener(binding.homePrescriptionLayoutRe, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_homemodule_homefragment_myprescription", context, "我的处方点击");
                if (context == null) {
                    return;
                }
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                String mobile = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
                if (token == null && mobile == null) {
                    HomeUtils.push(context, "RNLoginUsers", "Index");
                    LoginThenRouterUtils.RouterBean bean = new
                            LoginThenRouterUtils.RouterBean(5,
                            "RNMyUsers", "MyPrescription", null);
                    LoginThenRouterUtils.getInstance().setBean(bean);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("status", "unused");
                HomeUtils.push(context, "RNMyUsers", "MyPrescription", bundle);
            }
        });
        // Passes the activity ids saved by refreshAnswerData. Before any answer data arrives, both
        // are empty strings.
        ClickUtils.setFastOnClickListener(binding.answerActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_homemodule_homefragment_answer", context, "答题卡点击");
                ARouter.getInstance().build("/HealthAnswerActivity/HealthAnswerActivity")
                        .withString("platformActivitiesId", platformActivitiesId)
                        .withString("platformActivitiesSubjectId", platformActivitiesSubjectId)
                        .navigation();
            }
        });
    }

    /**
     * Set by refreshAnswerData and read by the answer card's click handler.
     */
    private String platformActivitiesId = "";
    private String platformActivitiesSubjectId = "";

    /**
     * 获取confirmId，并按配送方式跳转
     */
    private void getCofirmId(String price, String doctorId, String dispath, String commodityType) {
        // The response arrives as raw text and is parsed by hand. If result is true and data holds
        // both confirmId and dispatch, it routes on. If result is false, msg is shown when
        // present. Any other shape does nothing.
        getRepository().getCofirmId(price, doctorId, dispath, commodityType, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data, int code) {
                try {
                    JSONObject object = new JSONObject(data);
                    if (object.has("result")) {
                        if (object.getBoolean("result")) {
                            // data is re-parsed from its string form, so it is accepted whether
                            // the server sends it as an object or as a JSON string.
                            if (object.has("data") && object.getString("data") != null) {
                                JSONObject object1 = new JSONObject(object.getString("data"));
                                if (object1.has("confirmId") && object1.has("dispatch")) {
                                    Bundle bundle = new Bundle();

                                    if ("3".equals(object1.getString("dispatch"))) {//配送方式为3时直接发起问诊

                                        bundle.putString("confirmId", object1.getString("confirmId"));
                                        HomeUtils.push(context, "RNMyUsers", "Inquiry1", bundle);
                                    } else {
                                        // Any other dispatch value goes to PayChart, where the
                                        // confirmId travels under the key id together with the
                                        // dispatch value.
                                        bundle.putString("id", object1.getString("confirmId"));
                                        bundle.putString("dispatch", object1.getString("dispatch"));
                                        HomeUtils.push(context, "RNMyUsers", "PayChart", bundle);
                                    }
                                }
                            }
                        } else {
                            if (object.has("msg")) {
                                ToastUtils.showShort(object.getString("msg"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached after a success, a false result or a caught JSONException, so the
                // loading indicator is dismissed on every success path. onFailure dismisses it
                // too.
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }

            @Override
            public void onFailure(String message, int code) {
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }
        });
    }

    /**
     * Asks the floating ball view whether to hide, which icon to use and which URL to open. The
     * qualification row stays hidden until refreshHomePage shows it.
     */
    public void initData() {
        binding.suspendedBallView.isHiddenSuspendedBallView(1, new SuspendedBallView.HiddenCallBack() {
            @Override
            public void hidden(boolean hidden) {
                if (hidden) {
                    binding.suspendedBallView.setVisibility(View.GONE);
                } else {
                    binding.suspendedBallView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void setIcon(String url) {
                // A null icon URL falls back to the default square drawable.
                if (url != null) {
                    binding.suspendedBallView.setGifIcon(url);
                } else {
                    binding.suspendedBallView.setGifIcon(R.drawable.icon_default_square);
                }
            }

            @Override
            public void getUrl(String Url) {
                binding.suspendedBallView.setActivityUrl(Url);
            }
        });
        binding.qualify.llQualify.setVisibility(View.INVISIBLE);
    }


    /**
     * Looks up doctors for a commodity, page by page. More than one doctor opens or updates the
     * picker dialog. Exactly one doctor on a first load confirms straight away. No doctors shows a
     * prompt dialog.
     */
    private void getQueryDrugToDoctor(int page, String commodityId, String commodityType) {

        LoadingUtils.getLoadingUtils(context).showLoading();
        getRepository().getQueryDrugToDoctor(page, commodityId, commodityType, new HttpCallBack<PrivateDoctorEntity>() {
            @Override
            public void onSuccess(PrivateDoctorEntity data, int code) {

                if (data.isResult()) {
                    // Stored for the dialog's load-more callback, which checks isHasNextPage on
                    // it.
                    privateBean = data.getData();
                    if (privateBean != null && privateBean.getMyDoctorVOList() != null) {
                        List<PrivateDoctorEntity.DataBean.MyDoctorVOListBean> myDoctorVOList = privateBean.getMyDoctorVOList();
                        if (privateBean.getMyDoctorVOList().size() > 1) {
                            if (!privateDoctor.isShowing()) {
                                privateDoctor.show();
                            }
                            privateDoctor.setData(myDoctorVOList);
                        } else if (privateBean.getMyDoctorVOList().size() == 1) {
                            // An empty dialog means a first load, so the single doctor is used
                            // directly. A non-empty dialog means a later page returned one doctor,
                            // and that page is handed to the dialog instead.
                            if (privateDoctor.getDataSize() == 0) {
                                HomeViewModel.this.getCofirmId(price, privateBean.getMyDoctorVOList().get(0).getDoctorId() + "", commodityId, commodityType);
                            } else {
                                privateDoctor.setData(myDoctorVOList);
                            }
                        } else {
                            // The prompt's content joins two string resources and a full stop. Its
                            // first button has empty text and a listener with no body, and the
                            // second button dismisses the prompt.
                            promptDialog.show();
                            promptDialog.setTitle("提示");
                            promptDialog.setContent(context.getResources().getString(R.string.prompt_txt) + context.getResources().getString(R.string.prompt_phone) + "。");
                            promptDialog.setBt("", "确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            promptDialog.dismiss();
                                        }
                                    });
                        }
                    }

                }
                LoadingUtils.getLoadingUtils(context).dismissLoading();

            }

            @Override
            public void onFailure(String message, int code) {
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }
        });
    }

    /**
     * Rebuilds the banner pager from bannerBeans. It sets the card's visibility, rebuilds the
     * dots, installs a fresh adapter with a 2000 ms interval and adds a page listener that tracks
     * the dots.
     */
    private void refreshAutoScrollData() {
        if (bannerBeans.size() > 0) {
            binding.homebannerCardview.setVisibility(View.VISIBLE);
        } else {
            binding.homebannerCardview.setVisibility(View.GONE);
        }
        initSign();
        BannerAutoScrollAdapter autoScrollAdapter = new BannerAutoScrollAdapter(context, bannerBeans).setInfiniteLoop(true);

        binding.viewAutoscroll.autoScrollVp.setAdapter(autoScrollAdapter);
        binding.viewAutoscroll.autoScrollVp.setInterval(2000);
        // The old listener is removed first. Otherwise each refresh would leave one more listener
        // attached to the pager.
        if (bannerPageChangeListener != null) {
            binding.viewAutoscroll.autoScrollVp.removeOnPageChangeListener(bannerPageChangeListener);
        }
        bannerPageChangeListener = new MyPageChangeListener(bannerBeans, binding.viewAutoscroll.signLl);
        binding.viewAutoscroll.autoScrollVp.addOnPageChangeListener(bannerPageChangeListener);
        binding.viewAutoscroll.autoScrollVp.startAutoScroll();
    }

    /**
     * Rebuilds the indicator row with one layout_sign view per banner. Inflating with signLl as
     * the root attaches each view to that row.
     */
    private void initSign() {
        binding.viewAutoscroll.signLl.removeAllViews();
        int size = ListUtil.getSize(bannerBeans);
        for (int i = 0; i < size; i++) {
            View view = mInflater.inflate(R.layout.layout_sign, binding.viewAutoscroll.signLl);
            if (i == 0) {
                view.setSelected(true);
            }
        }
    }

    /**
     * 获取直播Tab
     */
    public void getLiveTab() {
        // Rebuilds the live tabs from the categories. With no categories the live section is
        // hidden; otherwise the first category's list is loaded.
        getRepository().getLiveTab(new HttpCallBack<LiveTabBean>() {
            @Override
            public void onSuccess(LiveTabBean data, int code) {
                // Success is judged by the code field in the body, compared as the string 200, not
                // by the int code argument.
                if (data.getCode().equals("200")) {
                    LiveTabBean.DataBean dataBean = data.getData();
                    // Old tabs are removed before live_category is replaced, so tab indices line
                    // up with the new list.
                    binding.liveTab.removeAllTabs();
                    live_category = dataBean.getLive_category();
                    if (dataBean.getLive_category().size() == 0) {
                        binding.llLive.setVisibility(View.GONE);
                    } else {
                        binding.llLive.setVisibility(View.VISIBLE);
                        for (LiveTabBean.DataBean.LiveCategoryBean category : data.getData().getLive_category()) {
                            TabLayout.Tab myTab = binding.liveTab.newTab();
                            myTab.setText(category.getName());
                            binding.liveTab.addTab(myTab);
                        }
                        ALog.e(binding.liveTab.getChildCount() + "livetabs");
                        // Adds a middle divider to each child of the tab layout. The cast expects
                        // every child to be a LinearLayout.
                        for (int i = 0; i < binding.liveTab.getChildCount(); i++) {
                            LinearLayout linearLayout = (LinearLayout) binding.liveTab.getChildAt(i);
                            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                            linearLayout.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.tab_item_r));
                        }
                        getLiveList(data.getData().getLive_category().get(0).getId() + "");
                    }
                }
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }

            @Override
            public void onFailure(String message, int code) {
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }
        });
    }

    /**
     * Categories behind the live tabs, matched index for index. getLiveTab sets this list, and the
     * tab listener reads it.
     */
    List<LiveTabBean.DataBean.LiveCategoryBean> live_category;

    /**
     * 获取直播列表
     */
    private void getLiveList(String live_category) {
        // Loads live items for one category with api_role visitor. liveItems is replaced in place
        // for the adapter, and an empty list or a failed request shows the empty view instead.
        LoadingUtils.getLoadingUtils(context).showLoading();
        RequestParams rptasks = new RequestParams();

        rptasks.put("category_id", live_category);
        rptasks.put("api_role", "visitor");
        HttpUtils.get("/media-county/api/live/live-home-out-list", rptasks, new HttpCallBack<VisitorLiveEntity>() {
            @Override
            public void onSuccess(VisitorLiveEntity data, int code) {
                if (data.getCode().equals("200")) {
                    liveItems.clear();
                    liveItems.addAll(data.getData().getList());
                    liveAdapter.notifyDataSetChanged();
                    if (data.getData().getList().size() > 0) {
                        binding.rvLive.setVisibility(View.VISIBLE);
                        binding.rvLiveNone.setVisibility(View.GONE);
                    } else {
                        binding.rvLive.setVisibility(View.GONE);
                        binding.rvLiveNone.setVisibility(View.VISIBLE);
                    }
                }
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }

            @Override
            public void onFailure(String message, int code) {
                binding.rvLive.setVisibility(View.GONE);
                binding.rvLiveNone.setVisibility(View.VISIBLE);
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }
        });
    }

    /**
     * 获取商品组列表
     */
    public void getHomeCommodityGroupList() {
        // Loads commodity groups and rebuilds the drug pager. The list is cleared before result is
        // checked, so a response with result false leaves no tabs. A network failure keeps the
        // previous groups and rebuilds from them.
        LoadingUtils.getLoadingUtils(context).showLoading();
        getRepository().getHomeCommodityGroupList(new HttpCallBack<HomeCommodityGroupListEntity>() {
            @Override
            public void onSuccess(HomeCommodityGroupListEntity data, int code) {
                commodityListEntities.clear();
                if (data.isResult()) {
                    if (data.getData() != null) {
                        commodityListEntities.addAll(data.getData());
                    }
                }


                refreshCommodityList();

                LoadingUtils.getLoadingUtils(context).dismissLoading();

            }

            @Override
            public void onFailure(String message, int code) {
                refreshCommodityList();
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }
        });
    }

    /**
     * Creates one NewHomeDrugListFragment per group in the adapter's list. If any exist, both tab
     * strips and the pager go back to the first tab, and the fragments are asked to refresh
     * through HomeObservable.
     */
    private void refreshCommodityList() {
        drugFragments.clear();

        for (HomeCommodityGroupListEntity.Commodity commodity : commodityListEntities) {
            drugFragments.add(NewHomeDrugListFragment.getInstance(commodity));
        }
        drugVPAdapter.notifyDataSetChanged();
        if (drugFragments.size() > 0) {
            binding.vpDrug.setCurrentItem(0);
            binding.tlDrugFixed.scrollTo(0, 0);
            binding.tlDrug.scrollTo(0, 0);
            HomeObservable.getInstance().refreshDrugFragmentData();
        }

    }

    /**
     * 首页数据
     */
    public void getHomePageBannerData() {
        // Main home request. getPersonalAction starts alongside it. The response fills the doctor
        // and health-article sections, banners and answer card, and refreshHomePage then lays the
        // page out for the with-doctors or no-doctors case.
        LoadingUtils.getLoadingUtils(context).showLoading();
        getPersonalAction();
        getRepository().getHomePageBannerData(new HttpCallBack<HomepageEntity>() {
            @Override
            public void onSuccess(HomepageEntity entity, int code) {

                if (entity.isResult()) {
                    // isHeartToward swaps the my-doctor entries for the Xxxr entries, in both the
                    // plain and Re layouts.
                    binding.homeDoctorLayout.setVisibility(entity.getData().isHeartToward() ? View.GONE : View.VISIBLE);
                    binding.homeDoctorLayoutRe.setVisibility(entity.getData().isHeartToward() ? View.GONE : View.VISIBLE);
                    binding.homeXxxrDoctorLayout.setVisibility(entity.getData().isHeartToward() ? View.VISIBLE : View.GONE);
                    binding.homeXxxrDoctorLayoutRe.setVisibility(entity.getData().isHeartToward() ? View.VISIBLE : View.GONE);
                    if (entity.getData().getHealthNumberArticleDTOS() != null && entity.getData().getHealthNumberArticleDTOS().size() > 0) {
                        binding.healthDoctorCard.healthDoctorCard1.setVisibility(View.VISIBLE);
                        healthNumberArticleDTOSArrayList.clear();
                        healthNumberArticleDTOSArrayList.addAll(entity.getData().getHealthNumberArticleDTOS());
                        // The old adapter is detached as a page listener before a new one is built
                        // for the refilled list, so only one adapter reacts to page changes.
                        binding.healthDoctorCard.doctorHealthVp.removeOnPageChangeListener(doctorHealthAdapter);
                        doctorHealthAdapter =
                                new DoctorHealthAdapter(healthNumberArticleDTOSArrayList, (Activity) context, binding.healthDoctorCard.doctorHealthVp,
                                        binding.healthDoctorCard.doctorHealthVpSign, onPagerClickListener).setInfiniteLoop(true);
                        binding.healthDoctorCard.doctorHealthVp.setAdapter(doctorHealthAdapter);
                    }
                    // With doctor cards, the info list hides and the doctor and rebuy block shows,
                    // and rebuy data is loaded only in this case. A null or empty doctor list
                    // leaves homeDoctorEntities as it was.
                    if (entity.getData().getDoctorList() != null && entity.getData().getDoctorList().size() != 0) {
                        binding.llHomeInfoList.setVisibility(View.GONE);
                        binding.doctorRebuyLl.setVisibility(View.VISIBLE);
                        homeDoctorEntities.clear();
                        int type = 0;
                        // Every card in one response gets the same type: two or more doctors give
                        // 0, and exactly one gives 1.
                        if (entity.getData().getDoctorList().size() > 1) {
                            type = 0;
                        } else {
                            type = 1;
                        }
                        //为了区分1的医生卡片 和 展示多个医生卡片
                        for (int i = 0; i < entity.getData().getDoctorList().size(); i++) {
                            HomepageEntity.DataBean.DoctorListBean doctorListBean = entity.getData().getDoctorList().get(i);
                            doctorListBean.setType(type);
                            homeDoctorEntities.add(doctorListBean);
                        }
                        getReBuyDrugData();
                    }
                    // The banner list is replaced only when new banners arrive. Otherwise the card
                    // is hidden and the old list is cleared.
                    if (entity.getData() != null && entity.getData().getAdvertisementBannerList() != null
                            && entity.getData().getAdvertisementBannerList().size() > 0) {
                        bannerBeans.clear();
                        bannerBeans.addAll(entity.getData().getAdvertisementBannerList());
                        binding.homebannerCardview.setVisibility(View.VISIBLE);
                    } else {
                        bannerBeans.clear();
                        binding.homebannerCardview.setVisibility(View.GONE);
                    }
                    chargeOrderCount = entity.getData().getChargeOrderCount();

                }
                // These run whether result was true or false. refreshAnswerData receives null when
                // data is null, which hides the answer card.
                refreshAutoScrollData();
                refreshUIchargeOrderCount();
                refreshAnswerData(entity.getData() != null ? entity.getData().getHomePageEverydayAnswerVO() : null);
                refreshHomePage();
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }

            @Override
            public void onFailure(String message, int code) {
                LoadingUtils.getLoadingUtils(context).dismissLoading();
                ALog.e("okhttp", "get home data failure msg : " + message);
                // On failure only the layout refresh runs, using whatever doctor list was kept
                // from earlier loads.
                refreshHomePage();
            }
        });
    }

    /**
     * Replaces reBuys in place; a null, failed or empty response clears it. Every path then calls
     * refreshRebuyStatus to re-evaluate visibility.
     */
    private void getReBuyDrugData() {
        LoadingUtils.getLoadingUtils(context).showLoading();
        getRepository().getReBuyDrugDataNew(new HttpCallBack<ReBuyEntity>() {
            @Override
            public void onSuccess(ReBuyEntity data, int code) {

                if (data != null && data.isResult() && data.getData() != null && data.getData().size() > 0) {
                    reBuys.clear();
                    reBuys.addAll(data.getData());
                    buyDrugAdapter.notifyDataSetChanged();
                } else {
                    reBuys.clear();
                    buyDrugAdapter.notifyDataSetChanged();
                }
                refreshRebuyStatus();
                LoadingUtils.getLoadingUtils(context).dismissLoading();

            }

            @Override
            public void onFailure(String message, int code) {
                reBuys.clear();
                buyDrugAdapter.notifyDataSetChanged();
                refreshRebuyStatus();
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }
        });
    }

    /**
     * Whether the personal service is open, as reported by getUserAction. It is one of the three
     * conditions that refreshRebuyStatus checks.
     */
    private boolean isOpenPersonal = false;

    private void getPersonalAction() {
        String accountId = SharedPreferencesUtils.getInstance().getString("account_id", "");
        // Without an account id there is nothing to ask the server, so the flag is cleared without
        // a request.
        if (TextUtils.isEmpty(accountId)) {
            isOpenPersonal = false;
            refreshRebuyStatus();
            return;
        }
        LoadingUtils.getLoadingUtils(context).showLoading();
        getRepository().getUserAction(new HttpCallBack<UserActionEntity>() {
            @Override
            public void onSuccess(UserActionEntity entity, int code) {
                // Only the exact string 1 counts as open. Any other value, or a failure, clears
                // the flag.
                if ("1".equals(entity.getData())) {//开通
                    isOpenPersonal = true;
                } else {
                    isOpenPersonal = false;
                }
                refreshRebuyStatus();
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }

            @Override
            public void onFailure(String message, int code) {
                isOpenPersonal = false;
                refreshRebuyStatus();
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }
        });
    }

    /**
     * Called from both getPersonalAction and getReBuyDrugData, which can finish in either order.
     * Because it recomputes from the shared fields each time, whichever finishes last sets the
     * final visibility.
     */
    private void refreshRebuyStatus() {
        if (ListUtil.getSize(reBuys) > 0 && isOpenPersonal && AllStringConstants.isShowReBuy) {
            binding.doctorRebuyList.setVisibility(View.VISIBLE);
        } else {
            binding.doctorRebuyList.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the daily answer card. A missing answer or an empty activity id hides the card.
     * Otherwise the title is fitted beside the result icon, and the card shows either the user's
     * result with commentary or the correct and error rate bar.
     */
    private void refreshAnswerData(HomepageEntity.DataBean.HomePageEverydayAnswerVO answerVO) {
        if (answerVO != null && !TextUtils.isEmpty(answerVO.getPlatformActivitiesId())) {
            binding.answerActivity.setVisibility(View.VISIBLE);
            platformActivitiesId = answerVO.getPlatformActivitiesId();
            platformActivitiesSubjectId = answerVO.getPlatformActivitiesSubjectId();
            if (!TextUtils.isEmpty(answerVO.getSubjectTitle())) {
                binding.tvAnswerTitle.setText(answerVO.getSubjectTitle());
                // Fitting the title needs measured widths, so it runs on the next layout pass and
                // unregisters itself first.
                binding.tvAnswerTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.tvAnswerTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        String titleTxt = binding.tvAnswerTitle.getText().toString();
                        TextPaint textPaint = binding.tvAnswerTitle.getPaint();
                        int tvTitleWidth = binding.tvAnswerTitle.getMeasuredWidth();
                        int ivAnswerWidth = binding.tvAnswerOption.getMeasuredWidth();
                        // Lays the title out at the view's width to find where its last line ends.
                        // w holds that right edge and later sets the icon's left margin.
                        StaticLayout staticLayout = new StaticLayout(titleTxt, textPaint, tvTitleWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
                        if (staticLayout.getLineCount() <= 0) {
                            return;
                        }
                        float w = staticLayout.getLineRight(staticLayout.getLineCount() - 1);
                        // The title is cut when it wraps past two lines, or when it fills two
                        // lines and leaves less room than the icon at the end of the second.
                        // Example: width 600, icon 80 and a second line ending at 550 leave 50 <
                        // 80, so it is trimmed.
                        if (binding.tvAnswerTitle.getLineCount() > 2
                                || (binding.tvAnswerTitle.getLineCount() == 2 && (tvTitleWidth - staticLayout.getLineRight(1)) < ivAnswerWidth)) {
                            //默认最多两行，如果超出两行或两行显示不下，那么减字加省略号，刷新
                            StringBuffer stringBuffer = new StringBuffer();
                            // Takes the text of the first two lines as the view currently wraps
                            // them.
                            for (int i = 0; i < 2; i++) {
                                stringBuffer.append(titleTxt.substring(binding.tvAnswerTitle.getLayout().getLineStart(i), binding.tvAnswerTitle.getLayout().getLineEnd(i)));
                            }
                            // The first attempt drops the last four characters and appends a space
                            // and three dots.
                            titleTxt = stringBuffer.substring(0, stringBuffer.length() - 4) + " ...";
                            int lessWords = 5;
                            // Each pass lays out the candidate again. While its last line still
                            // leaves less than the icon width, one more character is cut from the
                            // two-line text: 5, then 6, and so on.
                            while (true) {
                                StaticLayout staticLayout2 = new StaticLayout(titleTxt, textPaint, tvTitleWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
                                float w1 = staticLayout2.getLineRight(staticLayout2.getLineCount() - 1);
                                w = staticLayout2.getLineRight(staticLayout2.getLineCount() - 1);

                                if ((tvTitleWidth - w1) < ivAnswerWidth) {
                                    titleTxt = stringBuffer.substring(0, stringBuffer.length() - lessWords) + " ...";
                                    lessWords++;
                                } else {
                                    break;
                                }
                            }
                            binding.tvAnswerTitle.setText(titleTxt);
                        } else if (binding.tvAnswerTitle.getLineCount() == 1 && (tvTitleWidth - staticLayout.getLineRight(0)) < ivAnswerWidth) {
                            //一行且显示不下，那么换行，w=0；
                            binding.tvAnswerTitle.setText(titleTxt + "\n");
                            // A single line with no room for the icon gets a trailing newline, and
                            // w = 0 puts the icon at the start of the new line.
                            w = 0;
                        }
                        FrameLayout.LayoutParams llAnswerOptionParams = (FrameLayout.LayoutParams) binding.llAnswerOption.getLayoutParams();
                        // The icon sits one pixel right of the end of the title's last line.
                        // Example: a last line ending at 420.6 gives leftMargin (int) 421.6 = 421.
                        llAnswerOptionParams.leftMargin = (int) (w + 1);
                        binding.llAnswerOption.setLayoutParams(llAnswerOptionParams);
                    }
                });
            }

            // A non-empty filled option means the user has answered, so the right-or-wrong icon
            // and the commentary show and the rate bar hides.
            if (!TextUtils.isEmpty(answerVO.getFilledOption())) {
                //已答题
                binding.llCheckAnswer.setVisibility(View.VISIBLE);
                binding.llGotoAnswer.setVisibility(View.GONE);
                binding.tvAnswerOption.setVisibility(View.VISIBLE);
                binding.tvAnswerOption.setImageResource(answerVO.isAnswerOption() ? R.drawable.icon_answer_true : R.drawable.icon_answer_fake);
                binding.flSubjectCommentary.setVisibility(View.VISIBLE);
                binding.tvSubjectCommentary.setText(String.format(context.getString(R.string.space_start_2half), answerVO.getSubjectCommentary()));
                binding.llAnswerRateTxt.setVisibility(View.GONE);
                binding.llAnswerRate.setVisibility(View.GONE);

            } else {
                //未答题
                binding.llCheckAnswer.setVisibility(View.GONE);
                binding.llGotoAnswer.setVisibility(View.VISIBLE);
                binding.flSubjectCommentary.setVisibility(View.GONE);
                binding.llAnswerRate.setVisibility(View.VISIBLE);
                binding.llAnswerRateTxt.setVisibility(View.VISIBLE);
                // Not answered yet. Both rate segments are first reset to trapezoid style and
                // their normal backgrounds, and the branch below then sets the split.
                binding.ttvCorrectRate.setNoTrapezoid(false);
                binding.ttvCorrectRate.setBackgroundResource(R.drawable.bg_left_line_no_gradient);
                binding.ttvErrorRate.setNoTrapezoid(false);
                binding.ttvErrorRate.setBackgroundResource(R.drawable.bg_right_line_no_gradient);
                binding.ttvCorrectRate.setText(answerVO.getCorrectRate() + "%");
                binding.ttvErrorRate.setText(answerVO.getErrorRate() + "%");
                binding.ttvCorrectRate.setVisibility(View.VISIBLE);
                binding.ttvErrorRate.setVisibility(View.VISIBLE);
                // An errorRate of 0 shows the correct segment alone at full weight as 100% with a
                // rounded background; a correctRate of 0 does the mirror. The two are checked in
                // that order.
                if (answerVO.getErrorRate() == 0) {
                    //只有正确
                    binding.ttvErrorRate.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.ttvCorrectRate.getLayoutParams();
                    lp.weight = 1;
                    lp.rightMargin = 0;
                    binding.ttvCorrectRate.setLayoutParams(lp);
                    binding.ttvCorrectRate.setText("100%");
                    binding.ttvCorrectRate.setNoTrapezoid(true);
                    binding.ttvCorrectRate.setBackgroundResource(R.drawable.bg_left_line_no_gradient_corner);
                } else if (answerVO.getCorrectRate() == 0) {
                    //只有错误
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.ttvErrorRate.getLayoutParams();
                    lp.weight = 1;
                    lp.leftMargin = 0;
                    binding.ttvErrorRate.setLayoutParams(lp);
                    binding.ttvErrorRate.setText("100%");
                    binding.ttvErrorRate.setNoTrapezoid(true);
                    binding.ttvErrorRate.setBackgroundResource(R.drawable.bg_right_line_no_gradient_corner);
                    binding.ttvCorrectRate.setVisibility(View.GONE);
                } else if (answerVO.getErrorRate() > 0 && answerVO.getErrorRate() < 13) {
                    //错误率不为0，且小于13固定显示
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.ttvErrorRate.getLayoutParams();
                    // A small but non-zero error rate is drawn as a fixed 13:87 split, and the -7
                    // margins overlap the two segments. Example: error 5 and correct 95 still draw
                    // weights 13 and 87, while the labels show 5% and 95%.
                    lp.weight = 13;
                    lp.leftMargin = -7;
                    binding.ttvErrorRate.setLayoutParams(lp);
                    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) binding.ttvCorrectRate.getLayoutParams();
                    lp1.weight = 87;
                    lp1.rightMargin = -7;
                    binding.ttvCorrectRate.setLayoutParams(lp1);
                } else if (answerVO.getCorrectRate() > 0 && answerVO.getCorrectRate() < 13) {
                    //正确率不为0，且小于13固定显示
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.ttvErrorRate.getLayoutParams();
                    lp.weight = 87;
                    lp.leftMargin = -7;
                    binding.ttvErrorRate.setLayoutParams(lp);
                    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) binding.ttvCorrectRate.getLayoutParams();
                    lp1.weight = 13;
                    lp1.rightMargin = -7;
                    binding.ttvCorrectRate.setLayoutParams(lp1);
                } else {
                    //按实际比例显示
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.ttvErrorRate.getLayoutParams();
                    // Otherwise the weights are the rates themselves. Example: error 30 and
                    // correct 70 give a 30:70 split.
                    lp.weight = answerVO.getErrorRate();
                    lp.leftMargin = -7;
                    binding.ttvErrorRate.setLayoutParams(lp);
                    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) binding.ttvCorrectRate.getLayoutParams();
                    lp1.weight = answerVO.getCorrectRate();
                    lp1.rightMargin = -7;
                    binding.ttvCorrectRate.setLayoutParams(lp1);
                }

                binding.tvAnswerOption.setVisibility(View.GONE);
            }

        } else {
            binding.answerActivity.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a thumbs-up for the article. On success it copies the returned counts into the list
     * entry at position, then sets the same adapter again and returns the pager to that position
     * so the card redraws.
     */
    void doThumbsUp(int customize, int thumbs, int position) {
        getRepository().thumbsUp(customize, thumbs, new HttpCallBack<ThumbsUpBean>() {
            @Override
            public void onSuccess(ThumbsUpBean data, int code) {

                if (data.isResult() && data.getData() != null) {
                    healthNumberArticleDTOSArrayList.get(position).setThumbs(data.getData().getThumbs());
                    healthNumberArticleDTOSArrayList.get(position).setThumbsUp(data.getData().getThumbsUp());
                    binding.healthDoctorCard.doctorHealthVp.setAdapter(doctorHealthAdapter);
                    binding.healthDoctorCard.doctorHealthVp.setCurrentItem(position);
                }
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }

            @Override
            public void onFailure(String message, int code) {

                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }
        });
    }

    /**
     * Sends a thumbs-down. On success, refreshGoodUi updates the entry and rebuilds the adapter.
     */
    void doThumbsDown(int customize, int position) {
        getRepository().thumbsdown(customize, new HttpCallBack<ThumbsUpBean>() {
            @Override
            public void onSuccess(ThumbsUpBean data, int code) {
                if (data.isResult() && data.getData() != null) {
                    refreshGoodUi(position, data);

                }
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }

            @Override
            public void onFailure(String message, int code) {
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }
        });
    }

    /**
     * Updates the counts at position, builds a fresh adapter after detaching the old one as a page
     * listener, and moves the pager back to position. data.getData() must be non-null, which the
     * caller checks.
     */
    void refreshGoodUi(int position, ThumbsUpBean data) {
        healthNumberArticleDTOSArrayList.get(position).setThumbs(data.getData().getThumbs());
        healthNumberArticleDTOSArrayList.get(position).setThumbsUp(data.getData().getThumbsUp());
        binding.healthDoctorCard.doctorHealthVp.removeOnPageChangeListener(doctorHealthAdapter);
        doctorHealthAdapter = new DoctorHealthAdapter(healthNumberArticleDTOSArrayList, (Activity) context, binding.healthDoctorCard.doctorHealthVp,
                binding.healthDoctorCard.doctorHealthVpSign, onPagerClickListener).setInfiniteLoop(true);
        binding.healthDoctorCard.doctorHealthVp.setAdapter(doctorHealthAdapter);
        binding.healthDoctorCard.doctorHealthVp.setCurrentItem(position);
    }

    /**
     * 刷新滑动动画需要的数据
     */
    private void refreshScrollAnimationData() {
        // A mainTabTop of 0 means the host tab bar has not been read. It is read again on each
        // call until a non-zero top is found.
        if (mainTabTop == 0) {
            View mainTabLayoutView = HomeUtils.getMainTabLayoutView((Activity) context);
            if (mainTabLayoutView != null) {
                mainTabHeight = mainTabLayoutView.getMeasuredHeight();
                mainTabTop = mainTabLayoutView.getTop();
            }
        }

        // Captures start values from the current layout and divides each gap to the fixed-bar copy
        // by changeScrollH. Example: tvHomeFixed left 40 and tvHome left 100 give homeTvLStep =
        // -60 / 120 = -0.5.
        if (homeTvT <= 0) {//尚未初始化时计算数据
            FrameLayout.LayoutParams homeTvLayoutParams = (FrameLayout.LayoutParams) binding.tvHome.getLayoutParams();
            homeTvT = homeTvLayoutParams.topMargin;
            homeTvL = homeTvLayoutParams.leftMargin;

            searchH = binding.llSearch.getMeasuredHeight();
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) binding.llSearch.getLayoutParams();
            searchT = layoutParams3.topMargin;
            searchL = binding.llSearch.getLeft();
            searchW = binding.llSearch.getMeasuredWidth();

            homeTvLStep = (binding.tvHomeFixed.getLeft() - binding.tvHome.getLeft()) * 1.0 / changeScrollH;
            homeTvTStep = (binding.tvHomeFixed.getTop() - binding.tvHome.getTop()) * 1.0 / changeScrollH;

            searchHStep = (binding.llSearchFixed.getMeasuredHeight() - searchH) * 1.0 / changeScrollH;
            searchTStep = (binding.llSearchFixed.getTop() - binding.llSearch.getTop()) * 1.0 / changeScrollH;
            searchWStep = (binding.llSearchFixed.getMeasuredWidth() - searchW) * 1.0 / changeScrollH;
            searchLStep = (binding.llSearchFixed.getLeft() - searchL) * 1.0 / changeScrollH;


            // Sizes the drug pager to the gap between the bottom of the fixed tab strip and the
            // top of the main tab bar, plus one. Example: mainTabTop 1800, tlDrugFixed top 200 and
            // height 120 give 1800 - 200 - 120 + 1 = 1481.
            if (binding.vpDrug.getVisibility() == View.VISIBLE) {
                if (mainTabTop > 0) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.vpDrug.getLayoutParams();
                    lp.height = mainTabTop - binding.tlDrugFixed.getTop() - binding.tlDrugFixed.getMeasuredHeight() + 1;
                    binding.vpDrug.setLayoutParams(lp);
                }
            }
        }
    }


    /**
     * 刷新主页
     */
    private void refreshHomePage() {
        // Lays the page out for one of two modes, chosen by whether any doctor cards exist. It
        // then sets the doctor list's direction, may show the guide, and redraws the cards.
        ALog.e("oakkk", "refresh home page: " + homeDoctorEntities.size());
        // With doctors, the drug pager, search box and tab strip show, the scan entry hides, and
        // the qualification row sits 142 dp down.
        if (!(homeDoctorEntities.size() == 0)) {
            binding.doctorTitle.doctorCardList.setVisibility(View.VISIBLE);
            binding.vpDrug.setVisibility(View.VISIBLE);
            binding.homeDoctoeRv.setVisibility(View.VISIBLE);
            binding.llSearch.setVisibility(View.VISIBLE);
            binding.llScan.setVisibility(View.GONE);
            binding.tlDrug.setVisibility(View.VISIBLE);
            binding.llHomeInfoList.setBackgroundResource(R.drawable.bg_white);

            if (mainTabTop > 0) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.vpDrug.getLayoutParams();
                lp.height = mainTabTop - binding.tlDrugFixed.getTop() - binding.tlDrugFixed.getMeasuredHeight() + 1;
                binding.vpDrug.setLayoutParams(lp);
            }

            LinearLayout.LayoutParams a = (LinearLayout.LayoutParams) binding.qualify.llQualify.getLayoutParams();
            a.topMargin = ScreenUtils.dip2px(context, 142);
            binding.qualify.llQualify.setLayoutParams(a);
            refreshScrollAnimationData();
        } else {
            binding.doctorTitle.doctorCardList.setVisibility(View.GONE);
            binding.vpDrug.setVisibility(View.GONE);
            binding.homeDoctoeRv.setVisibility(View.GONE);
            binding.llSearch.setVisibility(View.GONE);
            String token = SharedPreferencesUtils.getInstance().getString("token", null);
            String loginPhone = SharedPreferencesUtils.getInstance().getString("account_mobile", null);
            // Without doctors, the scan image is chosen here. The login icon is used only when
            // both token and mobile are missing and the account_tag_logged_in flag is true; the
            // scan icon is used otherwise.
            if ((token == null && loginPhone == null) &&
                    SharedPreferencesUtils.getInstance().getLoginTagBoolean("account_tag_logged_in", false)) {
                binding.ivScan.setImageResource(R.mipmap.icon_scan_login);
            } else {
                binding.ivScan.setImageResource(R.mipmap.icon_scan_sacn);
            }
            binding.llScan.setVisibility(View.VISIBLE);
            binding.tlDrug.setVisibility(View.GONE);
            binding.llHomeInfoList.setBackgroundResource(R.drawable.bg_white);
            LinearLayout.LayoutParams a = (LinearLayout.LayoutParams) binding.qualify.llQualify.getLayoutParams();
            // Without the doctor section the qualification row moves up to 92 dp.
            a.topMargin = ScreenUtils.dip2px(context, 92);
            binding.qualify.llQualify.setLayoutParams(a);
        }
        binding.qualify.llQualify.setVisibility(View.VISIBLE);


        // A single doctor gets a vertical list. Zero or several doctors get a horizontal one.
        if (homeDoctorEntities.size() == 1) {
            binding.homeDoctoeRv.setLayoutManager(new LinearLayoutManager(context));
        } else {
            binding.homeDoctoeRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

        if (homeDoctorEntities.size() > 0) {
            showGuide();
        }
        homeDoctorAdapter.notifyDataSetChanged();
        // Restores the list to the last tapped card, so a reload keeps the user's place.
        binding.homeDoctoeRv.scrollToPosition(clickHomeDoctorAdapterPosition);
    }

    /**
     * Fetches pending counts and shows the charge and prescription badges, each in two views,
     * capped at 99+. Example: 7 shows 7 and 150 shows 99+. A count of zero or a null data block
     * hides them.
     */
    void refreshUIchargeOrderCount() {
        getRepository().queryPatientPendingCount(new HttpCallBack<PendingBean>() {
            @Override
            public void onSuccess(PendingBean data, int code) {
                if (data.isResult()) {
                    PendingBean.DataBean dataBean = data.getData();
                    if (dataBean != null && data.getData().getChargesCount() > 0) {
                        binding.homeChargeOrderCount.setVisibility(View.VISIBLE);
                        binding.homeChargeOrderCountRe.setVisibility(View.VISIBLE);

                        binding.homeChargeOrderCount.setText(data.getData().getChargesCount() > 99 ? "99+" : (data.getData().getChargesCount() + ""));
                        binding.homeChargeOrderCountRe.setText(data.getData().getChargesCount() > 99 ? "99+" : (data.getData().getChargesCount() + ""));
                    } else {
                        binding.homeChargeOrderCount.setVisibility(View.GONE);
                        binding.homeChargeOrderCountRe.setVisibility(View.GONE);
                    }
                    if (data.getData() != null && data.getData().getPrescriptionCount() > 0) {
                        binding.homePrescriptionCount.setVisibility(View.VISIBLE);
                        binding.homePrescriptionRe.setVisibility(View.VISIBLE);

                        binding.homePrescriptionCount.setText(data.getData().getPrescriptionCount() > 99 ? "99+" : (data.getData().getPrescriptionCount() + ""));
                        binding.homePrescriptionRe.setText(data.getData().getPrescriptionCount() > 99 ? "99+" : (data.getData().getPrescriptionCount() + ""));
                    } else {
                        binding.homePrescriptionCount.setVisibility(View.GONE);
                        binding.homePrescriptionRe.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String message, int code) {

            }
        });
    }

    /**
     * Opens the o2o drug tab for the first doctor only. With no doctors it only logs.
     */
    public void toDrugListOTO() {
        if (homeDoctorEntities.size() == 0) {
            ALog.e("医生列表为空，无任何事件触发");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + homeDoctorEntities.get(0).getDoctorId());
            bundle.putString("tabType", "o2o");
            HomeUtils.push(context, "RNCartUsers", "Drug", bundle);
        }
    }

    /**
     * Shows a two-page newbie guide once per account. The key includes account_passportId, and the
     * flag is saved before the guide shows, so it does not show again for that account even if it
     * is closed early.
     */
    public void showGuide() {
        String account_passportId = SharedPreferencesUtils.getInstance().getString("account_passportId", "");
        String key = "patient_home_guide_" + account_passportId;
        if (!SharedPreferencesUtils.getInstance().getPop_Boolean(key, false)) {
            SharedPreferencesUtils.getInstance().savePop(key, true);
            NewbieGuide.with((Activity) context)
                    .setLabel("homeGuide")
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                            ALog.e("NewbieGuide onShowed");
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            ALog.e("NewbieGuide onRemoved");
                        }
                    })
                    .setOnPageChangedListener(new OnPageChangedListener() {
                        @Override
                        public void onPageChanged(int page) {
                            ALog.e("NewbieGuide onPageChanged");
                        }
                    })
                    .alwaysShow(true)//总是显示，只展示一次由上面的标记控制
                    .addGuidePage(GuidePage.newInstance()
                            .setLayoutRes(R.layout.guide_home_page1, R.id.home_guide_page1_next)
                            .setEverywhereCancelable(false)
                            .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                @Override
                                public void onLayoutInflated(View view) {
                                    //custom layout init
                                    ImageView imageView = view.findViewById(R.id.home_guide_page1_img);
                                    Glide.with(context).load(R.mipmap.img_home_guide_img1).into(imageView);
                                }
                            })
                    )
                    .addGuidePage(GuidePage.newInstance()
                            .setLayoutRes(R.layout.guide_home_page2, R.id.home_guide_page2_know)
                            .setEverywhereCancelable(false)
                    )
                    .show();
        }
    }

    /**
     * Requests a jump URL for the current passport id and opens it in the web view page as a URL,
     * not as HTML. A missing or empty data field does nothing.
     */
    void getXxxrUrl() {
        final String accountId = SharedPreferencesUtils.getInstance().getString("account_passportId", "");
        getRepository().getJumpUrl(accountId, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (!jsonObject.has("data") || TextUtils.isEmpty(jsonObject.getString("data"))) {
                        return;
                    }
                    ARouter.getInstance()
                            .build("/MineWebviewActivity/MineWebviewActivity")
                            .withString("title", "心心向荣")
                            .withString("url", jsonObject.getString("data"))
                            .withBoolean("ishtml", false)
                            .navigation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message, int code) {

            }
        });
    }


    /**
     * 获取搜索关键字
     */
    public void getSecretWord() {
        // Loads the first page of search keywords into both flippers. A null, failed or empty
        // response, or a network failure, resets both flippers to the no-keyword state.
        RequestParams params = new RequestParams();
        params.put("pageIndex", 1);
        getRepository().getSecretWord(params, new HttpCallBack<SecretWordBean>() {
            @Override
            public void onSuccess(SecretWordBean data, int code) {
                if (data != null && data.isResult() && data.getData() != null && ListUtil.getSize(data.getData().getDataList()) > 0) {
                    List<SecretWordBean.SecretWord> dataList = data.getData().getDataList();
                    refreshViewFlipper(binding.viewFlipper, dataList);
                    refreshViewFlipper(binding.viewFlipperFixed, dataList);
                } else {
                    refreshViewFlipper(binding.viewFlipper, null);
                    refreshViewFlipper(binding.viewFlipperFixed, null);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                ALog.e("searchUI", "on failure: " + message + " " + code);
                refreshViewFlipper(binding.viewFlipper, null);
                refreshViewFlipper(binding.viewFlipperFixed, null);
            }
        });
    }

    /**
     * 跳转到搜索页面
     */
    private void gotoSearchPage(ViewFlipper viewFlipper, boolean isSearch) {
        // Builds the search page bundle. The keyword and id come from the JSON tag on the
        // flipper's current view. If that view or its tag is missing, or parsing fails, the bundle
        // carries only isSearch.
        String searchKey = "";
        String id = "";
        if (viewFlipper != null && viewFlipper.getCurrentView() != null && viewFlipper.getCurrentView().getTag(R.id.secret_word_id) != null) {
            //传来的数据正常，就获取内部数据
            try {
                String currentTag = (String) viewFlipper.getCurrentView().getTag(R.id.secret_word_id);
                SecretWordBean.SecretWord secretWord = gson.fromJson(currentTag, SecretWordBean.SecretWord.class);
                searchKey = secretWord.getKeyword();
                id = secretWord.getId();
            } catch (Throwable th) {
            }
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(searchKey)) {
            bundle.putString("searchKey", searchKey);
        }
        if (!TextUtils.isEmpty(id)) {
            bundle.putString("searchId", id);
        }
        bundle.putBoolean("isSearch", isSearch);
        HomeUtils.push(context, "RNCartUsers", "HomeSearch", bundle);
    }

    /**
     * Asks the server to remind the doctor to open charging. On success, the card at position is
     * flagged and redrawn. On failure, the message text is parsed as a BaseBean so its msg can be
     * shown.
     */
    void getNotify(String doctorId, int position) {
        getRepository().notifyOpenCharge(doctorId, new HttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data, int code) {
                if (data.isResult()) {
                    ToastUtils.showShort("邀请成功，已为您提醒医生，敬请等待！");
                    homeDoctorEntities.get(position).setNotifyOpenCharge(true);
                    homeDoctorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                BaseBean bean = new Gson().fromJson(message, BaseBean.class);
                if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.showShort(bean.getMsg());
                }
            }
        });
    }

    /**
     * 待办是否已被关闭
     */
    private boolean isCloseSchedule = false;
    /**
     * Set while the qualification FAQ request is pending.
     */
    private boolean isBlock = false;

    /**
     * 获取今日待办数据
     */
    public void getAgencyMatterStatisticsListData() {
        // A closed schedule bar stops the request here. The same check in the callback also
        // discards a response that arrives after the bar was closed.
        if (isCloseSchedule) {
            return;
        }
        getRepository().getAgencyMatterStatisticsList(new HttpCallBack<AgencyMatterStatiesticsListBean>() {
            @Override
            public void onSuccess(AgencyMatterStatiesticsListBean data, int code) {
                if (isCloseSchedule) {
                    return;
                }
                if (data.isResult() && data.getData() != null) {
                    if (data.getData().getAgencyMatterStatisticsList() != null) {
                        // Notices and types are kept index for index: scheduleStrings holds the
                        // message text shown, and agencyMatterStatiesticsListBeans holds the item
                        // behind each message.
                        scheduleStrings.clear();
                        agencyMatterStatiesticsListBeans.clear();
                        agencyMatterStatiesticsListBeans.addAll(data.getData().getAgencyMatterStatisticsList());
                        for (int i = 0; i < agencyMatterStatiesticsListBeans.size(); i++) {

                            scheduleStrings.add(agencyMatterStatiesticsListBeans.get(i).getMessage());
                        }
                        binding.layoutSchedule.scheduleNoticeview.setNoticeList(scheduleStrings);
                        // A total above 99 shows as 99+.
                        binding.layoutSchedule.scheduleNoticeNumber.setText(data.getData().getTotalQuantity() > 99 ? "99+" : ("" + data.getData().getTotalQuantity()));
                        if (data.getData().getAgencyMatterStatisticsList().size() > 0) {
                            binding.layoutSchedule.scheduleRl.setVisibility(View.VISIBLE);

                            // Rotation runs only with two or more items. A single item is paused
                            // in place.
                            if (data.getData().getAgencyMatterStatisticsList().size() > 1) {
                                binding.layoutSchedule.scheduleNoticeview.start();
                            } else {
                                binding.layoutSchedule.scheduleNoticeview.pause();
                            }
                        } else {
                            binding.layoutSchedule.scheduleRl.setVisibility(View.GONE);
                        }
                    } else {
                        ALog.e("agencyMatterStatisticsList is null");
                    }
                }
            }

            @Override
            public void onFailure(String message, int code) {

            }
        });
    }
}
