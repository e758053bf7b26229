/*
 * Drives a shopping-cart screen whose groups of commodities come from the cart/list endpoint and
 * are shown through DrugAdapter. onResume restores a chosen address from the routed module's
 * temporary storage and asks for location permission; initData then either reuses that address or
 * locates the device and looks up the nearest saved address, before getDrugList loads the cart
 * into drugEntityList. The adapter's rows report taps as MessageEvent objects on EventBus, and
 * onMoonEvent and onClick turn them into cart/save, batchSave, delete or inventory requests that
 * mostly end by reloading the list. A manage flag switches between ordering and deleting, and the
 * LocationUtils singleton supplies the city and coordinates sent with most requests.
 */
package com.renvavan.patientdrug.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.obmerel.mlib.baseold.ModuleBaseFragment;
import com.obmerel.mlib.bean.DefaultEntity;
import com.obmerel.mlib.bean.MyDoctorBean;
import com.obmerel.mlib.interfaceapi.DrugListBackApi;
import com.obmerel.mlib.interfaceapi.MainCallBack;
import com.obmerel.mlib.manager.PermissionManager;
import com.obmerel.mlib.utils.LocationUtils;
import com.google.gson.Gson;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.LoadingUtils;
import com.galvirio.base.utils.ScreenUtils;
import com.galvirio.base.utils.ToastUtils;
import com.renvavan.patientdrug.R;
import com.renvavan.patientdrug.adapter.DrugAdapter;
import com.renvavan.patientdrug.entity.CartBatchSaveEntity;
import com.renvavan.patientdrug.entity.CartConfirmAddEntity;
import com.renvavan.patientdrug.entity.DrugEntity;
import com.renvavan.patientdrug.entity.HomeDrugEntity;
import com.renvavan.patientdrug.entity.InventoryQuantityEntity;
import com.renvavan.patientdrug.entity.MessageEvent;
import com.renvavan.patientdrug.entity.NearestAddressBean;
import com.renvavan.patientdrug.entity.O2oCartVOSEntity;
import com.renvavan.patientdrug.entity.ResultEntity;
import com.renvavan.patientdrug.entity.ToO2oPayCartDrugEntity;
import com.renvavan.patientdrug.entity.ValidateEntity;
import com.renvavan.patientdrug.entity.ViewEntity;
import com.renvavan.patientdrug.utils.DrugListUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reachable through the ARouter path above; fills the bondLayout, initView, initEvent and initData
 * hooks it overrides from ModuleBaseFragment, and handles header and bottom-bar clicks through
 * onClick.
 */
@Route(path = "/DruglistFragment/DruglistFragment")
public class DruglistFragment extends ModuleBaseFragment implements View.OnClickListener {
    private TextView manageTv, druglist_title;
    private RecyclerView drugRv;
    private TextView reserve, askHomeTv;
    private View tempView, checkView;
    private ImageView drug_all_choice;
    private DrugAdapter drugAdapter;
    private TextView drugDelete, totalAmountTv, totalReduceAmountTv;
    private LinearLayout bottomLayout, nodataLayout, addressLayout, amountLl;
    private TextView allGoodsNum, addressTv;
    /**
     * Handed to DrugAdapter in initView and afterwards only cleared and refilled in place. After
     * each successful load it holds the type-101 groups first and then the type-102 (O2O) groups,
     * so event positions index into it in that order.
     */
    private List<DrugEntity> drugEntityList = new ArrayList<>();
    /**
     * True while the list is in manage (delete) mode. It decides whether checkbox events save to
     * the server and rebuild the selection lists (false) or only recolour the delete button
     * (true); getDrugList resets it to false.
     */
    private boolean manageBtnFlag;
    /**
     * Last cart/list response, kept so the reserve click can send its totalQuantity and
     * checkedTotalAmount; it stays null until the first response arrives.
     */
    private HomeDrugEntity homeDrugEntity;
    /**
     * Mirrors the all-choice icon: set after each load and each checkbox event, and read by the
     * all-choice button to decide whether setAllChoice checks or clears everything.
     */
    private boolean isAllChoiceFlag;
    public static ViewEntity viewEntity;
    /**
     * Overwritten with the display width in pixels on each initView.
     */
    public static int width;
    /**
     * At most one prompt dialog exists at a time: a new one is built only when this is null, and
     * each dismiss listener resets it to null and reloads the list.
     */
    private Dialog limitDialog;
    private FrameLayout contentFl;
    /**
     * Sent as the top-level scene of the list and batch-save requests; the per-entry scene values
     * in doBatchSave are 1 or 2 instead.
     */
    private int scene = 3;
    /**
     * Refreshed on every successful list load and passed to the address page as isO2O.
     */
    private boolean isHasO2oDrugs = false;//是否有o2o药品

    @Override
    public int bondLayout() {
        return R.layout.fragment_druglist;
    }

    /**
     * Both lists hold the same bean objects as drugEntityList, split by group type; in this class
     * they are read only by size, to pick the reserve button background.
     */
    private List<DrugEntity.CommodityListBean> selectDrugBeanList = new ArrayList<>();//互联网
    private List<DrugEntity.CommodityListBean> selectO2oBeanList = new ArrayList<>();//O2O

