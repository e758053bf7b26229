/*
 * Fetches one page of the live list over HTTP and reports back to the view. Each request first
 * calls onShowLoading, then either onGetLiveListSuccess, onGetLiveListFailure or onShowError, and
 * onHideLoading from onComplete.
 */
package com.telteria.live.watch.fragment;

import com.telteria.live.watch.bean.LiveListRespBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;

public class HealthLiveListPresenter extends HealthLiveListContract.Presenter {

    public HealthLiveListPresenter(HealthLiveListContract.View view) {
        super(view);
    }

    @Override
    public void getLiveList(int page, int listType) {
        // Passing -1 makes the three-argument overload leave out category_id.
        getLiveList(page, -1, listType);
    }

    @Override
    public void getLiveList(int page, int categoryId, int listType) {
        mView.onShowLoading("");
        RequestParams param = new RequestParams();
        param.put("visitor_list_type", listType);
        param.put("page", page);
        // categoryId 为负时不传分类
        if (categoryId >= 0) {
            param.put("category_id", categoryId);
        }
        HttpUtils.get("media-county/api/live/live-list", param, new HttpCallback<LiveListRespBean>() {
            @Override
            public void onSuccess(LiveListRespBean bean, int code) {
                // A response counts as success only with code 200 and a non-null data body. Any
                // other code, or missing data, goes to onGetLiveListFailure with an empty message.
                if (code == 200 && bean.getData() != null) {
                    LiveListRespBean.Data data = bean.getData();
                    mView.onGetLiveListSuccess(data);
                } else {
                    mView.onGetLiveListFailure(code, "");
                }
            }

            @Override
            public void onFailure(String errMsg, int code) {
                // Transport-level failures go to the view's generic onShowError rather than to
                // onGetLiveListFailure.
                mView.onShowError(code, errMsg);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

}
