/*
 * Shows a home-page drug card with a title, an optional banner image, a row of category tabs and a
 * horizontal list of drugs for the selected tab. After construction, setSpecialBean fills the
 * card: it rebuilds the tabs, loads the first tab's drugs and wires the "more" link. Selecting a
 * tab calls getCartDrug, which fetches that category's first page and refills the drugs list that
 * the inner adapter renders. A request counter lets only the newest response change the list. Taps
 * on the more link or on a drug open other screens through MallUtils.push with a Bundle of
 * arguments.
 */
package com.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.obmerel.mlib.bean.DefaultEntity;
import com.obmerel.mlib.bean.HomeDrugEntity;
import com.obmerel.mlib.utils.LocationUtils;
import com.obmerel.mlib.view.CustomTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mall.MallUtils;
import com.mall.R;
import com.mall.bean.YSpecialBean;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.GlideUtil;
import com.galvirio.base.utils.ListUtil;
import com.galvirio.base.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页药品模块
 */
public class MallCardView extends LinearLayout implements TabLayout.OnTabSelectedListener {
    private View contentView;
    private Context context;
    private CustomTabLayout tabLayout;
    private RecyclerView recyclerView;
    private DrugAdapter drugAdapter;
    private TextView titleTv;
    private ImageView imageView;
    private View cartMoreView;
    private YSpecialBean specialBean;
    private String cardTitle;
    private String doctorId;

    /**
     * Kept parallel to the tab row: index i holds the entry behind tab i, so a tab position can be
     * looked up here directly.
     */
    private List<YSpecialBean.ListBean> tabs = new ArrayList<>();
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<HomeDrugEntity.DrugItemData> drugs = new ArrayList<>();
    private final Gson gson = new Gson();
    /**
     * Incremented by each getCartDrug call; a response whose captured number no longer matches
     * came from an older request.
     */
    private int requestSeq;

    /**
     * Must run after init, since it writes into the views found there; the bean's title, when
     * non-empty, replaces any cardTitle set from XML attributes.
     */
    public void setSpecialBean(final YSpecialBean bean,String doctorId) {
        specialBean = bean;
        this.doctorId = doctorId;
        cardTitle = bean.getTitle();
        if (!TextUtils.isEmpty(cardTitle)) titleTv.setText(cardTitle);
        if (!TextUtils.isEmpty(bean.getTitleColor())) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on text it cannot parse.
            titleTv.setTextColor(Color.parseColor(bean.getTitleColor()));
        } else {
            titleTv.setTextColor(getResources().getColor(R.color.color_333));
        }
        tabs.clear();
        // The listener is detached before the tabs are rebuilt, so selection events raised while
        // tabs are removed and added do not start requests; the first tab is loaded explicitly
        // below instead.
        tabLayout.removeOnTabSelectedListener(this);
        tabLayout.removeAllTabs();

        for (YSpecialBean.ListBean entity:bean.getList()) {
            tabs.add(entity);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(entity.getSubTitle());
            tabLayout.addTab(tab);
        }
        // Only the first tab's drugs are fetched here; later tabs load when the user selects them.
        if (ListUtil.getSize(tabs) > 0 && tabs.get(0)!=null) getCartDrug(tabs.get(0).getId());

        // Removing before adding keeps the listener registered once, even when setSpecialBean runs
        // more than once on the same view.
        tabLayout.removeOnTabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(this);

        if (bean.getSpecial()!=null && !TextUtils.isEmpty(bean.getSpecial().getImgUrl())) {
            imageView.setVisibility(VISIBLE);
            GlideUtil.load(context, bean.getSpecial().getImgUrl(), imageView, R.drawable.icon_default_rectangle);
        } else {
            imageView.setVisibility(GONE);
        }

