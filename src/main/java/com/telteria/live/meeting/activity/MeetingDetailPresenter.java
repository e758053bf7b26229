/*
 * Loads one meeting's detail over HTTP and reports to the view. Loading is shown before the call
 * and hidden in onComplete, with the data or an error delivered in between.
 */
package com.telteria.live.meeting.activity;

import com.telteria.live.meeting.bean.MeetingDetailResponseBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;

public class MeetingDetailPresenter extends MeetingDetailContract.Presenter {


    public MeetingDetailPresenter(MeetingDetailContract.View view) {
        super(view);
    }


    @Override
    void request(int liveId) {
        mView.onShowLoading("");
        // The ID is appended to the path, so 42 requests .../meeting/42; the request carries the
        // presenter's cancel tag.
        HttpUtils.get("media-county/api/live/meeting/meeting/" + liveId, new HttpCallback<MeetingDetailResponseBean>() {
            @Override
            public void onSuccess(MeetingDetailResponseBean data, int code) {

                // A success response without a data body is passed to the view as an error, with
                // the response code and an empty message.
                if (data.getData() != null) {
                    RequestParams params = new RequestParams();
                    params.put("live_id", liveId);
                    mView.onSetData(data.getData());
                } else {
                    mView.onShowError(code, "");
                }

            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onShowError(code, msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

}
