/*
 * Pairs the meeting-detail screen with its presenter. The view receives a MeetingDetailBean
 * through BaseView, and the presenter must implement request for a meeting ID.
 */
package com.telteria.live.meeting.activity;

import com.telteria.live.meeting.bean.MeetingDetailBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;

public interface MeetingDetailContract {

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        abstract void request(int meetinId);

    }

    interface View extends BaseView<MeetingDetailBean> {

    }

}
