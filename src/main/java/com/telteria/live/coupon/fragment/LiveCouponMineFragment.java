/*
 * Shows the user's lottery awards in a full-width bottom dialog with pull-to-refresh and
 * load-more. The fragment keeps the next page number in mCurrentPage and asks
 * LiveCouponMinePresenter for that page. On each success it adds the items to mList, advances the
 * page, and enables load-more only while pages remain. Refresh resets the counter to 1, so the
 * next success clears the list first. Of the refresh listener callbacks, only onRefresh and
 * onLoadMore act; the rest are empty.
 */
package com.telteria.live.coupon.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.telteria.live.R;
import com.telteria.live.coupon.adapter.LiveCouponMineAdapter;
import com.telteria.live.coupon.bean.LiveCouponListRespBean;
import com.telteria.live.databinding.McLiveCouponMineFragmentBinding;
import com.telteria.mcbase.base.fragment.BaseDialogFragment;
import com.telteria.mcbase.utils.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/live/LiveCouponMineFragment")
public class LiveCouponMineFragment extends BaseDialogFragment implements LiveCouponMineContract.View, OnMultiListener {
    /**
     * Page to request next: 1 before the first load and after a refresh, and raised by one after
     * every successful response.
     */
    protected int mCurrentPage = 1;
    private McLiveCouponMineFragmentBinding mBinding;
    /**
     * This list is handed to the adapter's constructor and then changed in place here, with
     * notifyDataSetChanged called after items are added.
     */
    private ArrayList<LiveCouponListRespBean.AwardData> mList;
    private LiveCouponMineAdapter mAdapter;
    private LiveCouponMinePresenter mPresenter;


    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        mBinding = McLiveCouponMineFragmentBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList = new ArrayList<>();
        mAdapter = new LiveCouponMineAdapter(mList);
        mPresenter = new LiveCouponMinePresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mBinding.rvList.setLayoutManager(layoutManager);
        mBinding.rvList.setAdapter(mAdapter);
        mBinding.refreshLayout.setOnMultiListener(this);
        // All item animations are set to zero length and change animations are turned off, so list
        // updates show at once.
        mBinding.rvList.getItemAnimator().setAddDuration(0);
        mBinding.rvList.getItemAnimator().setChangeDuration(0);
        mBinding.rvList.getItemAnimator().setMoveDuration(0);
        mBinding.rvList.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator)mBinding.rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter.setEmptyView(handleTipsViewToRecycleView());
        mBinding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
        mPresenter.getLiveCouponList(mCurrentPage);
    }

    @Override
    public void onGetLiveCouponListSuccess(LiveCouponListRespBean.Data data) {
        List<LiveCouponListRespBean.AwardData> list = null;
        if (data != null) {
            list = data.getList();
        }

        // Page 1 clears the list and ends the refresh animation; later pages keep the existing
        // items and end the load-more animation.
        if (mCurrentPage == 1) {
            mList.clear();
            mBinding.refreshLayout.finishRefresh(0);
        } else {
            mBinding.refreshLayout.finishLoadMore(0);
        }

        if (list != null) {
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }

        // The empty message appears only when the first page yields no items; an empty later page
        // leaves the existing items shown.
        if (mCurrentPage == 1 && mList.size() == 0) {
            showErrorView(0,"暂无优惠券", null, null);
        }

        // With pages = 3, the counter is 2 after page 1 and load-more stays on; after page 3 it is
        // 4, and since 4 > 3 load-more is turned off. Null data also turns it off.
        mCurrentPage++;
        boolean b = data != null && mCurrentPage <= data.getPages();
        mBinding.refreshLayout.setEnableLoadMore(b);
    }

    @Override
    public void onGetLiveCouponListFailure(int code, String message) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        mPresenter.getLiveCouponList(mCurrentPage);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No increment here, because mCurrentPage already holds the next page after the last
        // success.
        mPresenter.getLiveCouponList(mCurrentPage);
    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }


        @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public float getDimAmount() {
        return 0.4f;
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOutside() {
        return true;
    }

    @Override
    protected int getDialogAnimationRes() {
        return R.style.MyDialogAnimation;
    }

}
