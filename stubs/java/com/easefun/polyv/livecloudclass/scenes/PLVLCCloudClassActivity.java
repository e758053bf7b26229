// Stand-in for PLVLCCloudClassActivity of Polyv's cloud-class scene (route /class/PLVLCCloudClassActivity; a demo
// scene module the app customised on the app's PolyvLivePresenter, RedEnvelopeView and routes; not published).
// No player, no chat socket: the room loads the live through the presenter, logs the viewer into the channel
// (Polyv login stand-in), asks for the watch notice (live-watch-record) and then names the stream it would play,
// reporting its one viewer. Before the start it offers booking, after the end the ended notice and the replay;
// the anchor can be followed, the room's lottery pops up, and detail, poster and prizes open from the room.
package com.easefun.polyv.livecloudclass.scenes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.live.coupon.fragment.LiveCouponMineFragment;
import com.telteria.live.coupon.widget.RedEnvelopeUtils;
import com.telteria.live.coupon.widget.RedEnvelopeView;
import com.telteria.live.polyv.PolyvLiveContract;
import com.telteria.live.polyv.PolyvLivePresenter;
import com.telteria.live.polyv.RoomInfoManager;
import com.telteria.live.watch.bean.BindingResultResp;
import com.telteria.live.watch.bean.GetLivevideoEndedContentBean;
import com.telteria.live.polyv.bean.SubscribesStatusRespBean;
import com.easefun.polyv.livescenes.feature.login.PolyvLiveLoginResult;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.bean.LiveDetailNewBean;
import com.telteria.mcbase.bean.LiveSubscribesSuccessEvent;
import com.telteria.mcbase.dialog.DialogUtils;
import com.telteria.mcbase.network.RequestParams;
import com.telteria.mcbase.provider.LiveService;
import com.telteria.mcbase.utils.utilcode.util.ToastUtils;
import com.telteria.mcconfig.constants.MCCommon;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

@Route(path = "/class/PLVLCCloudClassActivity")
public class PLVLCCloudClassActivity extends BaseActivity implements PolyvLiveContract.View {
    protected int roomId;
    protected PolyvLivePresenter presenter;
    private LiveDetailNewBean detail;
    private RedEnvelopeUtils redEnvelope;
    private LinearLayout page;
    private TextView title, anchor, state, player, ended;
    private Button subscribe, follow;
    private LinearLayout quickTexts;
    private RedEnvelopeView envelope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getIntent().getIntExtra("roomId", 0);
        page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        title = text(18);
        anchor = text(14);
        anchor.setOnClickListener(v -> {
            LiveService service = (LiveService) ARouter.getInstance().build("/config/LiveService").navigation();
            if (service != null && detail != null) service.enterDoctorStudio(detail.getAnchor().getId());
        });
        state = text(14);
        player = text(14);
        ended = text(14);
        subscribe = button("预约", v -> presenter.subscribes(roomId));
        follow = button("关注医生", v -> presenter.bingDoctor(String.valueOf(detail.getAnchor().getId())));
        subscribe.setVisibility(View.GONE);
        follow.setVisibility(View.GONE);
        quickTexts = new LinearLayout(this);
        page.addView(quickTexts);
        button("直播详情", v -> ARouter.getInstance().build("/live/LiveWatchDetailActivity").withInt("roomId", roomId).navigation());
        button("邀请海报", v -> ARouter.getInstance().build("/live/LiveInvitePosterActivity").withInt("roomId", roomId).navigation());
        button("我的奖品", v -> ((LiveCouponMineFragment) ARouter.getInstance().build("/live/LiveCouponMineFragment").navigation())
                .showNow(getSupportFragmentManager()));
        FrameLayout root = new FrameLayout(this);
        root.addView(page);
        envelope = new RedEnvelopeView(this);
        envelope.setVisibility(View.GONE);
        root.addView(envelope, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        setContentView(root);
        presenter = new PolyvLivePresenter(this);
        presenter.getLiveDetail2(roomId);
    }

    private TextView text(int sp) {
        TextView tv = new TextView(this);
        tv.setTextSize(sp);
        page.addView(tv);
        return tv;
    }

    private Button button(String label, View.OnClickListener l) {
        Button b = new Button(this);
        b.setText(label);
        b.setOnClickListener(l);
        page.addView(b);
        return b;
    }

    /** The cloud-class scene logs in as a player. */
    protected void login(String channelId, String vid) {
        presenter.loginPLVLivePlayer(channelId, vid);
    }

    @Override
    public void onShowLoading(String msg) {
        showLoadingDialog();
    }

