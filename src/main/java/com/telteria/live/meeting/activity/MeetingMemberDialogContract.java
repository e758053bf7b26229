/*
 * Pairs the member dialog's view, which receives MeetingMemberResultBean data through BaseView,
 * with a presenter whose one task is to request the members of a meeting by id.
 */
package com.telteria.live.meeting.activity;

import com.telteria.live.meeting.bean.MeetingMemberResultBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;

public interface MeetingMemberDialogContract {

    interface View extends BaseView<MeetingMemberResultBean> {

    }

    abstract static class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        abstract void request(int meetingId);
    }
}
