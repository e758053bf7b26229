/*
 * Drives the live room screen for its view: each method sends one HTTP request or one live SDK
 * login and turns the outcome into a success or failure callback on mView, most of them bracketed
 * by onShowLoading and onHideLoading. Room details are built by a chain of four requests: base
 * info, runtime status, subscribe switch and stream config. Each step fills the same
 * LiveDetailNewBean before starting the next, so the view receives it only once all four succeed.
 * The three login methods share one scene login manager, which onDestroy releases after cancelling
 * the requests registered under the presenter's cancel tag.
 */
package com.telteria.live.polyv;

import android.content.DialogInterface;

import com.easefun.polyv.livescenes.feature.login.IPLVSceneLoginManager;
import com.easefun.polyv.livescenes.feature.login.PLVSceneLoginManager;
import com.easefun.polyv.livescenes.feature.login.PolyvLiveLoginResult;
import com.easefun.polyv.livescenes.feature.login.model.PLVSLoginVO;
import com.telteria.live.polyv.bean.SubscribesStatusRespBean;
import com.telteria.live.watch.bean.BindingResultResp;
import com.telteria.live.watch.bean.BindingStatusResp;
import com.telteria.live.watch.bean.GetLivevideoEndedContentBean;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.bean.LiveDetailNewBean;
import com.telteria.mcbase.bean.LiveDetailOtherRespBean;
import com.telteria.mcbase.bean.LiveDetailResNewBean;
import com.telteria.mcbase.bean.LiveDetailSubscribeSwitchResp;
import com.telteria.mcbase.bean.LiveQuickTextResp;
import com.telteria.mcbase.bean.LiveStreamDetailRespBean;
import com.telteria.mcbase.bean.LiveWxQRCodeBean;
import com.telteria.mcbase.network.HttpCallback;
import com.telteria.mcbase.network.HttpUtils;
import com.telteria.mcbase.network.RequestParams;
import com.telteria.mcbase.utils.user.LoggedUserManager;
import com.telteria.mcconfig.bean.PolyvInfo;
import com.telteria.mcconfig.constants.MCConfig;

public class PolyvLivePresenter extends PolyvLiveContract.Presenter {

    /**
     * One login manager serves the watcher, player and streamer logins, and onDestroy calls
     * destroy on it.
     */
    private final IPLVSceneLoginManager loginManager = new PLVSceneLoginManager();

    public PolyvLivePresenter(PolyvLiveContract.View view) {
        super(view);
    }

