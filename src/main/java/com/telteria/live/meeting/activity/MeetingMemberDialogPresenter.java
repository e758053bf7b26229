/*
 * Fetches the member list for one meeting with a GET request that carries the id as live_id. It
 * passes the result or the failure message to the view given at construction, and hides the
 * loading indicator on either outcome.
 */
package com.telteria.live.meeting.activity;

import com.telteria.live.meeting.bean.MeetingMemberResultBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;

public class MeetingMemberDialogPresenter extends MeetingMemberDialogContract.Presenter {

    public MeetingMemberDialogPresenter(MeetingMemberDialogContract.View view) {
        super(view);
    }

    @Override
    void request(int meetingId) {
        mView.onShowLoading("");
        RequestParams params = new RequestParams();
        params.put("live_id", meetingId);
        HttpUtils.get("media-county/api/live/meeting/member", params, new HttpCallback<MeetingMemberResultBean>() {
            @Override
            public void onSuccess(MeetingMemberResultBean bean, int code) {
                // The indicator is hidden before the data is delivered. A null body is dropped
                // without any callback, so the view keeps its current content and shows no error.
                mView.onHideLoading();
                if (bean != null) {
                    mView.onSetData(bean);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // Failure hides loading and passes the message to the view.
                mView.onHideLoading();
                mView.onShowError(code, msg);
            }
        }).setCancelTag(getCancelTag());
    }
}
