/*
 * Shows how long a patient has waited since a creation time, updated every second. setCreateTime
 * makes a Timer and an InquityHandler. Each Timer tick computes the elapsed hours, minutes and
 * seconds off the UI thread and sends them as message 1. The handler writes the text and reveals
 * the panel. destoryView hides the panel and cancels the timer, and it detaches the handler so
 * late messages are ignored.
 */
package com.example.messagemodule.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.messagemodule.R;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.DataUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 问诊等候状态
 */
public class InquiryWaitView extends LinearLayout {
    /**
     * Created per setCreateTime call and cancelled by destoryView.
     */
    Timer waitingTimer;
    /**
     * The current handler. handleMessage compares itself with this field, so only messages for the
     * latest setup are applied.
     */
    InquityHandler handler;

    TextView timeView;
    TextView inquirySectionTime;
    LinearLayout inquiryWaitView;

    public InquiryWaitView(Context context) {
        super(context);
        init();
    }

    public InquiryWaitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InquiryWaitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InquiryWaitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_inquiry_wait, this);
        timeView = view.findViewById(R.id.inquiry_wait_time);
        inquiryWaitView = view.findViewById(R.id.inquiry_wait_rl);
        inquirySectionTime = view.findViewById(R.id.inquiry_section_time);
    }


    /**
     * 设置创建时间
     */
    public void setCreatTime(String chargeTime, String visitStartTime, String visitEndTime) {
        // Parses the creation time in "yyyy-MM-dd HH:mm:ss" form and starts the ticking.
        setCreateTime(DataUtils.string2long(chargeTime, "yyyy-MM-dd HH:mm:ss"));
        // The reference range is shown only when both ends are non-empty.
        if (!TextUtils.isEmpty(visitStartTime) && !TextUtils.isEmpty(visitEndTime)) {
            inquirySectionTime.setText("医生接诊时间参考: " + visitStartTime + "-" + visitEndTime);
            inquirySectionTime.setVisibility(VISIBLE);
        } else {
            inquirySectionTime.setVisibility(GONE);
        }

    }

    public void destoryView() {
        if (inquiryWaitView != null) {
            inquiryWaitView.setVisibility(GONE);
        }
        if (waitingTimer != null) {
            waitingTimer.cancel();
            waitingTimer = null;
        }
        if (handler != null) {
            handler.removeMessages(1);
            handler = null;
        }

    }

    /**
     * 设置创建时间
     */
    public void setCreateTime(long time) {
        // Each call makes a new Timer and a new handler. Ticks from an earlier timer still reach
        // the old handler, which ignores them because it is no longer the field's value.
        waitingTimer = new Timer();
        handler = new InquityHandler();
        disposeTime(time);
    }


    void disposeTime(long time) {
        // Captured, so the task keeps sending to the handler of its own call even after the field
        // is replaced or set to null.
        final InquityHandler tickHandler = handler;
        waitingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Holds elapsed seconds. Example: 3725 s gives "已等待 01:02:05"; hours wrap at 24,
                // so 90061 s shows "已等待 01:01:01".
                long mins = (System.currentTimeMillis() - time) / 1000;
                long aa_sec = mins % 60;
                long aa_min = mins / 60 % 60;
                long aa_hour = mins / 60 / 60 % 24;

                Message message = new Message();
                message.what = 1;
                message.obj = "已等待 " + String.format("%02d", aa_hour) + ":" + String.format("%02d", aa_min) + ":" + String.format("%02d", aa_sec);
                tickHandler.sendMessage(message);
            }
        }, 0, 1000);
    }


    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it.
     */
    class InquityHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && handler == this) {
                String timeStr = (String) msg.obj;
                ALog.e(timeStr);
                if (timeView != null) {
                    timeView.setText(timeStr);
                }
                if (inquiryWaitView != null) {
                    inquiryWaitView.setVisibility(VISIBLE);
                }
            }
        }

    }

}
