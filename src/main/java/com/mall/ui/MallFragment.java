/*
 * Builds a shop home screen from a layout description the server returns, and morphs its header as
 * the page scrolls. getMallHomeData parses the response into named sections and, in response
 * order, shows the banner, the qualification image, the waterfall drug list or the search header,
 * or appends cards to a column. onNestedScroll reruns on every scroll change, after each load and
 * on observer updates: it interpolates the home label and search bar toward a fixed top bar, then
 * pins the drug list's tabs. Search hint words rotate in two ViewFlippers kept in sync, and a tap
 * on either opens search with the word currently shown.
 */
package com.mall.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.obmerel.mlib.baseold.ModuleBaseFragment;
import com.obmerel.mlib.bean.DefaultEntity;
import com.obmerel.mlib.bean.SecretWordBean;
import com.obmerel.mlib.utils.LocationUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mall.MallUtils;
import com.mall.R;
import com.mall.bean.MallHomeBean;
import com.mall.bean.MallHomeContentBean;
import com.mall.bean.YCategoryListBean;
import com.mall.bean.YHotSaleBean;
import com.mall.bean.YImageBean;
import com.mall.bean.YSpecialBean;
import com.mall.bean.YSwiperBean;
import com.mall.bean.YWaterfallFlowBean;
import com.mall.observer.MallObserver;
import com.mall.widget.MallCardView;
import com.mall.widget.MallClassifyView;
import com.mall.widget.MallDrugRecyclerView;
import com.mall.widget.MallHotView;
import com.mall.widget.MallNestedScrollView;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.ListUtil;
import com.galvirio.base.utils.LoadingUtils;
import com.galvirio.base.utils.ScreenUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.galvirio.base.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MallFragment extends ModuleBaseFragment implements Observer {
    private MallNestedScrollView nestedScrollView;
    private TextView homeTv, homeFixedTv;
    private LinearLayout searchLl, searchFixedLl;
    private TextView searchBtnTv, searchBtnTvFixed;
    private View topFixedLl;
    private View headerTopFl;
    private Banner bannerView;
    private View drugListView;
    private MallDrugRecyclerView drugRecyclerView;
    private LinearLayout specialLlView;
    private View qualifyView;
    private View toTopTv;
    private View bannerCartView;
    private LinearLayout contentLl;
    private LinearLayout homeNoSearchFixedLl;
    /**
     * Scroll distance in pixels over which the header morphs into the fixed bar. It is also the
     * divisor that turns each start-to-end distance into a per-pixel step.
     */
    private final int changeScrollH = 120;
    /**
     * Resting geometry of the home label and search bar, captured once by refreshScrollData and
     * restored when scrollY returns to 0.
     */
    private int homeTvT = 0;
    private int homeTvL = 0;
    private int searchH = 0;
    private int searchT = 0;
    private int searchL = 0;
    private int searchW = 0;
    /**
     * Per-pixel deltas, each equal to (fixed-bar value minus resting value) / changeScrollH. For
     * example, a search bar 600 px wide shrinking to 480 gives searchWStep = -1, so at scrollY 60
     * the width is 540, and at 120 it matches the fixed bar.
     */
    private double searchHStep = 0;
    private double searchLStep = 0;
    private double searchTStep = 0;
    private double searchWStep = 0;
    private double homeTvTStep = 0;
    private double homeTvLStep = 0;
    /**
     * Top of the activity's main tab bar. It stays 0 until the tab view is found, and a value of 0
     * skips resizing the drug list.
     */
    private int mainTabTop = 0;

    /**
     * Kept index-aligned with bannerBeans, so a banner click position maps to the bean whose image
     * was shown at that slot.
     */
    private final List<String> bannerUrls = new ArrayList<>();
    private final List<YSwiperBean.ListBean> bannerBeans = new ArrayList<>();
    private Context context;
    /**
     * Writes integral Doubles as longs, so a value parsed as 5.0 is re-serialized as 5. It is used
     * when section values and hint words are turned back into JSON.
     */
    private final Gson gson = new GsonBuilder().registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
        @Override
        public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
            // Auto-unboxing compares the double with its truncated long. Fractions such as 2.5 and
            // NaN fail the test and keep their double form.
            if (src == src.longValue()) {
                return new JsonPrimitive(src.longValue());
            }
            return new JsonPrimitive(src);
        }
    }).create();

    @Override
    public int bondLayout() {
        return R.layout.fragment_mall;
    }

    /**
     * Filled from the home page response and passed to every card and search. gotoSearch does
     * nothing while it is empty.
     */
    private String doctorId = "";

    /**
     * One flipper sits in the scrolling header and the other in the fixed top bar. Both are always
     * rebuilt from the same word list.
     */
    private ViewFlipper viewFlipper, viewFlipperFixed;

    @Override
    public void initView() {
        context = getContext();
        nestedScrollView = (MallNestedScrollView) findViewById(R.id.nested_scrollview);
        homeTv = (TextView) findViewById(R.id.tv_home);
        homeFixedTv = (TextView) findViewById(R.id.tv_home_fixed);
        searchLl = (LinearLayout) findViewById(R.id.ll_search);
        searchFixedLl = (LinearLayout) findViewById(R.id.ll_search_fixed);
        searchBtnTv = (TextView) findViewById(R.id.tv_search_btn);
        searchBtnTvFixed = (TextView) findViewById(R.id.tv_search_btn_fixed);
        topFixedLl = findViewById(R.id.ll_top_fixed);
        headerTopFl = findViewById(R.id.fl_header_top);
        bannerView = (Banner) findViewById(R.id.bannerView);
        drugListView = findViewById(R.id.drug_list_view);
        drugRecyclerView = (MallDrugRecyclerView) findViewById(R.id.mall_drug_recycler_view);
        specialLlView = (LinearLayout) findViewById(R.id.ll_special);
        qualifyView = findViewById(R.id.view_qualify);
        toTopTv = findViewById(R.id.iv_to_top);
        bannerCartView = findViewById(R.id.cart_view_banner);
        contentLl = (LinearLayout) findViewById(R.id.ll_content);
        homeNoSearchFixedLl = (LinearLayout) findViewById(R.id.ll_home_no_search_fixed);

        viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
        viewFlipperFixed = (ViewFlipper) findViewById(R.id.view_flipper_fixed);

        // Starts in the no-search layout, which a later YSearch section may switch away from.
        initNoSearchView();

        // Empty flippers still react to taps by opening search without a keyword.
        refreshViewFlipper(viewFlipper, null);
        refreshViewFlipper(viewFlipperFixed, null);

    }

    /**
     * Rebuilds the flipper's children from scratch on each call. With no words it stops rotation
     * and binds a tap that searches with no hint. Otherwise each non-empty keyword becomes a
     * TextView whose tag holds the whole word as JSON, so gotoSearch can recover both the keyword
     * and the id of whichever child is currently displayed.
     */
    private void refreshViewFlipper(ViewFlipper viewFlipper, List<SecretWordBean.SecretWord> words) {
        viewFlipper.removeAllViews();

        if (words == null || ListUtil.getSize(words) <= 0) {
            if (viewFlipper.isFlipping()) {
                viewFlipper.stopFlipping();
            }
            viewFlipper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //搜索
                    gotoSearch(null, false);
                }
            });
            return;
        }

        // Rotates to the next hint every 3000 ms.
        viewFlipper.setFlipInterval(3000);
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.filpper_out));
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.flipper_in));

        for (SecretWordBean.SecretWord word : words) {
            if (word == null || TextUtils.isEmpty(word.getKeyword())) {
                continue;
            }
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_flipper_search, viewFlipper, false);
            tv.setText(word.getKeyword());
            // Stored as a JSON string under the secret_word_id tag key; gotoSearch parses it back
            // with the same gson.
            tv.setTag(R.id.secret_word_id, gson.toJson(word));
            viewFlipper.addView(tv);
        }
        if (!viewFlipper.isFlipping()) {
            viewFlipper.startFlipping();
        }

        // The flipper itself is passed so the search reads the child on screen at tap time. This
        // tap passes false for isSearch; the search buttons pass true.
        viewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewFlipper == null) {
                    return;
                }
                //搜索
                gotoSearch(viewFlipper, false);
            }
        });

    }

    /**
     * Requests the first page of hint words. Any failed call, unsuccessful result or empty list
     * resets both flippers to the no-hint state, so stale words never outlive a bad response. In
     * the shown code it is called only when a YSearch section is present.
     */
    public void getSecretWord() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", 1);

        HttpUtils.get("/vbp-patient/commodity/search/secretWord", requestParams, new HttpCallBack<SecretWordBean>() {
            @Override
            public void onSuccess(SecretWordBean bean, int status) {
                if (bean == null || !bean.isResult() || bean.getData() == null || ListUtil.getSize(bean.getData().getDataList()) <= 0) {
                    refreshViewFlipper(viewFlipper, null);
                    refreshViewFlipper(viewFlipperFixed, null);
                    return;
                }
                List<SecretWordBean.SecretWord> words = bean.getData().getDataList();
                refreshViewFlipper(viewFlipper, words);
                refreshViewFlipper(viewFlipperFixed, words);
            }

            @Override
            public void onFailure(String msg, int code) {
                ALog.e("searchUI", "on failure: " + msg + " " + code);

                refreshViewFlipper(viewFlipper, null);
                refreshViewFlipper(viewFlipperFixed, null);
            }
        });
    }

    /**
     * Layout used when the response has no search section: both header variants are invisible, the
     * no-search bar is shown, and content is pulled up 135 dp with a negative top margin. Every
     * step is guarded because onNestedScroll calls this on every scroll event.
     */
    private void initNoSearchView() {
        if (topFixedLl.getVisibility() != View.INVISIBLE) {
            topFixedLl.setVisibility(View.INVISIBLE);
        }
        if (headerTopFl.getVisibility() != View.INVISIBLE) {
            headerTopFl.setVisibility(View.INVISIBLE);
        }
        if (homeNoSearchFixedLl.getVisibility() != View.VISIBLE) {
            homeNoSearchFixedLl.setVisibility(View.VISIBLE);
        }
        // The cast assumes contentLl sits inside a LinearLayout. Layout params are only reassigned
        // when the margin actually differs.
        LinearLayout.LayoutParams contentLlLP = (LinearLayout.LayoutParams) contentLl.getLayoutParams();
        int t = -ScreenUtils.dip2px(context, 135);
        if (contentLlLP.topMargin != t) {
            contentLlLP.topMargin = t;
            contentLl.setLayoutParams(contentLlLP);
        }
    }

    /**
     * Search-layout counterpart of initNoSearchView. The scrolling header is shown, the fixed bar
     * starts invisible until scrolling passes changeScrollH, the no-search bar is removed from
     * layout, and content overlaps the header by 75 dp instead.
     */
    private void initShowSearchView() {
        if (headerTopFl.getVisibility() != View.VISIBLE) {
            headerTopFl.setVisibility(View.VISIBLE);
        }
        if (topFixedLl.getVisibility() != View.INVISIBLE) {
            topFixedLl.setVisibility(View.INVISIBLE);
        }
        if (homeNoSearchFixedLl.getVisibility() != View.GONE) {
            homeNoSearchFixedLl.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams contentLlLP = (LinearLayout.LayoutParams) contentLl.getLayoutParams();
        int t = -ScreenUtils.dip2px(context, 75);
        if (contentLlLP.topMargin != t) {
            contentLlLP.topMargin = t;
            contentLl.setLayoutParams(contentLlLP);
        }
    }

    /**
     * Wires the banner, the search buttons and the back-to-top button. Banner data itself arrives
     * later from getMallHomeData.
     */
    @Override
    public void initData() {
        bannerView.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Image load errors are swallowed, so a bad URL leaves that banner slot blank
                // instead of crashing.
                try {
                    Glide.with(context).load(path).into(imageView);
                } catch (Throwable e) {
                }
            }
        });
        bannerView.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                ClickUtils.sendEvent("android_mallmodule_mallfragment_banner", getActivity(), "电商首页banner点击");

                // Guards against a click on a position beyond the current bean list or a null
                // bean.
                if (ListUtil.getSize(bannerBeans) <= position || bannerBeans.get(position) == null) {
                    return;
                }
                String appRoute = bannerBeans.get(position).getAppRoute();
                // Only http(s) routes are opened; any other route makes the click a no-op after
                // the event is logged.
                if (TextUtils.isEmpty(appRoute) || !(appRoute.startsWith("http") || appRoute.startsWith("https"))) {
                    return;
                }
                // Fills the ${passportId}, ${token} and ${timestamp} placeholders with the stored
                // account id, the stored token and the current epoch milliseconds, in that order.
                // The result then opens in the in-app web view through ARouter.
                String id = SharedPreferencesUtils.getInstance().getString("account_passportId", "");
                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                appRoute = appRoute.replace("${passportId}", "" + id).replace("${token}", "" + token);
                if (appRoute.contains("${timestamp}")) {
                    appRoute = appRoute.replace("${timestamp}", "" + System.currentTimeMillis());
                }

                ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                        .withBoolean("ishtml", false)
                        .withBoolean("isNotReceivedTitle",false)
                        .withString("url", appRoute)
                        .withBoolean("isShowLoading", true)
                        .navigation();
            }
        });
        // Autoplay advances banners every 1500 ms.
        bannerView.isAutoPlay(true);
        bannerView.setDelayTime(1500);

        // Both search buttons pass true for isSearch, each with the flipper from its own bar, so
        // the visible hint goes along.
        ClickUtils.setFastOnClickListener(searchBtnTvFixed, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                gotoSearch(viewFlipperFixed, true);
            }
        });
        ClickUtils.setFastOnClickListener(searchBtnTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                gotoSearch(viewFlipper, true);
            }
        });

        // Returns to the top of both the page and the drug list, then restores the un-pinned
        // state. The outer view scrolls again, the drug tabs are unpinned and the fixed bar is
        // hidden, matching what onNestedScroll sets for scrollY 0.
        ClickUtils.setFastOnClickListener(toTopTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nestedScrollView.scrollTo(0, 0);
                drugRecyclerView.scrollToPosition(0);
                if (topFixedLl.getVisibility() != View.INVISIBLE) {
                    topFixedLl.setVisibility(View.INVISIBLE);
                }
                nestedScrollView.setNeedScroll(true);
                drugRecyclerView.setDrugsTlFixed(false);
                if (toTopTv.getVisibility() != View.GONE) {
                    toTopTv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opens the search screen. It requires a non-empty doctorId and otherwise returns before
     * logging anything. The hint comes from the current flipper child's tag; a missing tag or a
     * parse error just leaves the keyword and id empty, and those keys are then left out of the
     * bundle.
     */
    public void gotoSearch(ViewFlipper curViewFlipper, boolean isSearch) {
        if (TextUtils.isEmpty(doctorId)) {
            return;
        }
        ClickUtils.sendEvent("android_mallmodule_mallfragment_search", getActivity(), "电商首页搜索框点击");
        String secretWordId = "";
        String secretWord = "";
        // curViewFlipper is null when the flipper had no words, which skips hint extraction
        // entirely.
        if (curViewFlipper != null && curViewFlipper.getCurrentView() != null && curViewFlipper.getCurrentView().getTag(R.id.secret_word_id) != null) {
            try {
                SecretWordBean.SecretWord secretWord1 = gson.fromJson((String) curViewFlipper.getCurrentView().getTag(R.id.secret_word_id), SecretWordBean.SecretWord.class);
                secretWord = secretWord1.getKeyword();
                secretWordId = secretWord1.getId();
            } catch (Throwable throwable) {
                ALog.e("searchUI", "throwable:" + throwable.getMessage());
            }
        }

        ALog.e("searchUI", secretWord+" ==> "+secretWordId);

        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(secretWord)) {
            bundle.putString("searchKey", secretWord);
        }
        if (!TextUtils.isEmpty(secretWordId)) {
            bundle.putString("searchId", secretWordId);
        }
        bundle.putBoolean("isSearch", isSearch);
        bundle.putString("doctorId", doctorId);
        // The city comes from the stored city bean first, then the last map location, formatted as
        // "Province,City". It is omitted if neither source has both parts.
        DefaultEntity.DataBean whCityBean = LocationUtils.getInstance().getWhCityBean();
        AMapLocation aMapLocation = LocationUtils.getInstance().getaMapLocation();
        if (whCityBean != null && !TextUtils.isEmpty(whCityBean.getProvinceName()) && !TextUtils.isEmpty(whCityBean.getCityName())) {
            bundle.putString("whCity", whCityBean.getProvinceName() + "," + whCityBean.getCityName());
        } else if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getProvince()) && !TextUtils.isEmpty(aMapLocation.getCity())) {
            bundle.putString("whCity", aMapLocation.getProvince() + "," + aMapLocation.getCity());
        }
        // Hands the bundle to MallUtils.push with the two fixed names shown.
        MallUtils.push(getContext(), "RNCartUsers", "Retailers", bundle);
    }

    /**
     * Reloads the whole home page each time the fragment goes from hidden to shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getMallHomeData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs a page-load analytics event on every resume, independent of data loading.
        ClickUtils.sendEvent("android_mallmodule_mallfragment_load", getActivity(), "电商首页载入");
    }

    /**
     * True only when the latest home response contained a YSearch section. onNestedScroll uses it
     * to pick the header layout and whether the fixed bar may appear.
     */
    private boolean isHasSearch = false;

    /**
     * Posts for the home page and shows a loading indicator until either callback dismisses it. On
     * success the response's content string is parsed again as the section list. Old dynamic views
     * are cleared and the page is reset to the top in the no-search layout before sections are
     * applied.
     */
    private void getMallHomeData() {
        LoadingUtils.getLoadingUtils(getContext()).showLoading();
        HttpUtils.post("/vbp-patient/patient/promotion/getMallHomePage", new HttpCallBack<MallHomeBean>() {
            @Override
            public void onSuccess(MallHomeBean loginBean, int status) {
                if (status == 200 && loginBean != null && loginBean.isResult() && loginBean.getData() != null) {
                    MallHomeContentBean mallHomeContentBean = gson.fromJson(loginBean.getData().getContent(), MallHomeContentBean.class);

                    // Cards from the previous load are removed, and optional sections are hidden
                    // until a section re-enables them.
                    specialLlView.removeAllViews();
                    bannerCartView.setVisibility(View.GONE);
                    drugRecyclerView.setVisibility(View.GONE);
                    qualifyView.setVisibility(View.GONE);
                    nestedScrollView.scrollTo(0, 0);
                    // Cleared before onNestedScroll so the reset pass lays out the header without
                    // search; YSearch sets it again if present.
                    isHasSearch = false;
                    onNestedScroll(nestedScrollView.getScrollY());
                    initNoSearchView();

                    // Each section is applied in response order, so cards appear in the column in
                    // the order the server lists them.
                    if (mallHomeContentBean != null && mallHomeContentBean.getData() != null)
                    for (MallHomeContentBean.Data datum : mallHomeContentBean.getData()) {
                        // The try is per section: a section that fails to parse, or has a null
                        // name (which throws in the switch), is skipped while later sections still
                        // render.
                        try {
                            // The section value, already parsed into generic objects, is
                            // re-serialized and then parsed into that section's own bean type.
                            String json = gson.toJson(datum.getValue());
                            // doctorId is only updated when at least one section exists; an empty
                            // section list keeps the previous id.
                            doctorId = loginBean.getData().getDoctorId();
                            switch (datum.getName()) {
                                case "YSwiper":
                                    YSwiperBean yaSwiperBean = gson.fromJson(json, YSwiperBean.class);
                                    // A swiper with an empty list leaves the banner hidden, as the
                                    // reset above set it.
                                    if (yaSwiperBean != null && ListUtil.getSize(yaSwiperBean.getList()) > 0) {
                                        bannerCartView.setVisibility(View.VISIBLE);
                                        bannerUrls.clear();
                                        bannerBeans.clear();
                                        bannerBeans.addAll(yaSwiperBean.getList());
                                        for (YSwiperBean.ListBean listBean : yaSwiperBean.getList()) {
                                            bannerUrls.add(listBean.getImgUrl());
                                        }
                                        bannerView.setImages(bannerUrls);
                                        bannerView.start();
                                    }
                                    break;
                                case "YImage":
                                    YImageBean yaImageBean = gson.fromJson(json, YImageBean.class);
                                    if (yaImageBean != null) {
                                        // Captured final so the click listener uses this load's
                                        // route. The click then applies the same http(s) check and
                                        // placeholder filling as the banner.
                                        final String route = yaImageBean.getRoute();

                                        qualifyView.setVisibility(View.VISIBLE);
                                        ClickUtils.setFastOnClickListener(qualifyView, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ClickUtils.sendEvent("android_mallmodule_mallfragment_qualify", getActivity(), "商城首页医疗资格点击");
                                                // Skips navigation if the fragment has been detached
                                                // by the time the click arrives.
                                                if (getContext() == null) {
                                                    return;
                                                }
                                                String appRoute = route;
                                                if (TextUtils.isEmpty(appRoute) || !(appRoute.startsWith("http") || appRoute.startsWith("https"))) {
                                                    return;
                                                }
                                                String id = SharedPreferencesUtils.getInstance().getString("account_passportId", "");
                                                String token = SharedPreferencesUtils.getInstance().getString("token", null);
                                                appRoute = appRoute.replace("${passportId}", "" + id).replace("${token}", "" + token);
                                                if (appRoute.contains("${timestamp}")) {
                                                    appRoute = appRoute.replace("${timestamp}", "" + System.currentTimeMillis());
                                                }

                                                ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                                                        .withBoolean("ishtml", false)
                                                        .withBoolean("isNotReceivedTitle",false)
                                                        .withString("url", appRoute)
                                                        .withBoolean("isShowLoading", true)
                                                        .navigation();
                                            }
                                        });
                                    }
                                    break;
                                case "YCategoryList":
                                    YCategoryListBean yaCategoryListBean = gson.fromJson(json, YCategoryListBean.class);
                                    if (yaCategoryListBean != null) {
                                        // Category, hot-sale and special sections each add a new
                                        // full-width card with a 10 dp top gap to specialLlView.
                                        MallClassifyView mallClassifyView = new MallClassifyView(getContext());
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams.topMargin = ScreenUtils.dip2px(getContext(), 10);
                                        mallClassifyView.setLayoutParams(layoutParams);
                                        mallClassifyView.setCategoryListBean(yaCategoryListBean, doctorId);
                                        specialLlView.addView(mallClassifyView);
                                    }
                                    break;
                                case "YWaterfallFlow":
                                    YWaterfallFlowBean yaWaterfallFlowBean = gson.fromJson(json, YWaterfallFlowBean.class);
                                    if (yaWaterfallFlowBean != null) {
                                        drugRecyclerView.setVisibility(View.VISIBLE);
                                        // The drug list loads its own pages from the section id;
                                        // each loaded page is reported back through the observer
                                        // in update.
                                        drugRecyclerView.setData(yaWaterfallFlowBean.getId(), doctorId);
                                    }
                                    break;
                                case "YHotSale":
                                    YHotSaleBean yaHotSaleBean = gson.fromJson(json, YHotSaleBean.class);
                                    if (yaHotSaleBean != null) {
                                        MallHotView mallHotView = new MallHotView(getContext());
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams.topMargin = ScreenUtils.dip2px(getContext(), 10);
                                        mallHotView.setLayoutParams(layoutParams);
                                        mallHotView.setBean(yaHotSaleBean, doctorId);
                                        specialLlView.addView(mallHotView);
                                    }
                                    break;
                                case "YSpecial":
                                    YSpecialBean yaSpecialBean = gson.fromJson(json, YSpecialBean.class);
                                    if (yaSpecialBean != null) {
                                        MallCardView mallCardView = new MallCardView(getContext());
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams.topMargin = ScreenUtils.dip2px(getContext(), 10);
                                        mallCardView.setLayoutParams(layoutParams);
                                        mallCardView.setSpecialBean(yaSpecialBean, doctorId);
                                        specialLlView.addView(mallCardView);
                                    }
                                    break;
                                case "YSearch":
                                    // Switches to the header-with-search layout and loads hint
                                    // words asynchronously.
                                    initShowSearchView();
                                    isHasSearch = true;
                                    getSecretWord();
                                    break;
                                // Unknown section names are ignored.
                                default:
                                    break;
                            }
                        } catch (Throwable throwable) {
                        }
                    }
                } else if (loginBean != null && !TextUtils.isEmpty(loginBean.getMsg())) {
                    ToastUtils.showShort(loginBean.getMsg());
                }
                // Runs again after the sections are applied so header geometry, drug list height
                // and pin state reflect the new content and the isHasSearch value.
                onNestedScroll(nestedScrollView.getScrollY());

                LoadingUtils.getLoadingUtils(getContext()).dismissLoading();
            }

            @Override
            public void onFailure(String msg, int status) {
                // Only dismisses the loader on failure; the page keeps whatever it showed before.
                LoadingUtils.getLoadingUtils(getContext()).dismissLoading();
            }
        });
    }

    @Override
    public void initEvent() {
        // Every scroll change of the outer view drives the header morphing and the handoff to the
        // drug list.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onNestedScroll(scrollY);
            }
        });
    }

    /**
     * Sets the header for one of three scroll bands. At 0 the resting geometry is restored.
     * Between 1 and changeScrollH the label and search bar are interpolated. Beyond it the fixed
     * bar takes over, and the drug list is pinned once its top passes the fixed bar. It first
     * resets the layout variant for isHasSearch, so the branch below always overrides a known
     * state.
     */
    private void onNestedScroll(int scrollY) {
        refreshScrollData();

        if (!isHasSearch) {
            initNoSearchView();
        } else {
            initShowSearchView();
        }

        if (scrollY > changeScrollH) {
            if (topFixedLl.getVisibility() != View.VISIBLE && isHasSearch) {
                topFixedLl.setVisibility(View.VISIBLE);
            }
            if (headerTopFl.getVisibility() != View.INVISIBLE) {
                headerTopFl.setVisibility(View.INVISIBLE);
            }

            // The scroll offset at which the drug list's top meets the bottom of the fixed bar.
            // For example, a list top of 900 in content placed at 300, with a bar at 0 and 150
            // tall, gives 1050.
            int drugScrollY = drugListView.getTop() + contentLl.getTop() - topFixedLl.getTop() - topFixedLl.getMeasuredHeight();
            // Past that point the outer view stops scrolling and the tabs pin, so further drags
            // scroll the drug list itself.
            if (scrollY > drugScrollY) {
                nestedScrollView.setNeedScroll(false);
                drugRecyclerView.setDrugsTlFixed(true);
            } else {
                // Below that point the drug list is reset to its first item so the outer scroll
                // never reveals it mid-list.
                drugRecyclerView.scrollToPosition(0);
                nestedScrollView.setNeedScroll(true);
                drugRecyclerView.setDrugsTlFixed(false);
            }
        } else if (scrollY > 0) {
            FrameLayout.LayoutParams tvLayoutParams = (FrameLayout.LayoutParams) homeTv.getLayoutParams();
            // A linear interpolation from the resting margin. For example, homeTvL 16 and
            // homeTvLStep 0.2 at scrollY 60 give a leftMargin of 28.
            tvLayoutParams.leftMargin = (int) (homeTvL + homeTvLStep * scrollY);
            // The extra scrollY term is added on top of the step. With homeTvT 20 and a step of
            // -0.1 at scrollY 60, the topMargin is 20 - 6 + 60 = 74.
            tvLayoutParams.topMargin = (int) (homeTvT + (homeTvTStep * scrollY) + scrollY);
            homeTv.setLayoutParams(tvLayoutParams);

            FrameLayout.LayoutParams llLayoutParams = (FrameLayout.LayoutParams) searchLl.getLayoutParams();
            llLayoutParams.height = (int) (searchH + searchHStep * scrollY);
            llLayoutParams.width = (int) (searchW + searchWStep * scrollY);
            llLayoutParams.topMargin = (int) (searchT + scrollY + (searchTStep * scrollY));
            llLayoutParams.leftMargin = (int) (searchL + searchLStep * scrollY);
            searchLl.setLayoutParams(llLayoutParams);

            if (topFixedLl.getVisibility() != View.INVISIBLE) {
                topFixedLl.setVisibility(View.INVISIBLE);
            }
            if (headerTopFl.getVisibility() != View.VISIBLE && isHasSearch) {
                headerTopFl.setVisibility(View.VISIBLE);
            }
            FrameLayout.LayoutParams headerTopLayoutParams = (FrameLayout.LayoutParams) headerTopFl.getLayoutParams();
            // The header is shifted up by exactly the scroll offset.
            headerTopLayoutParams.topMargin = -scrollY;
            headerTopFl.setLayoutParams(headerTopLayoutParams);

            nestedScrollView.setNeedScroll(true);
            drugRecyclerView.setDrugsTlFixed(false);
        } else {
            // At scrollY 0 or below, the captured resting values are applied unchanged, so no
            // rounding from earlier interpolation remains.
            FrameLayout.LayoutParams tvLayoutParams = (FrameLayout.LayoutParams) homeTv.getLayoutParams();
            tvLayoutParams.leftMargin = homeTvL;
            tvLayoutParams.topMargin = homeTvT;
            homeTv.setLayoutParams(tvLayoutParams);
            FrameLayout.LayoutParams llLayoutParams = (FrameLayout.LayoutParams) searchLl.getLayoutParams();
            llLayoutParams.height = searchH;
            llLayoutParams.width = searchW;
            llLayoutParams.topMargin = searchT;
            llLayoutParams.leftMargin = searchL;
            searchLl.setLayoutParams(llLayoutParams);

            if (topFixedLl.getVisibility() != View.INVISIBLE) {
                topFixedLl.setVisibility(View.INVISIBLE);
            }
            if (headerTopFl.getVisibility() != View.VISIBLE && isHasSearch) {
                headerTopFl.setVisibility(View.VISIBLE);
            }

            FrameLayout.LayoutParams headerTopLayoutParams = (FrameLayout.LayoutParams) headerTopFl.getLayoutParams();
            headerTopLayoutParams.topMargin = 0;
            headerTopFl.setLayoutParams(headerTopLayoutParams);
            nestedScrollView.setNeedScroll(true);
            drugRecyclerView.setDrugsTlFixed(false);
        }
    }

    /**
     * Refreshes the two inputs the scroll logic depends on: the drug list height and the one-time
     * resting geometry with its steps.
     */
    private void refreshScrollData() {
        View mainTabLayoutView = MallUtils.getMainTabLayoutView(getActivity());
        if (mainTabLayoutView != null) {
            mainTabTop = mainTabLayoutView.getTop();
        }
        if (mainTabTop > 0) {
            LinearLayout.LayoutParams drugListViewLP = (LinearLayout.LayoutParams) drugListView.getLayoutParams();
            // Sizes the drug list to the space between the bottom of the fixed bar and the top of
            // the main tab bar, plus one pixel. For example, a tab top of 1800 and a bar at 0 that
            // is 150 tall gives 1651.
            drugListViewLP.height = mainTabTop - topFixedLl.getHeight() - topFixedLl.getTop() + 1;
            drugListView.setLayoutParams(drugListViewLP);
        }

        // The capture runs while homeTvT is still 0 or less, so a label whose real top margin is 0
        // is re-captured on every call.
        if (homeTvT <= 0) {
            homeTvT = ((FrameLayout.LayoutParams) homeTv.getLayoutParams()).topMargin;
            homeTvL = ((FrameLayout.LayoutParams) homeTv.getLayoutParams()).leftMargin;
            searchH = searchLl.getMeasuredHeight();
            searchT = ((FrameLayout.LayoutParams) searchLl.getLayoutParams()).topMargin;
            searchL = searchLl.getLeft();
            searchW = searchLl.getMeasuredWidth();
            // Each step uses the fixed-bar view's position as the target, so after changeScrollH
            // pixels the morphing view lands on its fixed counterpart.
            homeTvLStep = (homeFixedTv.getLeft() - homeTv.getLeft()) * 1d / changeScrollH;
            homeTvTStep = (homeFixedTv.getTop() - homeTv.getTop()) * 1d / changeScrollH;
            searchHStep = (searchFixedLl.getMeasuredHeight() - searchH) * 1d / changeScrollH;
            searchTStep = (searchFixedLl.getTop() - searchLl.getTop()) * 1d / changeScrollH;
            searchWStep = (searchFixedLl.getMeasuredWidth() - searchW) * 1d / changeScrollH;
            searchLStep = (searchFixedLl.getLeft() - searchL) * 1d / changeScrollH;
        }
    }

    /**
     * The observer is registered only between start and stop, so a stopped fragment receives no
     * drug-page updates.
     */
    @Override
    public void onStart() {
        super.onStart();
        MallObserver.getInstance().addObserver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        MallObserver.getInstance().deleteObserver(this);
    }

    /**
     * Ignores null and foreign payloads. A loaded drug page changes the content height, so the
     * scroll pass reruns to refresh the pin state.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (o == null || !(o instanceof MallObserver.MallObserverBean)) {
            return;
        }
        MallObserver.MallObserverBean bean = (MallObserver.MallObserverBean) o;
        switch (bean.getType()) {
            case "type_drugs_load_one_page":
                onNestedScroll(nestedScrollView.getScrollY());
                break;
        }
    }
}
