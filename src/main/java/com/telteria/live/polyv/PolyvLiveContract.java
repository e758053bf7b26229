/*
 * Pairs a view interface with an abstract presenter for the live-channel screens. Each presenter
 * request has matching success and failure callbacks on the view, for example getLiveDetail with
 * onGetLiveDetailSuccess and onGetLiveDetailFailure. Every view callback is a default no-op, so a
 * view overrides only the results it handles. The presenter receives its view at construction
 * through BasePresenter, and the requests themselves are left to subclasses.
 */
package com.telteria.live.polyv;

import android.content.DialogInterface;

import com.easefun.polyv.livescenes.feature.login.PolyvLiveLoginResult;
import com.easefun.polyv.livescenes.feature.login.model.PLVSLoginVO;
import com.telteria.live.polyv.bean.SubscribesStatusRespBean;
import com.telteria.live.watch.bean.BindingResultResp;
import com.telteria.live.watch.bean.GetLivevideoEndedContentBean;
import com.telteria.mcbase.base.mvp.BasePresenter;
import com.telteria.mcbase.base.mvp.BaseView;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.bean.LiveDetailNewBean;
import com.telteria.mcbase.bean.LiveDetailOtherRespBean;
import com.telteria.mcbase.bean.LiveDetailSubscribeSwitchResp;
import com.telteria.mcbase.bean.LiveWxQRCodeBean;
import com.telteria.mcbase.network.RequestParams;

import java.util.List;

public interface PolyvLiveContract {

    /**
     * Because every callback has an empty default body, an implementing class compiles without
     * overriding any of them, and a result sent to a callback it did not override is simply
     * dropped.
     */
    interface View extends BaseView<BaseBean>{

        /**
         * desc   :直播详情实体
         */
        default void onGetLiveDetailSuccess(boolean isFirst, LiveDetailNewBean liveDetailBean){}

        /**
         * desc   :获取直播详情失败
         */
        default void onGetLiveDetailFailure(String exceptionMsg, int errorCode) {
        }

        /**
         * desc   :获取直播详情其他信息
         */
        default void onGetLiveDetailOtherSuccess(LiveDetailOtherRespBean.DataBean dataBean) {
        }

        /**
         * desc   :获取直播详情其他信息失败
         */
        default void onGetLiveDetailOtherFailure(String exceptionMsg, int errorCode) {
        }

        /**
         * desc   :主播登录成功
         */
        default void onLoginPLVStreamerSuccess(PLVSLoginVO loginVO) {
        }

        /**
         * desc   :主播登录失败
         */
        default void onLoginPLVStreamerFailure(String exceptionMsg, String errorCode) {
        }

        /**
         * desc   :观众登录成功
         */
        default void onLoginPLVWatcherSuccess(String channelId,
                                              String defaultAvatar,
                                              PolyvLiveLoginResult result,
                                              String loginToken,
                                              String userId,
                                              String nickName) {
        }

        /**
         * desc   :观众登录失败
         */
        default void onLoginPLVWatcherFailure(String exceptionMsg, int errorCode) {
        }

        /**
         * desc   :登录直播播放器成功
         */
        default void onLoginLivePlayerSuccess(String channelId,
                                              String defaultAvatar,
                                              PolyvLiveLoginResult result,
                                              String loginToken,
                                              String userId,
                                              String nickName) {
        }

        /**
         * desc   :登录直播播放器失败
         */
        default void onLoginLivePlayerFailure(String exceptionMsg, int errorCode) {
        }

        /**
         * desc   :回播信息弹窗
         */
        default void onGetLivevideoEndedContentSuccess(GetLivevideoEndedContentBean.Data data){

        }

        /**
         * Delivers the result of Presenter.getQuickText, which takes no arguments, as a plain list
         * of strings.
         */
        default void onGetQuickTextSuccess(List<String> list){

        }

        /**
         * Failure counterpart of onGetQuickTextSuccess, with the same message-plus-int-code shape
         * that most failure callbacks here use.
         */
        default void onGetQuickTextFailure(String exceptionMsg, int errorCode) {
        }

        /**
         * Failure callback for Presenter.getSubscribesStatus; its success counterpart is
         * onSubscribesStatusSuccess below.
         */
        default void onSubscribesStatusFailed(String exceptionMsg, int errorCode){

        }

        /**
         * desc   :获取订阅直播状态
         */
        default void onSubscribesStatusSuccess(SubscribesStatusRespBean.Data data){

        }

        /**
         * desc   :订阅直播失败
         */
        default void onSubscribesFailure(String exceptionMsg, int errorCode){}

        /**
         * desc   :订阅直播
         */
        default void onSubscribesSuccess(BaseBean baseBean){

        }

