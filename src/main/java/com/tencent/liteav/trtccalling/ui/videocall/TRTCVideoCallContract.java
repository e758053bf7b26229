/*
 * MVP contract in which the presenter is bound to a view that receives VideoResponse.Data. The
 * presenter exposes two package-private requests keyed by a third-party resource id: starting a
 * live stream and refusing a call.
 */
package com.tencent.liteav.trtccalling.ui.videocall;

import com.tencent.liteav.trtccalling.model.impl.base.VideoResponse;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;

public interface TRTCVideoCallContract {

    interface View extends BaseView<VideoResponse.Data> {
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

        abstract void liveStream(int thirdResourceId);

        abstract void liveRefuse(int thirdResourceId);
    }
}
