/*
 * Backs the personal-center screen. After setBinding supplies the hosting activity and the
 * fragment's data binding, the init methods fill five menu lists. Each list is shown in a
 * three-column grid, and a click maps the tile's numeric menu id to a tracked event and a
 * navigation. requestData then fetches profile data and reshapes the welfare and health-service
 * lists from the flags it returns, caches account details in shared preferences, and observes
 * order counts to fill the order badges. The lists, adapters and binding are fields shared by the
 * init methods and the asynchronous callbacks, so the init methods must run before requestData's
 * responses arrive.
 */
package com.example.minemodule.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.view.SuspendedBallView;
import com.example.minemodule.BR;
import com.example.minemodule.R;
import com.example.minemodule.Utils.MineUtils;
import com.example.minemodule.databinding.MineFragmentBinding;
import com.example.minemodule.entity.MoreMenuEntity;
import com.example.minemodule.entity.OrderEntity;
import com.example.minemodule.entity.PersonCenterEntity;
import com.example.minemodule.model.MineModel;
import com.example.minemodule.ui.MineFragment;
import com.galvirio.base.AppBase;
import com.galvirio.base.base.BaseViewModel;
import com.galvirio.base.databinding.DataBindingRecyclerViewAdapter;
import com.galvirio.base.network.bean.Resource;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.CommonUtils;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.ScreenUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The MineModel type argument fixes what getRepository hands back to the profile, order and
 * jump-url calls below.
 */
public class MineViewModel extends BaseViewModel<MineModel> {
    /**
     * Set only by setBinding. Every method that touches a view dereferences it, so setBinding has
     * to be called before any of them.
     */
    private MineFragmentBinding binding;
    /**
     * Serves as the context for dp conversion, adapters, layout managers, event sending and page
     * pushes.
     */
    private Activity activity;
    /**
     * These five fields back the five grids. Each list is given to both the binding and an
     * adapter, so edits made later in requestData appear after the matching notifyDataSetChanged
     * call. The init methods only append and never clear, so calling one of them twice shows its
     * tiles twice.
     */
    ArrayList<MoreMenuEntity> myOrderList = new ArrayList<>();
    ArrayList<MoreMenuEntity> inquiryDrugList = new ArrayList<>();
    ArrayList<MoreMenuEntity> healthList = new ArrayList<>();
    ArrayList<MoreMenuEntity> myCommonList = new ArrayList<>();
    ArrayList<MoreMenuEntity> myWelfareList = new ArrayList<>();

    public MineViewModel(Application application) {
        super(application);
    }

    /**
     * 我的订单布局
     */
    private DataBindingRecyclerViewAdapter myOrderAdapter;
    /**
     * 健康服务布局
     */
    private DataBindingRecyclerViewAdapter inquiryDrugAdapter;
    /**
     * 健康布局
     */
    private DataBindingRecyclerViewAdapter healthAdapter;
    /**
     * 常用布局
     */
    private DataBindingRecyclerViewAdapter myCommonAdapter;
    /**
     * 福利布局
     */
    private DataBindingRecyclerViewAdapter myWelfareAdapter;


