// Stand-in for TRTCVideoCallActivity of Tencent's TUICalling module (demo source module, app-customised: it uses the
// app's BaseCallActivity, TrtccallingVideocallActivityCallMainBinding and TRTCVideoCallPresenter; not published).
// The incoming-call screen: shows the sponsor, accepts (reports live-stream) or rejects (reports the refusal),
// then runs the call through the TRTCCalling stand-in: timer, microphone, hands-free, camera, switch to audio, hang up.
package com.tencent.liteav.trtccalling.ui.videocall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.liteav.trtccalling.databinding.TrtccallingVideocallActivityCallMainBinding;
import com.tencent.liteav.trtccalling.model.TRTCCalling;
import com.tencent.liteav.trtccalling.model.TRTCCallingDelegate;
import com.tencent.liteav.trtccalling.model.impl.base.CallModel;
import com.tencent.liteav.trtccalling.model.impl.base.VideoCallAssistFinishEvent;
import com.tencent.liteav.trtccalling.ui.BaseCallActivity;
import com.tencent.trtc.TRTCCloudDef;
import com.telteria.mcbase.MCBase;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shows an incoming call. onCreate reads self and sponsor from the intent and finishes at once
 * unless both are present and TRTCCalling holds an invitation. Before accepting, answer and reject
 * are the main controls. accept enters the room, reports the room id to the presenter and starts a
 * one-second timer. hangup either ends the call, or reports the refusal and rejects it, and then
 * finishes. TRTCCalling's delegate events reach this page on the main looper, and most of them
 * close it.
 */
public class TRTCVideoCallActivity extends BaseCallActivity implements TRTCCallingDelegate, TRTCVideoCallContract.View {
    private static final String EXTRA_SELF = "self_info";
    private static final String EXTRA_SPONSOR = "sponsor_info";
    private static final String EXTRA_OTHERS = "other_info";

