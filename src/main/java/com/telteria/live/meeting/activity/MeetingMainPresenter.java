/*
 * Makes three network calls for the meeting main screen: loading a meeting's detail, starting its
 * live stream and finishing it. Each call is keyed by the meeting id and reports back to the view
 * supplied at construction. Every call first shows a loading indicator and tags its request with
 * getCancelTag(). Start and finish hide the indicator in onComplete after their success or failure
 * callback. The detail call hides it only on its failure paths.
 */
package com.telteria.live.meeting.activity;

import com.telteria.live.meeting.bean.MeetingDetailResponseBean;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;

public class MeetingMainPresenter extends MeetingMainContract.Presenter {

    public MeetingMainPresenter(MeetingMainContract.View view) {
        super(view);
    }

    @Override
    void getDetail(int meetingId) {
        mView.onShowLoading("");
        // The id is appended to the path, so meeting 42 requests
        // "media-county/api/live/meeting/meeting/42".
        HttpUtils.get("media-county/api/live/meeting/meeting/" + meetingId, new HttpCallback<MeetingDetailResponseBean>() {
            @Override
            public void onSuccess(MeetingDetailResponseBean bean, int code) {
                // A response without data is reported as a failure with an empty message and the
                // HTTP code. On success with data the indicator is not hidden here, so the view's
                // success handler receives it still showing.
                if (bean.getData() != null) {
                    mView.OnGetDetailSuccess(bean.getData());
                } else {
                    mView.onHideLoading();
                    mView.onGetDetailFailed(code, "");
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onHideLoading();
                mView.onGetDetailFailed(code, msg);
            }
        }).setCancelTag(getCancelTag());
    }

    @Override
    void startMeeting(int meetingId) {
        mView.onShowLoading("");
        RequestParams params = new RequestParams();
        // The meeting id is sent under the key live_id, the same key the member list request uses.
        params.put("live_id", meetingId);
        HttpUtils.post("media-county/api/live/live-stream", params, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, int code) {
                mView.OnStartMeetingSuccess(bean);
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onStartMeetingFailed(code, msg);
            }

            @Override
            public void onComplete() {
                // This runs after either onSuccess or onFailure, so the indicator is hidden once
                // on both outcomes.
                super.onComplete();
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    @Override
    void finishMeeting(int meetingId) {
        mView.onShowLoading("");
        RequestParams params = new RequestParams();
        params.put("live_id", meetingId);
        HttpUtils.post("media-county/api/live/live-finish", params, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, int code) {
                mView.onFinishMeetingSuccess(bean);
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onFinishMeetingFailed(code, msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // This mirrors startMeeting, so a finished or failed finish request both end with
                // the indicator hidden.
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }
}