    @Override
    public void createRepository() {
        super.createRepository();
        // The data requests further down go through getRepository, which is backed by this
        // MineModel.
        this.repository = new MineModel();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Both references are kept in fields for as long as the view model lives and are used by every
     * later call.
     */
    public void setBinding(Activity activity, MineFragmentBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    public void setTitleBar() {
        binding.setTitleBar("个人中心");
        // A non-positive status bar height is replaced by 26dp, and 20dp more is then added as a
        // gap. For example, a result of 0 on a 3x-density screen gives 26dp + 20dp, about 78 + 60
        // = 138px of top padding.
        int statusBarHeight = StatusUtil.getStatusBarHeight(activity);
        if (statusBarHeight <= 0) {
            statusBarHeight = ScreenUtils.dip2px(activity, 26);
        }
        statusBarHeight += ScreenUtils.dip2px(activity, 20);
        // The top padding is the derived height and the bottom padding is a fixed 20dp. Left and
        // right are zero.
        binding.mineTop.setPadding(0, statusBarHeight, 0, ScreenUtils.dip2px(activity, 20));
    }


    public void setHeader() {
        // The name and avatar come from the repository. The default avatar drawable is passed to
        // getAvator as a URI string built by CommonUtils.
        binding.setName(getRepository().getName());
        binding.setAvator(getRepository().getAvator(
                CommonUtils.imageTranslateUri(activity, R.mipmap.default_avator)));
        binding.setVersionCode("当前版本："+ DevicesUtils.getVersionName());
    }

    /**
     * Builds the three order shortcuts. The arrays are parallel: index i of ids, imgs, titles and
     * counts describes one tile. The loop runs to ids.length, so the other arrays must be at least
     * as long or it throws.
     */
    public void initOrder() {
        binding.setOrderTitle("我的订单");
        binding.setOrderMore("全部订单");
        Integer[] ids = {4101, 4102, 4103};
        String[] imgs = {getMipmapToUri(R.drawable.myicon1), getMipmapToUri(R.drawable.myicon2),
                getMipmapToUri(R.drawable.myicon3)};
        String[] titles = {"待付款", "待发货", "待收货"};
        // Badges start at zero. The getOrder observer registered in requestData later fills them.
        Integer[] counts = {0, 0, 0};
        for (int i = 0; i < ids.length; i++) {
            MoreMenuEntity moreMenuEntity = new MoreMenuEntity();
            moreMenuEntity.menu_id.set(ids[i]);
            moreMenuEntity.more_recycler_img.set(imgs[i]);
            moreMenuEntity.more_recycler_title.set(titles[i]);
            moreMenuEntity.more_recycler_count.set(counts[i]);
            myOrderList.add(moreMenuEntity);
        }
        binding.setMyOrderList(myOrderList);
        // The order grid uses the more_recycler_item layout and the moreMenuBean binding variable,
        // unlike the other four grids.
        myOrderAdapter = new DataBindingRecyclerViewAdapter(activity, R.layout.more_recyclerview_item, BR.moreMenuBean, myOrderList);
        binding.mineOrder.orderRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.mineOrder.orderRecyclerView.setAdapter(myOrderAdapter);
        myOrderAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // Dispatch is by menu id rather than position, so reordering the list keeps clicks
            // correct. All three cases send an event and open the same MyOrder page, and they
            // differ only in the flag string. An unknown id is logged.
            switch (myOrderList.get(position).getMenu_id().get()) {
                case 4101:
                    // 待付款
                    ClickUtils.sendEvent("android_minemodule_minefragment_order_unpaid", activity, "待付款点击");
                    bundle.putString("flag", "unpaid");
                    MineUtils.push(activity, "RNMyUsers", "MyOrder",bundle);
                    break;
                case 4102:
                    // 待发货
                    ClickUtils.sendEvent("android_minemodule_minefragment_order_undelivered", activity, "待发货点击");
                    bundle.putString("flag", "undelivered");
                    MineUtils.push(activity, "RNMyUsers", "MyOrder",bundle);
                    break;
                case 4103:
                    // 待收货
                    ClickUtils.sendEvent("android_minemodule_minefragment_order_receiving", activity, "待收货点击");
                    bundle.putString("flag", "receiving");
                    MineUtils.push(activity, "RNMyUsers", "MyOrder",bundle);
                    break;
                default:
                    ALog.e("找不到对应orderListId");
                    break;

            }
        });
    }

    /**
     * Starts with the coupon and health-coin tiles and hides the section's more link. Tiles 4203
     * and 4204, which the listener also handles, are appended by requestData when the server
     * enables them.
     */
    public void initWelfare() {
        binding.setWelfareTitle("我的福利");
        binding.setWelfareMore("");
        binding.mineWelfare.welfareMore.setVisibility(View.GONE);
        Integer[] ids = {4201, 4202};
        String[] imgs = {getMipmapToUri(R.drawable.coupon),  getMipmapToUri(R.drawable.coin)};
        String[] titles = {"我的优惠券", "我的健康币"};
        Integer[] counts = {0, 0};
        for (int i = 0; i < ids.length; i++) {
            MoreMenuEntity moreMenuEntity = new MoreMenuEntity();
            moreMenuEntity.menu_id.set(ids[i]);
            moreMenuEntity.more_recycler_img.set(imgs[i]);
            moreMenuEntity.more_recycler_title.set(titles[i]);
            moreMenuEntity.more_recycler_count.set(counts[i]);
            myWelfareList.add(moreMenuEntity);
        }
        binding.setMyWelfareList(myWelfareList);
        // This grid and the next three share the more_recycler_item1 layout, bound through the
        // MoreMenuBeanItem1 variable.
        myWelfareAdapter = new DataBindingRecyclerViewAdapter(activity, R.layout.more_recyclerview_item1, BR.MoreMenuBeanItem1, myWelfareList);
        binding.mineWelfare.welfareRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.mineWelfare.welfareRecyclerView.setAdapter(myWelfareAdapter);
        myWelfareAdapter.setOnItemClickListener((view, position) -> {
            switch (myWelfareList.get(position).getMenu_id().get()) {
                case 4201:
                    //我的优惠券
                    MineUtils.push(activity, "RNMyUsers", "MyCoupon");
                    ClickUtils.sendEvent("android_minemodule_minefragment_discount", activity, "我的优惠券点击");
                    break;
                case 4202:
                    //我的健康币
                    ClickUtils.sendEvent("android_minemodule_minefragment_coin", activity, "我的健康币点击");
                    MineUtils. push(activity, "RNMyUsers", "MyBalance");
                    break;
                case 4203:
                    //个人中心-心心向荣
                    ClickUtils.sendEvent("android_minemodule_minefragment_xinxin", activity, "个人中心心心向荣点击");
                    // The web page opens only after an asynchronous lookup of its address, so
                    // nothing happens right away on tap.
                    getXxxrUrl();
                    break;
                case 4204:
                    //安唐保
                    ClickUtils.sendEvent("android_minemodule_minefragment_antangbao", activity, "安唐保点击");
                    MineUtils.push(activity, "RNHomeUsers", "AnTangBao");
                    break;
                default:
                    break;
            }
        });
    }

