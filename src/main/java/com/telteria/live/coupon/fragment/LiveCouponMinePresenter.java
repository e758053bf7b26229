/*
 * Fetches one page of lottery awards by GET with a page parameter. A 200 response passes its data,
 * which may be null, to the view's success callback; other codes go to the failure callback with
 * an empty message.
 */
package com.telteria.live.coupon.fragment;

import com.telteria.live.coupon.bean.LiveCouponListRespBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;

public class LiveCouponMinePresenter extends LiveCouponMineContract.Presenter {
    public LiveCouponMinePresenter(LiveCouponMineContract.View view) {
        super(view);
    }

    @Override
    void getLiveCouponList(int page) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        HttpUtils.get("media-county/api/marketing-activity/activity/lottery_award", params, new HttpCallback<LiveCouponListRespBean>() {
            @Override
            public void onSuccess(LiveCouponListRespBean response, int code) {
                if (code == 200) {
                    LiveCouponListRespBean.Data data = response.getData();
                    mView.onGetLiveCouponListSuccess(data);
                } else {
                    mView.onGetLiveCouponListFailure(code, "");
                }
            }

            @Override
            public void onFailure(String tips, int code) {
                // Errors reported through onFailure go to the view's general onShowError with the
                // code and tips, not to the list failure callback.
                mView.onShowError(code, tips);
            }

            @Override
            public void onComplete() {
                // Loading is hidden when the request completes, whatever the outcome.
                mView.onHideLoading();
            }


        }).setCancelTag(getCancelTag());
    }
}
