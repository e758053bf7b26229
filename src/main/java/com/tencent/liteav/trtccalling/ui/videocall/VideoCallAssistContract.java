package com.tencent.liteav.trtccalling.ui.videocall;

import com.tencent.liteav.trtccalling.model.impl.base.VideoResponse;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;

/**
 * MVP contract of the page that starts a video consultation: the presenter fetches the call data for a video id.
 */
public interface VideoCallAssistContract {

    interface View extends BaseView<VideoResponse.Data> {
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        abstract void request(String videoId);
    }
}
