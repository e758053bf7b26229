// Stand-in for TRTCCalling of Tencent's TUICalling module (demo source module, app-customised; not published; the
// real one drives the TRTC SDK's native engine and Tencent's servers). No audio, video or network here: it keeps the
// call's state (the invitation, being in the room, microphone, hands-free and camera) and tells the delegates, on the
// main looper, what the engine would. login() is the app's: the IM login of TXManager.
package com.tencent.liteav.trtccalling.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.login.TXManager;
import com.tencent.liteav.trtccalling.model.impl.base.CallModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TRTCCalling {
    public static final int TYPE_AUDIO_CALL = 1;
    public static final int TYPE_VIDEO_CALL = 2;
    private static final int ERR_INVALID_INVITE = -1001;
    private static TRTCCalling sInstance;

    public interface ActionCallBack {
        void onSuccess();

        void onError(int code, String msg);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TRTCCallingDelegate> delegates = new CopyOnWriteArrayList<>();
    private CallModel call;
    private boolean inRoom;
    private boolean micMute;
    private boolean handsFree = true;
    private boolean cameraOpen;
    private boolean frontCamera = true;

    private TRTCCalling() {
    }

    public static synchronized TRTCCalling sharedInstance(Context context) {
        if (sInstance == null) sInstance = new TRTCCalling();
        return sInstance;
    }

    public void login(ActionCallBack callBack) {
        TXManager.getInstance().beginLogin((code, msg) -> {
            if (callBack == null) return;
            if (code == 0) {
                callBack.onSuccess();
            } else {
                callBack.onError(code, msg);
            }
        });
    }

    public void addDelegate2(TRTCCallingDelegate delegate) {
        if (delegate != null && !delegates.contains(delegate)) delegates.add(delegate);
    }

    public void removeDelegate(TRTCCallingDelegate delegate) {
        delegates.remove(delegate);
    }

    /**
     * An invitation registered with IM signaling; data is the call's JSON (call_type 1 audio / 2 video, room_id).
     * Ignored while another call is on, or once this one is in the room.
     */
    public synchronized void processInvite(String inviteId, String inviter, String groupId, List<String> invitees, String data) {
        if (TextUtils.isEmpty(inviteId) || (call != null && (!inviteId.equals(call.callId) || inRoom))) return;
        CallModel model = new CallModel();
        try {
            JSONObject json = new JSONObject(data);
            model.callType = json.optInt("call_type", TYPE_VIDEO_CALL);
            model.roomId = json.getInt("room_id");
        } catch (JSONException | NullPointerException e) {
            post(d -> d.onError(ERR_INVALID_INVITE, "invalid invitation data"));
            return;
        }
        model.callId = inviteId;
        model.sender = inviter;
        model.groupId = groupId;
        if (invitees != null) model.invitedList = new ArrayList<>(invitees);
        call = model;
        boolean fromGroup = !TextUtils.isEmpty(groupId);
        post(d -> d.onInvited(inviter, model.invitedList, fromGroup, model.callType, model));
    }

    public synchronized String getCallId() {
        return call == null ? null : call.callId;
    }

    public synchronized int getRoomId() {
        return call == null ? 0 : call.roomId;
    }

    /** Enters the call's room, where the inviter is already publishing. */
    public synchronized void accept() {
        if (call == null || inRoom) return;
        inRoom = true;
        String sponsor = call.sender;
        boolean video = call.callType == TYPE_VIDEO_CALL;
        post(d -> {
            d.onUserEnter(sponsor);
            d.onUserAudioAvailable(sponsor, true);
            d.onUserVideoAvailable(sponsor, video);
        });
    }

    /** Declines the invitation; nothing to tell the local side. */
    public synchronized void reject() {
        if (call != null && !inRoom) reset();
    }

    public synchronized void hangup() {
        if (call == null) return;
        boolean wasInRoom = inRoom;
        reset();
        if (wasInRoom) post(TRTCCallingDelegate::onCallEnd);
    }

    public synchronized void switchToAudioCall() {
        if (call == null || !inRoom || call.callType != TYPE_VIDEO_CALL) {
            post(d -> d.onSwitchToAudio(false, "not in a video call"));
            return;
        }
        call.callType = TYPE_AUDIO_CALL;
        cameraOpen = false;
        String sponsor = call.sender;
        post(d -> {
            d.onSwitchToAudio(true, "");
            d.onUserVideoAvailable(sponsor, false);
        });
    }

    public synchronized void setMicMute(boolean mute) {
        micMute = mute;
    }

    public synchronized boolean isMicMute() {
        return micMute;
    }

    public synchronized void setHandsFree(boolean on) {
        handsFree = on;
    }

    public synchronized boolean isHandsFree() {
        return handsFree;
    }

    public synchronized void openCamera(boolean isFront) {
        cameraOpen = true;
        frontCamera = isFront;
    }

    public synchronized void closeCamera() {
        cameraOpen = false;
    }

    public synchronized boolean isCameraOpen() {
        return cameraOpen;
    }

    public synchronized void switchCamera(boolean isFront) {
        frontCamera = isFront;
    }

    public synchronized boolean isFrontCamera() {
        return frontCamera;
    }

    private void reset() {
        call = null;
        inRoom = false;
        micMute = false;
        handsFree = true;
        cameraOpen = false;
        frontCamera = true;
    }

    private interface Event {
        void on(TRTCCallingDelegate delegate);
    }

    private void post(Event event) {
        handler.post(() -> {
            for (TRTCCallingDelegate d : delegates) event.on(d);
        });
    }
}
