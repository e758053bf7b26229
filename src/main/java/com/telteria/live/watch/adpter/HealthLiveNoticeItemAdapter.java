/*
 * Binds the upcoming-lives list and keeps one countdown per visible row. A live's start moment is
 * computed once, from its remaining seconds, and kept by live id. Each rebind cancels the timer
 * already on the row's view and starts a new one from that stored moment. The booking button sends
 * a request through a presenter that is created for that request alone. Owners call clearCountDown
 * before a reload and cancelCountDown when the page goes away, since the timers keep running until
 * cancelled.
 */
package com.telteria.live.watch.adpter;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteria.live.R;
import com.telteria.live.polyv.PolyvLiveContract;
import com.telteria.live.polyv.PolyvLivePresenter;
import com.telteria.live.watch.bean.LiveItemNewBean;
import com.telteria.mcbase.base.adapter.BaseAdapter;
import com.telteria.mcbase.bean.BaseBean;
import com.telteria.mcbase.bean.LiveSubscribesSuccessEvent;
import com.telteria.mcbase.utils.glide.GlideUtils;
import com.telteria.mcbase.utils.utilcode.util.SizeUtils;
import com.telteria.mcbase.utils.utilcode.util.ToastUtils;
import com.telteria.mcconfig.constants.MCCommon;

import org.greenrobot.eventbus.EventBus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Upcoming lives: a countdown to each start and a booking button. A booking that succeeds is announced with
 * LiveSubscribesSuccessEvent, and the pages holding the list mark the live booked. A tap opens the live room.
 */
public class HealthLiveNoticeItemAdapter extends BaseAdapter<LiveItemNewBean>
        implements BaseQuickAdapter.OnItemClickListener {

    /** Start time of each live (elapsed-realtime ms), fixed when it is first shown, so rebinding does not reset it. */
    private final Map<Integer, Long> mStartAt = new HashMap<>();
    /** The running countdown of each countdown view. */
    private final Map<TextView, CountDownTimer> mTimers = new HashMap<>();

    public HealthLiveNoticeItemAdapter() {
        this(new ArrayList<>());
    }

    public HealthLiveNoticeItemAdapter(List<LiveItemNewBean> list) {
        super(R.layout.mc_healthlive_notice_item, list);
        // The adapter handles its own row taps, through onItemClick.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveItemNewBean item) {
        super.convert(helper, item);
        GlideUtils.load(helper.getView(R.id.iv_cover), item.getCover_image(),
                GlideUtils.getRoundedOptions(SizeUtils.dp2px(8)).placeholder(R.mipmap.mc_bg_empty));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getStarted_at());

        TextView countdown = helper.getView(R.id.tv_countdown);
        // A recycled row view may still have a timer for another live; cancelling it here stops
        // two timers writing to the same text.
        CountDownTimer old = mTimers.remove(countdown);
        if (old != null) {
            old.cancel();
        }
        boolean toStart = MCCommon.LiveCreatedStatus.getStatus(item.getLive_status()) == MCCommon.LiveCreatedStatus.To_start;
        // A countdown runs only for a live still To_start with seconds left; any other row shows
        // its status text.
        if (toStart && item.getRemaind_time() > 0) {
            Long startAt = mStartAt.get(item.getId());
            if (startAt == null) {
                // Example: remaind_time 90 at an elapsedRealtime of 1,000,000 ms stores 1,090,000;
                // a rebind 30 s later gives 60,000 ms left. Elapsed-realtime ignores changes to
                // the wall clock, and 1000L makes the product a long.
                startAt = SystemClock.elapsedRealtime() + item.getRemaind_time() * 1000L;
                mStartAt.put(item.getId(), startAt);
            }
            long left = startAt - SystemClock.elapsedRealtime();
            // Setting the text at once keeps the recycled view from showing stale text until the
            // first tick.
            countdown.setText(format(left));
            // When the start has already passed, format has set the preparing notice and no timer
            // is made.
            if (left > 0) {
                CountDownTimer timer = new CountDownTimer(left, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        countdown.setText(format(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        countdown.setText("Live正在准备中，请稍等...");
                        // A finished timer is dropped so the map holds only running ones.
                        mTimers.remove(countdown);
                    }
                }.start();
                mTimers.put(countdown, timer);
            }
        } else {
            countdown.setText(item.getLive_status_text());
        }

        TextView subscribe = helper.getView(R.id.tv_subscribe);
        boolean booked = item.getIs_subscribes() == 1;
        // The button shows only while the live is To_start, and setVisibility and setEnabled are
        // set both ways because rows are recycled.
        subscribe.setVisibility(toStart ? View.VISIBLE : View.GONE);
        subscribe.setText(booked ? "已预约" : "预约");
        subscribe.setEnabled(!booked);
        // The lambda captures this item's id, so a tap books the live bound at that moment.
        subscribe.setOnClickListener(v -> subscribe(item.getId()));
    }

    /** 1天01时01分01秒 before the start, the preparing notice once it is due. */
    private static String format(long millis) {
        // Integer division drops the part of a second.
        long second = millis / 1000;
        if (second <= 0) {
            return "Live正在准备中，请稍等...";
        }
        // Example: 3,725,500 ms gives 3725 s, so 0 days, 1 hour, 2 minutes and 5 seconds, shown as
        // 0天01时02分05秒. Days are not zero-padded.
        long day = second / (24 * 60 * 60);
        long hour = (second % (24 * 60 * 60)) / 3600;
        long minute = (second % 3600) / 60;
        second = second % 60;
        // Hours, minutes and seconds go in as pre-padded strings, so MessageFormat inserts them as
        // they are.
        return MessageFormat.format("距开始 {0}天{1}时{2}分{3}秒", day,
                String.format("%02d", hour), String.format("%02d", minute), String.format("%02d", second));
    }

    private void subscribe(int liveId) {
        // One view per request, so each reply marks the live it was sent for.
        new PolyvLivePresenter(new PolyvLiveContract.View() {
            @Override
            public void onSubscribesSuccess(BaseBean baseBean) {
                ToastUtils.showLong("预约成功");
                // Only the event is posted; the item's is_subscribes is not changed here, so the
                // button stays enabled until the item is updated and rebound.
                EventBus.getDefault().post(new LiveSubscribesSuccessEvent(liveId));
            }

            @Override
            public void onSubscribesFailure(String exceptionMsg, int errorCode) {
                ToastUtils.showLong(exceptionMsg);
            }
        }).subscribes(liveId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LiveItemNewBean item = getData().get(position);
        // The live id is passed as roomId, along with live_client, to the live room route.
        ARouter.getInstance().build("/live/LiveAssistActivity")
                .withInt("roomId", item.getId())
                .withInt("liveClient", item.getLive_client())
                .navigation();
    }

    /** Stops the countdowns and forgets the start times, before the list is loaded again. */
    public void clearCountDown() {
        cancelCountDown();
        // Forgetting the start times lets the next bind compute fresh ones from the reloaded
        // remaind_time values.
        mStartAt.clear();
    }

    /** Stops every running countdown (the page is going away). */
    public void cancelCountDown() {
        // Every running timer is cancelled before the map is emptied.
        for (CountDownTimer timer : mTimers.values()) {
            timer.cancel();
        }
        mTimers.clear();
    }
}
