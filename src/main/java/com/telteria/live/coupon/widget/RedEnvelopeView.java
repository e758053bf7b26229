/*
 * An animated red-envelope icon that opens the coupon popup and reopens it when the hosting
 * activity resumes. showCouponFragment creates the popup through the router once and refreshes its
 * id arguments on every call; while it shows the popup, the icon hides itself. A click hides the
 * icon, reopens the popup with the last stored ids and records an event. The ON_RESUME observer
 * re-shows the popup while canShowBack is true.
 */
package com.telteria.live.coupon.widget;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.live.R;
import com.telteria.live.coupon.bean.CouponActivityBean;
import com.telteria.live.coupon.fragment.LiveCouponClickFragment;
import com.telteria.mcbase.network.EventRecorder;
import com.telteria.mcbase.utils.utilcode.util.ActivityUtils;

public class RedEnvelopeView extends AppCompatImageView implements LifecycleObserver {

    private LiveCouponClickFragment mFragment;
    private int mLiveId;
    private int mActivityId;
    /**
     * Set true whenever the popup is shown from here and cleared only through setCanShowBack;
     * while it is true, each resume brings back a popup that is not visible.
     */
    private boolean canShowBack;
    private CouponActivityBean.PopupLimit mEntranceLimit;

    public RedEnvelopeView(Context context) {
        this(context, null);
    }

    public RedEnvelopeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedEnvelopeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setImageResource(R.mipmap.mc_coupon_red_envelope);

        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_red_envelope);
        animatorSet.setTarget(this);
        animatorSet.start();

        setOnClickListener(v -> {
            setVisibility(View.GONE);
            showCouponFragment(mLiveId, mActivityId, mEntranceLimit);
            // 事件
            EventRecorder.getInstance().build("sublive_doMiniRedPacket_click")
                    .put("liveId", mLiveId)
                    .put("activityId", mActivityId)
                    .send(this);
        });

        // The observer is registered only when the context resolves to an activity; otherwise
        // onResume never fires.
        AppCompatActivity activity = (AppCompatActivity) ActivityUtils.getActivityByContext(context);
        if (activity != null) {
            activity.getLifecycle().addObserver(this);
        }
    }

    public void showCouponFragment(int liveId, int activityId, CouponActivityBean.PopupLimit entranceLimit) {
        mLiveId = liveId;
        mActivityId = activityId;
        mEntranceLimit = entranceLimit;

        // show fragment
        if (mFragment == null) {
            // The popup is created once and reused, so later calls change its ids through the
            // bundle below rather than through the router extras.
            mFragment = (LiveCouponClickFragment) ARouter.getInstance().build("/live/LiveCouponLuckyFragment")
                    .withInt("live_id", liveId)
                    .withInt("activity_id", mActivityId)
                    .navigation();
        }
        // 入口配置类型为1时，把入口视图交给弹窗
        if (entranceLimit != null && entranceLimit.getLimit_type() == 1) {
            mFragment.setRedEnvelopeView(this);
        } else {
            mFragment.setRedEnvelopeView(null);
        }
        // Rewriting the existing bundle keeps a reused popup pointed at the latest live and
        // activity ids.
        Bundle bundle = mFragment.getArguments();
        if (bundle != null) {
            bundle.putInt("live_id", mLiveId);
            bundle.putInt("activity_id", mActivityId);
        }
        // A popup already on screen is left alone, so repeated calls only refresh its ids and its
        // view handle.
        if (!mFragment.isVisible()) {
            canShowBack = true;
            setVisibility(GONE);
            mFragment.showNow(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // canShowBack becomes true only after mFragment exists, so the short-circuit never touches
        // a null popup.
        if (canShowBack && !mFragment.isVisible()) {
            setVisibility(GONE);
            mFragment.showNow(this);
        }
    }

    public void setCanShowBack(boolean canShowBack) {
        this.canShowBack = canShowBack;
    }
}