    public void initInquiryDrug() {
        binding.setInquirydrugTitle("健康服务");
        binding.setInquirydrugMore("");
        binding.mineInquiryDrug.inquirtMore.setVisibility(View.GONE);
        // The display order follows this array. requestData later moves 4304 after 4306, appends
        // 4309 and may put 4305 first. The infos entries start empty, and requestData sets a hint
        // on the 4505 tile.
        Integer[] ids = {4301, 4302, 4303, 4505, 4306,4304,4308};
        String[] imgs = {getMipmapToUri(R.drawable.myicon5), getMipmapToUri(R.drawable.myicon6),
                 getMipmapToUri(R.drawable.myicon20),getMipmapToUri(R.drawable.myicon17),
                getMipmapToUri(R.drawable.myicon11),getMipmapToUri(R.drawable.myicon12),getMipmapToUri(R.drawable.icon_service_equity)};
        String[] titles = {"我的医生", "我的处方", "患教报告","就诊人","健康数据","健康测评","服务权益"};
        String[] infos = {"", "", "","","","",""};
        Integer[] counts = {0, 0, 0,0,0,0,0};
        for (int i = 0; i < ids.length; i++) {
            MoreMenuEntity moreMenuEntity = new MoreMenuEntity();
            moreMenuEntity.menu_id.set(ids[i]);
            moreMenuEntity.more_recycler_img.set(imgs[i]);
            moreMenuEntity.more_recycler_title.set(titles[i]);
            moreMenuEntity.more_recycler_count.set(counts[i]);
            moreMenuEntity.more_recycler_info.set(infos[i]);
            inquiryDrugList.add(moreMenuEntity);
        }
        binding.setInquiryDrugList(inquiryDrugList);
        inquiryDrugAdapter = new DataBindingRecyclerViewAdapter(activity, R.layout.more_recyclerview_item1, BR.MoreMenuBeanItem1, inquiryDrugList);
        binding.mineInquiryDrug.inquirtRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.mineInquiryDrug.inquirtRecyclerView.setAdapter(inquiryDrugAdapter);
        inquiryDrugAdapter.setOnItemClickListener((view, position) -> {

            // Cases 4305 and 4309 cover tiles that requestData inserts, so those handlers only
            // fire once such tiles exist in the list.
            switch (inquiryDrugList.get(position).getMenu_id().get()) {
                case 4301:
                    //我的医生
                    ClickUtils.sendEvent("android_minemodule_minefragment_doctor", activity, "我的医生点击");
                    ARouter.getInstance().build("/MyDoctorActivity/MyDoctorActivity").navigation();
                    break;
                case 4302:
                    //我的处方
                    ClickUtils.sendEvent("android_minemodule_minefragment_prescription", activity, "我的处方点击");
                    MineUtils.push(activity, "RNMyUsers", "MyPrescription");
                    break;
                case 4303:
                    //我的权益
                    ClickUtils.sendEvent("android_minemodule_minefragment_equity", activity, "我的权益点击");
                    MineUtils.push(activity, "RNMyUsers", "MyJurisdiction");
                    break;
                case 4304:
                    //个人中心-健康测评
                    ClickUtils.sendEvent("android_minemodule_minefragment_test", activity, "健康测评点击");
                    // The query carries the session token as tk and the current time in
                    // milliseconds as t, so each open builds a different URL.
                    ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity").
                            withString("title", "健康测评").withBoolean("isShowLoading", true).
                            withString("url", HttpUtils.getWebUrl() + "/index.html#/healthevaluation?tk="+DevicesUtils.getToken()+"&t="+System.currentTimeMillis()).navigation();
                    break;
                case 4305:
                    //我的问诊
                    ClickUtils.sendEvent("android_minemodule_minefragment_consultation", activity, "我的问诊点击");
                    MineUtils.push(activity, "RNMyUsers", "MyConsultation");
                    break;
                case 4309:
                    // 我的转诊
                    ClickUtils.sendEvent("android_minemodule_minefragment_my2doctor", activity, "我的转医点击");

                   MineUtils.push(activity, "RNImUsers", "MyMedicaltransfer");
                    break;
                case 4505:
                    //就诊人
                    ClickUtils.sendEvent("android_minemodule_minefragment_inquiry", activity, "就诊人点击");
                    MineUtils.push(activity, "RNMyUsers", "MySeeDoctor");
                    break;
                case 4306:
                    //健康数据
                    ClickUtils.sendEvent("android_minemodule_minefragment_health", activity, "健康数据点击");
                    MineUtils.push(activity, "RNMyUsers", "NewHealthData");
                    break;
                case 4307:
                    //数据检测
                    ClickUtils.sendEvent("android_minemodule_minefragment_healthData", activity, "数据检测点击");
                    MineUtils.push(activity, "RNMyUsers", "HealthRecordData");
                    break;
                case 4308:
                    //服务权益
                    ClickUtils.sendEvent("android_minemodule_minefragment_service_equity", activity, "服务权益点击");
                    // The bundle is built inside this case because it is the only one in this grid
                    // that passes an argument, the string type "1".
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    MineUtils.push(activity, "RNMyUsers", "ServiceEquityList", bundle);

                    break;
                default:
                    ALog.e("找不到对应inquiryDrugListId");
                    break;

            }
        });
    }

