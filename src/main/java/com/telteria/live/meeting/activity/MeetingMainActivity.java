/*
 * Runs the meeting room page in three steps. It asks the presenter for the meeting detail, and on
 * success checks the meeting status and the login, then enters the TRTC room numbered by the
 * meeting id. Room callbacks fill mUsers, an insertion-ordered map from user id to a two-flag
 * array (microphone, camera). MemberAdapter renders that map as tiles, and the own toolbar buttons
 * flip the user's own flags and mute or unmute the matching local stream. Start and end calls go
 * through the presenter, whose success callbacks swap the start and end buttons or close the page.
 */
package com.telteria.live.meeting.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.tencent.liteav.login.TXUserModelManager;
import com.tencent.liteav.login.model.UserModel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.telteria.live.meeting.R;
import com.telteria.live.meeting.bean.MeetingDetailBean;
import com.telteria.live.meeting.databinding.TrtcmeetingActivityMeetingMainBinding;
import com.telteria.live.meeting.databinding.TrtcmeetingDialogConfirmBinding;
import com.telteria.live.meeting.databinding.TrtcmeetingItemMeetingMemberBinding;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.utils.utilcode.util.ToastUtils;
import com.telteria.mcconfig.constants.MCCommon;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 远程会诊会议室: loads the meeting, enters its TRTC room as the logged-in IM user, shows who is in it, switches the
 * own microphone and camera, starts and ends the meeting, and opens the members, documents and patient panels.
 */
