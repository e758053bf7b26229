// Stand-in for TRTCCallingDelegate of Tencent's TUICalling module (demo source module, app-customised; not
// published): what the calling engine tells the app.
package com.tencent.liteav.trtccalling.model;

import com.tencent.liteav.trtccalling.model.impl.base.CallModel;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All sixteen methods are abstract with no defaults, so an implementer must write each one, even
 * as an empty body.
 */
public interface TRTCCallingDelegate {
    void onError(int code, String msg);

    void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType, CallModel callModel);

    void onGroupCallInviteeListUpdate(List<String> userIdList);

    void onUserEnter(String userId);

    void onUserLeave(String userId);

    void onReject(String userId);

    void onNoResp(String userId);

    void onLineBusy(String userId);

    void onCallingCancel();

    void onCallingTimeout();

    void onCallEnd();

    void onUserVideoAvailable(String userId, boolean isVideoAvailable);

    void onUserAudioAvailable(String userId, boolean isAudioAvailable);

    void onUserVoiceVolume(Map<String, Integer> volumeMap);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);

    void onSwitchToAudio(boolean success, String message);
}
