// Stand-in for TRTCCloud of Tencent's TRTC SDK (LiteAVSDK_TRTC, a native engine that cannot run here). No audio,
// video or network: it keeps the rooms (who is in each, with microphone and camera state) and tells the listener,
// on the main looper, what the engine would. remoteUserEnterRoom / remoteUserLeaveRoom are this stand-in's side of
// the server: another user (e.g. a doctor on another device) entering or leaving a room.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class TRTCCloud {
    private static final int ERR_ENTER_ROOM_PARAM_NULL = -3316;
    private static TRTCCloud sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Set<String>> rooms = new HashMap<>();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams current;
    private boolean audioMuted;
    private boolean videoMuted;
    private boolean audioStarted;
    private TXCloudVideoView preview;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) sInstance = new TRTCCloud();
        return sInstance;
    }

    public synchronized void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** Enters the room as params.userId; the users already there are announced after onEnterRoom. */
    public synchronized void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        if (params == null || params.sdkAppId <= 0 || params.roomId <= 0 || TextUtils.isEmpty(params.userId) || TextUtils.isEmpty(params.userSig)) {
            post(l -> l.onEnterRoom(ERR_ENTER_ROOM_PARAM_NULL));
            return;
        }
        if (current != null) exitRoom();
        current = params;
        Set<String> others = new LinkedHashSet<>(room(params.roomId));
        room(params.roomId).add(params.userId);
        post(l -> {
            l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            for (String user : others) announce(l, user);
        });
    }

    public synchronized void exitRoom() {
        if (current == null) return;
        room(current.roomId).remove(current.userId);
        current = null;
        audioMuted = false;
        videoMuted = false;
        audioStarted = false;
        preview = null;
        post(l -> l.onExitRoom(0));
    }

    /** Starts the microphone (there is none here: it is only marked as capturing until exitRoom). */
    public synchronized void startLocalAudio(int quality) {
        audioStarted = true;
    }

    /** Starts the camera into view (there is none here: the view is only kept until exitRoom). */
    public synchronized void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        preview = view;
    }

    public synchronized void muteLocalAudio(boolean mute) {
        audioMuted = mute;
    }

    public synchronized void muteLocalVideo(boolean mute) {
        videoMuted = mute;
    }

    /** Stand-in only: another user enters the room (with microphone and camera on). */
    public synchronized void remoteUserEnterRoom(int roomId, String userId) {
        if (!room(roomId).add(userId)) return;
        if (current != null && current.roomId == roomId) post(l -> announce(l, userId));
    }

    /** Stand-in only: another user leaves the room. */
    public synchronized void remoteUserLeaveRoom(int roomId, String userId) {
        if (!room(roomId).remove(userId)) return;
        if (current != null && current.roomId == roomId) post(l -> l.onRemoteUserLeaveRoom(userId, 0));
    }

    private Set<String> room(int roomId) {
        return rooms.computeIfAbsent(roomId, k -> new LinkedHashSet<>());
    }

    private static void announce(TRTCCloudListener l, String user) {
        l.onRemoteUserEnterRoom(user);
        l.onUserAudioAvailable(user, true);
        l.onUserVideoAvailable(user, true);
    }

    private interface Event {
        void on(TRTCCloudListener listener);
    }

    private void post(Event event) {
        handler.post(() -> {
            TRTCCloudListener l;
            synchronized (this) {
                l = listener;
            }
            if (l != null) event.on(l);
        });
    }
}
