/*
 * Builds a pull-to-refresh vertical list screen. onCreate inflates a layout that holds a refresh
 * layout and a RecyclerView, asks the subclass for an adapter and an optional item decoration, and
 * registers this activity as the refresh layout's multi-listener. Subclasses must return an
 * adapter from onCreateAdapter and can do further setup in initView, which runs last in onCreate.
 * The page number lives in mCurrentPage, and finishRefresh and finishLoadMore only act while the
 * refresh layout is in the matching refreshing or loading state.
 */
package com.telteria.mcbase.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.telteria.mcbase.R;
import com.telteria.mcbase.databinding.LayoutRefreshBinding;
import com.telteria.mcbase.utils.RefreshUtil;
import com.telteria.mcbase.utils.utilcode.util.SizeUtils;

import java.util.List;

public class BaseRefreshListActivity<T> extends BaseActivity implements OnMultiListener {
    protected LayoutRefreshBinding mBinding;
    /**
     * Starts at 1, and onRefresh and a failed finishRefresh set it back to 1. Nothing in this
     * class increases it, so a subclass that loads more pages must advance it itself.
     */
    protected int mCurrentPage = 1;
    protected Context mContext;

    private List<T> mList;
    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    /**
     * Created on the first autoRefresh call and then reused by later calls.
     */
    private RefreshUtil mRefreshUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = LayoutRefreshBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        setToolbar();
        // The stub is inflated only if it is still in the view tree. An inflated ViewStub replaces
        // itself in its parent, so a later lookup returns null, and that is why the null check is
        // needed.
        ViewStub stub = mBinding.getRoot().findViewById(R.id.vs_toolbar);
        if (stub != null) {
            stub.inflate();
        }
        this.mContext = this;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Declares that adapter content changes do not change the RecyclerView's own size, so it
        // can skip re-measuring on item changes.
        mBinding.rvList.setHasFixedSize(true);
        mBinding.rvList.setLayoutManager(linearLayoutManager);

        // When onCreateItemDecoration returns non-null it is called a second time, so an override
        // that builds a new object on each call adds that second instance.
        if (onCreateItemDecoration() != null) {
            mBinding.rvList.addItemDecoration(onCreateItemDecoration());
        }
        mAdapter = onCreateAdapter();
        // The default onCreateAdapter returns null, so a subclass that does not override it makes
        // onCreate throw IllegalStateException.
        if (mAdapter == null) {
            throw new IllegalStateException("onCreateAdapter没有呀，adapter为null");
        }
        // Keeps the adapter's initial data list; getList() reads the adapter so it shows what the adapter holds.
        mList = mAdapter.getData();
        mBinding.rvList.setAdapter(mAdapter);
        // From here on the refresh layout calls onRefresh, onLoadMore and the header and footer
        // callbacks below on this activity.
        mBinding.refreshLayout.setOnMultiListener(this);

        //取消{@link RecyclerView#setItemAnimator}动画
        mBinding.rvList.getItemAnimator().setAddDuration(0);
        mBinding.rvList.getItemAnimator().setChangeDuration(0);
        mBinding.rvList.getItemAnimator().setMoveDuration(0);
        mBinding.rvList.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mBinding.rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Runs after the adapter, layout manager and listener are in place, so overrides can
        // already use getAdapter and getRecyclerView.
        initView();
    }

    public void initView() {
    }

    public RecyclerView getRecyclerView() {
        return mBinding.rvList;
    }

    /**
     * The view is first removed from any current parent, because ViewGroup.addView throws
     * IllegalStateException for a view that already has a parent.
     */
    public void addHeadView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mBinding.flHeadDev.setVisibility(View.VISIBLE);
        mBinding.flHeadDev.addView(view);
    }

    /**
     * No detaching is done here, so the view passed in must not already have a parent.
     */
    protected void addBottomView(View view) {
        mBinding.flFootDev.setVisibility(View.VISIBLE);
        mBinding.flFootDev.addView(view);
    }

    /**
     * height is in dp. For example, 10 becomes SizeUtils.dp2px(10) pixels. The view is added as an
     * adapter header, not into flHeadDev, and is returned so the caller can remove or change it
     * later.
     */
    public View addSpaceView(int height) {
        View view = new View(this);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color));
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(height)));
        getAdapter().addHeaderView(view);
        return view;
    }

    /**
     * 自动下拉刷新
     */
    public void autoRefresh() {
        // The list is scrolled back to position 0 before RefreshUtil starts the refresh.
        getRecyclerView().smoothScrollToPosition(0);
        if (mRefreshUtil == null) {
            mRefreshUtil = new RefreshUtil(mBinding.refreshLayout, this);
        }
        mRefreshUtil.autoRefresh();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Reads the adapter on every call, so it reflects whatever list the adapter holds now.
     */
    public List<T> getList() {
        return mAdapter.getData();
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    public boolean isShowToolbar() {
        return false;
    }

    protected BaseQuickAdapter<T, BaseViewHolder> onCreateAdapter() {
        return null;
    }

    protected RecyclerView.ItemDecoration onCreateItemDecoration() {
        return null;
    }

    protected void setRefreshEnable(boolean enable) {
        mBinding.refreshLayout.setEnableRefresh(enable);
    }

    protected void setEnableLoadMore(boolean enable) {
        mBinding.refreshLayout.setEnableLoadMore(enable);
    }

    protected void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mBinding.rvList.addItemDecoration(itemDecoration);
    }

    protected void finishRefresh() {
        this.finishRefresh(true);
    }

    /**
     * Returns at once if no refresh is running, so extra or late calls have no effect. true
     * finishes as a success with no delay. false resets the page to 1 and finishes as a failure.
     */
    protected void finishRefresh(boolean isRefreshAction) {
        if (!mBinding.refreshLayout.isRefreshing()) {
            return;
        }
        if (isRefreshAction) {
            mBinding.refreshLayout.finishRefresh(0);
        } else {
            mCurrentPage = 1;
            mBinding.refreshLayout.finishRefresh(false);
        }
    }

    /**
     * 请求成功，还能加载更多写
     */
    protected void finishLoadMore() {
        finishLoadMore(true);
    }

    /**
     * Returns at once if no load-more is running. true finishes the load-more as a success with no
     * delay.
     */
    protected void finishLoadMore(boolean isLoadMoreEnd) {
        if (!mBinding.refreshLayout.isLoading()) {
            return;
        }
        if (isLoadMoreEnd) {
            mBinding.refreshLayout.finishLoadMore(0);
        } else {
            // A failed load-more keeps mCurrentPage, so the next load-more asks for the same page.
            mBinding.refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * This only resets the page. An override that loads data and skips super leaves mCurrentPage
     * unchanged.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新重置page
        this.mCurrentPage = 1;
    }

    /**
     * Empty here. Subclasses override it to fetch the next page.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshFooter) {
    }


    /**
     * This and the callbacks below are empty; they exist because OnMultiListener requires them.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

}
