/*
 * Drives a paged, two-column product list for one commodity group. initView hands the shared drugs
 * list to the adapter and adds a header image and a custom footer whose three views switch between
 * loading, idle and no-more states. refreshFragmentData takes a group, shows its header ad, then
 * resets to page 1 and fetches. getCommodityList requests the current page for groupId, appends
 * the results to drugs (clearing first on page 1), records isHasNext, and ends the list's loading
 * state before notifying the adapter. Call initModel, then initView, before refreshing, because
 * both steps use views created earlier.
 */
package com.example.homemodule.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.bean.HomeDrugEntity;
import com.example.homemodule.R;
import com.example.homemodule.adapter.HomeDrugListAdapter;
import com.example.homemodule.databinding.NewHomeDrugListFragmentDataBinding;
import com.example.homemodule.model.HomeDrugListModel;
import com.example.homemodule.model.bean.HomeCommodityGroupListEntity;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.galvirio.base.base.BaseViewModel;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeDrugListViewModel extends BaseViewModel<HomeDrugListModel> {
    NewHomeDrugListFragmentDataBinding binding;
    Context context;
    private ImageView headerAdIv;
    /**
     * The same list instance is given to the adapter in initView and changed in place, followed by
     * notifyDataSetChanged.
     */
    private List<HomeDrugEntity.DrugItemData> drugs = new ArrayList<>();

    private HomeDrugListAdapter adapter;
    private View headerView;
    private View footerView;

    /**
     * Stays empty until a commodity arrives; while empty, getCommodityList returns without a
     * request.
     */
    private String groupId = "";
    /**
     * One-based page sent as pageIndex; page 1 means the list is replaced rather than extended.
     */
    public int page = 1;
    public int size = 10;
    /**
     * Copied from the server's nextPage flag after each successful load.
     */
    public boolean isHasNext = true;

    private TextView footerInfoTv;
    private TextView loadingTv;
    private View progressView;

    public HomeDrugListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void createRepository() {
        super.createRepository();
        // The repository is assigned after the base call here.
        repository = new HomeDrugListModel();
    }


    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void initModel(NewHomeDrugListFragmentDataBinding binding, Context context) {
        this.binding = binding;
        this.context = context;
    }

    public void initView(View view) {
        // Two columns laid out vertically, so items of different heights fill both columns.
        binding.xrvDrugList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new HomeDrugListAdapter(context, drugs);
        binding.xrvDrugList.setAdapter(adapter);
        // 禁用刷新
        binding.xrvDrugList.setPullRefreshEnabled(false);
        // 启用上拉加载
        binding.xrvDrugList.setLoadingMoreEnabled(true);
        // headview
        headerView = LayoutInflater.from(context).inflate(R.layout.header_drug_list, (ViewGroup) view, false);
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_drug_list, (ViewGroup) view, false);
        binding.xrvDrugList.addHeaderView(headerView);
        headerAdIv = headerView.findViewById(R.id.iv_top);
        footerInfoTv = footerView.findViewById(R.id.tv_end);
        loadingTv = footerView.findViewById(R.id.tv_loading);
        progressView = footerView.findViewById(R.id.progress);
        // The footer's visibility is driven by these callbacks: loading shows the text and
        // progress, complete hides all three, and no-more shows only the end text.
        binding.xrvDrugList.setFootView(footerView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View view) {
                footerInfoTv.setVisibility(View.GONE);
                loadingTv.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View view) {
                footerInfoTv.setVisibility(View.GONE);
                loadingTv.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);

            }

            /**
             * 控制底部加载更多样式 的显示和隐藏
             */
            @Override
            public void onSetNoMore(View view, boolean isNoMore) {
                if (isNoMore) {
                    footerInfoTv.setVisibility(View.VISIBLE);
                    loadingTv.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                } else {
                    // Not being at the end hides all three footer views, the same as a finished
                    // load.
                    footerInfoTv.setVisibility(View.GONE);
                    loadingTv.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                }
            }
        });
    }


    public void refreshFragmentData(HomeCommodityGroupListEntity.Commodity commodity) {
        // A null commodity is ignored, which keeps the previous group, header and list.
        if (commodity != null) {
            groupId = commodity.getGroupId();
            // An empty image URL leaves the header's visibility as it was.
            if (!TextUtils.isEmpty(commodity.getImageUrl())) {
                headerAdIv.setVisibility(View.VISIBLE);
                GlideUtil.load(context, commodity.getImageUrl(), headerAdIv, R.drawable.icon_default_rectangle);
                ClickUtils.setFastOnClickListener(headerAdIv,view -> {
                    // Taps on the header open the web page route only when the commodity has a
                    // non-empty URL.
                    if (!TextUtils.isEmpty(commodity.getUrl())) {
                        ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                                .withString("url", commodity.getUrl())
                                .withBoolean("ishtml", false)
                                .navigation();
                    }
                });
            }
            refreshList();

        }
    }

    public void refreshList() {
        page = 1;
        // Clears the no-more footer before a fresh first-page load.
        binding.xrvDrugList.setNoMore(false);
        getCommodityList();
    }

    //加载商品列表
    public void getCommodityList() {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        ALog.e("oakkk", "commodity: " + groupId + " " + page + " " + size);
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        params.put("pageIndex", page);
        params.put("pageSize", size);
        // The two flags are fixed for every request.
        params.put("fromIndex", true);
        params.put("containVirtualService", false);


        HttpUtils.get("/vbp-patient/commodity/search/searchV2", params, new HttpCallBack<HomeDrugEntity>() {
            @Override
            public void onSuccess(HomeDrugEntity result, int code) {
                if (result.getCode() == 200 && result.getData() != null) {
                    // The old items are cleared inside the callback, so they stay on screen until
                    // the first page arrives.
                    if (page == 1) {
                        drugs.clear();
                    }
                    // Ends the list's loading-more state on every path, including failures, so the
                    // footer leaves its loading state.
                    binding.xrvDrugList.loadMoreComplete();
                    drugs.addAll(result.getData().getDataList());
                    isHasNext = result.getData().isNextPage();
                    //滚动置顶
                    if (page == 1) {
                        // Only a fresh first page jumps back to the top; appended pages keep the
                        // scroll position.
                        binding.xrvDrugList.scrollToPosition(0);
                    }
                    // A false nextPage switches the footer to the end text.
                    if (!isHasNext) {
                        binding.xrvDrugList.setNoMore(true);
                    }


                } else {
                    // For a non-200 code or missing data, the list and isHasNext stay unchanged;
                    // only the loading state ends.
                    binding.xrvDrugList.loadMoreComplete();
                }
                // 刷新列表
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(String e, int code) {
                // On network failure the data is left as it was and the loading state still ends.
                binding.xrvDrugList.loadMoreComplete();
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void initListener() {

    }

}