    /**
     * All five health-record tiles open HealthRecordData and differ only by the int type in the
     * bundle: 4501 gives 0, 4503 gives 1, 4504 gives 2, 4502 gives 3 and 4506 gives 4. Whether the
     * section is shown at all is decided by setShowMineHealth in requestData.
     */
    public void initHealth() {
        binding.setHealthTitle("健康档案");
        binding.setHealthMore("");
        binding.mineHealth.healthMore.setVisibility(View.GONE);
        Integer[] ids = {4501, 4506,4502, 4503, 4504};
        String[] imgs = {getMipmapToUri(R.drawable.myicon13),getMipmapToUri(R.drawable.icon_record),  getMipmapToUri(R.drawable.myicon14), getMipmapToUri(R.drawable.myicon15),
                getMipmapToUri(R.drawable.myicon16)};
        String[] titles = {"健康检测","我的报告", "评测报告", "健康史", "生活方式"};
        Integer[] counts = {0, 0, 0, 0, 0};
        for (int i = 0; i < ids.length; i++) {
            MoreMenuEntity moreMenuEntity = new MoreMenuEntity();
            moreMenuEntity.menu_id.set(ids[i]);
            moreMenuEntity.more_recycler_img.set(imgs[i]);
            moreMenuEntity.more_recycler_title.set(titles[i]);
            moreMenuEntity.more_recycler_count.set(counts[i]);
            healthList.add(moreMenuEntity);
        }
        binding.setHealthList(healthList);
        healthAdapter = new DataBindingRecyclerViewAdapter(activity, R.layout.more_recyclerview_item1, BR.MoreMenuBeanItem1, healthList);
        binding.mineHealth.healthRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.mineHealth.healthRecyclerView.setAdapter(healthAdapter);
        healthAdapter.setOnItemClickListener((view, position) -> {
            // A fresh bundle is made on each click, so a type put by one tap never carries into
            // the next.
            Bundle bundle = new Bundle();
            switch (healthList.get(position).getMenu_id().get()) {
                case 4501:
                    //数据检测
                    ClickUtils.sendEvent("android_minemodule_minefragment_healthData", activity, "数据检测点击");
                    bundle.putInt("type", 0);
                    MineUtils.push(activity, "RNMyUsers", "HealthRecordData",bundle);
                    break;
                case 4506:
                    //我的报告
                    bundle.putInt("type", 4);
                    MineUtils.push(activity, "RNMyUsers", "HealthRecordData",bundle);
                    break;
                case 4502:
                    //评测报告
                    ClickUtils.sendEvent("android_minemodule_minefragment_healthReport", activity, "评测报告点击");
                    bundle.putInt("type", 3);
                    MineUtils.push(activity, "RNMyUsers", "HealthRecordData",bundle);
                    break;
                case 4503:
                    //健康史
                    ClickUtils.sendEvent("android_minemodule_minefragment_healthHistory", activity, "健康史点击");
                    bundle.putInt("type", 1);
                    MineUtils.push(activity, "RNMyUsers", "HealthRecordData",bundle);
                    break;
                case 4504:
                    //生活方式
                    ClickUtils.sendEvent("android_minemodule_minefragment_healthHobby", activity, "生活习惯点击");
                    bundle.putInt("type", 2);
                    MineUtils.push(activity, "RNMyUsers", "HealthRecordData",bundle);
                    break;
                default:
                    ALog.e("找不到对应healthListId");
                    break;

            }
        });
    }

