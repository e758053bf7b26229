/*
 * Shows a centered, half-dimmed coupon popup whose close icon dismisses it and records a close
 * event carrying mLiveId and mActivityId. The public fields ths, mLiveId and mActivityId need to
 * be set before the view is created: onViewCreated reads ths once to choose between the inflated
 * layout content and the alternative background and texts, and the click handler reads all three
 * when it fires.
 */
package com.telteria.live.coupon.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.live.R;
import com.telteria.live.databinding.McLiveCouponTipsFragmentBinding;
import com.telteria.mcbase.base.fragment.BaseDialogFragment;
import com.telteria.mcbase.network.EventRecorder;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/live/McLiveCouponTipsFragmentBinding")
public class LiveCouponTipsFragment extends BaseDialogFragment {
    /**
     * Holds the layout inflated in onCreateView; onViewCreated relies on it already being
     * non-null.
     */
    private McLiveCouponTipsFragmentBinding mBinding;

    public boolean ths;
    public int mLiveId;
    public int mActivityId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        mBinding = McLiveCouponTipsFragmentBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.ivClose.setOnClickListener(v -> {
            dismiss();
            EventRecorder.getInstance().build("sublive_webplay_loot_popup_close")
                    .priorityAction(ths, "sublive_webplay_received_popup_close")
                    .put("liveId", mLiveId)
                    .put("activityId", mActivityId)
                    .send(this);
        });
        // When ths is false, the inflated image and texts stay as they are; only the true case
        // overrides all four of them.
        if (ths) {
            mBinding.ivBg.setImageResource(R.mipmap.mc_bg_coupon_ths);
            mBinding.tvTitle.setText("您已领取奖励");
            mBinding.tvTitle.setTextColor(Color.parseColor("#ED3232"));
            mBinding.tvTips.setText("感谢您的参与！");
        }
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    protected boolean isCancelableOutside() {
        // Outside touches are reported as not cancelling, which leaves the close icon as the way
        // out that this class wires up.
        return false;
    }
}
