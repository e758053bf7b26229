/*
 * Shows a two-column staggered list of one block's drugs, fetched page by page from the
 * shoppingMallSearch endpoint. setData resets all paging state and requests the first page; the
 * scroll listener asks for the next page when the list can't scroll further down. loadPage
 * prevents overlapping or stale requests through the loading flag and requestGen. readDrugs and
 * DrugAdapter are also used by MallHotView: one turns the untyped reply into drug items, the other
 * binds cells and opens the detail page on tap. Vertical scrolling works only while drugsTlFixed
 * is set.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.GlideUtil;
import com.galvirio.base.utils.ListUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mall.MallUtils;
import com.mall.R;
import com.mall.observer.MallObserver;
import com.obmerel.mlib.bean.HomeDrugEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 电商首页-药品瀑布流: two columns of drugs of one block, a page more whenever the end is reached.
 * It scrolls itself only while pinned at the top of the page (setDrugsTlFixed(true)); each page
 * loaded is announced through MallObserver so the page can re-measure.
 */
public class MallDrugRecyclerView extends RecyclerView {
    /**
     * Both the page size sent to the server and the hasMore threshold: any page shorter than this
     * ends the paging.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Shared by reference with the adapter, so every change to it must be followed by a notify
     * call on the adapter.
     */
    private final List<HomeDrugEntity.DrugItemData> drugs = new ArrayList<>();
    private final DrugAdapter adapter;
    private String blockId;
    private String doctorId;
    /**
     * Pages appended so far; each request asks for pageIndex + 1, so server pages count from 1.
     */
    private int pageIndex;
    private boolean hasMore;
    /**
     * True while a request is out. It blocks further loadPage calls until a success or a
     * current-generation failure clears it.
     */
    private boolean loading;
    private boolean drugsTlFixed;
    /**
     * Bumped by setData. A callback whose captured generation differs belongs to an earlier
     * setData and is dropped.
     */
    private int requestGen;

