/*
 * Loads the health live page configuration from the CMS page endpoint with a fixed page name and
 * forwards the outcome to the view.
 */
package com.telteria.live.watch.activity;

import com.telteria.live.watch.bean.HealthLiveRespBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;

public class HealthLivePresenter extends HealthLiveContract.Presenter {
    public HealthLivePresenter(HealthLiveContract.View view) {
        super(view);
    }

    @Override
    void getNoticeLive() {
        // Loading is shown before the request starts, and onComplete hides it after either
        // outcome.
        mView.onShowLoading("");

        RequestParams params = new RequestParams();
        params.put("page_name", "patient_live_index");

        HttpUtils.get("media-county/api/cms/page", params, new HttpCallback<HealthLiveRespBean>() {
            @Override
            public void onSuccess(HealthLiveRespBean data, int statusCode) {
                // A 200 response without a data object counts as a failure and is reported with an
                // empty message and the status code.
                if (statusCode == 200 && data.getData() != null) {
                    HealthLiveRespBean.Data mData = data.getData();
                    mView.onGetNoticeLiveSuccess(mData);
                } else {
                    mView.onGetNoticeLiveFailure("", statusCode);
                }
            }

            @Override
            public void onFailure(String err, int statusCode) {
                mView.onGetNoticeLiveFailure(err, statusCode);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }
}
