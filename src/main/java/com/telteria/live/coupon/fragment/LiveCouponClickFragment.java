/*
 * Shows a centered, full-height popup where the user draws a lottery for a live stream activity,
 * then routes the result to a follow-up dialog. ARouter fills in the live and activity ids from
 * the route arguments. The draw button hands them to LiveCouponClickPresenter, which calls back
 * onLotterySuccess or onLotteryFailed. Either callback hides the loading dialog and dismisses this
 * popup, and may first open LiveCouponGetFragment or LiveCouponTipsFragment on the parent fragment
 * manager. An optional RedEnvelopeView set from outside gets setCanShowBack(false) when the view
 * is created and is made visible again on close.
 */
package com.telteria.live.coupon.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.live.coupon.bean.CouponActivityBean;
import com.telteria.live.coupon.bean.LotteryRespBean;
import com.telteria.live.coupon.widget.RedEnvelopeView;
import com.telteria.live.databinding.McLiveCouponClickFragmentBinding;
import com.telteria.mcbase.base.fragment.BaseDialogFragment;
import com.telteria.mcbase.network.EventRecorder;
import com.telteria.mcbase.utils.McPushUtils;
import com.telteria.mcbase.utils.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.utilcode.util.ScreenUtils;
import com.telteria.mcbase.utils.utilcode.util.ToastUtils;

@SuppressLint("CheckResult")
@com.alibaba.android.arouter.facade.annotation.Route(path = "/live/LiveCouponLuckyFragment")
public class LiveCouponClickFragment extends BaseDialogFragment implements LiveCouponClickContract.View {
    /**
     * Filled by ARouter injection in onCreateView from the "live_id" argument; sent with the draw
     * request, both analytics events and every follow-up dialog.
     */
    @Autowired(name = "live_id")
    public int mLiveId;
    @Autowired(name = "activity_id")
    public int mActivityId;

    private McLiveCouponClickFragmentBinding mBinding;
    private LiveCouponClickPresenter mPresenter;

    /**
     * Optional and may stay null, which skips both the setCanShowBack call and the re-show on
     * close; it must be set before onViewCreated for setCanShowBack(false) to reach it.
     */
    private RedEnvelopeView mRedEnvelopeView;

    public void setRedEnvelopeView(RedEnvelopeView redEnvelopeView) {
        mRedEnvelopeView = redEnvelopeView;
    }

    @Override
    protected boolean isCancelableOutside() {
        return false;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs before the view is inflated, so the ids are already set when the
        // listeners and result callbacks read them.
        ARouter.getInstance().inject(this);
        mBinding = McLiveCouponClickFragmentBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new LiveCouponClickPresenter(this);

        // Closing without drawing restores the red envelope view's visibility, then dismisses and
        // records the close event with both ids.
        mBinding.ivClose.setOnClickListener(v -> {
            if (mRedEnvelopeView != null) mRedEnvelopeView.setVisibility(android.view.View.VISIBLE);
            dismiss();
            EventRecorder.getInstance().build("sublive_webplay_lottery_popup_close")
                    .put("liveId",mLiveId).put("activityId",mActivityId).send(this);
        });

        // Each tap sends a new draw request; the presenter shows the loading dialog before
        // posting.
        mBinding.ivClick.setOnClickListener(v -> {
            mPresenter.lottery(mLiveId, mActivityId);
            EventRecorder.getInstance().build("sublive_liveLottery_toReceive")
                    .put("liveId",mLiveId).put("activityId",mActivityId).send(this);
        });
        if (mRedEnvelopeView != null)
            mRedEnvelopeView.setCanShowBack(false);
    }

    @Override
    public int getDialogHeight() {
        return ScreenUtils.getAppScreenHeight();
    }

    @Override
    public void onLotterySuccess(LotteryRespBean.Data data) {
        // With no config data, no follow-up dialog or message appears and the popup is only
        // dismissed below.
        CouponActivityBean.ConfigData configBean = data.getConfig_data();
        if (configBean != null) {

            CouponActivityBean.GetLimit getLimit = configBean.getGet_limit();
            // Limit type 1 opens LiveCouponGetFragment, passing the coupon and doctor data as
            // serializable arguments that the new dialog reads through its own injection.
            if (isCoupon(getLimit)) {
                ((LiveCouponGetFragment)
                        ARouter.getInstance().build("/live/LiveCouponGetFragment")
                        .withInt("live_id", mLiveId)
                        .withInt("activity_id", mActivityId)
                        .withSerializable("coupon", data.getCoupon_data())
                        .withSerializable("doctor", data.getDoctor_data())
                        .navigation()
                ).showNow(getParentFragmentManager());
            } else {
                // Any other limit type passes the limit's app value to McPushUtils.click; a
                // missing limit only shows a toast.
                if (getLimit != null) {
                    McPushUtils.click(getLimit.getApp_value());
                } else {
                    ToastUtils.showLong("不支持");
                }
            }
        }
        hideLoadingDialog();
        // Dismissing with state loss allowed lets this run from a network callback even if the
        // host has already saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onLotteryFailed(int code, String message) {
        // The two listed codes open the tips dialog instead of a toast, with "ths" true only for
        // 213005. Every other code shows the message as a toast, including a 200 response with
        // null data, for which the presenter passes an empty message.
        if (code != 213005 && code != 213007) {
            ToastUtils.showLong( message);
        } else {
            ((LiveCouponTipsFragment)
                    ARouter.getInstance().build("/live/McLiveCouponTipsFragmentBinding")
                            .withInt("live_id", mLiveId)
                            .withInt("activity_id", mActivityId)
                            .withBoolean("ths", code == 213005)
                            .navigation()
            ).showNow(getParentFragmentManager());
        }
        hideLoadingDialog();
        dismissAllowingStateLoss();
        LogUtils.i("onLotteryFailed",mLiveId,mActivityId);
    }

    /**
     * Returns false for a null limit, so the caller can test the type without a separate null
     * check.
     */
    private boolean isCoupon(CouponActivityBean.GetLimit limit) {
        return limit != null && limit.getLimit_type() == 1;
    }

    @Override
    public void onShowLoading(String tips) {
        showLoadingDialog();
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
    }


    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
