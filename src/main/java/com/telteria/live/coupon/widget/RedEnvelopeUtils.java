/*
 * Turns red-envelope signals into coupon popups. A chat socket event, or a query for the live
 * room's activity, yields an activity bean whose popup limit decides whether a lottery check runs
 * at once or after a delay. A successful check with able_lottery 1 stores the ids in a static
 * holder and asks the RedEnvelopeView to show the popup. Delayed and posted work runs on a
 * main-looper handler, and destroy() tears it down.
 */
package com.telteria.live.coupon.widget;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.plv.socket.event.chat.PLVSpeakEvent;
import com.plv.socket.user.PLVSocketUserBean;
import com.telteria.live.coupon.bean.CouponActivityBean;
import com.telteria.live.coupon.bean.CouponActivitySpeckBean;
import com.telteria.live.coupon.bean.CouponTempInfo;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.utils.utilcode.util.LogUtils;

public class RedEnvelopeUtils implements RedEnvelopeContract.View {

    private static final int MESSAGE_PARSE = 100;
    private final BaseActivity mActivity;
    private final RedEnvelopePresenter mCouponPresenter;
    private final RedEnvelopeView mRedEnvelopeView;
    private final int mLiveId;
    /**
     * The holder is static and replaced by every constructor call, so getCouponTempInfo returns
     * the holder of the most recently created instance.
     */
    private static CouponTempInfo COUPON_TEMP_INFO;

    public RedEnvelopeUtils(BaseActivity activity, int liveId, RedEnvelopeView redEnvelopeView) {
        mActivity = activity;
        mLiveId = liveId;
        mRedEnvelopeView = redEnvelopeView;
        mCouponPresenter = new RedEnvelopePresenter(this);
        COUPON_TEMP_INFO = new CouponTempInfo();
    }

    // 获取临时保存的活动信息
    public static CouponTempInfo getCouponTempInfo() {
        return COUPON_TEMP_INFO;
    }

    // 查询直播间下的活动
    public void checkActivityUnder() {
        // The live id is passed as the argument the presenter names activityId, and it ends up in
        // the request path.
        mCouponPresenter.activityUnder(mLiveId);
    }

    // socket 消息解析
    public void messageParse(PLVSpeakEvent speakEvent) {
        PLVSocketUserBean userBean = speakEvent.getUser();
        if (userBean == null) return;
        try {
            // The payload rides in the sender's pic field, which is read as a URI; its content
            // query parameter is then parsed as JSON. Any parse error is caught and logged, and no
            // popup follows.
            Uri uri = Uri.parse(userBean.getPic());
            String content = uri.getQueryParameter("content");
            if (content != null) {
                CouponActivitySpeckBean bean = new Gson().fromJson(content, CouponActivitySpeckBean.class);
                if (bean != null && "lottery".equals(bean.getEvent())) {
                    LogUtils.i(speakEvent);
                    // Posting moves the limit handling onto the main thread.
                    mHandler.post(() -> messageParse(bean.getMessage()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void messageParse(CouponActivityBean bean) {
        if (bean == null) return;
        // 获取抽奖限制时间设置
        CouponActivityBean.ConfigData configData = bean.getConfig_data();
        if (configData == null) return;
        CouponActivityBean.PopupLimit popupLimit = configData.getPopup_limit();
        if (popupLimit == null) return;
        int limitType = popupLimit.getLimit_type();
        // Type 1 checks at once and type 2 waits. Any other type, or a missing config at any
        // level, does nothing.
        if (limitType == 1) {
            mCouponPresenter.lotteryCheck(bean.getActivity_id());
        } else if (limitType == 2) {
            CouponActivityBean.LimitConfig limitConfig = popupLimit.getLimit_config();
            if (limitConfig == null) return;

            // A value such as "30" gives a 30000 ms delay. A non-numeric value leaves 0, so the
            // check still goes through the handler, only without delay.
            int limitTime = 0;
            try {
                limitTime = Integer.parseInt(limitConfig.getValue());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            Message message = Message.obtain();
            message.what = MESSAGE_PARSE;
            message.arg1 = bean.getActivity_id();
            mHandler.sendMessageDelayed(message, limitTime * 1000L);
        }
    }

    @Override
    public void onLotteryCheckSuccess(CouponActivityBean data) {
        // Only an activity with able_lottery 1 opens the popup. entranceLimit stays null when
        // config_data is missing.
        if (data.getAble_lottery() != 1 || mRedEnvelopeView == null) return;
        // 保存活动信息
        COUPON_TEMP_INFO.liveId = mLiveId;
        COUPON_TEMP_INFO.activityId = data.getActivity_id();
        // 活动入口配置
        CouponActivityBean.PopupLimit entranceLimit = null;
        CouponActivityBean.ConfigData configData = data.getConfig_data();
        if (configData != null) {
            entranceLimit = configData.getEntrance_limit();
        }
        mRedEnvelopeView.showCouponFragment(mLiveId, data.getActivity_id(), entranceLimit);
    }

    @Override
    public void onActivityUnderSuccess(CouponActivityBean data) {
        // The room query result takes the same limit path as a socket event.
        messageParse(data);
    }

    @Override
    public void onShowLoading(String msg) {
        if (mActivity != null) {
            mActivity.showLoadingDialog();
        }
    }

    @Override
    public void onHideLoading() {
        if (mActivity != null) {
            mActivity.hideLoadingDialog();
        }
    }

    public void destroy() {
        // Pending delayed checks and posted socket events are dropped first, so the handler
        // cannot call the presenter after onDestroy.
        mHandler.removeCallbacksAndMessages(null);
        mCouponPresenter.onDestroy();
    }

    /**
     * The handler is bound to the main looper, so delayed checks run on the UI thread whichever
     * thread scheduled them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_PARSE) {
                mCouponPresenter.lotteryCheck(msg.arg1);
            }
        }
    };
}
