/*
 * Issues the two GET requests of the red-envelope flow. Each result is forwarded to the view only
 * when the response code is 200 and the payload holds data. Failures are dropped silently, and
 * each request is tagged with the presenter's cancel tag.
 */
package com.telteria.live.coupon.widget;

import com.telteria.live.coupon.bean.LiveCouponRespBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;

public class RedEnvelopePresenter extends RedEnvelopeContract.Presenter {

    public RedEnvelopePresenter(RedEnvelopeContract.View view) {
        super(view);
    }

    @Override
    public void lotteryCheck(int activityId) {
        // The id travels here as the activity_id query parameter, while activityUnder puts its
        // argument into the URL path.
        RequestParams params = new RequestParams();
        params.put("activity_id", activityId);

        HttpUtils.get("media-county/api/marketing-activity/activity/lottery-check", params, new HttpCallback<LiveCouponRespBean>() {
            @Override
            public void onSuccess(LiveCouponRespBean result, int code) {
                if (code == 200 && result.getData() != null) {
                    mView.onLotteryCheckSuccess(result.getData());
                }
            }

            @Override
            public void onFailure(String msg, int code) {

            }

            @Override
            public void onComplete() {
                // Only this request hides the loading dialog on completion, whatever the outcome;
                // activityUnder has no completion hook.
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    @Override
    public void activityUnder(int activityId) {
        // The argument is appended as the last path segment; RedEnvelopeUtils passes its live id
        // here.
        HttpUtils.get("media-county/api/marketing-activity/activity/under/" + activityId, new HttpCallback<LiveCouponRespBean>() {
            @Override
            public void onSuccess(LiveCouponRespBean result, int code) {
                if (code == 200 && result.getData() != null) {
                    mView.onActivityUnderSuccess(result.getData());
                }
            }

            @Override
            public void onFailure(String message, int code) {

            }
        }).setCancelTag(getCancelTag());
    }
}
