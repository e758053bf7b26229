// Stand-in for TRTCCloudDef of Tencent's TRTC SDK (LiteAVSDK_TRTC, a 26 MB native AAR that cannot run here):
// the network quality of one user and the grades the app treats as low; a room to enter and its scene; the
// microphone quality for speech.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_QUALITY_Bad = 4;
    public static final int TRTC_QUALITY_Vbad = 5;
    public static final int TRTC_QUALITY_Down = 6;
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
