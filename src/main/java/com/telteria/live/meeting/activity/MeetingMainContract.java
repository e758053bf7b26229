/*
 * Declares the contract for the main meeting screen. The presenter fetches detail, starts and
 * finishes a meeting by live ID, and the view gets separate success and failure callbacks for
 * each, with TxUserSignResponse.Data as its BaseView data type.
 */
package com.telteria.live.meeting.activity;

import com.telteria.live.meeting.bean.MeetingDetailBean;
import com.telteria.live.meeting.bean.TxUserSignResponse;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;

public interface MeetingMainContract {

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        /**
         * All three requests are package-private, so only callers in this package can trigger
         * them.
         */
        abstract void getDetail(int live_id);

        abstract void finishMeeting(int live_id);

        abstract void startMeeting(int live_id);
    }

    interface View extends BaseView<TxUserSignResponse.Data> {

        void onFinishMeetingSuccess(BaseBean data);

        void onStartMeetingFailed(int resId, String msg);

        void OnStartMeetingSuccess(BaseBean data);

        void onFinishMeetingFailed(int resId, String msg);

        void OnGetDetailSuccess(MeetingDetailBean data);

        void onGetDetailFailed(int resId, String msg);

    }
}
