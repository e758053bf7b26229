package com.tencent.liteav.trtccalling.ui.videocall;

import com.tencent.liteav.trtccalling.model.impl.base.VideoResponse;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;

/**
 * Starts the video call stream for the video id (sent as third_resource_id, live_id 0) and hands the call data to
 * the view; a reply without data or a failure goes to onShowError.
 */
public class VideoCallAssistPresenter extends VideoCallAssistContract.Presenter {
    public VideoCallAssistPresenter(VideoCallAssistContract.View view) {
        super(view);
    }

    @Override
    void request(String videoId) {
        mView.onShowLoading("");
        RequestParams params = new RequestParams();
        params.put("third_resource_id", videoId);
        params.put("live_id", 0);
        HttpUtils.post("media-county/api/live/live-stream", params, new HttpCallback<VideoResponse>() {
            @Override
            public void onSuccess(VideoResponse bean, int code) {
                if (code == 200 && bean.getData() != null) {
                    mView.onSetData(bean.getData());
                } else {
                    mView.onHideLoading();
                    mView.onShowError(code, bean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onHideLoading();
                mView.onShowError(code, msg);
            }
        }).setCancelTag(getCancelTag());
    }
}