    public MallDrugRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MallDrugRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallDrugRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                // Both conditions must hold; while the list is not pinned it refuses vertical
                // scroll, so drags go to the page's scroller.
                return drugsTlFixed && super.canScrollVertically();
            }
        });
        adapter = new DrugAdapter(context, drugs, null);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the last row is showing.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadPage();
            }
        });
    }

    /** Lists the drugs of block id from the first page on. */
    public void setData(String id, String doctorId) {
        this.blockId = id;
        this.doctorId = doctorId;
        // The adapter reads its own field when a cell is tapped, so it is updated along with this
        // view's field.
        adapter.doctorId = doctorId;
        drugs.clear();
        // Notified before reloading, so the old block's cells disappear at once instead of when
        // the first new page arrives.
        adapter.notifyDataSetChanged();
        pageIndex = 0;
        hasMore = true;
        // Cleared so that the new block's first request isn't blocked by one still out for the old
        // block; that old reply then fails the requestGen check.
        loading = false;
        requestGen++;
        loadPage();
    }

    /** true: pinned under the page's top bar, so drags scroll this list instead of the page. */
    public void setDrugsTlFixed(boolean fixed) {
        drugsTlFixed = fixed;
    }

    private void loadPage() {
        // Blocks overlapping requests, requests after the last page, and any request before
        // setData has supplied a block id.
        if (loading || !hasMore || TextUtils.isEmpty(blockId)) return;
        loading = true;
        // id and gen are captured so the callback can tell whether it still matches the current
        // block and the current setData call.
        final String id = blockId;
        final int gen = requestGen;
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex + 1);
        params.put("pageSize", PAGE_SIZE);
        params.put("doctorId", doctorId);
        params.put("containVirtualService", false);
        params.put("blockList", id);
        HttpUtils.get("/vbp-patient/commodity/shoppingMallSearch", params, new HttpCallBack<Object>() {
            @Override
            public void onSuccess(Object response, int ret) {
                // Stale replies return without touching loading, which setData has already reset
                // for the new block.
                if (gen != requestGen || !id.equals(blockId)) return;
                loading = false;
                List<HomeDrugEntity.DrugItemData> page = readDrugs(response, id);
                // An unreadable reply leaves loading false and pageIndex unchanged, so the next
                // scroll to the end requests the same page again.
                if (page == null) return;
                pageIndex++;
                // For example, a page of 10 items keeps hasMore true and a page of 7 sets it
                // false. A full last page therefore costs one more request, which comes back short
                // or empty.
                hasMore = page.size() >= PAGE_SIZE;
                int start = drugs.size();
                drugs.addAll(page);
                // A ranged insert leaves existing cells in place. With 10 items shown and 10 more
                // arriving, positions 10 to 19 are inserted.
                adapter.notifyItemRangeInserted(start, page.size());
                MallObserver.getInstance().onMallDrugsLoadOnePage();
            }

            @Override
            public void onFailure(String error, int errorCode) {
                // Only a failure of the current generation clears loading. pageIndex and hasMore
                // stay as they were, so a later scroll to the end retries.
                if (gen == requestGen) loading = false;
            }
        });
    }

    /** The drugs of {"code":200,"data":{"<id>":[...]}}, or null for any other answer. */
    static List<HomeDrugEntity.DrugItemData> readDrugs(Object response, String id) {
        // The response arrives as an untyped Object, so Gson writes it back to JSON text. org.json
        // then reads the code and the array keyed by the block id.
        Gson gson = new Gson();
        try {
            JSONObject object = new JSONObject(gson.toJson(response));
            // optInt gives 0 when code is missing, so a reply without a code also counts as
            // unusable.
            if (object.optInt("code") != 200 || object.optJSONObject("data") == null) return null;
            JSONArray array = object.getJSONObject("data").optJSONArray(id);
            if (array == null) return null;
            // An array that is present but empty gives an empty list, not null, and the caller
            // treats that as the final page.
            return gson.fromJson(array.toString(), new TypeToken<List<HomeDrugEntity.DrugItemData>>() {
            }.getType());
        } catch (Throwable throwable) {
            // Any exception, such as the response not serializing to a JSON object, ends in a null
            // result.
            throwable.printStackTrace();
            return null;
        }
    }

    /** Drug cells (view_item_card_drug); a tap opens the drug's detail page. */
    static class DrugAdapter extends RecyclerView.Adapter<DrugAdapter.DrugVH> {
        private final Context context;
        private final List<HomeDrugEntity.DrugItemData> drugList;
        /**
         * Package-visible and mutable so its owners can set it after construction. It is read when
         * a cell is tapped, so a new value also applies to cells already bound.
         */
        String doctorId;

        DrugAdapter(Context context, List<HomeDrugEntity.DrugItemData> drugList, String doctorId) {
            this.context = context;
            this.drugList = drugList;
            this.doctorId = doctorId;
        }

        @NonNull
        @Override
        public DrugVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DrugVH(LayoutInflater.from(context).inflate(R.layout.view_item_card_drug, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DrugVH holder, int position) {
            final HomeDrugEntity.DrugItemData bean = drugList.get(position);
            GlideUtil.load(context, bean.getImageUrl(), holder.drugIv, R.drawable.icon_default_square);
            holder.drugNameTv.setText(bean.getName());
            holder.drugPriceTv.setText(bean.getPrice());
            // A new listener is attached on every bind, replacing the one left from the recycled
            // holder's earlier position.
            ClickUtils.setFastOnClickListener(holder.itemView, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.sendEvent("android_mallmodule_mallfragment_drugs", context, "电商首页药品点击");
                    Bundle bundle = new Bundle();
                    // Commodity type "drug" sends the id under "id"; any other type, including
                    // null, sends it under "packetId".
                    if ("drug".equals(bean.getCommodityType())) {
                        bundle.putString("id", bean.getCommodityId() + "");
                    } else {
                        bundle.putString("packetId", bean.getCommodityId() + "");
                    }
                    // doctorId is added only when present, so a bundle may carry just the
                    // commodity id.
                    if (!TextUtils.isEmpty(doctorId)) bundle.putString("doctorId", doctorId);
                    MallUtils.push(context, "RNCartUsers", "DrugDetail", bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return ListUtil.getSize(drugList);
        }

        static class DrugVH extends RecyclerView.ViewHolder {
            final ImageView drugIv;
            final TextView drugNameTv;
            final TextView drugPriceTv;

            DrugVH(@NonNull View itemView) {
                super(itemView);
                drugIv = itemView.findViewById(R.id.iv_drug);
                drugNameTv = itemView.findViewById(R.id.tv_drug_name);
                drugPriceTv = itemView.findViewById(R.id.tv_drug_price);
            }
        }
    }
}