    /**
     * Four common tiles in a grid with the more link hidden. Address, settings and personalization
     * open pages by route name, and help opens a web page.
     */
    public void initCommon() {
        binding.setCommonTitle("常用");
        binding.setCommonMore("");
        binding.mineCommon.commonMore.setVisibility(View.GONE);
        Integer[] ids = {4401, 4402, 4403,4404};
        String[] imgs = {getMipmapToUri(R.drawable.myicon9), getMipmapToUri(R.mipmap.img_customer_center),
                getMipmapToUri(R.drawable.icon_self),  getMipmapToUri(R.drawable.icon_setting)};
        String[] titles = {"收货地址", "帮助中心", "个性化推荐", "设置"};
        Integer[] counts = {0, 0, 0, 0};
        for (int i = 0; i < ids.length; i++) {
            MoreMenuEntity moreMenuEntity = new MoreMenuEntity();
            moreMenuEntity.menu_id.set(ids[i]);
            moreMenuEntity.more_recycler_img.set(imgs[i]);
            moreMenuEntity.more_recycler_title.set(titles[i]);
            moreMenuEntity.more_recycler_count.set(counts[i]);
            myCommonList.add(moreMenuEntity);
        }
        binding.setMyCommonList(myCommonList);
        myCommonAdapter = new DataBindingRecyclerViewAdapter(activity, R.layout.more_recyclerview_item1, BR.MoreMenuBeanItem1, myCommonList);
        binding.mineCommon.commonRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.mineCommon.commonRecyclerView.setAdapter(myCommonAdapter);
        myCommonAdapter.setOnItemClickListener((view, position) -> {
            switch (myCommonList.get(position).getMenu_id().get()) {
                case 4401:
                    //收货地址
                    ClickUtils.sendEvent("android_minemodule_minefragment_address", activity, "收货地址点击");
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", "manager");
                    MineUtils.push(activity, "RNMyUsers", "MyAddress", bundle);
                    break;
                case 4402:
                    //帮助与反馈
                    ClickUtils.sendEvent("android_minemodule_minefragment_help", activity, "帮助与反馈点击");
                    // The help URL is the web base URL plus the customer-service route, with the
                    // token and a millisecond timestamp. It opens in the shared webview route with
                    // ishtml false.
                    String url = HttpUtils.getWebUrl() + "#/customer-service?tk=" +
                            DevicesUtils.getToken() + "&t=" + System.currentTimeMillis();
                    ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity").
                            withString("title", "帮助中心").
                            withString("url", url).withBoolean("ishtml", false).
                            navigation();
                    break;
                case 4403:
                    //个性化
                    ClickUtils.sendEvent("android_minemodule_minefragment_click_personalized", activity, "个性化推荐点击");
                    MineUtils.push(activity, "RNMyUsers", "PersonalizedSetting");

                    break;
                case 4404:
                    //设置
                    ClickUtils.sendEvent("android_minemodule_minefragment_setting", activity, "设置点击");
                    MineUtils.push(activity, "RNMyUsers", "MySetting");
                    break;
                case 4405:
                    MineUtils.push(activity, "RNHomeUsers", "Xinxin");
                    break;
                default:
                    break;

            }
        });
    }

