/*
 * Fetches call data through the presenter, then invites the target user to a video call with a
 * custom IM message and waits up to five seconds. If a VideoCallAssistFinishEvent arrives first,
 * the pending timeout is cancelled and the page closes. Otherwise the timeout shows an offline
 * notice, hides the loading dialog and closes. The handler and runnable are shared by onSetData,
 * the event handler and onDestroy, and EventBus registration in onCreate is paired with
 * unregistration in onDestroy. An error from the presenter, or missing third-party info, also
 * closes the page with a toast.
 */
package com.tencent.liteav.trtccalling.ui.videocall;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.leaf.library.StatusBarUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.login.TXUserModelManager;
import com.tencent.liteav.login.model.UserModel;
import com.tencent.liteav.trtccalling.model.impl.base.VideoCallAssistFinishEvent;
import com.tencent.liteav.trtccalling.model.impl.base.VideoResponse;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.utils.utilcode.util.LogUtils;
import com.telteria.mcbase.utils.utilcode.util.ToastUtils;

import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/call/VideoCallAssistActivity")
public class VideoCallAssistActivity extends BaseActivity implements VideoCallAssistContract.View {
    private VideoCallAssistPresenter mPresenter;
    /**
     * Read once in onCreate as the argument of the presenter request.
     */
    public String videoId;
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity.
     */
    private Handler mHandler = new Handler();

    /**
     * Timeout action shown when the invited user has not answered within the delay posted in
     * onSetData.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            ToastUtils.showLong("医生不在线");
            hideLoadingDialog();
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        StatusBarUtil.setColor(this, Color.TRANSPARENT);
        StatusBarUtil.setDarkMode(this);
        mPresenter = new VideoCallAssistPresenter(this);
        mPresenter.request(videoId);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onShowLoading(String msg) {
        // onHideLoading is empty, so this dialog stays until the timeout hides it or the page
        // finishes.
        showLoadingDialog();
    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onShowError(int code, String msg) {
        ToastUtils.showLong(msg);
        finish();
    }

    @Override
    public void onSetData(VideoResponse.Data data) {
        VideoResponse.LiveThirdInfo liveThirdInfo = data.getLive_third_info();
        // Without third-party info there is no target to invite, so the page closes here before
        // any message is sent.
        if (liveThirdInfo == null) {
            ToastUtils.showLong("获取数据失败");
            finish();
            return;
        }
        getOnlineUserInfo(null);
        UserModel fromUserInfo = TXUserModelManager.getInstance().getUserModel();
        VideoResponse.ThirdToUser thirdToUser = liveThirdInfo.getThird_to_user();
        UserModel toUserInfo = new UserModel();
        toUserInfo.userName = thirdToUser.getThird_to_user_name();
        toUserInfo.userId = thirdToUser.getThird_to_user_id();
        toUserInfo.userAvatar = thirdToUser.getThird_to_user_avatar();

        // Room id is the third resource id; the third user id becomes the invitee and the target
        // user id becomes the inviter in the built message.
        String str_data = makeEvent(liveThirdInfo.getThird_resource_id(), liveThirdInfo.getThird_user_id(), thirdToUser.getThird_to_user_id());
        LogUtils.i(str_data);
        byte[] cust = str_data.getBytes(StandardCharsets.UTF_8); //自定义的 data
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(cust);

        // Sent to the target user with no group, priority 0, online-only delivery, no push info
        // and no callback, so an offline user never receives it and only the timeout ends the
        // wait.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, thirdToUser.getThird_to_user_id(), null, 0, true, null, null);
        // close the page if the other side does not respond in time
        mHandler.postDelayed(mRunnable,5000);
    }

    /**
     * Builds the custom signaling message that invites the given user to a video call.
     */
    private String makeEvent(int roomId, String userId, String actionUserID) {
        // Builds three nested levels: an outer object with syn "ASK-SYN", an invitation with
        // inviter, invitees and timeout, and a call payload with room, call type and an inner
        // videoCall command; e.g. roomId 42 and userId "u1" give inviteID "callId-u1" and
        // inviteeList ["u1"].
        try {
            JSONObject jsonObject_data = new JSONObject();
            jsonObject_data.put("extraInfo", "");
            jsonObject_data.put("version", 4);
            jsonObject_data.put("call_type", 2);// 2 视频
            jsonObject_data.put("room_id", roomId);
            jsonObject_data.put("businessID", "av_call");
            jsonObject_data.put("platform", "MiniApp");//platform 平台
            JSONObject jsonObject_inner_data = new JSONObject();
            jsonObject_inner_data.put("cmd", "videoCall");
            jsonObject_inner_data.put("room_id", roomId);
            jsonObject_inner_data.put("message", "");//文案
            jsonObject_data.put("data", jsonObject_inner_data);


            JSONObject jsonObject_all_data = new JSONObject();
            jsonObject_all_data.put("businessID", "1");
            // Derived from userId alone, so repeated invitations to the same invitee carry the
            // same inviteID.
            jsonObject_all_data.put("inviteID", "callId-" + userId);//邀请ID
            jsonObject_all_data.put("inviter", actionUserID);
            jsonObject_all_data.put("actionType", "1");
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(userId);
            jsonObject_all_data.put("inviteeList", jsonArray);

            jsonObject_all_data.put("data", jsonObject_data);
            // Carried inside the message only; it does not affect the local five-second timer.
            jsonObject_all_data.put("timeout", 120);
            jsonObject_all_data.put("groupID", "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", jsonObject_all_data);
            jsonObject.put("syn", "ASK-SYN");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSON error the empty string is returned, and onSetData still sends it as a
        // zero-length custom message.
        return "";
    }

    /**
     * Runs on the main thread; removing the runnable first keeps the offline toast from firing
     * after the page has closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallAssistFinishEvent(VideoCallAssistFinishEvent event){
        mHandler.removeCallbacks(mRunnable);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout so it cannot run against a destroyed activity.
        mHandler.removeCallbacks(mRunnable);
        EventBus.getDefault().unregister(this);
    }
}
