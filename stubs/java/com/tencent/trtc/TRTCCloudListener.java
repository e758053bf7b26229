// Stand-in for TRTCCloudListener of Tencent's TRTC SDK (LiteAVSDK_TRTC, native, cannot run here): what the engine
// tells about the room; every callback does nothing unless overridden.
package com.tencent.trtc;

public abstract class TRTCCloudListener {
    /** result: ms it took (> 0), or an error code (< 0). */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }
}