        ClickUtils.setFastOnClickListener(cartMoreView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_mallmodule_mallfragment_drugscardmore", context, "首页药品模块更多点击");

                //跳转到购物车页面
                Bundle bundle = new Bundle();
                bundle.putString("title",bean.getTitle());
                ArrayList<String> ids = new ArrayList<>();
                // Only the card's category id is passed, as a one-element list.
                ids.add(bean.getCategoryId());
                bundle.putStringArrayList("frontCategoryIds",ids);
                if (!TextUtils.isEmpty(doctorId)) {
                    bundle.putString("doctorId", doctorId);
                }
                //优先使用whCityBean，其次使用定位地址
                DefaultEntity.DataBean whCityBean = LocationUtils.getInstance().getWhCityBean();
                AMapLocation aMapLocation = LocationUtils.getInstance().getaMapLocation();
                // whCity is "province,city", for example "Hubei,Wuhan"; the stored city bean wins
                // when both its names are set, otherwise the located address is used, and with
                // neither the key is left out.
                if (whCityBean!=null && !TextUtils.isEmpty(whCityBean.getProvinceName()) && !TextUtils.isEmpty(whCityBean.getCityName())){
                    bundle.putString("whCity",whCityBean.getProvinceName()+","+whCityBean.getCityName());
                }else if (aMapLocation!=null && !TextUtils.isEmpty(aMapLocation.getProvince()) && !TextUtils.isEmpty(aMapLocation.getCity())){
                    bundle.putString("whCity",aMapLocation.getProvince()+","+aMapLocation.getCity());
                }
                MallUtils.push(context, "RNCartUsers", "Retailers", bundle);
            }
        });

    }

    public MallCardView(Context context) {
        super(context);
        init(context, null);
    }

    public MallCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MallCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public MallCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Shared by all four constructors; inflating with this as root attaches the layout to the card
     * itself.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_mall_card, this);
        tabLayout = contentView.findViewById(R.id.tablayout);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        titleTv = contentView.findViewById(R.id.title_tv);
        imageView = contentView.findViewById(R.id.image_view);
        cartMoreView = contentView.findViewById(R.id.ll_cart_more);

        //自定义属性
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.mall_card);

            cardTitle = ta.getString(R.styleable.mall_card_cardTitle);
            if (!TextUtils.isEmpty(cardTitle)) titleTv.setText(cardTitle);

            // A TypedArray must be recycled after use.
            ta.recycle();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        drugAdapter = new DrugAdapter(context, drugs);
        recyclerView.setAdapter(drugAdapter);

        tabLayout.setTabLayoutTextSize_select(R.style.mall_tab_select, R.style.mall_tab_unselect);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // The size check skips positions that have no matching entry in tabs.
        if (ListUtil.getSize(tabs)>position) getCartDrug(tabs.get(position).getId());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Asks for page 1 with 10 items, passing the category id as blockList; the server is expected
     * to return the items under that same id inside data.
     */
    private void getCartDrug(final String categoryId) {
        LoadingUtils.getLoadingUtils(context).showLoading();
        final int seq = ++requestSeq;

        RequestParams params = new RequestParams();
        params.put("pageIndex", 1);
        params.put("pageSize", 10);
        params.put("doctorId", doctorId);
        params.put("containVirtualService", false);
        params.put("blockList", categoryId);
        HttpUtils.get("/vbp-patient/commodity/shoppingMallSearch", params, new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object response, int ret) {
                // The spinner is dismissed before the staleness check, so every request hides its
                // own loading state even when its result is dropped.
                LoadingUtils.getLoadingUtils(context).dismissLoading();
                // Example: the user picks tab A (seq 1) and then tab B (seq 2); if A's reply
                // arrives last, 1 != 2 and it is ignored, so B's drugs stay shown.
                if (seq != requestSeq) return;
                // The callback result is turned back into JSON text so it can be walked with
                // org.json, for a shape like {"code":200,"data":{"<categoryId>":[...]}}.
                String string = gson.toJson(response);
                try {
                    JSONObject object = new JSONObject(string);
                    // On a code other than 200, a missing data object or a missing category key,
                    // the list keeps its previous contents.
                    if (object.has("code") && object.getInt("code") == 200) {
                        if (object.has("data")) {
                            JSONObject data = object.getJSONObject("data");
                            if (data != null && data.has(categoryId)) {
                                JSONArray jsonArray = data.getJSONArray(categoryId);
                                List<HomeDrugEntity.DrugItemData> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<HomeDrugEntity.DrugItemData>>() {
                                }.getType());
                                drugs.clear();
                                drugs.addAll(list);
                                drugAdapter.notifyDataSetChanged();
                                if (ListUtil.getSize(drugs) > 0) {
                                    // Returns the horizontal list to its start, so a new tab does
                                    // not open scrolled partway through.
                                    recyclerView.scrollToPosition(0);
                                }
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    // Any parse or conversion error is only printed; the list stays as it was.
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error, int errorCode) {
                LoadingUtils.getLoadingUtils(context).dismissLoading();
            }
        });
    }

    /**
     * Renders the outer drugs list, one card per item, using the outer doctorId when building
     * click arguments.
     */
    private class DrugAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<HomeDrugEntity.DrugItemData> drugList;

        public DrugAdapter(Context context, List<HomeDrugEntity.DrugItemData> drugList) {
            this.context = context;
            this.drugList = drugList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_item_card_drug, parent, false);
            return new DrugVH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DrugVH) {
                ((DrugVH) holder).setData(position);
            }
        }

        @Override
        public int getItemCount() {
            return ListUtil.getSize(drugList);
        }

        private class DrugVH extends RecyclerView.ViewHolder {

            private ImageView drugIv;
            private TextView drugNameTv;
            private TextView drugPriceTv;

            public DrugVH(@NonNull View itemView) {
                super(itemView);

                drugIv = itemView.findViewById(R.id.iv_drug);
                drugNameTv = itemView.findViewById(R.id.tv_drug_name);
                drugPriceTv = itemView.findViewById(R.id.tv_drug_price);
            }

            public void setData(int position) {
                // Guards against a position beyond the current list size; in that case the
                // holder's views are left untouched.
                if (ListUtil.getSize(drugList) > position) {
                    final HomeDrugEntity.DrugItemData bean = drugList.get(position);
                    GlideUtil.load(context, bean.getImageUrl(), drugIv, R.drawable.icon_default_square);
                    drugNameTv.setText(bean.getName());
                    drugPriceTv.setText(bean.getPrice());

                    ClickUtils.setFastOnClickListener(itemView, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickUtils.sendEvent("android_mallmodule_mallfragment_drugscard", context, "首页药品模块点击");

                            Bundle bundle = new Bundle();
                            //药品跳详情
                            if ("drug".equals(bean.getCommodityType())) {
                                bundle.putString("id", bean.getCommodityId() + "");
                            } else {
                                bundle.putString("packetId", bean.getCommodityId() + "");
                            }

                            if (!TextUtils.isEmpty(doctorId)) {
                                bundle.putString("doctorId", doctorId + "");
                            }
                            ALog.e("oakkk","bundle: "+bundle.toString());
                            MallUtils.push(context, "RNCartUsers", "DrugDetail", bundle);
                        }
                    });
                }
            }
        }
    }
}
