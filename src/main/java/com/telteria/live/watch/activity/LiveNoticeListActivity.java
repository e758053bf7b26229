/*
 * Shows a paged, pull-to-refresh list of upcoming live sessions, with the paging and list plumbing
 * taken from the base list activity. Refresh and load-more both call loadData, which requests the
 * page in mCurrentPage. The success callback merges that page into the list and then advances
 * mCurrentPage. The activity also listens on EventBus while it exists: when a subscription
 * succeeds for a room in the list, that item is marked subscribed in place.
 */
package com.telteria.live.watch.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.telteria.live.R;
import com.telteria.live.watch.adpter.HealthLiveNoticeItemAdapter;
import com.telteria.live.watch.bean.LiveItemNewBean;
import com.telteria.live.watch.bean.LiveListRespBean;
import com.telteria.live.watch.fragment.HealthLiveListContract;
import com.telteria.live.watch.fragment.HealthLiveListPresenter;
import com.telteria.mcbase.base.activity.BaseListRefreshActivity;
import com.telteria.mcbase.bean.LiveSubscribesSuccessEvent;
import com.telteria.mcbase.network.EventRecorder;
import com.telteria.mcbase.utils.utilcode.util.SizeUtils;
import com.telteria.mcbase.utils.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live预告列表页面
 *
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/live/LiveNoticeListActivity")
public class LiveNoticeListActivity extends BaseListRefreshActivity<LiveItemNewBean> implements HealthLiveListContract.View {

    private HealthLiveListPresenter mPresenter;
    /**
     * Holds the adapter itself as its click listener. It is assigned in onCreateAdapter, so the
     * setOnItemClickListener call in onCreate relies on the adapter having been created before it;
     * otherwise null would be set.
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so subscription events only reach a live
        // instance.
        EventBus.getDefault().register(this);
        setToolbar("Live预告", true);
        mPresenter = new HealthLiveListPresenter(this);

        autoRefresh();

        getAdapter().addFooterView(getSpaceFooter());
        getAdapter().setEmptyView(handleTipsView());
        getAdapter().setOnItemClickListener(mOnItemClickListener);

        EventRecorder.getInstance().build("sublive_preview_load").send(this);
    }

    @Override
    protected BaseQuickAdapter<LiveItemNewBean, BaseViewHolder> onCreateAdapter() {
        HealthLiveNoticeItemAdapter healthLiveNoticeAdapter = new HealthLiveNoticeItemAdapter();
        mOnItemClickListener = healthLiveNoticeAdapter;
        return healthLiveNoticeAdapter;
    }


    /**
     * Puts 10dp on the left, right and top of every item; the bottom gap comes from the next
     * item's top offset.
     */
    @Override
    protected RecyclerView.ItemDecoration onCreateItemDecoration() {
        int padding = SizeUtils.dp2px(10);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = padding;
                outRect.right = padding;
                outRect.top = padding;
            }
        };
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        loadData();
    }


    /**
     * Always requests the page in mCurrentPage, so the callback's page handling decides whether
     * data replaces the list or is appended to it.
     */
    private void loadData(){
        mPresenter.getLiveList(mCurrentPage, 2);
    }


    /**
     * Page 1 replaces the list and later pages append to it. Load-more stays enabled while
     * mCurrentPage is less than the total page count. With 3 pages, loading page 1 enables it and
     * moves mCurrentPage to 2; loading page 3 gives 3 < 3, which disables it.
     */
    @Override
    public void onGetLiveListSuccess(LiveListRespBean.Data data) {
        if (mCurrentPage == 1){
            getList().clear();
        }
        if (data.getList() != null && data.getList().size() > 0){
            getList().addAll(data.getList());
        }

        // The empty-state view is only shown for the first page, because an empty later page still
        // leaves earlier items on screen.
        if (mCurrentPage == 1){
            if (getList().size() == 0){
                showErrorView(R.mipmap.mc_bg_empty, "暂无直播", null, null);
            }
        }

        setEnableLoadMore(mCurrentPage < data.getPages());
        getAdapter().notifyDataSetChanged();

        // Incremented only on success, so after a failure the same page is requested again.
        mCurrentPage += 1;
    }

    @Override
    public void onGetLiveListFailure(int code, String msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * Stops both the refresh and load-more indicators, whichever one was running.
     */
    @Override
    public void onHideLoading() {
        finishLoadMore();
        finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Marks only the first item whose id matches the subscribed room, then stops searching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSubscribesSuccessEvent(LiveSubscribesSuccessEvent liveSubscribesSuccessEvent){
        for (int i = 0; i < getList().size(); i++){
            LiveItemNewBean liveItemNewBean = getList().get(i);
            if (liveItemNewBean.getId() == liveSubscribesSuccessEvent.roomId){
                liveItemNewBean.setIs_subscribes(1);
                // Adapter positions count header views, so the list index is shifted by the header
                // count before notifying.
                getAdapter().notifyItemChanged(i + getAdapter().getHeaderLayoutCount());
                break;
            }
        }
    }


    @Override
    public boolean isShowToolbar() {
        return true;
    }
}