    public String getMipmapToUri(int id) {
        String uri = "";
        try {
            Resources resource = AppBase.getApplication().getResources();
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    resource.getResourcePackageName(id) + "/" + resource.getResourceTypeName(id) + "/" +
                    resource.getResourceEntryName(id)).toString();
        } catch (Throwable t) {
            ALog.e(t.getMessage().toString().trim());
        }
        return uri;
    }


    /**
     * Direct pass-through of the repository's LiveData. Callers observe it and read the status and
     * data carried by Resource.
     */
    public LiveData<Resource<PersonCenterEntity.DataBean>> getPersonCenter() {
        return getRepository().getPersonCenter();
    }


    /**
     * Pass-through of the repository's order-count LiveData. requestData observes it to update the
     * order badges.
     */
    public LiveData<Resource<OrderEntity.DataBean>> getOrder() {
        return getRepository().getOrder();
    }

    /**
     * Starts the profile request, registers the order-count observer on the fragment's lifecycle
     * and refreshes the floating ball. The profile callback notifies the welfare, health and
     * inquiry adapters, so the matching init methods must have run first or those adapter fields
     * are still null.
     */
    public void requestData(MineFragment fragment) {

        getRepository().getPersonCenterNew(new HttpCallBack<PersonCenterEntity>() {
            @Override
            public void onSuccess(PersonCenterEntity entity, int reqCode) {
                // When the result flag is false, every list and view stays unchanged.
                if (entity.isResult()) {
                    PersonCenterEntity.DataBean data = entity.getData();
                    // Account fields are cached only when non-empty, so an empty value from the
                    // server does not overwrite a cached one.
                    if (null != data.getAccount()) {
                        if (!TextUtils.isEmpty(data.getAccount().getAvatar())) {
                            SharedPreferencesUtils.getInstance().save("account_imgUrl", data.getAccount().getAvatar());
                        }
                        if (!TextUtils.isEmpty(data.getAccount().getMobile())) {
                            SharedPreferencesUtils.getInstance().save("account_mobile", data.getAccount().getMobile());
                        }
                        if (!TextUtils.isEmpty(data.getAccount().getNickname())) {
                            SharedPreferencesUtils.getInstance().save("account_nickName", data.getAccount().getNickname());
                        }
                    }

                    // Removing before adding keeps at most one 4203 tile across repeated responses
                    // and drops it when the flag turns off. A re-added tile goes to the end, so
                    // with both flags on the welfare order is 4201, 4202, 4203, 4204.
                    myWelfareList.removeIf(t -> t.menu_id.get() == 4203);
                    if (data.isHeartToward()) {
                        MoreMenuEntity moreMenuEntity1 = new MoreMenuEntity();
                        moreMenuEntity1.menu_id.set(4203);
                        moreMenuEntity1.more_recycler_img.set(getMipmapToUri(R.mipmap.icon_xxxr));
                        moreMenuEntity1.more_recycler_title.set("心心向荣");
                        moreMenuEntity1.more_recycler_count.set(0);
                        myWelfareList.add(moreMenuEntity1);
                        myWelfareAdapter.notifyDataSetChanged();
                    }

                    // The same remove-then-add step for the 4204 tile, driven by the atbEnable
                    // flag.
                    myWelfareList.removeIf(t -> t.menu_id.get() == 4204);
                    if (data.isAtbEnable()) {
                        MoreMenuEntity moreMenuEntity1 = new MoreMenuEntity();
                        moreMenuEntity1.menu_id.set(4204);
                        moreMenuEntity1.more_recycler_img.set(getMipmapToUri(R.drawable.icon_antangbao));
                        moreMenuEntity1.more_recycler_title.set("安唐保");
                        moreMenuEntity1.more_recycler_count.set(0);
                        myWelfareList.add(moreMenuEntity1);
                    }
                    // Rebinding and notifying here makes the grid reflect both the removals and
                    // any additions above.
                    binding.setMyWelfareList(myWelfareList);
                    myWelfareAdapter.notifyDataSetChanged();

                    // With health records on, the health section is shown and 4304 is moved to
                    // just after 4306. The loop keeps the last index of 4306, and index stays 0 if
                    // 4306 is absent, which puts 4304 at position 1. From the initial order 4301,
                    // 4302, 4303, 4505, 4306, 4304, 4308, removing 4304 leaves 4306 at index 4, so
                    // 4304 is reinserted at 5 and the order is unchanged.
                    if (data.isHealthRecordsEnable()) {
                        binding.setShowMineHealth(true);
                        inquiryDrugList.removeIf(t -> t.getMenu_id().get() == 4304);
                        int index = 0;
                        for (MoreMenuEntity moreMenuEntity1 : inquiryDrugList) {
                            if (moreMenuEntity1.getMenu_id().get() == 4306) {
                                index = inquiryDrugList.indexOf(moreMenuEntity1);
                            }
                        }
                        // 健康测评放在健康数据之后
                        MoreMenuEntity moreMenuEntity1 = new MoreMenuEntity();
                        moreMenuEntity1.menu_id.set(4304);
                        moreMenuEntity1.more_recycler_img.set(getMipmapToUri(R.drawable.myicon12));
                        moreMenuEntity1.more_recycler_title.set("健康测评");
                        moreMenuEntity1.more_recycler_count.set(0);
                        inquiryDrugList.add(index + 1, moreMenuEntity1);
                        binding.setHealthList(healthList);
                        healthAdapter.notifyDataSetChanged();
                    } else {
                        // With health records off, the 4304 tile is dropped and the health section
                        // is hidden.
                        inquiryDrugList.removeIf(t -> t.getMenu_id().get() == 4304);
                        binding.setInquiryDrugList(inquiryDrugList);
                        binding.setShowMineHealth(false);
                    }
                    // 4309 is removed and appended on each successful response, so it stays single
                    // and sits after every tile present at this point.
                    inquiryDrugList.removeIf(t -> t.getMenu_id().get() == 4309);
                    MoreMenuEntity moreMenuEntity1 = new MoreMenuEntity();
                    moreMenuEntity1.menu_id.set(4309);
                    moreMenuEntity1.more_recycler_img.set(getMipmapToUri(R.mipmap.icon_my2doctor));
                    moreMenuEntity1.more_recycler_title.set("我的转医");
                    moreMenuEntity1.more_recycler_count.set(0);
                    inquiryDrugList.add(moreMenuEntity1);
                    binding.setHealthList(healthList);
                    healthAdapter.notifyDataSetChanged();
                    // The list is read back from the binding. initInquiryDrug and the else branch
                    // above set it to inquiryDrugList, so edits made through it change the grid's
                    // items.
                    List<MoreMenuEntity> list = binding.getInquiryDrugList();
                    for (MoreMenuEntity moreMenuEntity : list) {
                        // Only the 4505 tile gets a hint. It shows 待完善 when the server reports the
                        // profile needs completing and is cleared otherwise.
                        if (moreMenuEntity.getMenu_id().get() == 4505) {
                            if (data.isNeedComplete()) {
                                moreMenuEntity.more_recycler_info.set("待完善");
                            } else {
                                moreMenuEntity.more_recycler_info.set("");
                            }
                        }
                    }
                    // When the preference value is "1", the 4305 tile is put first unless index 0
                    // already holds it. That check keeps repeated responses from adding another
                    // copy while 4305 stays at index 0. Every branch ends with a notify, so all
                    // the inquiry list edits above reach the grid.
                    if (data.getPreference().getValue().equals("1")) {
                        if(list.get(0).getMenu_id().get() != 4305){

                            MoreMenuEntity model1 = new MoreMenuEntity();
                            model1.menu_id.set(4305);
                            model1.more_recycler_img.set(getMipmapToUri(R.drawable.newindex_2));
                            model1.more_recycler_title.set("我的问诊");
                            model1.more_recycler_count.set(0);
                            inquiryDrugList.add(0, model1);
                            inquiryDrugAdapter.notifyDataSetChanged();
                        }else {
                            inquiryDrugAdapter.notifyDataSetChanged();
                        }

                    } else {
                        inquiryDrugAdapter.notifyDataSetChanged();
                    }
                    // Header updates: a non-empty nickname becomes the displayed name, the mobile
                    // number is shown only when the current name is empty, and a non-empty avatar
                    // URL replaces the header image. The user number is cached as well.
                    if (null != data.getAccount()) {
                        if (!TextUtils.isEmpty(data.getAccount().getNickname())) {
                            binding.setName(data.getAccount().getNickname());
						  SharedPreferencesUtils.getInstance().save("account_nickName", data.getAccount().getNickname());
                        }
                        if (!TextUtils.isEmpty(data.getAccount().getMobile())) {
                            SharedPreferencesUtils.getInstance().save("account_mobile", data.getAccount().getMobile());
                            if (binding.getName().isEmpty()) {
                                binding.setName(data.getAccount().getMobile());
                            }
                        }
                        if (!TextUtils.isEmpty(data.getAccount().getUserNo())) {
                            SharedPreferencesUtils.getInstance().save("account_userNo", data.getAccount().getUserNo());
                        }
                        if (!TextUtils.isEmpty(data.getAccount().getAvatar())) {
                            binding.setAvator(data.getAccount().getAvatar());
                            SharedPreferencesUtils.getInstance().save("account_imgUrl", data.getAccount().getAvatar());
                        }

                    }
                    // For an employee with an email, the employee icon is shown. When the first
                    // '@' is past index 0, the watermark gets the text before it. An email
                    // starting with '@' shows the icon without a watermark refresh, and an empty
                    // email hides the icon. With no employee object, the icon is left as it was.
                    if (null != data.getEmployee()) {
                        if (!TextUtils.isEmpty(data.getEmployee().getEmail())) {
                            binding.setEmployeeAccountIv(true);
                            if (data.getEmployee().getEmail().indexOf("@") > 0) {
                                binding.veiwWaterMaster.refreshEmail(data.getEmployee().getEmail().split("@")[0]);
                            }
                        } else {
                            binding.setEmployeeAccountIv(false);
                        }
                    }
                }
            }

            // Failures are ignored. The screen keeps whatever the init methods and any earlier
            // response set.
            @Override
            public void onFailure(String msg, int reqCode) {
            }
        });

        // The fragment is the lifecycle owner, so updates arrive only while it is active and stop
        // once it is destroyed. Counts are matched by menu id, so tile order does not matter. A
        // payload with null data leaves the badges as they are.
        getOrder().observe(fragment, new Observer<Resource<OrderEntity.DataBean>>() {
            @Override
            public void onChanged(Resource<OrderEntity.DataBean> dataBeanResource) {
                if (dataBeanResource.data != null) {
                    for (int i = 0; i < myOrderList.size(); i++) {
                        if (myOrderList.get(i).getMenu_id().get() == 4101) {
                            //待付款
                            myOrderList.get(i).more_recycler_count.set(dataBeanResource.data.getUnpaidCount());
                        }
                        if (myOrderList.get(i).getMenu_id().get() == 4102) {
                            //待发货
                            myOrderList.get(i).more_recycler_count.set(dataBeanResource.data.getUndeliveredCount());
                        }
                        if (myOrderList.get(i).getMenu_id().get() == 4103) {
                            //待收货
                            myOrderList.get(i).more_recycler_count.set(dataBeanResource.data.getReceivingCount());
                        }
                    }
                    myOrderAdapter.notifyDataSetChanged();
                }
            }
        });
        // The floating ball is refreshed on every requestData call, after both requests have been
        // started.
        suspendedBallView();

    }

    /**
     * Queries the floating ball view with argument 3. Its callbacks toggle the view between gone
     * and visible, set the GIF icon (falling back to a default square drawable when the icon is
     * null), and pass on the activity URL.
     */
    public void suspendedBallView() {
        binding.suspendedBallView.isHiddenSuspendedBallView(3, new SuspendedBallView.HiddenCallBack() {
            @Override
            public void hidden(boolean isHidden) {
                if (isHidden) {
                    binding.suspendedBallView.setVisibility(View.GONE);
                } else {
                    binding.suspendedBallView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void setIcon(String icon) {
                if (icon != null) {
                    binding.suspendedBallView.setGifIcon(icon);
                } else {
                    binding.suspendedBallView.setGifIcon(R.drawable.icon_default_square);
                }
            }

            @Override
            public void getUrl(String url) {
                binding.suspendedBallView.setActivityUrl(url);
            }
        });
    }

    /**
     * 获取心心向荣的跳转地址并打开网页
     */
     void getXxxrUrl() {
        // The address is requested with the cached passport id, or an empty string when none is
        // stored. On success the body is parsed as JSON, and the webview titled 心心向荣 opens only if
        // it has a non-empty data field. Malformed JSON is printed and skipped, and request
        // failures do nothing, so the tap then has no visible effect.
        getRepository().getJumpUrl(SharedPreferencesUtils.getInstance().getString("account_passportId", ""), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String entity, int reqCode) {
                try {
                    JSONObject jsonObject = new JSONObject(entity);
                    if (jsonObject.has("data") && !TextUtils.isEmpty(jsonObject.getString("data"))) {
                        ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity").
                                withString("title", "心心向荣").withString("url", jsonObject.getString("data")).withBoolean("ishtml", false).
                                navigation();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int reqCode) {
            }
        });
    }
}