    protected TrtccallingVideocallActivityCallMainBinding mBinding;
    private TRTCCalling mCalling;
    private TRTCVideoCallPresenter mPresenter;
    private UserInfo mSelf;
    private UserInfo mSponsor;
    private boolean mAccepted;
    private boolean mVideoCall;
    private int mSeconds;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSeconds++;
            // At 75 seconds this shows 01:15. Minutes have no cap, so 6000 seconds shows 100:00.
            mBinding.tvTime.setText(String.format(Locale.ROOT, "%02d:%02d", mSeconds / 60, mSeconds % 60));
            mHandler.postDelayed(this, 1000);
        }
    };

    public static void startBeingCall(Context context, UserInfo self, UserInfo sponsor, List<UserInfo> others) {
        start(context, TRTCVideoCallActivity.class, self, sponsor, others);
    }

    protected static void start(Context context, Class<? extends Activity> page, UserInfo self, UserInfo sponsor, List<UserInfo> others) {
        Context ctx = context != null ? context : MCBase.getApplication();
        Intent intent = new Intent(ctx, page).putExtra(EXTRA_SELF, self).putExtra(EXTRA_SPONSOR, sponsor);
        if (others != null) intent.putExtra(EXTRA_OTHERS, new ArrayList<>(others));
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    protected boolean isVideoCall() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = TrtccallingVideocallActivityCallMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mSelf = (UserInfo) getIntent().getSerializableExtra(EXTRA_SELF);
        mSponsor = (UserInfo) getIntent().getSerializableExtra(EXTRA_SPONSOR);
        mCalling = TRTCCalling.sharedInstance(this);
        if (mSelf == null || mSponsor == null || mCalling.getCallId() == null) {
            finish();
            return;
        }
        mCalling.addDelegate2(this);
        mPresenter = new TRTCVideoCallPresenter(this);
        mVideoCall = isVideoCall();
        // the doctor answered: the page that waited for it closes
        EventBus.getDefault().post(new VideoCallAssistFinishEvent());

        mBinding.tvSponsorUserName.setText(TextUtils.isEmpty(mSponsor.userName) ? mSponsor.userId : mSponsor.userName);
        mBinding.tvSponsorVideoTag.setText(isVideoCall() ? "邀请你视频通话" : "邀请你语音通话");
        if (!TextUtils.isEmpty(mSponsor.userAvatar)) Glide.with(this).load(mSponsor.userAvatar).into(mBinding.ivSponsorAvatar);
        List<UserInfo> others = (List<UserInfo>) getIntent().getSerializableExtra(EXTRA_OTHERS);
        mBinding.groupInviting.setVisibility(others == null || others.isEmpty() ? View.GONE : View.VISIBLE);
        if (others != null) {
            for (UserInfo u : others) {
                TextView name = new TextView(this);
                name.setText(TextUtils.isEmpty(u.userName) ? u.userId : u.userName);
                mBinding.llImgContainer.addView(name);
            }
        }
        mBinding.trtcLayoutManager.allocCloudVideoView(mSelf.userId, mSelf.userName);
        if (mVideoCall) {
            mCalling.openCamera(true);
            mBinding.trtcLayoutManager.setVideoAvailable(mSelf.userId, true);
        }
        mBinding.switchMini.setVisibility(View.GONE);
        mBinding.tvTips.setText("对方邀请你通话，请保持网络通畅");
        showControls();

        mBinding.llDialing.setOnClickListener(v -> accept());
        mBinding.llHangup.setOnClickListener(v -> hangup());
        mBinding.llMute.setOnClickListener(v -> {
            mCalling.setMicMute(!mCalling.isMicMute());
            showControls();
        });
        mBinding.llHandsfree.setOnClickListener(v -> {
            mCalling.setHandsFree(!mCalling.isHandsFree());
            showControls();
        });
        mBinding.llOpenCamera.setOnClickListener(v -> {
            if (mCalling.isCameraOpen()) {
                mCalling.closeCamera();
            } else {
                mCalling.openCamera(mCalling.isFrontCamera());
            }
            mBinding.trtcLayoutManager.setVideoAvailable(mSelf.userId, mCalling.isCameraOpen());
            showControls();
        });
        mBinding.switchCamera.setOnClickListener(v -> {
            mCalling.switchCamera(!mCalling.isFrontCamera());
            showControls();
        });
        mBinding.llSwitchAudioCall.setOnClickListener(v -> mCalling.switchToAudioCall());
        mBinding.ivTipsClose.setOnClickListener(v -> {
            mBinding.tvTips.setVisibility(View.GONE);
            mBinding.ivTipsClose.setVisibility(View.GONE);
        });
    }

    private void accept() {
        mAccepted = true;
        mCalling.accept();
        mPresenter.liveStream(mCalling.getRoomId());
        mHandler.postDelayed(mTick, 1000);
        showControls();
    }

    private void hangup() {
        if (mAccepted) {
            mCalling.hangup();
        } else {
            // The refusal is reported before reject(), because reject() clears the call and
            // getRoomId() would then give 0.
            mPresenter.liveRefuse(mCalling.getRoomId());
            mCalling.reject();
        }
        finish();
    }

    /** Shows the controls for the call's stage and the engine's current settings. */
    private void showControls() {
        int inCall = mAccepted ? View.VISIBLE : View.GONE;
        mBinding.ivWaitingBg.setVisibility(mAccepted ? View.GONE : View.VISIBLE);
        mBinding.shadeSponsor.setVisibility(mAccepted ? View.GONE : View.VISIBLE);
        mBinding.llDialing.setVisibility(mAccepted ? View.GONE : View.VISIBLE);
        mBinding.tvHangup.setText(mAccepted ? "挂断" : "拒绝");
        mBinding.tvTime.setVisibility(inCall);
        mBinding.llMute.setVisibility(inCall);
        mBinding.llHandsfree.setVisibility(inCall);
        mBinding.llOpenCamera.setVisibility(mAccepted && mVideoCall ? View.VISIBLE : View.GONE);
        mBinding.llSwitchAudioCall.setVisibility(mAccepted && mVideoCall ? View.VISIBLE : View.GONE);
        mBinding.switchCamera.setVisibility(mVideoCall ? View.VISIBLE : View.GONE);
        mBinding.tvSwitchCameraTips.setVisibility(mVideoCall ? View.VISIBLE : View.GONE);
        mBinding.tvSwitchCameraTips.setText(mCalling.isFrontCamera() ? "前置摄像头" : "后置摄像头");
        mBinding.ivMute.setActivated(mCalling.isMicMute());
        mBinding.tvMute.setText(mCalling.isMicMute() ? "已静音" : "静音");
        mBinding.ivHandsfree.setActivated(mCalling.isHandsFree());
        mBinding.tvHandsfree.setText(mCalling.isHandsFree() ? "免提已开" : "免提已关");
        mBinding.imgCamera.setActivated(mCalling.isCameraOpen());
        mBinding.tvCamera.setText(mCalling.isCameraOpen() ? "关闭摄像头" : "打开摄像头");
    }

    @Override
    public void onBackPressed() {
        hangup();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mTick);
        // mPresenter is null only when onCreate finished early, before the delegate was added, so
        // removing the delegate is skipped then.
        if (mPresenter != null) {
            mCalling.removeDelegate(this);
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onError(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        hangup();
    }

    @Override
    public void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType, CallModel callModel) {
    }

    @Override
    public void onGroupCallInviteeListUpdate(List<String> userIdList) {
    }

    @Override
    public void onUserEnter(String userId) {
        // If the sponsor has an empty name, the id is shown instead.
        String name = userId.equals(mSponsor.userId) ? mSponsor.userName : userId;
        mBinding.trtcLayoutManager.allocCloudVideoView(userId, TextUtils.isEmpty(name) ? userId : name);
    }

    @Override
    public void onUserLeave(String userId) {
        mBinding.trtcLayoutManager.recyclerCloudVideoView(userId);
    }

    @Override
    public void onReject(String userId) {
        finish();
    }

    @Override
    public void onNoResp(String userId) {
        finish();
    }

    @Override
    public void onLineBusy(String userId) {
        finish();
    }

    @Override
    public void onCallingCancel() {
        Toast.makeText(this, "对方已取消", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCallingTimeout() {
        finish();
    }

    @Override
    public void onCallEnd() {
        finish();
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
        mBinding.trtcLayoutManager.setVideoAvailable(userId, isVideoAvailable);
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
    }

    @Override
    public void onUserVoiceVolume(Map<String, Integer> volumeMap) {
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        updateNetworkQuality(localQuality, remoteQuality);
    }

    @Override
    public void onSwitchToAudio(boolean success, String message) {
        if (!success) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }
        // mVideoCall stays false from here on, so showControls hides the camera, switch-to-audio
        // and camera-flip controls.
        mVideoCall = false;
        mBinding.trtcLayoutManager.setVideoAvailable(mSelf.userId, false);
        showControls();
    }
}
