/*
 * Sends the lottery draw as a POST with live_id and activity_id and turns the HTTP result into the
 * view's callbacks. A 200 response that carries data goes to onLotterySuccess; anything else goes
 * to onLotteryFailed.
 */
package com.telteria.live.coupon.fragment;

import com.telteria.live.coupon.bean.LotteryRespBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;

public class LiveCouponClickPresenter extends LiveCouponClickContract.Presenter {

    public LiveCouponClickPresenter(LiveCouponClickContract.View mView) {
        super(mView);
    }

    @Override
    public void lottery(int live_id, int activity_id) {
        RequestParams params = new RequestParams();
        params.put("live_id", live_id);
        params.put("activity_id", activity_id);
        // Loading is shown before the request starts and hidden in onComplete.
        mView.onShowLoading("");
        HttpUtils.post("media-county/api/marketing-activity/activity/lottery", params, new HttpCallback<LotteryRespBean>() {
            @Override
            public void onSuccess(LotteryRespBean respBean, int code) {
                // A 200 response with null data counts as a failure, reported with code 200 and an
                // empty message.
                if (code == 200 && respBean.getData()!=null) {
                    mView.onLotterySuccess(respBean.getData());
                } else {
                    mView.onLotteryFailed(code, "");
                }
            }

            @Override
            public void onFailure(String message, int code) {
                mView.onLotteryFailed(code,message);
            }

            @Override
            public void onComplete () {
                mView.onHideLoading();
            }



        }).setCancelTag(getCancelTag());
    }

}