@Route(path = "/tui/MeetingMainActivity")
public class MeetingMainActivity extends BaseActivity implements MeetingMainContract.View {
    private TrtcmeetingActivityMeetingMainBinding mBinding;
    private MeetingMainPresenter mPresenter;
    /**
     * Null until OnGetDetailSuccess stores the loaded detail.
     */
    private MeetingDetailBean mMeeting;
    /**
     * Read from the intent, defaulting to 0 when the extra is absent; it is also used as the TRTC
     * room id.
     */
    private int meetingId;
    private TRTCCloud mTrtc;
    /**
     * The own user id, used as the key of the own entry in mUsers.
     */
    private String mSelf;
    /** Users in the room, self first: {microphone on, camera on}. */
    private final Map<String, boolean[]> mUsers = new LinkedHashMap<>();
    private final MemberAdapter mAdapter = new MemberAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        meetingId = getIntent().getIntExtra("meetingId", 0);
        mBinding = TrtcmeetingActivityMeetingMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.rvList.setLayoutManager(new GridLayoutManager(this, 2));
        mBinding.rvList.setAdapter(mAdapter);
        // Hidden until onEnterRoom succeeds, because switchOwn and showOwn act on the own entry,
        // which exists only after that callback.
        mBinding.groupBottomToolBar.setVisibility(View.GONE);
        mBinding.viewMeetingHeadBar.setOnExitClickListener(v -> finish());
        mBinding.imgAudio.setOnClickListener(v -> switchOwn(0));
        mBinding.imgVideo.setOnClickListener(v -> switchOwn(1));
        // Passes a snapshot of the current user ids as an ArrayList, so later changes to mUsers do
        // not reach the opened page.
        mBinding.imgMember.setOnClickListener(v -> startActivity(new Intent(this, MeetingMemberDialogActivity.class)
                .putExtra("meetingId", meetingId).putExtra("memberIds", new ArrayList<>(mUsers.keySet()))));
        findViewById(R.id.tv_meeting_doc).setOnClickListener(v -> startActivity(new Intent(this, MeetingDocListActivity.class)
                .putExtra("meetingId", meetingId).putExtra("list", new ArrayList<>(mMeeting.getFile_data()))));
        findViewById(R.id.tv_meeting_patient).setOnClickListener(v -> startActivity(new Intent(this, MeetingPatientInfoDialogActivity.class)
                .putExtra("meetingId", meetingId).putExtra("detailBeanStr", new Gson().toJson(mMeeting))));
        mBinding.tvStart.setOnClickListener(v -> mPresenter.startMeeting(meetingId));
        mBinding.tvLogout.setOnClickListener(v -> confirmFinish());
        // The room listener is not set here; it is installed in OnGetDetailSuccess, just before
        // entering the room.
        mTrtc = TRTCCloud.sharedInstance(this);
        mPresenter = new MeetingMainPresenter(this);
        // Results come back through OnGetDetailSuccess or onGetDetailFailed; nothing is joined
        // until then.
        mPresenter.getDetail(meetingId);
    }

    @Override
    public void OnGetDetailSuccess(MeetingDetailBean data) {
        hideLoadingDialog();
        mMeeting = data;
        mBinding.viewMeetingHeadBar.setTitle(data.getTitle());
        MCCommon.LiveCreatedStatus status = MCCommon.LiveCreatedStatus.getStatus(data.getLive_status());
        // Only a meeting that is about to start or already started is entered; any other status
        // shows its status text and closes the page.
        if (status != MCCommon.LiveCreatedStatus.To_start && status != MCCommon.LiveCreatedStatus.Started) {
            ToastUtils.showLong("会议" + data.getLive_status_text());
            finish();
            return;
        }
        UserModel user = TXUserModelManager.getInstance().getUserModel();
        if (user == null) {
            ToastUtils.showLong("未登录，无法进入会议");
            finish();
            return;
        }
        mSelf = user.userId;
        // Set before enterRoom so that onEnterRoom and the later user callbacks reach mListener.
        mTrtc.setListener(mListener);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = user.sdkAppId;
        params.userId = user.userId;
        params.userSig = user.userSig;
        params.roomId = meetingId;
        mTrtc.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        // Microphone and camera start at once, which is why onEnterRoom records the own user with
        // both flags on.
        mTrtc.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        mTrtc.startLocalPreview(true, new TXCloudVideoView(this));
        // Shows the start button for a meeting not yet started and the end button for a started
        // one.
        showStarted(status == MCCommon.LiveCreatedStatus.Started);
    }

    @Override
    public void onGetDetailFailed(int resId, String msg) {
        ToastUtils.showLong(msg);
        finish();
    }

    @Override
    public void OnStartMeetingSuccess(BaseBean data) {
        // Only swaps the buttons; the meeting detail is not reloaded.
        showStarted(true);
    }

    @Override
    public void onStartMeetingFailed(int resId, String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void onFinishMeetingSuccess(BaseBean data) {
        ToastUtils.showLong("会议已结束");
        finish();
    }

    @Override
    public void onFinishMeetingFailed(int resId, String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void onShowLoading(String msg) {
        showLoadingDialog();
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
    }

    private void showStarted(boolean started) {
        // Exactly one of the two buttons is visible at a time.
        mBinding.tvStart.setVisibility(started ? View.GONE : View.VISIBLE);
        mBinding.tvLogout.setVisibility(started ? View.VISIBLE : View.GONE);
    }

    private void confirmFinish() {
        Dialog dialog = new Dialog(this);
        TrtcmeetingDialogConfirmBinding confirm = TrtcmeetingDialogConfirmBinding.inflate(getLayoutInflater());
        confirm.tvMessage.setText("结束后所有成员将离开会议，确定结束会议吗？");
        confirm.btnPositive.setText("结束会议");
        confirm.btnNegative.setOnClickListener(v -> dialog.dismiss());
        // Only the positive button ends the meeting; the page closes later, in
        // onFinishMeetingSuccess, and stays open if the call fails.
        confirm.btnPositive.setOnClickListener(v -> {
            dialog.dismiss();
            mPresenter.finishMeeting(meetingId);
        });
        dialog.setContentView(confirm.getRoot());
        dialog.show();
    }

    /** which 0: microphone, 1: camera of the own user. */
    private void switchOwn(int which) {
        // Null until onEnterRoom adds the own entry, so taps before that do nothing.
        boolean[] state = mUsers.get(mSelf);
        if (state == null) {
            return;
        }
        // Flags mean on, so muting takes the inverse. From {true, true}, which 0 sets the
        // microphone flag to false, calls muteLocalAudio(true), and the audio label switches to
        // the unmute text.
        state[which] = !state[which];
        if (which == 0) {
            mTrtc.muteLocalAudio(!state[0]);
        } else {
            mTrtc.muteLocalVideo(!state[1]);
        }
        showOwn();
        // Redraws every tile, since the own tile shows the mute suffix and the camera state.
        mAdapter.notifyDataSetChanged();
    }

    private void showOwn() {
        // Assumes the own entry exists; it is called only from onEnterRoom after the put, and from
        // switchOwn after its null check.
        boolean[] state = mUsers.get(mSelf);
        mBinding.tvAudio.setText(state[0] ? "静音" : "解除静音");
        mBinding.tvVideo.setText(state[1] ? "关闭视频" : "开启视频");
    }

    private final TRTCCloudListener mListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            // A negative result is treated as failure: its code appears in the toast and the page
            // closes.
            if (result < 0) {
                ToastUtils.showLong("进入会议失败（" + result + "）");
                finish();
                return;
            }
            // Both flags start on, matching the local audio and preview started in
            // OnGetDetailSuccess.
            mUsers.put(mSelf, new boolean[]{true, true});
            mBinding.groupBottomToolBar.setVisibility(View.VISIBLE);
            showOwn();
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            // Remote users start with both flags off until the availability callbacks arrive.
            // Putting an id that is already present resets its flags but keeps its position in the
            // map.
            mUsers.put(userId, new boolean[]{false, false});
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            mUsers.remove(userId);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            remote(userId, 0, available);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            remote(userId, 1, available);
        }
    };

    /**
     * Ignores availability for a user id with no entry, so no tile is created here.
     */
    private void remote(String userId, int which, boolean on) {
        boolean[] state = mUsers.get(userId);
        if (state != null) {
            state[which] = on;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared first, so no room callback reaches this page's views while it
        // leaves the room.
        mTrtc.setListener(null);
        mTrtc.exitRoom();
        mPresenter.onDestroy();
    }

    /**
     * Reads mUsers directly; the map's order sets each user's position and its size sets the item
     * count.
     */
    private class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
            // inflated root.
            return new RecyclerView.ViewHolder(TrtcmeetingItemMeetingMemberBinding.inflate(getLayoutInflater(), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TrtcmeetingItemMeetingMemberBinding item = TrtcmeetingItemMeetingMemberBinding.bind(holder.itemView);
            // Copies the keys into a list on each bind to index by position; this matches
            // getItemCount as long as every change to the map is followed by a notify.
            String userId = new ArrayList<>(mUsers.keySet()).get(position);
            boolean[] state = mUsers.get(userId);
            UserModel self = TXUserModelManager.getInstance().getUserModel();
            // The display name is used only for the own tile when the login model is present and
            // its userName is non-empty; any other tile shows the raw id, and a muted remote user
            // u2 shows as u2 with the mute suffix.
            boolean me = userId.equals(mSelf) && self != null && !TextUtils.isEmpty(self.userName);
            item.tvUserName.setText((me ? self.userName : userId) + (state[0] ? "" : " (静音)"));
            // With the camera on, the video container shows and the head image is gone. With it
            // off, the container goes INVISIBLE, still keeping its space, and the head image
            // shows.
            item.flContainer.setVisibility(state[1] ? View.VISIBLE : View.INVISIBLE);
            item.imgUserHead.setVisibility(state[1] ? View.GONE : View.VISIBLE);
            item.imgSpeak.setActivated(state[0]);
        }

        @Override
        public int getItemCount() {
            return mUsers.size();
        }
    }
}