    @Override
    public void onHideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onGetLiveDetailSuccess(boolean isFirst, LiveDetailNewBean bean) {
        hideLoadingDialog();
        detail = bean;
        RoomInfoManager.getInstance().setLiveDetail(bean);
        LiveDetailNewBean.Anchor a = bean.getAnchor();
        title.setText(bean.getTitle());
        anchor.setText(a.getName() + "  " + a.getTitle_name() + "  " + a.getHospital_name());
        state.setText(bean.getLive_status_text() + "  " + (TextUtils.isEmpty(bean.getViewer_count()) ? "" : bean.getViewer_count()));
        MCCommon.LiveCreatedStatus status = MCCommon.LiveCreatedStatus.getStatus(bean.getLive_status());
        LiveDetailNewBean.LiveThirdInfo third = bean.getLive_third_info();
        if (status == MCCommon.LiveCreatedStatus.To_start) {
            subscribe.setVisibility(View.VISIBLE);
            presenter.getSubscribesStatus(roomId);
        } else if (status == MCCommon.LiveCreatedStatus.End) {
            presenter.getLivevideoEndedContent();
        }
        if (status == MCCommon.LiveCreatedStatus.Started || status == MCCommon.LiveCreatedStatus.End && !TextUtils.isEmpty(third.getPlayback_url())) {
            login(third.getThird_resource_id(), third.getVid());
        }
        if (a.getId() > 0) presenter.getIsBindingDoctor(String.valueOf(a.getId()));
        presenter.getQuickText();
        if (redEnvelope == null) {
            redEnvelope = new RedEnvelopeUtils(this, roomId, envelope);
            redEnvelope.checkActivityUnder();
        }
    }

    @Override
    public void onGetLiveDetailFailure(String msg, int code) {
        ToastUtils.showLong(TextUtils.isEmpty(msg) ? "直播不存在" : msg);
        finish();
    }

    @Override
    public void onLoginLivePlayerSuccess(String channelId, String vid, PolyvLiveLoginResult result, String loginToken, String userId, String nickName) {
        askNotice();
    }

    @Override
    public void onLoginPLVWatcherSuccess(String channelId, String vid, PolyvLiveLoginResult result, String loginToken, String userId, String nickName) {
        askNotice();
    }

    @Override
    public void onLoginLivePlayerFailure(String msg, int code) {
        player.setText("无法观看：" + msg);
    }

    @Override
    public void onLoginPLVWatcherFailure(String msg, int code) {
        player.setText("无法观看：" + msg);
    }

    /** The watch notice: agreeing is recorded, then the stream plays; declining leaves the room. */
    private void askNotice() {
        DialogUtils.showTips(this, "观看须知", "直播内容仅作健康科普，不能代替面诊。观看即表示您同意平台记录您的观看信息。",
                Gravity.START, "同意并观看", "退出", (dialog, which) -> {
                    RequestParams params = new RequestParams();
                    params.put("live_id", roomId);
                    presenter.protocol(params, dialog);
                }, (dialog, which) -> finish());
    }

    @Override
    public void onProtocolSuccess(android.content.DialogInterface dialogInterface) {
        LiveDetailNewBean.LiveThirdInfo third = detail.getLive_third_info();
        boolean replay = MCCommon.LiveCreatedStatus.getStatus(detail.getLive_status()) == MCCommon.LiveCreatedStatus.End;
        player.setText((replay ? "正在播放回放：" + third.getPlayback_url() : "正在播放：" + third.getPlay_url()));
        presenter.updateViewers(roomId, 1);
    }

    @Override
    public void onProtocolFailure(String msg, int code) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void onSubscribesStatusSuccess(SubscribesStatusRespBean.Data data) {
        showBooked(data != null);
    }

    @Override
    public void onSubscribesSuccess(BaseBean bean) {
        ToastUtils.showLong("预约成功");
        showBooked(true);
        EventBus.getDefault().post(new LiveSubscribesSuccessEvent(roomId));
    }

    @Override
    public void onSubscribesFailure(String msg, int code) {
        ToastUtils.showLong(msg);
    }

    private void showBooked(boolean booked) {
        subscribe.setText(booked ? "已预约" : "预约");
        subscribe.setEnabled(!booked);
    }

    @Override
    public void onGetLivevideoEndedContentSuccess(GetLivevideoEndedContentBean.Data data) {
        ended.setText(data.getTitle() + "\n" + data.getContent());
    }

    @Override
    public void onGetQuickTextSuccess(List<String> list) {
        quickTexts.removeAllViews();
        if (list == null) return;
        for (String s : list) {
            TextView tv = new TextView(this);
            tv.setText(s);
            tv.setPadding(12, 6, 12, 6);
            quickTexts.addView(tv);
        }
    }

    @Override
    public void onGetIsBindingDoctorSuccess(boolean bound) {
        follow.setVisibility(View.VISIBLE);
        follow.setText(bound ? "已关注" : "关注医生");
        follow.setEnabled(!bound);
    }

    @Override
    public void onBingDoctorSuccess(String source, BindingResultResp data) {
        onGetIsBindingDoctorSuccess(true);
    }

    @Override
    public void onBingDoctorFailure(String msg, int code) {
        ToastUtils.showLong(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        if (redEnvelope != null) redEnvelope.destroy();
        RoomInfoManager.getInstance().remove();
    }
}