    /**
     * Starts the four-step detail chain. Loading is shown here and hidden by whichever step fails,
     * and a 200 response with null data counts as a failure reported with an empty message. On
     * full success the last step reports the filled bean with end set to false.
     */
    @Override
    public void getLiveDetail2(int roomId) {
        mView.onShowLoading("");
        HttpUtils.get("media-county/api/live/live-basics/" + roomId, new HttpCallback<LiveDetailResNewBean>() {
            @Override
            public void onSuccess(LiveDetailResNewBean response, int code) {
                if (code == 200 && response.getData() != null) {
                    // The base bean is handed on instead of being reported, so the view sees it
                    // only after the later steps have added their fields.
                    getLiveDetailOther(roomId, response.getData());
                } else {
                    mView.onGetLiveDetailFailure("", code);
                    mView.onHideLoading();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onGetLiveDetailFailure(msg, code);
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    /**
     * Second step: it overwrites the status, timing and viewer fields of the step-one bean in
     * place from the live-other response, then hands that same object to the subscribe-switch
     * step.
     */
    @Override
    void getLiveDetailOther(int roomId, LiveDetailNewBean liveDetailNewBean) {
        HttpUtils.get("media-county/api/live/live-other/" + roomId, new HttpCallback<LiveDetailOtherRespBean>() {
            @Override
            public void onSuccess(LiveDetailOtherRespBean response, int code) {
                if (code == 200 && response.getData() != null) {
                    LiveDetailOtherRespBean.DataBean dataBean = response.getData();
                    liveDetailNewBean.setLive_status(dataBean.getLive_status());
                    liveDetailNewBean.setLive_status_text(dataBean.getLive_status_text());
                    liveDetailNewBean.setRemaind_time(dataBean.getRemaind_time());
                    liveDetailNewBean.setDiff_time(dataBean.getDiff_time());
                    liveDetailNewBean.setMinutes(dataBean.getMinutes());
                    liveDetailNewBean.setViewer_count(dataBean.getViewer_count());
                    liveDetailNewBean.setDuration_time(dataBean.getDuration_time());
                    getLiveSubscribeSwitch(roomId, liveDetailNewBean);
                } else {
                    mView.onGetLiveDetailFailure("", code);
                    mView.onHideLoading();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onGetLiveDetailFailure(msg, code);
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    /**
     * Third step: it posts live_id and stores only the subscribe bind switch on the bean before
     * the stream-config step. A failure here stops the chain, so the view gets no detail at all,
     * not even the part already fetched.
     */
    @Override
    void getLiveSubscribeSwitch(int roomId, LiveDetailNewBean liveDetailNewBean) {
        RequestParams params = new RequestParams();
        params.put("live_id", roomId);
        HttpUtils.post("media-county/api/live/live-subscribe-switch", params, new HttpCallback<LiveDetailSubscribeSwitchResp>() {
            @Override
            public void onSuccess(LiveDetailSubscribeSwitchResp response, int code) {
                if (code == 200 && response.getData() != null) {
                    liveDetailNewBean.setSubscribe_bind_switch(response.getData().getSubscribe_bind_switch());
                    getLiveStreamDetail(roomId, liveDetailNewBean);
                } else {
                    mView.onGetLiveDetailFailure("", code);
                    mView.onHideLoading();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onGetLiveDetailFailure(msg, code);
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    /**
     * 获取保利威配置
     */
    @Override
    public void getLiveStreamDetail(int roomId, LiveDetailNewBean dataBean) {
        // Final step: it requests the third-party stream config with third_resource_type 1 and
        // attaches it as live_third_info. Only this step calls onGetLiveDetailSuccess, and its
        // success path does not call onHideLoading itself.
        RequestParams requestParams = new RequestParams();
        requestParams.put("live_id", roomId);
        requestParams.put("third_resource_type", 1);
        HttpUtils.get("media-county/api/live/live-stream-detail", requestParams, new HttpCallback<LiveStreamDetailRespBean>() {
            @Override
            public void onSuccess(LiveStreamDetailRespBean response, int code) {
                if (code == 200 && response.getData() != null) {
                    dataBean.setLive_third_info(response.getData());
                    mView.onGetLiveDetailSuccess(false, dataBean);
                } else {
                    mView.onGetLiveDetailFailure("", code);
                    mView.onHideLoading();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onGetLiveDetailFailure(msg, code);
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }


    /**
     * Single-request variant: it fetches only live-basics and reports it with the caller's end
     * flag, without the status, switch or stream data that getLiveDetail2 merges in. Loading is
     * hidden in onComplete rather than in each branch.
     */
    @Override
    public void getLiveDetail(boolean end, int liveId) {
        mView.onShowLoading("");
        HttpUtils.get("media-county/api/live/live-basics/" + liveId, new HttpCallback<LiveDetailResNewBean>() {
            @Override
            public void onSuccess(LiveDetailResNewBean response, int code) {
                if (code == 200 && response.getData() != null) {
                    mView.onGetLiveDetailSuccess(end, response.getData());
                } else {
                    mView.onGetLiveDetailFailure("", code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onGetLiveDetailFailure(msg, code);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    /**
     * Logs the audience into the live SDK with the app id, secret and user id configured for the
     * current environment. The channel is accepted only when its type is supported by the live
     * e-commerce scene; an unsupported type is reported as a failure with an empty message and
     * code 0.
     */
    @Override
    public void loginPLVWatcher(String channelId, String vid) {
        PolyvInfo polyvInfo = MCConfig.getPolyvInfo(MCBase.getEnv());
        String appId = polyvInfo.getAppId();
        String appSecret = polyvInfo.getAppSecret();
        String userId = polyvInfo.getUserId();
        mView.onShowLoading("");
        // 登录直播
        loginManager.loginLive(appId, appSecret, userId, channelId, new IPLVSceneLoginManager.OnLoginListener<PolyvLiveLoginResult>() {
            @Override
            public void onLoginSuccess(PolyvLiveLoginResult loginVO) {
                // 这里是已成功登录的回调
                // 推荐通过 loginVO 判断登录的直播场景是否支持
                if (PLVLiveScene.isLiveEcommerceSceneSupportType(loginVO.getChannelType())) {
                    mView.onLoginPLVWatcherSuccess(channelId, vid, loginVO, userId, appId, appSecret);
                } else {
                    mView.onLoginPLVWatcherFailure("", 0);
                }
                mView.onHideLoading();
            }

            @Override
            public void onLoginFailed(String errorMessage, Throwable throwable) {
                mView.onLoginPLVWatcherFailure(errorMessage, 0);
                mView.onHideLoading();
            }
        });
    }

    /**
     * Same login as loginPLVWatcher, but the channel type must be supported by the cloud class
     * scene instead. This method shows no loading and its success path does not touch it, while
     * the login-failed callback still calls onHideLoading.
     */
    @Override
    public void loginPLVLivePlayer(String channelId, String vid) {
        PolyvInfo polyvInfo = MCConfig.getPolyvInfo(MCBase.getEnv());
        String appId = polyvInfo.getAppId();
        String appSecret = polyvInfo.getAppSecret();
        String userId = polyvInfo.getUserId();
        // 登录直播
        loginManager.loginLive(appId, appSecret, userId, channelId, new IPLVSceneLoginManager.OnLoginListener<PolyvLiveLoginResult>() {
            @Override
            public void onLoginSuccess(PolyvLiveLoginResult loginVO) {
                // 这里是已成功登录的回调
                // 推荐通过 loginVO 判断登录的直播场景是否支持
                if (PLVLiveScene.isCloudClassSceneSupportType(loginVO.getChannelType())) {
                    mView.onLoginLivePlayerSuccess(channelId, vid, loginVO, userId, appId, appSecret);
                } else {
                    mView.onLoginLivePlayerFailure("", 0);
                }
            }

            @Override
            public void onLoginFailed(String errorMessage, Throwable throwable) {
                mView.onLoginLivePlayerFailure(errorMessage, 0);
                mView.onHideLoading();
            }
        });
    }

    /**
     * Logs a streamer in with an account name and password. The two-argument failure callback
     * delegates to the three-argument one with an empty error code, so both failure paths reach
     * onLoginPLVStreamerFailure with a string code.
     */
    @Override
    public void loginPLVStreamer(String streamerUsername, String streamerPassword) {
        mView.onShowLoading("");
        loginManager.loginStreamer(streamerUsername, streamerPassword, new IPLVSceneLoginManager.OnStringCodeLoginListener<PLVSLoginVO>() {
            @Override
            public void onLoginSuccess(PLVSLoginVO loginVO) {
                mView.onLoginPLVStreamerSuccess(loginVO);
                mView.onHideLoading();
            }

            @Override
            public void onLoginFailed(String errorMessage, Throwable throwable) {
                // Because of the delegation, onHideLoading runs twice on this path: once inside
                // the three-argument callback and once here.
                onLoginFailed(errorMessage, "", throwable);
                mView.onHideLoading();
            }

            @Override
            public void onLoginFailed(String errorMessage, String errorCode, Throwable throwable) {
                throwable.printStackTrace();
                mView.onLoginPLVStreamerFailure(errorMessage, errorCode);
                mView.onHideLoading();
            }
        });
    }


    /**
     * Fetches the content shown after a live video ends. Only a 200 response with data reaches the
     * view's success callback, errors produce no view callback, and onComplete hides loading.
     */
    @Override
    public void getLivevideoEndedContent() {
        HttpUtils.get("media-county/api/system/livevideo-ended-content",
                new HttpCallback<GetLivevideoEndedContentBean>() {
                    @Override
                    public void onSuccess(GetLivevideoEndedContentBean response, int code) {
                        if (code == 200 && response.getData() != null) {
                            mView.onGetLivevideoEndedContentSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {

                    }

                    @Override
                    public void onComplete() {
                        mView.onHideLoading();
                    }
                }).setCancelTag(getCancelTag());
    }


    /**
     * Reports the current viewer count for a room; room_id is sent as a string while viewers stays
     * an int, and every result is ignored. This request is not given the cancel tag, so onDestroy
     * does not cancel it.
     */
    @Override
    public void updateViewers(int roomId, int viewers) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("room_id", String.valueOf(roomId));
        requestParams.put("viewers", viewers);
        HttpUtils.post("media-county/api/live/viewer-count", requestParams, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, int code) {
            }

            @Override
            public void onFailure(String msg, int code) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Posts a watch record built by the caller, and hands the dialog back unchanged to
     * onProtocolSuccess. A non-200 code reports the msg from the response body.
     */
    @Override
    public void protocol(RequestParams requestParams, DialogInterface dialog) {
        mView.onShowLoading("");
        HttpUtils.post("media-county/api/live/live-watch-record", requestParams, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, int code) {
                if (code == 200) {
                    mView.onProtocolSuccess(dialog);
                } else {
                    mView.onProtocolFailure(response.getMsg(), code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onProtocolFailure(msg, code);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    /**
     * Requests a WeChat QR code from caller-built params. On a non-200 code or missing data, the
     * server message is used when a response body exists and an empty string is used otherwise.
     */
    @Override
    public void createQRCode(RequestParams requestParams) {
        mView.onShowLoading("");
        HttpUtils.post("media-county/api/wechat/qrcode", requestParams, new HttpCallback<LiveWxQRCodeBean>() {
            @Override
            public void onSuccess(LiveWxQRCodeBean response, int code) {
                if (code == 200 && response.getData() != null) {
                    mView.onCreateQRCodeSuccess(response.getData());
                } else {
                    mView.onCreateQRCodeFailure(response != null ? response.getMsg() : "", code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onCreateQRCodeFailure(msg, code);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        }).setCancelTag(getCancelTag());
    }

    /**
     * Subscribes the user to a live by id. Success depends only on the 200 code, so the whole
     * BaseBean is passed to the view. This request carries no cancel tag.
     */
    @Override
    public void subscribes(int liveId) {
        mView.onShowLoading("");
        RequestParams requestParams = new RequestParams();
        requestParams.put("live_id", liveId);
        HttpUtils.post("media-county/api/live/live-subscribes", requestParams, new HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, int code) {
                if (code == 200) {
                    mView.onSubscribesSuccess(response);
                } else {
                    mView.onSubscribesFailure(response.getMsg(), code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onSubscribesFailure(msg, code);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        });
    }

    /**
     * Loads the quick text list. Unlike the detail calls, a 200 response passes its data to the
     * view even when that data is null, and no loading indicator is shown.
     */
    @Override
    public void getQuickText() {
        HttpUtils.get("media-county/api/live/talk-demo-list", new HttpCallback<LiveQuickTextResp>() {
            @Override
            public void onSuccess(LiveQuickTextResp response, int code) {
                if (code == 200) {
                    mView.onGetQuickTextSuccess(response.getData());
                } else {
                    mView.onGetQuickTextFailure(response.getMsg(), code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onGetQuickTextFailure(msg, code);
            }
        });
    }

    /**
     * Asks whether the logged-in patient, identified by the local user's passport id, is bound to
     * the given doctor. Success needs both HTTP 200 and the result flag, and the boolean data
     * carries the answer, so a false value means not bound rather than an error.
     */
    @Override
    public void getIsBindingDoctor(String doctorId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("doctorId", doctorId);
        requestParams.put("patientId", LoggedUserManager.getInstance().getLocalUserInfo().getPassportId());
        HttpUtils.post("/vbp-patient/live/isBinding", requestParams, new HttpCallback<BindingStatusResp>() {
            @Override
            public void onSuccess(BindingStatusResp response, int code) {
                if (code == 200 && response.isResult()) {
                    mView.onGetIsBindingDoctorSuccess(response.isData());
                } else {
                    mView.onGetIsBindingDoctorFailure("", code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onGetIsBindingDoctorFailure(msg, code);
            }
        });
    }

    /**
     * Binds to a doctor. Unlike getIsBindingDoctor, only doctorId is posted, and it is echoed back
     * to onBingDoctorSuccess together with the full response.
     */
    @Override
    public void bingDoctor(final String doctorId) {
        mView.onShowLoading("");
        RequestParams requestParams = new RequestParams();
        requestParams.put("doctorId", doctorId);
        HttpUtils.post("/vbp-patient/live/binding", requestParams, new HttpCallback<BindingResultResp>() {
            @Override
            public void onSuccess(BindingResultResp response, int code) {
                if (code == 200 && response.isResult()) {
                    mView.onBingDoctorSuccess(doctorId, response);
                } else {
                    mView.onBingDoctorFailure("", code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onBingDoctorFailure(msg, code);
            }

            @Override
            public void onComplete() {
                mView.onHideLoading();
            }
        });
    }

    /**
     * Reads the user's subscription state for a live. As in getQuickText, a 200 code alone counts
     * as success and the data is forwarded as is.
     */
    @Override
    public void getSubscribesStatus(int liveId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("live_id", liveId);
        HttpUtils.get("media-county/api/live/live-my-subscribe", requestParams, new HttpCallback<SubscribesStatusRespBean>() {
            @Override
            public void onSuccess(SubscribesStatusRespBean response, int code) {
                if (code == 200) {
                    mView.onSubscribesStatusSuccess(response.getData());
                } else {
                    mView.onSubscribesStatusFailed(response.getMsg(), code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                mView.onSubscribesStatusFailed(msg, code);
            }
        });
    }

    /**
     * super.onDestroy runs first. Then the requests registered with getCancelTag are cancelled and
     * the shared login manager is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpUtils.cancel(getCancelTag());
        loginManager.destroy();
    }
}
