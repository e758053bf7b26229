/*
 * Sends the two call requests as form posts through HttpUtils. Both requests send the resource id
 * as a string and a fixed live_id of 0; the refusal adds a fixed event_type. Every callback is
 * empty, so neither the view nor any state is updated from the response, and failures are dropped.
 */
package com.tencent.liteav.trtccalling.ui.videocall;

import com.tencent.liteav.trtccalling.model.impl.base.VideoResponse;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;

public class TRTCVideoCallPresenter extends TRTCVideoCallContract.Presenter {
    public TRTCVideoCallPresenter(TRTCVideoCallContract.View view) {
        super(view);
    }

    @Override
    void liveStream(int thirdResourceId){
        RequestParams params = new RequestParams();
        // The int id is turned into its decimal string, e.g. 42 becomes "42".
        params.put("third_resource_id", String.valueOf(thirdResourceId));
        params.put("live_id", 0);
        HttpUtils.post("media-county/api/live/live-stream", params, new HttpCallback<VideoResponse>() {

            @Override
            public void onSuccess(VideoResponse data, int code) {
            }

            @Override
            public void onFailure(String msg, int code) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    void liveRefuse(int thirdResourceId) {
        RequestParams params = new RequestParams();
        params.put("third_resource_id", String.valueOf(thirdResourceId));
        // Fixed event code sent with every refusal.
        params.put("event_type", "101");
        params.put("live_id", 0);
        HttpUtils.post("media-county/api/live/video-call/refund/answer", params, new HttpCallback<VideoResponse>() {

            @Override
            public void onSuccess(VideoResponse data, int code) {
            }

            @Override
            public void onFailure(String msg, int code) {
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