    /**
     * Binds views, pads the title below the status bar, wires the ask-doctor button and attaches
     * the adapter to the shared list; it also registers for EventBus, which onDestroy undoes.
     */
    @Override
    public void initView() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", "药品清单载入");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().register(this);
        nodataLayout = findViewById(R.id.nodata_layout);
        addressLayout = findViewById(R.id.address_layout);
        allGoodsNum = findViewById(R.id.all_goods_num);
        totalReduceAmountTv = findViewById(R.id.tv_totalReduceAmount);
        totalAmountTv = findViewById(R.id.totalAmount);
        askHomeTv = findViewById(R.id.ask_home_tv);
        bottomLayout = findViewById(R.id.bottom_layout);
        manageTv = findViewById(R.id.manage_tv);
        reserve = findViewById(R.id.reserve);
        drugDelete = findViewById(R.id.drug_delete);
        drug_all_choice = findViewById(R.id.drug_all_choice);
        tempView = findViewById(R.id.view_temp);
        checkView = findViewById(R.id.view_check);
        drugRv = findViewById(R.id.drug_list);
        addressTv = findViewById(R.id.address_tv);
        amountLl = findViewById(R.id.ll_amount);
        druglist_title = findViewById(R.id.druglist_title);
        // When StatusUtil reports no height, 26dp is assumed instead. The title then gets that
        // height plus 20dp on top and 20dp below; for example a 72px status bar on a 3x screen
        // gives 72 + 60 = 132px of top padding.
        int statusBarHeight1 = StatusUtil.getStatusBarHeight(getContext());
        if (statusBarHeight1 <= 0) {
            statusBarHeight1 = ScreenUtils.dip2px(getContext(), 26);
        }
        druglist_title.setPadding(0, statusBarHeight1 + ScreenUtils.dip2px(getContext(), 20), 0, ScreenUtils.dip2px(getContext(), 20));
        //问诊按钮
        askHomeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the first page with two entries, which is enough to tell exactly one
                // doctor apart from several.
                RequestParams requestParams = new RequestParams();
                requestParams.put("pageId", 1);
                requestParams.put("size", 2);
                LoadingUtils.getLoadingUtils(getActivity()).showLoading();
                HttpUtils.get("/ihospital-patient/ipatient/myDoctor/list", requestParams, new HttpCallBack<MyDoctorBean>() {
                    @Override
                    public void onSuccess(MyDoctorBean entity, int id) {
                        if (entity.isResult()) {
                            // Only a list of exactly one doctor opens that doctor's studio page;
                            // no data, zero or two doctors, a false result or a failed request all
                            // switch to the home fragment through the routed DrugListBackApi.
                            if (entity.getData() != null && entity.getData().getMyDoctorVOList() != null && entity.getData().getMyDoctorVOList().size() == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putString("doctorId", entity.getData().getMyDoctorVOList().get(0).getDoctorId() + "");
                                bundle.putInt("selectIndex", 1);
                                DrugListUtils.push(getContext(), "RNImUsers", "DoctorStudio", bundle);
                            } else {
                                DrugListBackApi api = (DrugListBackApi) ARouter.getInstance().build("/DrugListModuleImpl/DrugListModuleImpl").navigation();
                                api.changeHomeFragment(getActivity());
                            }
                        } else {
                            DrugListBackApi api = (DrugListBackApi) ARouter.getInstance().build("/DrugListModuleImpl/DrugListModuleImpl").navigation();
                            api.changeHomeFragment(getActivity());
                        }
                        LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
                    }

                    @Override
                    public void onFailure(String message, int id) {
                        LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
                        DrugListBackApi api = (DrugListBackApi) ARouter.getInstance().build("/DrugListModuleImpl/DrugListModuleImpl").navigation();
                        api.changeHomeFragment(getActivity());
                    }
                });
            }
        });
        width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        contentFl = ((FrameLayout) findViewById(R.id.fl_content));
        // Making the frame focusable lets contentLayoutListener move focus onto it.
        contentFl.setFocusable(true);
        contentFl.setFocusableInTouchMode(true);
        drugAdapter = new DrugAdapter(drugEntityList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setInitialPrefetchItemCount(4);
        drugRv.setLayoutManager(layoutManager);
        drugRv.setAdapter(drugAdapter);
    }

    /**
     * Compares the root view height with the bottom of the visible window frame. When at most
     * 200px are covered, for example a 2000px root with a visible bottom of 1850 (difference 150),
     * focus is pulled back to contentFl; with a bottom of 1200 (difference 800) focus stays where
     * it is. Added in onResume and removed in onPause.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener contentLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            contentFl.getWindowVisibleDisplayFrame(r);
            int screenHeight = contentFl.getRootView().getHeight();
            int heightDifference = screenHeight - (r.bottom);
            if (heightDifference <= 200) {
                contentFl.requestFocus();
                contentFl.requestFocusFromTouch();
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Without a stored address that has a detail line, the device is located first and
     * getLocationDefault ends in getDrugList on each of its paths; otherwise the stored address is
     * shown and the list loads at once.
     */
    @Override
    public void initData() {
        if (LocationUtils.getInstance().getWhCityBean() == null || TextUtils.isEmpty(LocationUtils.getInstance().getWhCityBean().getDetailAddress())) {
            getLocationDefault();
        } else {
            addressTv.setText(LocationUtils.getInstance().getWhCityBean().getDetailAddress());
            getDrugList();
        }
    }

    /**
     * Loads the cart for the current location, rebuilds group choice flags and selection lists
     * from the checked flags the server returns, and fills the totals bar. The save, delete and
     * quantity paths of this class finish by reloading through initData, so the shown state is
     * refreshed from the server after each change.
     */
    void getDrugList() {
        // The manage-mode widgets are reset here, so a reload started from delete mode, such as
        // after the delete button, returns the screen to normal mode.
        manageBtnFlag = false;
        manageTv.setText("管理");
        tempView.setVisibility(View.VISIBLE);
        checkView.setVisibility(View.GONE);
        drugDelete.setTextColor(getResources().getColor(R.color.color_b3));
        reserve.setVisibility(View.VISIBLE);
        drugDelete.setVisibility(View.GONE);
        amountLl.setVisibility(View.VISIBLE);
        RequestParams requestParams = new RequestParams();
        // Location priority, repeated in every request builder of this class: the stored address
        // if it has province and city, else the AMap fix if it has both, else no city or
        // coordinates at all. whCity joins them with a comma, e.g. province A and city B give
        // "A,B".
        DefaultEntity.DataBean defaultEntity = LocationUtils.getInstance().getWhCityBean();
        AMapLocation aMapLocation = LocationUtils.getInstance().getaMapLocation();
        if (defaultEntity != null && !TextUtils.isEmpty(defaultEntity.getProvinceName()) && !TextUtils.isEmpty(defaultEntity.getCityName())) {
            requestParams.put("whCity", defaultEntity.getProvinceName() + "," + defaultEntity.getCityName());
            requestParams.put("lat", defaultEntity.getLat());
            requestParams.put("lng", defaultEntity.getLng());
        } else if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getProvince()) && !TextUtils.isEmpty(aMapLocation.getCity())) {
            requestParams.put("whCity", aMapLocation.getProvince() + "," + aMapLocation.getCity());
            requestParams.put("lat", aMapLocation.getLatitude());
            requestParams.put("lng", aMapLocation.getLongitude());
        }
        requestParams.put("scene", scene);
        // isShowRefreshLoading works as a one-shot switch. Callers that already show a spinner set
        // it to false first; this call then skips showLoading, resets the flag to true, and the
        // spinner still on screen is dismissed in onSuccess or onFailure below.
        if (isShowRefreshLoading) {
            LoadingUtils.getLoadingUtils(getActivity()).showLoading();
        } else {
            isShowRefreshLoading = true;
        }
        HttpUtils.post("/vbp-patient/patient/cart/list", requestParams, new HttpCallBack<HomeDrugEntity>() {
            @Override
            public void onSuccess(HomeDrugEntity entity, int id) {
                LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
                homeDrugEntity = entity;
                // The code is compared as a string, so only "200" counts as success; any other
                // code keeps the old list on screen and only shows the message.
                if ("200".equals(entity.getCode())) {
                    drugEntityList.clear();
                    int totalDrugNumber = 0;
                    // Internet groups are appended before O2O groups. totalDrugNumber counts
                    // commodity entries, not quantities: groups of 2 and 3 entries show 5 even if
                    // one entry has a quantity of 10.
                    if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                        drugEntityList.addAll(entity.getData().getList());
                        for (DrugEntity itemCommodityEntity : entity.getData().getList()) {
                            totalDrugNumber = totalDrugNumber + itemCommodityEntity.getCommodityList().size();
                        }
                    }
                    if (entity.getData().getO2oCartVOS() != null && entity.getData().getO2oCartVOS().size() > 0) {
                        isHasO2oDrugs = true;
                        drugEntityList.addAll(entity.getData().getO2oCartVOS());
                        for (O2oCartVOSEntity o2oCartVOSEntity : entity.getData().getO2oCartVOS()) {
                            totalDrugNumber = totalDrugNumber + o2oCartVOSEntity.getCommodityList().size();
                        }
                    } else {
                        isHasO2oDrugs = false;
                    }
                    // Starts true and is cleared by any unchecked entry. A group with a null or
                    // empty commodity list keeps drugChoiceFlag true, so it does not block the
                    // all-choice state.
                    isAllChoiceFlag = true;
                    selectDrugBeanList.clear();
                    selectO2oBeanList.clear();
                    if (drugEntityList.size() > 0) {
                        for (DrugEntity drugEntity : drugEntityList) {
                            boolean drugChoiceFlag = true;
                            if (drugEntity.getCommodityList() != null && drugEntity.getCommodityList().size() > 0) {
                                // Checked entries are sorted into the selection list of their
                                // group's type; checked entries in a group of any other type are
                                // not collected.
                                for (DrugEntity.CommodityListBean o2oCommodityListBean : drugEntity.getCommodityList()) {
                                    if (o2oCommodityListBean.isChecked()) {
                                        if (drugEntity.getItemType() == 101) {//互联网
                                            selectDrugBeanList.add(o2oCommodityListBean);
                                        } else if (drugEntity.getItemType() == 102) {//o2o
                                            selectO2oBeanList.add(o2oCommodityListBean);
                                        }
                                    } else {
                                        isAllChoiceFlag = false;
                                        drugChoiceFlag = false;
                                    }
                                }
                            }
                            // Each group's flag is true only when all of its entries are checked.
                            drugEntity.setChoice(drugChoiceFlag);
                        }
                        if (isAllChoiceFlag) {
                            drug_all_choice.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.checked));
                        } else {
                            drug_all_choice.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.uncheck));
                        }
                        // The reserve button background only signals whether anything is selected;
                        // the reserve click handler runs its own checks on the list.
                        if (selectDrugBeanList.size() > 0 || selectO2oBeanList.size() > 0) {
                            reserve.setBackground(getResources().getDrawable(R.drawable.bg_main_color));
                        } else {
                            reserve.setBackground(getResources().getDrawable(R.drawable.bg_enable_color));
                        }
                        noDataPage(false);
                        allGoodsNum.setText("共" + totalDrugNumber + "件商品");
                        // The shown total is the server's formatted totalAmountStr, not a sum
                        // computed here.
                        totalAmountTv.setText("¥" + entity.getData().getTotalAmountStr());
                        if (!TextUtils.isEmpty(entity.getData().getTotalReduceAmount())) {
                            // A value that does not parse leaves totalReduceAmount at 0, so only
                            // the base label shows. For example "3.50" parses above zero and the
                            // raw string is appended, while "0" or "abc" show the base label
                            // alone.
                            double totalReduceAmount = 0;
                            try {
                                totalReduceAmount = Double.parseDouble(entity.getData().getTotalReduceAmount());
                            } catch (Throwable t) {

                            }
                            if (totalReduceAmount > 0) {
                                totalReduceAmountTv.setText("不含运费" + "  已减¥" + entity.getData().getTotalReduceAmount());
                            } else {
                                totalReduceAmountTv.setText("不含运费");
                            }
                        } else {
                            totalReduceAmountTv.setText("不含运费");
                        }
                        // Only the non-empty branch refreshes the adapter; the empty branch hides
                        // the list instead.
                        drugAdapter.notifyDataSetChanged();
                    } else {
                        // Reached when both lists were null or empty, so the count shown is 0.
                        allGoodsNum.setText("共" + totalDrugNumber + "件商品");
                        totalReduceAmountTv.setText("不含运费");
                        noDataPage(true);
                    }
                } else {
                    if (entity != null && !TextUtils.isEmpty(entity.getMsg())) {
                        ToastUtils.showShort(entity.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String message, int id) {
                LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
            }
        }).setCancelTag("/vbp-patient/patient/cart/list");
    }

    /**
     * Shows a spinner, gets an AMap fix and posts its coordinates to getNearestAddress. Each
     * outcome of the fix and of the lookup finishes in getDrugList, so the cart still loads when
     * locating or the lookup fails.
     */
    void getLocationDefault() {
        LoadingUtils.getLoadingUtils(getActivity()).showLoading();
        DrugListUtils.getLocalAddress(new MainCallBack() {
            @Override
            public void onSuccess(final AMapLocation aMapLocation) {
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                RequestParams requestParams = new RequestParams();
                requestParams.put("lat", latitude);
                requestParams.put("lng", longitude);
                HttpUtils.post("/vbp-patient/patient/store/getNearestAddress", requestParams, new HttpCallBack<NearestAddressBean>() {
                    @Override
                    public void onSuccess(NearestAddressBean entity, int id) {
                        if (entity.isResult()) {
                            // A returned address with an id becomes the stored whCityBean, so
                            // later requests of this class send its province, city and coordinates
                            // ahead of the AMap fix.
                            if (entity.getData() != null && !TextUtils.isEmpty(entity.getData().getAddressId())) {
                                addressTv.setText(entity.getData().getDetailAddress());
                                DefaultEntity.DataBean dataBean = new DefaultEntity.DataBean();
                                dataBean.setAddressId(entity.getData().getAddressId());
                                dataBean.setName(entity.getData().getName());
                                dataBean.setProvinceName(entity.getData().getProvinceName());
                                dataBean.setCityName(entity.getData().getCityName());
                                dataBean.setCountyName(entity.getData().getCountyName());
                                dataBean.setProvinceName(entity.getData().getProvinceName());
                                dataBean.setTelephone(entity.getData().getTelephone());
                                dataBean.setDetailAddress(entity.getData().getDetailAddress());
                                dataBean.setDefaultAddress(entity.getData().isDefaultAddress());
                                dataBean.setLat(entity.getData().getLat());
                                dataBean.setLng(entity.getData().getLng());
                                LocationUtils.getInstance().setWhCityBean(dataBean);
                                DrugListBackApi api = (DrugListBackApi) ARouter.getInstance().build("/DrugListModuleImpl/DrugListModuleImpl").navigation();
                                api.getTemporaryDataStorage();
                            } else {
                                LocationUtils.getInstance().setaMapLocation(aMapLocation);
                                String address = aMapLocation.getAddress();
                                String district = aMapLocation.getDistrict();
                                // The district is cut once from the AMap address before display;
                                // for example "XCityYDistrictZRoad" with district "YDistrict"
                                // becomes "XCityZRoad". The same trimming is repeated in the
                                // branch below and in getLocation.
                                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(district) && address.contains(district)) {
                                    address = address.replaceFirst(district, "");
                                }
                                addressTv.setText(address);
                            }
                        } else {
                            // Same fallback as the no-id branch, used when the lookup itself
                            // reports a false result.
                            LocationUtils.getInstance().setaMapLocation(aMapLocation);
                            String address = aMapLocation.getAddress();
                            String district = aMapLocation.getDistrict();
                            if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(district) && address.contains(district)) {
                                address = address.replaceFirst(district, "");
                            }
                            addressTv.setText(address);
                        }
                        // Called after the address state is set on either branch, so the list
                        // request picks up the new location.
                        getDrugList();
                    }

                    @Override
                    public void onFailure(String message, int id) {
                        // On a failed lookup, as on a failed fix below, the spinner is closed and
                        // the cart loads with whatever location LocationUtils already holds.
                        LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
                        getDrugList();
                    }
                });
            }

            @Override
            public void onError(String error) {
                LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
                getDrugList();
            }
        });
    }

    /**
     * Asks for fine location on Android 6.0 and later for each permission not yet granted, with
     * request code 1, and starts locating right away without waiting for the user's answer. The
     * fix is stored in LocationUtils, its address is shown without the district and the cart is
     * reloaded; a locating error also reloads.
     */
    void getLocation() {
        String[] needPermissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < needPermissions.length; i++) {
                String permission = needPermissions[i];
                int checkPermission = ContextCompat.checkSelfPermission(getActivity(), permission);
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, 1);
                }
            }
        }
        DrugListUtils.getLocalAddress(new MainCallBack() {
            @Override
            public void onSuccess(AMapLocation aMapLocation) {
                LocationUtils.getInstance().setaMapLocation(aMapLocation);
                String address = aMapLocation.getAddress();
                String district = aMapLocation.getDistrict();
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(district) && address.contains(district)) {
                    address = address.replaceFirst(district, "");
                }
                addressTv.setText(address);
                getDrugList();
            }

            @Override
            public void onError(String error) {
                LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
                getDrugList();
            }
        });
    }

    /**
     * Swaps the empty-state layout with the list, the manage button and the bottom bar.
     */
    void noDataPage(boolean isNoDataFlag) {
        if (isNoDataFlag) {
            nodataLayout.setVisibility(View.VISIBLE);
            manageTv.setVisibility(View.GONE);
            drugRv.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            nodataLayout.setVisibility(View.GONE);
            manageTv.setVisibility(View.VISIBLE);
            drugRv.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {//绑定监听事件
        drug_all_choice.setOnClickListener(this);
        manageTv.setOnClickListener(this);
        drugDelete.setOnClickListener(this);
        reserve.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    /**
     * Held while a cart/save request from changQuantity is in flight, so a second call during that
     * time returns without sending; each callback of that request clears it.
     */
    boolean lock;

    /**
     * Receives the adapter's row events on the main thread and branches on the message text;
     * position indexes drugEntityList and childPosition the group's commodity list. A
     * JSONException thrown while building a request leaves this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) throws JSONException {
        if ("allChoice".equals(messageEvent.getMessage())) {//父布局勾选
            ClickUtils.sendEvent("android_druglistmodule_druglistfragment_allChoiceGroup", getContext(), "勾选一组药品");
            // Group checkbox: the group's own flag takes the event value directly.
            DrugEntity drugEntity = drugEntityList.get(messageEvent.getPosition());
            drugEntity.setChoice(messageEvent.isAllChoice());
            for (int i = 0; i < drugEntity.getCommodityList().size(); i++) {
                // In normal mode, checking a group skips entries whose isRegular is "1" and leaves
                // them unchecked; the toast appears only when such an entry is the group's sole
                // entry. Unchecking, or any change in manage mode, applies to every entry.
                if (!manageBtnFlag && "1".equals(drugEntity.getCommodityList().get(i).getIsRegular()) && messageEvent.isAllChoice()) {
                    if (drugEntity.getCommodityList().size() == 1) {
                        ToastUtils.showShort("此商品当前不支持零售");
                    }
                } else {
                    drugEntity.getCommodityList().get(i).setChecked(messageEvent.isAllChoice());
                }
            }
            // In manage mode the delete button takes the theme colour as soon as any entry in any
            // group is checked; the two break statements stop the scan at the first hit.
            boolean showDeleteBtn = false;
            if (manageBtnFlag) {
                for (DrugEntity currentDrugGroupEntity : drugEntityList) {
                    for (DrugEntity.CommodityListBean commodityListBean : currentDrugGroupEntity.getCommodityList()) {
                        if (commodityListBean.isChecked()) {
                            showDeleteBtn = true;
                            break;
                        }
                    }
                    if (showDeleteBtn) {
                        break;
                    }
                }
            }

            if (manageBtnFlag) {
                if (showDeleteBtn) {
                    drugDelete.setTextColor(getResources().getColor(R.color.new_theme));
                } else {
                    drugDelete.setTextColor(getResources().getColor(R.color.color_b3));
                }
            } else {
                // In normal mode just this one group is sent to batchSave, which reloads the list
                // when done.
                List<DrugEntity> sendDrugList = new ArrayList<>();
                sendDrugList.add(drugEntity);
                doBatchSave(sendDrugList);
            }
            drugAdapter.notifyDataSetChanged();
            //选择全选的药品
            if (!manageBtnFlag) {
                selectDrugBeanList.clear();
                selectO2oBeanList.clear();
            }
            boolean isHasUncheckedBean = true;//是否全部勾选
            // Recomputes the all-choice state: it stays true only if every group flag and every
            // entry are checked. The selection lists are refilled only outside manage mode; in
            // manage mode they are left as they were.
            for (int i = 0; i < drugEntityList.size(); i++) {
                if (!drugEntityList.get(i).isChoice()) {
                    isHasUncheckedBean = false;
                }
                for (int j = 0; j < drugEntityList.get(i).getCommodityList().size(); j++) {
                    DrugEntity.CommodityListBean commodityListBean = drugEntityList.get(i).getCommodityList().get(j);
                    if (!commodityListBean.isChecked()) {
                        isHasUncheckedBean = false;
                    } else {
                        if (!manageBtnFlag) {
                            if (drugEntityList.get(i).getItemType() == 101) {//互联网
                                selectDrugBeanList.add(commodityListBean);
                            } else if (drugEntityList.get(i).getItemType() == 102) {//o2o
                                selectO2oBeanList.add(commodityListBean);
                            }
                        }
                    }
                }
            }
            if (isHasUncheckedBean) {
                isAllChoiceFlag = true;
                drug_all_choice.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.checked));
            } else {
                isAllChoiceFlag = false;
                drug_all_choice.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.uncheck));
            }
            if (selectDrugBeanList.size() > 0 || selectO2oBeanList.size() > 0) {
                reserve.setBackground(getResources().getDrawable(R.drawable.bg_main_color));
            } else {
                reserve.setBackground(getResources().getDrawable(R.drawable.bg_enable_color));
            }
        } else if ("childClick".equals(messageEvent.getMessage())) {//点击子布局
            ClickUtils.sendEvent("android_druglistmodule_druglistfragment_drug", getContext(), "药品点击");
            // Opens the detail page with a scene of 2 plus the store fields for type-102 groups,
            // or a scene of 1 for every other group.
            Bundle bundle = new Bundle();
            DrugEntity drugEntity = drugEntityList.get(messageEvent.getPosition());
            DrugEntity.CommodityListBean commodityListBean = drugEntity.getCommodityList().get(messageEvent.getChildPosition());
            if (drugEntity.getItemType() == 102) {
                O2oCartVOSEntity o2oEntity = (O2oCartVOSEntity) drugEntity;
                bundle.putString("storeId", "" + o2oEntity.getStoreId());
                bundle.putString("openTime", "" + o2oEntity.getOpenTime());
                bundle.putString("businessScope", "" + o2oEntity.getBusinessScope());
                bundle.putInt("scene", 2);
            } else {
                bundle.putInt("scene", 1);
            }
            //带入地址信息
            DefaultEntity.DataBean addressBean = LocationUtils.getInstance().getWhCityBean();
            // Because the id is joined to an empty string before the check, the test passes
            // whenever a stored address exists, and its id and coordinates are then added.
            if (addressBean != null && !TextUtils.isEmpty("" + addressBean.getAddressId())) {
                bundle.putString("addressId", "" + addressBean.getAddressId());
                bundle.putDouble("latitude", addressBean.getLat());
                bundle.putDouble("longitude", addressBean.getLng());
            }
            // The key depends on the commodity type: "drug" sends drugId as id, "PT" sends
            // commodityId, and every other type sends packetId.
            if ("drug".equals(commodityListBean.getCommodityType())) {
                bundle.putString("id", "" + commodityListBean.getDrugId());
            } else if ("PT".equals(commodityListBean.getCommodityType())) {
                bundle.putString("commodityId", "" + commodityListBean.getCommodityId());
            } else {
                bundle.putString("packetId", "" + commodityListBean.getPacketId());
            }
            bundle.putString("doctorId", "" + commodityListBean.getDoctorId());
            bundle.putString("commodityType", "" + commodityListBean.getCommodityType());
            DrugListUtils.push(getContext(), "RNCartUsers", "DrugDetail", bundle);

        } else if ("childChoice".equals(messageEvent.getMessage())) {//子布局勾选
            ClickUtils.sendEvent("android_druglistmodule_druglistfragment_drugChoice", getContext(), "勾选药品");
            DrugEntity drugEntity = drugEntityList.get(messageEvent.getPosition());
            DrugEntity.CommodityListBean commodityListBean = drugEntity.getCommodityList().get(messageEvent.getChildPosition());
            // Only normal mode refuses to check an entry: regular (isRegular "1"), sold-out and
            // unpublished entries each return early with their own toast. Unchecking is not
            // refused, and manage mode allows checking any entry since it only prepares a delete.
            if (!manageBtnFlag) {
                if ("1".equals(commodityListBean.getIsRegular()) && messageEvent.isAllChoice()) {
                    ToastUtils.showShort("此商品当前不支持零售");
                    return;
                }
                if (commodityListBean.isSoldOut() && messageEvent.isAllChoice()) {
                    ToastUtils.showShort("无货商品不支持勾选");
                    return;
                }
                if (!commodityListBean.isPublished() && messageEvent.isAllChoice()) {
                    ToastUtils.showShort("下架商品不支持勾选");
                    return;
                }
            }
            // The local flag changes before any save, so the batchSave below sends the new value.
            commodityListBean.setChecked(messageEvent.isAllChoice());
            boolean showDeleteBtn = false;
            if (manageBtnFlag) {
                for (DrugEntity currentDrugGroupEntity : drugEntityList) {
                    for (DrugEntity.CommodityListBean listBean : currentDrugGroupEntity.getCommodityList()) {
                        if (listBean.isChecked()) {
                            showDeleteBtn = true;
                            break;
                        }
                    }
                    if (showDeleteBtn) {
                        break;
                    }
                }
            }
            if (manageBtnFlag) {
                if (showDeleteBtn) {
                    drugDelete.setTextColor(getResources().getColor(R.color.new_theme));
                } else {
                    drugDelete.setTextColor(getResources().getColor(R.color.color_b3));
                }
            } else {
                List<DrugEntity> sendDrugList = new ArrayList<>();
                sendDrugList.add(drugEntity);
                doBatchSave(sendDrugList);
            }

            // In normal mode both selection lists are rebuilt in the loop below.
            if (!manageBtnFlag) {
                selectDrugBeanList.clear();
                selectO2oBeanList.clear();
            }

            //过滤所有勾选的
            boolean isHasUncheckedBean = true;//是否全部勾选
            // Unlike the group branch, this pass also recomputes every group's choice flag: a
            // group is chosen only when all its entries are checked, so a group with one checked
            // and one unchecked entry gets false, as does the all-choice icon.
            for (int i = 0; i < drugEntityList.size(); i++) {
                boolean itemDrugGroupFlag = true;
                for (int j = 0; j < drugEntityList.get(i).getCommodityList().size(); j++) {
                    DrugEntity.CommodityListBean itemCommodityListBean = drugEntityList.get(i).getCommodityList().get(j);
                    if (!itemCommodityListBean.isChecked()) {
                        isHasUncheckedBean = false;
                        itemDrugGroupFlag = false;
                    } else {
                        if (!manageBtnFlag) {
                            if (drugEntityList.get(i).getItemType() == 101) {//互联网
                                selectDrugBeanList.add(itemCommodityListBean);
                            } else if (drugEntityList.get(i).getItemType() == 102) {//o2o
                                selectO2oBeanList.add(itemCommodityListBean);
                            }
                        }
                    }
                }
                drugEntityList.get(i).setChoice(itemDrugGroupFlag);
            }
            drugAdapter.notifyDataSetChanged();
            if (isHasUncheckedBean) {
                isAllChoiceFlag = true;
                drug_all_choice.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.checked));
            } else {
                isAllChoiceFlag = false;
                drug_all_choice.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.uncheck));
            }
            if (selectDrugBeanList.size() > 0 || selectO2oBeanList.size() > 0) {
                reserve.setBackground(getResources().getDrawable(R.drawable.bg_main_color));
            } else {
                reserve.setBackground(getResources().getDrawable(R.drawable.bg_enable_color));
            }
        } else if ("childQuantityChange".equals(messageEvent.getMessage())) {//子布局数量改变
            // Checks stock before saving a new quantity; the city and coordinates follow the usual
            // priority and type-102 groups also send their store id.
            int quantity = messageEvent.getQuantity();
            DrugEntity drugEntity = drugEntityList.get(messageEvent.getPosition());
            DrugEntity.CommodityListBean commodityListBean = drugEntity.getCommodityList().get(messageEvent.getChildPosition());
            RequestParams requestParams = new RequestParams();
            requestParams.put("commodityType", commodityListBean.getCommodityType());
            requestParams.put("commodityId", commodityListBean.getCommodityId());
            DefaultEntity.DataBean defaultEntity = LocationUtils.getInstance().getWhCityBean();
            AMapLocation aMapLocation = LocationUtils.getInstance().getaMapLocation();
            if (defaultEntity != null && !TextUtils.isEmpty(defaultEntity.getProvinceName()) && !TextUtils.isEmpty(defaultEntity.getCityName())) {
                requestParams.put("whCity", defaultEntity.getProvinceName() + "," + defaultEntity.getCityName());
                requestParams.put("lat", "" + defaultEntity.getLat());
                requestParams.put("lng", "" + defaultEntity.getLng());
            } else if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getProvince()) && !TextUtils.isEmpty(aMapLocation.getCity())) {
                requestParams.put("whCity", aMapLocation.getProvince() + "," + aMapLocation.getCity());
                requestParams.put("lat", "" + aMapLocation.getLatitude());
                requestParams.put("lng", "" + aMapLocation.getLongitude());
            }
            if (drugEntity.getItemType() == 102) {
                requestParams.put("storeId", ((O2oCartVOSEntity) drugEntity).getStoreId());
            }
            LoadingUtils.getLoadingUtils(getActivity()).showLoading();
            HttpUtils.post("/vbp-patient/patient/commodity/getInventoryQuantity", requestParams, new HttpCallBack<InventoryQuantityEntity>() {
                @Override
                public void onSuccess(InventoryQuantityEntity entity, int id) {
                    if (entity.isResult()) {
                        // No stock: nothing is saved and the list reloads with the server's
                        // values.
                        if (entity.getData() <= 0) {//无货
                            ToastUtils.showShort("该商品已无货");
                            isShowRefreshLoading = false;
                            initData();
                        } else if (quantity > entity.getData()) {
                            ToastUtils.showShort("该商品当前最多可购买" + entity.getData() + "件");
                            isShowRefreshLoading = false;
                            try {
                                changQuantity(drugEntity, commodityListBean, entity.getData(), messageEvent.getPosition(), messageEvent.getChildPosition());
                            } catch (JSONException e) {
                                e.printStackTrace();
                                isShowRefreshLoading = false;
                                initData();
                            }
                        } else {
                            // Within stock the requested quantity is saved as is; a JSON error
                            // while building that save reloads the list.
                            try {
                                changQuantity(drugEntity, commodityListBean, quantity, messageEvent.getPosition(), messageEvent.getChildPosition());
                            } catch (JSONException e) {
                                e.printStackTrace();
                                isShowRefreshLoading = false;
                                initData();
                            }
                        }
                    } else {
                        // A false result, like a failed request below, shows the message if there
                        // is one and reloads, so the screen returns to the quantity the server
                        // holds.
                        if (!TextUtils.isEmpty(entity.getMsg())) {
                            ToastUtils.showShort(entity.getMsg());
                        }
                        isShowRefreshLoading = false;
                        initData();
                    }
                }

                @Override
                public void onFailure(String message, int id) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showShort(message);
                    }
                    isShowRefreshLoading = false;
                    initData();
                }
            });
        } else if ("delete".equals(messageEvent.getMessage())) {
            ClickUtils.sendEvent("android_druglistmodule_druglistfragment_slideDelete", getContext(), "左滑删除药品");
            // Swipe delete of one entry: the body is a one-element list holding the entry's
            // doctorId and a one-element commodityList with its quantity, id, type and price, the
            // same shape the delete button builds for many entries.
            RequestParams requestParams = new RequestParams();
            JSONArray jsonArray = new JSONArray();
            JSONObject doctorJson = new JSONObject();
            JSONObject commodityJson = new JSONObject();
            commodityJson.put("addedQuantity", drugEntityList.get(messageEvent.getPosition()).getCommodityList().get(messageEvent.getChildPosition()).getAddedQuantity());
            commodityJson.put("commodityId", drugEntityList.get(messageEvent.getPosition()).getCommodityList().get(messageEvent.getChildPosition()).getCommodityId());
            commodityJson.put("commodityType", drugEntityList.get(messageEvent.getPosition()).getCommodityList().get(messageEvent.getChildPosition()).getCommodityType());
            commodityJson.put("price", drugEntityList.get(messageEvent.getPosition()).getCommodityList().get(messageEvent.getChildPosition()).getPrice());
            JSONArray commodityArray = new JSONArray();
            commodityArray.put(commodityJson);
            doctorJson.put("doctorId", "" + drugEntityList.get(messageEvent.getPosition()).getCommodityList().get(messageEvent.getChildPosition()).getDoctorId());
            doctorJson.put("commodityList", commodityArray);
            jsonArray.put(doctorJson);
            requestParams.put("list", jsonArray);
            LoadingUtils.getLoadingUtils(getActivity()).showLoading();
            // The list reloads whatever the result, so a failed delete leaves the entry in place.
            HttpUtils.post("/vbp-patient/patient/cart/delete", requestParams, new HttpCallBack<ResultEntity>() {
                @Override
                public void onSuccess(ResultEntity entity, int id) {
                    if ("200".equals(entity.getCode())) {
                        ToastUtils.showShort("删除成功");
                    } else {
                        if (!TextUtils.isEmpty(entity.getMsg())) {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }
                    isShowRefreshLoading = false;
                    initData();
                }

                @Override
                public void onFailure(String message, int id) {
                    isShowRefreshLoading = false;
                    initData();
                }
            });
        }
    }

    /**
     * Posts the new quantity to cart/save with the entry's current checked flag, a fixed scene of
     * 3 and, for type-102 groups, the store id; lock keeps this to one request at a time. On
     * success the quantity is written into the local bean and the group flags refreshed before the
     * reload replaces the list with server data.
     */
    private void changQuantity(final DrugEntity drugEntity, final DrugEntity.CommodityListBean commodityListBean, final int quantity, final int position, final int childPosition) throws JSONException {
        if (lock) {
            return;
        }
        lock = true;
        RequestParams requestParams = new RequestParams();
        requestParams.put("doctorId", commodityListBean.getDoctorId());
        DefaultEntity.DataBean defaultEntity = LocationUtils.getInstance().getWhCityBean();
        AMapLocation aMapLocation = LocationUtils.getInstance().getaMapLocation();
        if (defaultEntity != null && !TextUtils.isEmpty(defaultEntity.getProvinceName()) && !TextUtils.isEmpty(defaultEntity.getCityName())) {
            requestParams.put("whCity", defaultEntity.getProvinceName() + "," + defaultEntity.getCityName());
            requestParams.put("lat", "" + defaultEntity.getLat());
            requestParams.put("lng", "" + defaultEntity.getLng());
        } else if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getProvince()) && !TextUtils.isEmpty(aMapLocation.getCity())) {
            requestParams.put("whCity", aMapLocation.getProvince() + "," + aMapLocation.getCity());
            requestParams.put("lat", "" + aMapLocation.getLatitude());
            requestParams.put("lng", "" + aMapLocation.getLongitude());
        }
        requestParams.put("commodityId", commodityListBean.getCommodityId());
        requestParams.put("commodityType", commodityListBean.getCommodityType());
        requestParams.put("quantity", quantity);
        requestParams.put("price", commodityListBean.getPrice());
        requestParams.put("checked", commodityListBean.isChecked());
        requestParams.put("scene", 3);
        if (drugEntity.getItemType() == 102) {
            requestParams.put("storeId", ((O2oCartVOSEntity) drugEntity).getStoreId());
        }
        HttpUtils.post("/vbp-patient/patient/cart/save", requestParams, new HttpCallBack<ResultEntity>() {
            @Override
            public void onSuccess(ResultEntity entity, int id) {
                if ("200".equals(entity.getCode())) {
                    // The bean keeps quantities as strings, so a saved 3 becomes "3"; each group
                    // flag is then true only if all its entries are checked.
                    drugEntityList.get(position).getCommodityList().get(childPosition).setAddedQuantity("" + quantity);
                    for (DrugEntity currentDrugGroup : drugEntityList) {
                        boolean drugGroupChecked = true;
                        if (currentDrugGroup.getCommodityList() != null && currentDrugGroup.getCommodityList().size() > 0) {
                            for (DrugEntity.CommodityListBean listBean : currentDrugGroup.getCommodityList()) {
                                if (!listBean.isChecked()) {
                                    drugGroupChecked = false;
                                }
                            }
                        }

                        currentDrugGroup.setChoice(drugGroupChecked);
                    }

                    drugAdapter.notifyDataSetChanged();
                    isShowRefreshLoading = false;
                    initData();
                    lock = false;
                } else {
                    if (!TextUtils.isEmpty(entity.getMsg())) {
                        ToastUtils.showShort(entity.getMsg());
                    }
                    isShowRefreshLoading = false;
                    initData();
                    lock = false;
                }

            }

            @Override
            public void onFailure(String message, int id) {
                try {
                    // The failure message is first read as a JSON ResultEntity to show its msg; if
                    // that parsing throws, the raw message is shown instead. Both paths release
                    // lock and reload.
                    ResultEntity entity = new Gson().fromJson(message, ResultEntity.class);
                    if (!TextUtils.isEmpty(entity.getMsg())) {
                        ToastUtils.showShort(entity.getMsg());
                    }
                } catch (Throwable throwable) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showShort(message);
                    }
                }

                lock = false;
                isShowRefreshLoading = false;
                initData();
            }
        });
    }

    /**
     * Sends the checked state and quantity of the entries in the given groups to cart/batchSave,
     * then reloads the list whatever the outcome. Each entry carries its own scene, 2 with the
     * store id for type-102 groups and 1 otherwise, beside the top-level scene field.
     */
    private void doBatchSave(List<DrugEntity> listSend) throws JSONException {
        RequestParams requestParams = new RequestParams();
        DefaultEntity.DataBean defaultEntity = LocationUtils.getInstance().getWhCityBean();
        AMapLocation aMapLocation = LocationUtils.getInstance().getaMapLocation();
        if (defaultEntity != null && !TextUtils.isEmpty(defaultEntity.getProvinceName()) && !TextUtils.isEmpty(defaultEntity.getCityName())) {
            requestParams.put("whCity", defaultEntity.getProvinceName() + "," + defaultEntity.getCityName());
            requestParams.put("lat", "" + defaultEntity.getLat());
            requestParams.put("lng", "" + defaultEntity.getLng());
        } else if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getProvince()) && !TextUtils.isEmpty(aMapLocation.getCity())) {
            requestParams.put("whCity", aMapLocation.getProvince() + "," + aMapLocation.getCity());
            requestParams.put("lat", "" + aMapLocation.getLatitude());
            requestParams.put("lng", "" + aMapLocation.getLongitude());
        }
        requestParams.put("scene", scene);
        JSONArray jsonArray = new JSONArray();
        for (DrugEntity drugItem : listSend) {
            for (DrugEntity.CommodityListBean commodityListBean : drugItem.getCommodityList()) {
                // An entry is sent when it is available (not sold out and published) or unchecked,
                // so only checked entries that are sold out or unpublished are left out: checked
                // and available is sent, unchecked and sold out is sent, checked and sold out is
                // not.
                if ((!commodityListBean.isSoldOut() && commodityListBean.isPublished()) || !commodityListBean.isChecked()) {
                    JSONObject commodityJson = new JSONObject();
                    commodityJson.put("doctorId", commodityListBean.getDoctorId());
                    commodityJson.put("commodityId", commodityListBean.getCommodityId());
                    commodityJson.put("commodityType", commodityListBean.getCommodityType());
                    // The quantity sent is the entry's current addedQuantity, so a checkbox save
                    // does not change how many are in the cart.
                    commodityJson.put("quantity", commodityListBean.getAddedQuantity());
                    commodityJson.put("price", commodityListBean.getPrice());
                    commodityJson.put("checked", commodityListBean.isChecked());
                    if (drugItem.getItemType() == 102) {
                        commodityJson.put("storeId", ((O2oCartVOSEntity) drugItem).getStoreId());
                        commodityJson.put("scene", 2);
                    } else {
                        commodityJson.put("scene", 1);
                    }
                    jsonArray.put(commodityJson);
                }
            }
        }
        // With nothing to send, no request goes out and the list reloads; the flag is set to false
        // first, so getDrugList adds no spinner of its own.
        if (jsonArray.length() <= 0) {
            isShowRefreshLoading = false;
            initData();
            return;
        }
        requestParams.put("list", jsonArray);
        LoadingUtils.getLoadingUtils(getActivity()).showLoading();
        HttpUtils.post("/vbp-patient/patient/cart/batchSave", requestParams, new HttpCallBack<CartBatchSaveEntity>() {
            @Override
            public void onSuccess(CartBatchSaveEntity entity, int id) {
                // Any message the server returns is shown, success included; the reload then shows
                // the saved state.
                if (!TextUtils.isEmpty(entity.getMsg())) {
                    ToastUtils.showShort(entity.getMsg());
                }
                isShowRefreshLoading = false;
                initData();
            }

            @Override
            public void onFailure(String message, int id) {
                try {
                    CartBatchSaveEntity entity = new Gson().fromJson(message, CartBatchSaveEntity.class);
                    if (!TextUtils.isEmpty(entity.getMsg())) {
                        ToastUtils.showShort(entity.getMsg());
                    }
                } catch (Throwable throwable) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showShort(message);
                    }
                }

                isShowRefreshLoading = false;
                initData();
            }
        });
    }

    /**
     * Handles the header and bottom-bar clicks registered in initEvent, switching on the view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.manage_tv) {
            // Leaving manage mode reloads from the server, which brings back the checked flags
            // saved before manage mode was entered.
            if (manageBtnFlag) {
                ClickUtils.sendEvent("android_druglistmodule_druglistfragment_manageComplete", getContext(), "药品清单管理完成点击");
                manageBtnFlag = false;
                manageTv.setText("管理");
                tempView.setVisibility(View.VISIBLE);
                checkView.setVisibility(View.GONE);
                drugDelete.setTextColor(getResources().getColor(R.color.color_b3));
                initData();
                amountLl.setVisibility(View.VISIBLE);
                reserve.setVisibility(View.VISIBLE);
                drugDelete.setVisibility(View.GONE);
            } else {
                ClickUtils.sendEvent("android_druglistmodule_druglistfragment_manage", getContext(), "药品清单管理点击");
                manageTv.setText("完成");
                tempView.setVisibility(View.GONE);
                checkView.setVisibility(View.VISIBLE);
                drugDelete.setTextColor(getResources().getColor(R.color.color_b3));
                manageBtnFlag = true;
                amountLl.setVisibility(View.INVISIBLE);
                reserve.setVisibility(View.GONE);
                drugDelete.setVisibility(View.VISIBLE);
                // Entering manage mode clears every check locally only, with no save, so deletion
                // starts from an empty selection and the server's checked flags survive for the
                // reload on leaving.
                for (DrugEntity currentDrugGroup : drugEntityList) {
                    for (DrugEntity.CommodityListBean listBean : currentDrugGroup.getCommodityList()) {
                        listBean.setChecked(false);
                    }
                    currentDrugGroup.setChoice(false);
                }
                isAllChoiceFlag = false;
                drug_all_choice.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.uncheck));
                drugAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.reserve) {
            ClickUtils.sendEvent("android_druglistmodule_druglistfragment_reserve", getContext(), "立即预定点击");
            // Builds the order from checked entries: each type-101 group with checked entries
            // becomes a new DrugEntity with its doctorId, and each type-102 group becomes an
            // O2oCartVOSEntity taking the doctorId of its first checked entry and the group's
            // store id.
            List<DrugEntity> selectDrugEntityList = new ArrayList<>();//互联网
            List<O2oCartVOSEntity> selectO2oEntityList = new ArrayList<>();//o2o
            boolean isHaveNotEnoughDrug = false;
            for (DrugEntity drugEntityChild : drugEntityList) {
                if (drugEntityChild.getItemType() == 101) {//互联网
                    List<DrugEntity.CommodityListBean> selectCommodityListBeanList = new ArrayList<>();//互联网
                    for (DrugEntity.CommodityListBean commodityListBean : drugEntityChild.getCommodityList()) {
                        if (commodityListBean.isChecked()) {
                            selectCommodityListBeanList.add(commodityListBean);
                            Double.parseDouble(commodityListBean.getPrice());
                            Integer.parseInt(commodityListBean.getAddedQuantity());
                            if (commodityListBean.isSoldOut() || !commodityListBean.isPublished()) {
                                isHaveNotEnoughDrug = true;
                            }
                        }
                    }
                    if (selectCommodityListBeanList.size() > 0) {
                        DrugEntity drugCommodityListEntity = new DrugEntity();
                        drugCommodityListEntity.setDoctorId(drugEntityChild.getDoctorId());
                        drugCommodityListEntity.setCommodityList(selectCommodityListBeanList);
                        selectDrugEntityList.add(drugCommodityListEntity);
                    }
                } else if (drugEntityChild.getItemType() == 102) {//o2o
                    O2oCartVOSEntity tempO2oCartVOSEntity = (O2oCartVOSEntity) drugEntityChild;
                    List<DrugEntity.CommodityListBean> selectO2oCommodityListBeanList = new ArrayList<>();//o2o
                    for (DrugEntity.CommodityListBean o2oCommodityListBean : tempO2oCartVOSEntity.getCommodityList()) {
                        if (o2oCommodityListBean.isChecked()) {
                            selectO2oCommodityListBeanList.add(o2oCommodityListBean);
                            Double.parseDouble(o2oCommodityListBean.getPrice());
                            Integer.parseInt(o2oCommodityListBean.getAddedQuantity());
                            if (o2oCommodityListBean.isSoldOut() || !o2oCommodityListBean.isPublished()) {
                                isHaveNotEnoughDrug = true;
                            }
                        }
                    }
                    if (selectO2oCommodityListBeanList.size() > 0) {
                        O2oCartVOSEntity tempO2oCartVOSContainerEntity = new O2oCartVOSEntity();
                        tempO2oCartVOSContainerEntity.setDoctorId(selectO2oCommodityListBeanList.get(0).getDoctorId());
                        tempO2oCartVOSContainerEntity.setStoreId(tempO2oCartVOSEntity.getStoreId());
                        tempO2oCartVOSContainerEntity.setCommodityList(selectO2oCommodityListBeanList);
                        selectO2oEntityList.add(tempO2oCartVOSContainerEntity);
                    }
                }
            }
            // A sold-out or unpublished selection stops the order here only when some O2O entry is
            // also selected; otherwise the selection goes on to cart/validate.
            if (isHaveNotEnoughDrug) {
                if (selectO2oEntityList.size() > 0 && selectO2oEntityList.get(0).getCommodityList().size() > 0) {
                    ToastUtils.showShort("您选中的部分商品暂时无货或库存不足");
                    return;
                }
            }
            if (selectDrugEntityList.size() <= 0 && selectO2oEntityList.size() <= 0) {//未勾选商品
                ToastUtils.showShort("请选择药品");
                return;
            }
            // Two bodies are built: jsonObject2 for confirm/addNew, with location, totals and only
            // the type-101 groups, and requestParams2 for validate, with one flat list of every
            // selected entry of both kinds.
            final RequestParams jsonObject2 = new RequestParams();
            RequestParams requestParams2 = new RequestParams();
            try {
                DefaultEntity.DataBean defaultEntity = LocationUtils.getInstance().getWhCityBean();
                AMapLocation aMapLocation = LocationUtils.getInstance().getaMapLocation();
                if (defaultEntity != null && !TextUtils.isEmpty(defaultEntity.getProvinceName()) && !TextUtils.isEmpty(defaultEntity.getCityName())) {
                    jsonObject2.put("whCity", defaultEntity.getProvinceName() + "," + defaultEntity.getCityName());
                    jsonObject2.put("lat", "" + defaultEntity.getLat());
                    jsonObject2.put("lng", "" + defaultEntity.getLng());
                } else if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getProvince()) && !TextUtils.isEmpty(aMapLocation.getCity())) {
                    jsonObject2.put("whCity", aMapLocation.getProvince() + "," + aMapLocation.getCity());
                    jsonObject2.put("lat", "" + aMapLocation.getLatitude());
                    jsonObject2.put("lng", "" + aMapLocation.getLongitude());
                }
                // These totals come from the last list response rather than being summed from the
                // selection here.
                jsonObject2.put("totalQuantity", homeDrugEntity.getData().getTotalQuantity());
                jsonObject2.put("totalAmount", homeDrugEntity.getData().getCheckedTotalAmount());

                JSONArray commodityListBeanArray = new JSONArray();
                JSONArray jsonArray2 = new JSONArray();
                for (DrugEntity entityGroup : selectDrugEntityList) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("doctorId", entityGroup.getDoctorId());
                    JSONArray commodityListSelect = new JSONArray();

                    for (DrugEntity.CommodityListBean commodityListBean : entityGroup.getCommodityList()) {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("commodityId", commodityListBean.getCommodityId());
                        jsonObject1.put("commodityType", commodityListBean.getCommodityType());
                        jsonObject1.put("addedQuantity", commodityListBean.getAddedQuantity());
                        jsonObject1.put("soldOut", commodityListBean.isSoldOut());
                        jsonObject1.put("price", commodityListBean.getPrice());
                        commodityListSelect.put(jsonObject1);
                        commodityListBeanArray.put(jsonObject1);
                    }
                    jsonObject.put("commodityList", commodityListSelect);
                    jsonArray2.put(jsonObject);
                }

                for (DrugEntity entity : selectO2oEntityList) {
                    for (DrugEntity.CommodityListBean commodityListBean : entity.getCommodityList()) {
                        JSONObject jsonObject3 = new JSONObject();
                        jsonObject3.put("commodityId", commodityListBean.getCommodityId());
                        jsonObject3.put("commodityType", commodityListBean.getCommodityType());
                        jsonObject3.put("addedQuantity", commodityListBean.getAddedQuantity());
                        jsonObject3.put("soldOut", commodityListBean.isSoldOut());
                        jsonObject3.put("price", commodityListBean.getPrice());
                        commodityListBeanArray.put(jsonObject3);
                    }
                }

                jsonObject2.put("list", jsonArray2);
                requestParams2.put("list", commodityListBeanArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LoadingUtils.getLoadingUtils(getActivity()).showLoading();
            // Validation must report both result and data as true before anything proceeds;
            // otherwise its message, if any, is shown.
            HttpUtils.post("/vbp-patient/patient/cart/validate", requestParams2, new HttpCallBack<ValidateEntity>() {
                @Override
                public void onSuccess(final ValidateEntity entity, int id) {
                    LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
                    if (entity != null) {
                        if (entity.isResult() && entity.isData()) {
                            // Any O2O selection sends the user to the O2O payment page for the
                            // first selected O2O group alone; only when no O2O entry is selected
                            // does the internet order go to carConfirmAdd.
                            if (selectO2oEntityList.size() > 0 && selectO2oEntityList.get(0).getCommodityList().size() > 0) {
                                O2oCartVOSEntity itemGroupO2oEntity = selectO2oEntityList.get(0);
                                Bundle bundle = new Bundle();
                                bundle.putString("doctorId", "" + itemGroupO2oEntity.getCommodityList().get(0).getDoctorId());
                                bundle.putString("storeId", "" + itemGroupO2oEntity.getStoreId());
                                //带入地址信息
                                DefaultEntity.DataBean addressBean = LocationUtils.getInstance().getWhCityBean();
                                AMapLocation aMapLocation = LocationUtils.getInstance().getaMapLocation();
                                // As in childClick, the joined-string check passes for any stored
                                // address, so the AMap coordinates are used only when no address
                                // is stored.
                                if (addressBean != null && !TextUtils.isEmpty("" + addressBean.getAddressId())) {
                                    bundle.putString("addressId", addressBean.getAddressId());
                                    bundle.putDouble("latitude", addressBean.getLat());
                                    bundle.putDouble("longitude", addressBean.getLng());
                                } else if (aMapLocation != null) {
                                    bundle.putDouble("latitude", aMapLocation.getLatitude());
                                    bundle.putDouble("longitude", aMapLocation.getLongitude());
                                }
                                // The page receives a JSON list with the drugId and integer
                                // quantity of each entry in that group.
                                List<ToO2oPayCartDrugEntity> drugEntityList1 = new ArrayList<>();
                                for (DrugEntity.CommodityListBean commodityListBean : itemGroupO2oEntity.getCommodityList()) {
                                    ToO2oPayCartDrugEntity toO2oPayCartDrugEntity = new ToO2oPayCartDrugEntity();
                                    toO2oPayCartDrugEntity.setDrugId("" + commodityListBean.getDrugId());
                                    toO2oPayCartDrugEntity.setQuantity(Integer.parseInt(commodityListBean.getAddedQuantity()));
                                    drugEntityList1.add(toO2oPayCartDrugEntity);
                                }
                                bundle.putString("drugs", new Gson().toJson(drugEntityList1));
                                bundle.putString("payChartFlag", "o2o");
                                DrugListUtils.push(getContext(), "RNMyUsers", "PayChart", bundle);
                            } else {
                                //下单
                                carConfirmAdd(jsonObject2);
                            }
                        } else {
                            if (!TextUtils.isEmpty(entity.getMsg())) {
                                ToastUtils.showShort(entity.getMsg());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String message, int id) {
                    LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
                    // A failure body is read as a ValidateEntity to show its msg in a one-button
                    // dialog; if parsing throws, the raw message is toasted. The list reloads
                    // right away and, when a dialog was opened, once more on its dismissal.
                    try {
                        ValidateEntity entity = new Gson().fromJson(message, ValidateEntity.class);
                        if (!TextUtils.isEmpty(entity.getMsg())) {
                            if (limitDialog == null && getActivity() != null) {
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_logout_limit_dialog, null);
                                view.findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
                                ((TextView) view.findViewById(R.id.content)).setText(entity.getMsg());
                                ((TextView) view.findViewById(R.id.title)).setText("提示");
                                TextView logoutTv = view.findViewById(R.id.logout);
                                logoutTv.setText("确定");
                                logoutTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        limitDialog.dismiss();
                                    }
                                });
                                limitDialog = new AlertDialog.Builder(getActivity()).show();
                                limitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                limitDialog.setContentView(view);
                                limitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        limitDialog = null;
                                        initData();
                                    }
                                });
                            }
                        }
                    } catch (Throwable throwable) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                    }
                    initData();
                }
            });
        } else if (v.getId() == R.id.drug_delete) {
            ClickUtils.sendEvent("android_druglistmodule_druglistfragment_btnDelete", getContext(), "删除按钮点击");
            JSONArray messageAray = new JSONArray();
            RequestParams requestParams = new RequestParams();

            // Collects checked entries per group for deletion; each group's doctorId is taken from
            // its first entry, and groups with nothing checked are left out of the body.
            for (int i = 0; i < drugEntityList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                if (drugEntityList.get(i).getCommodityList() != null && drugEntityList.get(i).getCommodityList().size() > 0) {
                    JSONArray commodityArray = new JSONArray();
                    for (int j = 0; j < drugEntityList.get(i).getCommodityList().size(); j++) {
                        if (drugEntityList.get(i).getCommodityList().get(j).isChecked()) {
                            JSONObject commodityJson = new JSONObject();
                            try {
                                commodityJson.put("addedQuantity", drugEntityList.get(i).getCommodityList().get(j).getAddedQuantity());
                                commodityJson.put("commodityId", drugEntityList.get(i).getCommodityList().get(j).getCommodityId());
                                commodityJson.put("commodityType", drugEntityList.get(i).getCommodityList().get(j).getCommodityType());
                                commodityJson.put("price", drugEntityList.get(i).getCommodityList().get(j).getPrice());
                                commodityArray.put(commodityJson);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (commodityArray.length() > 0) {
                        try {
                            jsonObject.put("doctorId", "" + drugEntityList.get(i).getCommodityList().get(0).getDoctorId());
                            jsonObject.put("commodityList", commodityArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        messageAray.put(jsonObject);
                    }
                }

            }
            // With nothing checked, no request is made.
            if (messageAray.length() == 0) {
                ToastUtils.showShort("没有可删除的药品");
                return;
            }
            requestParams.put("list", messageAray);
            LoadingUtils.getLoadingUtils(getActivity()).showLoading();
            HttpUtils.post("/vbp-patient/patient/cart/delete", requestParams, new HttpCallBack<ResultEntity>() {
                @Override
                public void onSuccess(ResultEntity entity, int id) {
                    // Clearing the flag first lets the reload reuse the spinner shown for the
                    // delete instead of showing another.
                    isShowRefreshLoading = false;
                    if ("200".equals(entity.getCode())) {
                        ToastUtils.showShort("删除成功");
                        initData();
                    } else {
                        initData();
                        if (!TextUtils.isEmpty(entity.getMsg())) {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }

                }

                @Override
                public void onFailure(String message, int id) {
                    isShowRefreshLoading = false;
                    initData();
                }
            });
        } else if (v.getId() == R.id.drug_all_choice) {//全选
            ClickUtils.sendEvent("android_druglistmodule_druglistfragment_allChoice", getContext(), "药品清单全选");
            // The button flips the stored all-choice state and setAllChoice applies it to every
            // entry, including sold-out, unpublished and regular ones; in normal mode doBatchSave
            // then leaves checked entries that are sold out or unpublished out of the save.
            if (isAllChoiceFlag) {
                isAllChoiceFlag = false;
                drug_all_choice.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.uncheck));
                setAllChoice(false);
            } else {
                isAllChoiceFlag = true;
                drug_all_choice.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.checked));
                setAllChoice(true);
            }
            try {
                // In manage mode only the delete button colour is updated, by the same
                // first-checked-entry scan used in the event handler.
                boolean showDeleteBtn = false;
                if (manageBtnFlag) {
                    for (DrugEntity currentDrugGroupEntity : drugEntityList) {
                        for (DrugEntity.CommodityListBean commodityListBean : currentDrugGroupEntity.getCommodityList()) {
                            if (commodityListBean.isChecked()) {
                                showDeleteBtn = true;
                                break;
                            }
                        }
                        if (showDeleteBtn) {
                            break;
                        }
                    }
                }

                if (manageBtnFlag) {
                    if (showDeleteBtn) {
                        drugDelete.setTextColor(getResources().getColor(R.color.new_theme));
                    } else {
                        drugDelete.setTextColor(getResources().getColor(R.color.color_b3));
                    }
                } else {
                    // Outside manage mode the flipped state of every group is saved, and then the list reloads.
                    doBatchSave(drugEntityList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.address_layout) {
            ClickUtils.sendEvent("android_druglistmodule_druglistfragment_selectAddress", getContext(), "选择地址点击");
            // Opens the address page in choose mode and tells it whether the last load had O2O
            // groups.
            Bundle bundle = new Bundle();
            bundle.putString("tag", "choose");
            bundle.putString("pushTag", "fromNativeDrugList");
            bundle.putBoolean("isO2O", isHasO2oDrugs);
            DrugListUtils.push(getActivity(), "RNMyUsers", "MyAddress", bundle);
        }
    }

    /**
     * Creates the order confirmation from the internet groups and opens the page chosen by
     * dispatch. On a false result, an inventory shortage toasts and reloads, while a
     * prescription-type error or any other non-empty message opens the single prompt dialog, whose
     * dismissal reloads.
     */
    private void carConfirmAdd(final RequestParams requestParams) {//下单
        LoadingUtils.getLoadingUtils(getActivity()).showLoading();
        HttpUtils.post("/order-web/patient/confirm/addNew", requestParams, new HttpCallBack<CartConfirmAddEntity>() {
            @Override
            public void onSuccess(CartConfirmAddEntity entity, int id) {
                LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
                if (entity.isResult()) {
                    Bundle bundle = new Bundle();
                    // Dispatch "3" opens Inquiry1 with the confirmation id under confirmId; any
                    // other value opens PayChart with it under id. Both also get dispatch and the
                    // address as JSON: the stored address bean if it has province and city, else
                    // the AMap fix if it has both.
                    if ("3".equals(entity.getData().getDispatch())) {
                        bundle.putString("confirmId", entity.getData().getConfirmId());
                        bundle.putString("dispatch", entity.getData().getDispatch());
                        //带入地址信息
                        DefaultEntity.DataBean addressBean = LocationUtils.getInstance().getWhCityBean();
                        AMapLocation aMapLocation = LocationUtils.getInstance().getaMapLocation();
                        if (addressBean != null && !TextUtils.isEmpty(addressBean.getProvinceName()) && !TextUtils.isEmpty(addressBean.getCityName())) {
                            bundle.putString("address", new Gson().toJson(addressBean));
                        } else if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getProvince()) && !TextUtils.isEmpty(aMapLocation.getCity())) {
                            bundle.putString("address", new Gson().toJson(aMapLocation));
                        }
                        DrugListUtils.push(getActivity(), "RNMyUsers", "Inquiry1", bundle);

                    } else {
                        bundle.putString("id", entity.getData().getConfirmId());
                        bundle.putString("dispatch", entity.getData().getDispatch());
                        //带入地址信息
                        DefaultEntity.DataBean addressBean = LocationUtils.getInstance().getWhCityBean();
                        AMapLocation aMapLocation = LocationUtils.getInstance().getaMapLocation();
                        if (addressBean != null && !TextUtils.isEmpty(addressBean.getProvinceName()) && !TextUtils.isEmpty(addressBean.getCityName())) {
                            bundle.putString("address", new Gson().toJson(addressBean));
                        } else if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getProvince()) && !TextUtils.isEmpty(aMapLocation.getCity())) {
                            bundle.putString("address", new Gson().toJson(aMapLocation));
                        }
                        DrugListUtils.push(getActivity(), "RNMyUsers", "PayChart", bundle);
                    }
                } else {
                    if ("InventoryShortageException".equals(entity.getCode())) {//库存不足
                        ToastUtils.showShort("您购买的部分商品暂时无货或库存不足，返回药品清单修改");
                        initData();
                    } else if ("PrescriptionTypeException".equals(entity.getCode())) {
                        // If a dialog is already showing or the fragment is detached, no new
                        // dialog is built and the list just reloads.
                        if (limitDialog == null && getActivity() != null) {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_logout_limit_dialog, null);
                            TextView tv_sub_title = (TextView) view.findViewById(R.id.tv_sub_title);
                            SpannableString spannableString = new SpannableString(tv_sub_title.getText().toString());
                            // The TypefaceSpan constructor that takes a Typeface exists only from
                            // API 28, so older devices show the subtitle without the bold span
                            // over its first five characters.
                            if (Build.VERSION.SDK_INT >= 28) {
                                spannableString.setSpan(new TypefaceSpan(Typeface.DEFAULT_BOLD), 0, 5, 33);
                            }
                            tv_sub_title.setText(spannableString);
                            TextView logoutTv = view.findViewById(R.id.logout);
                            logoutTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    limitDialog.dismiss();
                                }
                            });
                            limitDialog = new AlertDialog.Builder(getActivity()).show();
                            limitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            limitDialog.setContentView(view);
                            limitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    limitDialog = null;
                                    initData();
                                }
                            });
                        } else {
                            initData();
                        }
                    } else if (!TextUtils.isEmpty(entity.getMsg())) {
                        // Same single-dialog rule as the prescription case, showing the server's
                        // message under a plain title.
                        if (limitDialog == null && getActivity() != null) {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_logout_limit_dialog, null);
                            view.findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
                            TextView tv_title = (TextView) view.findViewById(R.id.title);
                            TextView tv_content = (TextView) view.findViewById(R.id.content);
                            TextView tv_logout = view.findViewById(R.id.logout);
                            tv_title.setText("提示");
                            tv_logout.setText("确定");
                            tv_content.setText(entity.getMsg());
                            tv_content.setGravity(4);
                            tv_logout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    limitDialog.dismiss();
                                }
                            });
                            limitDialog = new AlertDialog.Builder(getActivity()).show();
                            limitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            limitDialog.setContentView(view);
                            limitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    limitDialog = null;
                                    initData();
                                }
                            });
                        } else {
                            initData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message, int id) {
                LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
                initData();
            }
        });
    }

    /**
     * Sets every entry and group flag to the given value and refreshes the adapter. The selection
     * lists are emptied first and refilled only when checking outside manage mode, so unchecking
     * or manage mode leaves them empty.
     */
    void setAllChoice(boolean flag) {
        selectDrugBeanList.clear();
        selectO2oBeanList.clear();
        for (int i = 0; i < drugEntityList.size(); i++) {
            for (int j = 0; j < drugEntityList.get(i).getCommodityList().size(); j++) {
                DrugEntity.CommodityListBean commodityListBean = drugEntityList.get(i).getCommodityList().get(j);
                commodityListBean.setChecked(flag);
                if (flag && !manageBtnFlag) {
                    if (drugEntityList.get(i).getItemType() == 101) {//互联网
                        selectDrugBeanList.add(commodityListBean);
                    } else if (drugEntityList.get(i).getItemType() == 102) {//o2o
                        selectO2oBeanList.add(commodityListBean);
                    }
                }
            }
            drugEntityList.get(i).setChoice(flag);
        }
        drugAdapter.notifyDataSetChanged();
    }

    /**
     * Pairs with the EventBus registration in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One-shot spinner switch read by getDrugList: false suppresses a single showLoading and is
     * reset to true there.
     */
    boolean isShowRefreshLoading = true;

    /**
     * Each resume takes the address from the routed module's temporary storage: a non-empty
     * addressInfo JSON becomes the stored whCityBean, otherwise the stored address is cleared, so
     * initData falls back to locating the device.
     */
    @Override
    public void onResume() {
        super.onResume();
        ClickUtils.sendEvent("android_druglistmodule_druglistfragment_load", getContext(), "药品清单载入");
        DrugListBackApi api = (DrugListBackApi) ARouter.getInstance().build("/DrugListModuleImpl/DrugListModuleImpl").navigation();
        HashMap map = api.getTemporaryDataStorage();
        if (!TextUtils.isEmpty((CharSequence) map.get("addressInfo"))) {
            DefaultEntity.DataBean addressBean = new Gson().fromJson((String) map.get("addressInfo"), DefaultEntity.DataBean.class);
            LocationUtils.getInstance().setWhCityBean(addressBean);
            addressTv.setText(addressBean.getDetailAddress());
        } else {
            LocationUtils.getInstance().setWhCityBean(null);
            addressTv.setText("");
        }

        // Here the cart is loaded only through the granted callback; denied and noM leave the list
        // as it was.
        PermissionManager.getInstance()
                .get(getContext())
                .requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        new String[]{"允许应用使用位置权限"})
                .requestCodes(161)
                .setmRequestPermissionCallBack(new PermissionManager.RequestPermissionCallBack() {
                    @Override
                    public void granted() {
                        initData();
                    }

                    @Override
                    public void denied() {

                    }

                    @Override
                    public void noM() {

                    }
                })
                .request();
        // The layout listener is added on every resume and removed in onPause, so repeated resumes
        // do not stack listeners.
        contentFl.getViewTreeObserver().addOnGlobalLayoutListener(contentLayoutListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        contentFl.getViewTreeObserver().removeOnGlobalLayoutListener(contentLayoutListener);
    }
}
