// Stand-in for TRTCCloudDef of Tencent's TRTC SDK (LiteAVSDK_TRTC, a 26 MB native AAR that cannot run here):
// the network quality of one user and the grades the app treats as low.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_QUALITY_Bad = 4;
    public static final int TRTC_QUALITY_Vbad = 5;
    public static final int TRTC_QUALITY_Down = 6;

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
