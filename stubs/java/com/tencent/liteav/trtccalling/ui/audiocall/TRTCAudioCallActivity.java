// Stand-in for TRTCAudioCallActivity of Tencent's TUICalling module (demo source module; not published): the
// incoming voice-call screen, the video-call screen without the camera.
package com.tencent.liteav.trtccalling.ui.audiocall;

import android.content.Context;

import com.tencent.liteav.trtccalling.ui.videocall.TRTCVideoCallActivity;

import java.util.List;

public class TRTCAudioCallActivity extends TRTCVideoCallActivity {

    public static void startBeingCall(Context context, UserInfo self, UserInfo sponsor, List<UserInfo> others) {
        start(context, TRTCAudioCallActivity.class, self, sponsor, others);
    }

    @Override
    protected boolean isVideoCall() {
        return false;
    }
}
