/*
 * Shows the drug categories as a five-column icon grid; tapping a cell opens the retailers screen
 * filtered by the category ids parsed from the cell's route. setCategoryListBean supplies the list
 * and the doctor id, and creates the adapter only when the list is non-empty. The adapter and view
 * holder are inner classes that read the outer listBeans, context and doctorId fields, so those
 * fields are state shared with the click handlers.
 */
package com.mall.widget;

import android.content.Context;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.obmerel.mlib.bean.DefaultEntity;
import com.obmerel.mlib.utils.LocationUtils;
import com.mall.MallUtils;
import com.mall.R;
import com.mall.bean.YCategoryListBean;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.GlideUtil;
import com.galvirio.base.utils.ListUtil;

import java.util.List;

/**
 * 电商首页-药品分类
 */
public class MallClassifyView extends LinearLayout {
    private View contentView;
    private Context context;
    private RecyclerView recyclerView;
    private ClassifyAdapter adapter;

    private List<YCategoryListBean.ListBean> listBeans;
    private String doctorId;

    public MallClassifyView(Context context) {
        super(context);
        init(context);
    }

    public MallClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MallClassifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MallClassifyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_mall_classify, this);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        // Five cells per row, filling left to right and then top to bottom.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
    }

    /**
     * With a null bean or an empty list nothing changes: the previous list and adapter stay in
     * place, while doctorId is still updated.
     */
    public void setCategoryListBean(YCategoryListBean categoryListBean,String doctorId) {
        this.doctorId = doctorId;
        if (categoryListBean != null && ListUtil.getSize(categoryListBean.getList())>0) {
            listBeans = categoryListBean.getList();
            adapter = new ClassifyAdapter(context);
            // A fresh adapter is set on each call, so the grid rebinds from the new listBeans.
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Has no list of its own; its count and bindings come from the outer listBeans field.
     */
    public class ClassifyAdapter extends RecyclerView.Adapter {
        private Context context;

        public ClassifyAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_mall_classify, parent, false);
            return new ClassifyVH(view);

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ClassifyVH) {
                ((ClassifyVH) holder).setData(position);
            }
        }

        @Override
        public int getItemCount() {
            return ListUtil.getSize(listBeans);
        }
    }

    public class ClassifyVH extends RecyclerView.ViewHolder {

        private ImageView iconIv;
        private TextView titleTv;

        public ClassifyVH(@NonNull View itemView) {
            super(itemView);

            iconIv = itemView.findViewById(R.id.iv_icon);
            titleTv = itemView.findViewById(R.id.tv_title);
        }

        public void setData(int position) {
            // Reads the outer listBeans at bind time, so it reflects the list set by the latest
            // setCategoryListBean call.
            final YCategoryListBean.ListBean bean = listBeans.get(position);

            GlideUtil.load(context, bean.getImg().getImgUrl(), iconIv, R.drawable.icon_default_square);
            titleTv.setText(bean.getSubTitle());

            ClickUtils.setFastOnClickListener(itemView, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.sendEvent("android_mallmodule_mallfragment_drugsclassify", context, "电商首页药品分类点击");

                    //跳转到购物车
                    String[] routes = bean.getImg().getAppRoute().split("load=");
                    // Only a route containing "load=" leads anywhere; without it the split gives
                    // one part and the tap just records the event. Example: "page?load=12,34"
                    // gives routes[1] = "12,34", which becomes the ids ["12","34"].
                    if (routes.length >= 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title",bean.getSubTitle());
                        // When nothing follows "load=", frontCategoryIds is omitted and only the
                        // title and optional values are sent.
                        if (!TextUtils.isEmpty(routes[1])) {
                            bundle.putStringArray("frontCategoryIds", routes[1].split(","));
                        }
                        if (!TextUtils.isEmpty(doctorId)) {
                            bundle.putString("doctorId",doctorId);
                        }
                        //优先使用whCityBean，其次使用定位地址
                        DefaultEntity.DataBean whCityBean = LocationUtils.getInstance().getWhCityBean();
                        AMapLocation aMapLocation = LocationUtils.getInstance().getaMapLocation();
                        // whCity is "province,city"; the stored city bean wins when both its names
                        // are set, otherwise the located address is used, and with neither the key
                        // is left out.
                        if (whCityBean!=null && !TextUtils.isEmpty(whCityBean.getProvinceName()) && !TextUtils.isEmpty(whCityBean.getCityName())){
                            bundle.putString("whCity",whCityBean.getProvinceName()+","+whCityBean.getCityName());
                        }else if (aMapLocation!=null && !TextUtils.isEmpty(aMapLocation.getProvince()) && !TextUtils.isEmpty(aMapLocation.getCity())){
                            bundle.putString("whCity",aMapLocation.getProvince()+","+aMapLocation.getCity());
                        }
                        MallUtils.push(context, "RNCartUsers", "Retailers", bundle);
                    }
                }
            });
        }
    }
}
