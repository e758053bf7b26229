/*
 * Turns incoming call invitations into an incoming-call screen and leaves every other call
 * callback empty, apart from one that only logs. When an invitation arrives, the caller's profile
 * is looked up first. Only when the invitation's callId matches the current callId of the shared
 * TRTCCalling instance does a video screen (callType 2) or an audio screen (callType 1) open on
 * top of the current activity. The static isOpenPage flag is shared with BaseCallActivity, which
 * clears it in onDestroy, so at most one such screen is opened until that screen is destroyed.
 */
package com.tencent.liteav.trtccalling.delegate;

import com.tencent.liteav.login.TXUserModelManager;
import com.tencent.liteav.login.model.UserModel;
import com.tencent.liteav.trtccalling.model.TRTCCalling;
import com.tencent.liteav.trtccalling.model.TRTCCallingDelegate;
import com.tencent.liteav.trtccalling.model.impl.base.CallModel;
import com.tencent.liteav.trtccalling.model.impl.base.CallingInfoManager;
import com.tencent.liteav.trtccalling.ui.BaseCallActivity;
import com.tencent.liteav.trtccalling.ui.audiocall.TRTCAudioCallActivity;
import com.tencent.liteav.trtccalling.ui.videocall.TRTCVideoCallActivity;
import com.tencent.trtc.TRTCCloudDef;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.utils.utilcode.util.ActivityUtils;
import com.telteria.mcbase.utils.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TRTCCallDelegateImpl implements TRTCCallingDelegate {
    /**
     * Set to true just before a call screen is launched and reset only by
     * BaseCallActivity.onDestroy; while it is true, further matching invitations are ignored.
     */
    public static boolean isOpenPage = false;

    @Override
    public void onError(int errCode, String errMsg) {

    }

    @Override
    public void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType, CallModel callModel) {
        // Logs the callId seen when the invitation arrives; the comparison below reads the callId
        // again inside the callback, so it uses the value current when the profile lookup reports
        // back.
        LogUtils.i("onInvited_syn:" + TRTCCalling.sharedInstance(MCBase.getApplication()).getCallId());
        CallingInfoManager.getInstance().getUserInfoByUserId(sponsor, new CallingInfoManager.UserCallback() {
            @Override
            public void onSuccess(UserModel model) {
                String callId = TRTCCalling.sharedInstance(MCBase.getApplication()).getCallId();
                LogUtils.i("onInvited callModel:" + callModel.callId + "  curCallId:" + callId);
                // A null current callId or one that differs from the invitation's drops the
                // invitation without opening anything, e.g. an invitation that is not the call
                // TRTCCalling is currently tracking.
                if (callId != null && callId.equals(callModel.callId)) {
                    // The flag is checked and set before any branch runs, so a second matching
                    // invitation delivered while a screen is open returns here.
                    if (isOpenPage) {
                        return;
                    }
                    isOpenPage = true;
                    // 2: video call, 1: audio call
                    if (callType == 2) {
                        BaseCallActivity.UserInfo fromUserInfo = new BaseCallActivity.UserInfo();
                        // "from" is the signed-in local user and "to" is the sponsor profile just
                        // fetched, so both screens receive the caller as the other party.
                        fromUserInfo.userId = TXUserModelManager.getInstance().getUserModel().userId;
                        fromUserInfo.userAvatar = TXUserModelManager.getInstance().getUserModel().userAvatar;
                        fromUserInfo.userName = TXUserModelManager.getInstance().getUserModel().userName;

                        BaseCallActivity.UserInfo toUserInfo = new BaseCallActivity.UserInfo();
                        toUserInfo.userId = model.userId;
                        toUserInfo.userAvatar = model.userAvatar;
                        toUserInfo.userName = model.userName;
                        // The screen is started from whatever activity is on top, with the final
                        // argument passed as null.
                        TRTCVideoCallActivity.startBeingCall(ActivityUtils.getTopActivity(), fromUserInfo, toUserInfo, null);
                    } else if (callType == 1) {
                        BaseCallActivity.UserInfo fromUserInfo = new BaseCallActivity.UserInfo();
                        fromUserInfo.userId = TXUserModelManager.getInstance().getUserModel().userId;
                        fromUserInfo.userAvatar = TXUserModelManager.getInstance().getUserModel().userAvatar;
                        fromUserInfo.userName = TXUserModelManager.getInstance().getUserModel().userName;

                        BaseCallActivity.UserInfo toUserInfo = new BaseCallActivity.UserInfo();
                        toUserInfo.userId = model.userId;
                        toUserInfo.userAvatar = model.userAvatar;
                        toUserInfo.userName = model.userName;
                        TRTCAudioCallActivity.startBeingCall(ActivityUtils.getTopActivity(), fromUserInfo, toUserInfo, null);
                    }
                }
            }

            // A failed profile lookup opens no screen and leaves isOpenPage unchanged, so the
            // invitation is simply not shown.
            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * From here on the callbacks do nothing except onCallingCancel, which only logs, so group
     * updates, joins, rejections, timeouts, volume and quality reports have no effect through this
     * delegate.
     */
    @Override
    public void onGroupCallInviteeListUpdate(List<String> userIdList) {

    }

    @Override
    public void onUserEnter(String userId) {

    }

    @Override
    public void onUserLeave(String userId) {

    }

    @Override
    public void onReject(String userId) {

    }

    @Override
    public void onNoResp(String userId) {

    }

    @Override
    public void onLineBusy(String userId) {

    }

    @Override
    public void onCallingCancel() {
        LogUtils.i("onCallingCancel:" + TRTCCalling.sharedInstance(MCBase.getApplication()).getCallId());
    }

    @Override
    public void onCallingTimeout() {

    }

    @Override
    public void onSwitchToAudio(boolean success, String message) {

    }

    @Override
    public void onCallEnd() {

    }

    @Override
    public void onUserVoiceVolume(Map<String, Integer> volumeMap) {

    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

    }

    @Override
    public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {

    }

    @Override
    public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {

    }
}
