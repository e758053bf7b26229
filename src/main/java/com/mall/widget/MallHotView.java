/*
 * Shows a titled horizontal row holding the first page of one category's drugs. setBean sets the
 * title text and colour, then requests the same search endpoint that MallDrugRecyclerView uses.
 * The reply is parsed with that class's readDrugs and bound through its DrugAdapter. requestSeq
 * ensures that only the reply to the latest setBean updates the row.
 */
package com.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.mall.R;
import com.mall.bean.YHotSaleBean;
import com.obmerel.mlib.bean.HomeDrugEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 电商首页-热销: a titled row of the first page of best sellers of the block's category.
 */
public class MallHotView extends LinearLayout {
    /**
     * Passed to the adapter by reference and replaced in full on each usable reply.
     */
    private final List<HomeDrugEntity.DrugItemData> drugs = new ArrayList<>();
    private TextView titleTv;
    private MallDrugRecyclerView.DrugAdapter adapter;
    /**
     * Incremented on every setBean, even one with no category, so any reply still in flight from
     * an earlier call is ignored.
     */
    private int requestSeq;

    public MallHotView(Context context) {
        super(context);
        init(context);
    }

    public MallHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_mall_hot, this);
        titleTv = findViewById(R.id.title_tv);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MallDrugRecyclerView.DrugAdapter(context, drugs, null);
        recyclerView.setAdapter(adapter);
    }

    public void setBean(YHotSaleBean bean, String doctorId) {
        // An empty title leaves the previous text in place rather than clearing it.
        if (!TextUtils.isEmpty(bean.getTitle())) titleTv.setText(bean.getTitle());
        // A missing colour falls back to color_333; any other value goes to Color.parseColor, for
        // example "#FF6600".
        titleTv.setTextColor(TextUtils.isEmpty(bean.getTitleColor())
                ? getResources().getColor(R.color.color_333) : Color.parseColor(bean.getTitleColor()));
        adapter.doctorId = doctorId;
        final String categoryId = bean.getCategoryId();
        // Taken before the empty-category return, so that case also voids pending replies, but the
        // drugs already shown stay.
        final int seq = ++requestSeq;
        if (TextUtils.isEmpty(categoryId)) return;
        RequestParams params = new RequestParams();
        // Always the first page of 10; this row never loads further pages.
        params.put("pageIndex", 1);
        params.put("pageSize", 10);
        params.put("doctorId", doctorId);
        params.put("containVirtualService", false);
        params.put("blockList", categoryId);
        HttpUtils.get("/vbp-patient/commodity/shoppingMallSearch", params, new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object response, int ret) {
                if (seq != requestSeq) return;
                List<HomeDrugEntity.DrugItemData> list = MallDrugRecyclerView.readDrugs(response, categoryId);
                // On an unusable reply, or on any failure, the previous list stays displayed.
                if (list == null) return;
                drugs.clear();
                drugs.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error, int errorCode) {
            }
        });
    }
}