        /**
         * desc   :查询是否绑定医生
         */
        default void onGetIsBindingDoctorSuccess(boolean bindingDoctor){}

        /**
         * desc   :查询是否绑定医生
         */
        default void onGetIsBindingDoctorFailure(String exceptionMsg, int errorCode){

        }

        /**
         * 绑定医生
         */
        default void onBingDoctorSuccess(String source, BindingResultResp data) {
        }

        /**
         * 绑定医生
         */
        default void onBingDoctorFailure(String exceptionMsg, int errorCode) {
        }

        /**
         * Takes the same DialogInterface type that Presenter.protocol accepts alongside its
         * RequestParams, so the view gets a dialog back rather than response data.
         */
        default void onProtocolSuccess(DialogInterface dialogInterface) {
        }

        /**
         * Failure counterpart of onProtocolSuccess; unlike the success path it receives no dialog.
         */
        default void onProtocolFailure(String exceptionMsg, int errorCode) {
        }

        /**
         * 获取直播流直播详情
         */
        default void onGetLiveStreamDetailSuccess(LiveDetailNewBean.LiveThirdInfo thirdInfo) {
        }

        /**
         * 获取直播流直播详情
         */
        default void onGetLiveStreamDetailFailure(String exceptionMsg, int errorCode) {
        }

        /**
         * 创建二维码
         */
        default void onCreateQRCodeSuccess(LiveWxQRCodeBean.Data data) {
        }

        /**
         * 创建二维码
         */
        default void onCreateQRCodeFailure(String exceptionMsg, int errorCode) {
        }

        /**
         * desc   :查询直播详情订阅开关
         */
        default void onGetLiveSubscribeSwitchSuccess(LiveDetailSubscribeSwitchResp.DataBean dataBean){

        }

        /**
         * desc   :查询直播详情订阅开关
         */
        default void onGetLiveSubscribeSwitchFailure(String exceptionMsg, int errorCode){

        }
    }

    /**
     * Every method below is package-private abstract, so only subclasses in com.telteria.live.polyv
     * can implement it and only code in that package can call it.
     */
    abstract class Presenter extends BasePresenter<PolyvLiveContract.View>{
        /**
         * The only constructor, so every subclass must pass a view up to BasePresenter.
         */
        public Presenter(PolyvLiveContract.View mView) {
            super(mView);
        }

        /**
         * The isFirst flag here matches the boolean first parameter of onGetLiveDetailSuccess; the
         * channel id is an int, while the login methods take it as a String.
         */
        abstract void getLiveDetail(boolean isFirst, int channelId);

        /**
         * Takes only the channel id, without the isFirst flag that getLiveDetail carries.
         */
        abstract void getLiveDetail2(int channelId);

        /**
         * Its failure callback, onLoginPLVStreamerFailure, is the one failure callback here whose
         * error code is a String rather than an int.
         */
        abstract void loginPLVStreamer(String account, String verificationCode);

        /**
         * Same parameters as loginPLVLivePlayer; the two are told apart by which callback pair
         * they correspond to, the watcher pair or the live-player pair.
         */
        abstract void loginPLVWatcher(String channelId, String userId);

        abstract void loginPLVLivePlayer(String channelId, String userId);

        abstract void getLivevideoEndedContent();

        abstract void getQuickText();

        /**
         * No callback in View corresponds to this request.
         */
        abstract void updateViewers(int channelId, int viewers);

        /**
         * Takes an already-loaded LiveDetailNewBean along with the channel id, as
         * getLiveStreamDetail and getLiveSubscribeSwitch also do.
         */
        abstract void getLiveDetailOther(int channelId, LiveDetailNewBean liveDetailBean);

        abstract void getSubscribesStatus(int channelId);

        /**
         * The parameter is named id rather than channelId; the matching success callback receives
         * only a BaseBean.
         */
        abstract void subscribes(int id);

        /**
         * Takes the channel id as a String, whereas getSubscribesStatus and getLiveDetail take it
         * as an int.
         */
        abstract void getIsBindingDoctor(String channelId);

        /**
         * The source string also appears as the first parameter of onBingDoctorSuccess.
         */
        abstract void bingDoctor(String source);

        abstract void protocol(RequestParams params, DialogInterface dialogInterface);

        abstract void getLiveStreamDetail(int channelId, LiveDetailNewBean liveDetailBean);

        /**
         * Takes a prebuilt RequestParams instead of typed arguments; results go to
         * onCreateQRCodeSuccess or onCreateQRCodeFailure.
         */
        abstract void createQRCode(RequestParams params);

        /**
         * Results go to onGetLiveSubscribeSwitchSuccess, which receives a
         * LiveDetailSubscribeSwitchResp.DataBean.
         */
        abstract void getLiveSubscribeSwitch(int channelId, LiveDetailNewBean liveDetailBean);
    }
}
