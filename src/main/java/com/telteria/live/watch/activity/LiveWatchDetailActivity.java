/*
 * Shows the detail page of one live session. onCreate asks the presenter for the live detail of
 * roomId. The success callback fills in the anchor header and appends info rows to a container. It
 * then chooses the status line from the live status and, for a session that has not started, runs
 * a countdown timer. onDestroy cancels that timer.
 */
package com.telteria.live.watch.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.telteria.live.R;
import com.telteria.live.databinding.McLivewatchdetailActivityBinding;
import com.telteria.live.databinding.McLivewatchdetailActivityItemBinding;
import com.telteria.live.polyv.PolyvLiveContract;
import com.telteria.live.polyv.PolyvLivePresenter;
import com.telteria.mcbase.base.activity.BaseActivity;
import com.telteria.mcbase.bean.LiveDetailNewBean;
import com.telteria.mcbase.network.EventRecorder;
import com.telteria.mcbase.utils.glide.GlideUtils;
import com.telteria.mcbase.utils.utilcode.util.SizeUtils;
import com.telteria.mcconfig.constants.MCCommon;

import java.text.MessageFormat;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/live/LiveWatchDetailActivity")
public class LiveWatchDetailActivity extends BaseActivity implements PolyvLiveContract.View {

    /**
     * Set from the "roomId" intent extra by the router injector, and read in onCreate for both the
     * detail request and the analytics event.
     */
    public int roomId;

    private McLivewatchdetailActivityBinding mBinding;
    /**
     * Only created when the session has not started and time remains, hence the null check before
     * cancelling.
     */
    private CountDownTimer startTimeCountDown;

    private PolyvLivePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = McLivewatchdetailActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        setToolbar("慧医Live");

        mPresenter = new PolyvLivePresenter(this);
        mPresenter.getLiveDetail2(roomId);

        EventRecorder.getInstance().build("sublive_detail_load").put("liveId", roomId).send(this);
    }


    /**
     * Each call appends a new set of rows to the container without clearing it. The start-time and
     * theme rows are always added; the introduction and doctor rows are added only when their text
     * is non-empty.
     */
    @Override
    public void onGetLiveDetailSuccess(boolean success, LiveDetailNewBean dataBean) {
        GlideUtils.load(mBinding.ivAvatar, dataBean.getAnchor().getAvatar(), GlideUtils.getRoundedOptions(SizeUtils.dp2px(8)).placeholder(R.mipmap.mc_ic_doctor_avatar));
        mBinding.tvName.setText(String.format("%s  %s", dataBean.getAnchor().getName(), dataBean.getAnchor().getTitle_name()));
        mBinding.tvHospital.setText(String.format("%s  %s", dataBean.getAnchor().getHospital_name(), dataBean.getAnchor().getDepartment_name()));

        McLivewatchdetailActivityItemBinding mcLivewatchdetailActivityTimeItemBinding = McLivewatchdetailActivityItemBinding.inflate(getLayoutInflater());
        mBinding.container.addView(mcLivewatchdetailActivityTimeItemBinding.getRoot());
        GlideUtils.load(mcLivewatchdetailActivityTimeItemBinding.ivIcon, R.mipmap.mc_ic_live_detail_time);
        mcLivewatchdetailActivityTimeItemBinding.tvTitle.setText("开始时间");
        mcLivewatchdetailActivityTimeItemBinding.tvContent.setText(dataBean.getStarted_at());

        McLivewatchdetailActivityItemBinding mcLivewatchdetailActivityThemeItemBinding = McLivewatchdetailActivityItemBinding.inflate(getLayoutInflater());
        mBinding.container.addView(mcLivewatchdetailActivityThemeItemBinding.getRoot());
        GlideUtils.load(mcLivewatchdetailActivityThemeItemBinding.ivIcon, R.mipmap.mc_ic_live_detail_theme);
        mcLivewatchdetailActivityThemeItemBinding.tvTitle.setText("主题");
        mcLivewatchdetailActivityThemeItemBinding.tvContent.setText(dataBean.getTitle());


        if (!dataBean.getIntroduction().isEmpty()){
            McLivewatchdetailActivityItemBinding mcLivewatchdetailActivityLiveInfoItemBinding = McLivewatchdetailActivityItemBinding.inflate(getLayoutInflater());
            mBinding.container.addView(mcLivewatchdetailActivityLiveInfoItemBinding.getRoot());
            GlideUtils.load(mcLivewatchdetailActivityLiveInfoItemBinding.ivIcon, R.mipmap.mc_ic_live_detail_liveinfo);
            mcLivewatchdetailActivityLiveInfoItemBinding.tvTitle.setText("介绍");
            mcLivewatchdetailActivityLiveInfoItemBinding.tvContent.text(dataBean.getIntroduction());
        }
        if (!dataBean.getAnchor_introduction().isEmpty()){
            McLivewatchdetailActivityItemBinding mcLivewatchdetailActivityDoctorInfoItemBinding = McLivewatchdetailActivityItemBinding.inflate(getLayoutInflater());
            mBinding.container.addView(mcLivewatchdetailActivityDoctorInfoItemBinding.getRoot());
            GlideUtils.load(mcLivewatchdetailActivityDoctorInfoItemBinding.ivIcon, R.mipmap.mc_ic_live_detail_doctorinfo);
            mcLivewatchdetailActivityDoctorInfoItemBinding.tvTitle.setText("医生介绍");
            mcLivewatchdetailActivityDoctorInfoItemBinding.tvContent.text(dataBean.getAnchor_introduction());
        }

        // Both countdown views are made visible first; each status branch below then hides or
        // keeps them as that status needs.
        mBinding.tvCountdowntips.setVisibility(View.VISIBLE);
        mBinding.tvCountdown.setVisibility(View.VISIBLE);

        MCCommon.LiveCreatedStatus liveCreatedStatus = MCCommon.LiveCreatedStatus.getStatus(dataBean.getLive_status());
        if (liveCreatedStatus == MCCommon.LiveCreatedStatus.To_start) {
            if (dataBean.getRemaind_time() > 0) {
                // Multiplying by 1L first makes the product a long before the millisecond step, so
                // 3,000,000 seconds gives 3,000,000,000 ms instead of overflowing the int limit of
                // 2,147,483,647.
                long startTime = dataBean.getRemaind_time() * 1L * 1000;
                // Ticks once per second; the tick interval only sets how often the text updates,
                // not the end time.
                startTimeCountDown = new CountDownTimer(startTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Breaks the remaining seconds into days, hours, minutes and seconds, with
                        // all but days padded to two digits. For example, 90061 s gives 1 day, 1
                        // hour, 1 minute and 1 second, shown as "1天01时01分01秒".
                        long second = millisUntilFinished / 1000;
                        long day = second / (24 * 60 * 60);  //单位天
                        long hour = (second % (24 * 60 * 60)) / 3600;  //小时
                        long minute = (second % 3600) / 60; //分钟
                        second = second % 60;    //秒

                        String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
                        String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                        String secondStr = second < 10 ? "0" + second : String.valueOf(second);

                        mBinding.tvCountdown.setText(MessageFormat.format("{0}天{1}时{2}分{3}秒", day, hourStr, minuteStr, secondStr));
                    }

                    @Override
                    public void onFinish() {
                        mBinding.tvCountdowntips.setVisibility(View.GONE);
                        mBinding.tvCountdown.setText("Live正在准备中，请稍等...");
                    }
                }.start();
            } else {
                mBinding.tvCountdowntips.setVisibility(View.GONE);
                mBinding.tvCountdown.setText("Live正在准备中，请稍等...");
            }
        }else if (liveCreatedStatus == MCCommon.LiveCreatedStatus.Started) {
            // A started session keeps the tip line visible and shows a fixed started label in
            // place of a countdown.
            mBinding.tvCountdown.setText("开始");
        }else if (liveCreatedStatus == MCCommon.LiveCreatedStatus.End) {
            mBinding.tvCountdowntips.setVisibility(View.GONE);
            mBinding.tvCountdown.setText("Live已结束");
        }else {
            // Unknown statuses use INVISIBLE rather than GONE, so both views still keep their
            // layout space.
            mBinding.tvCountdowntips.setVisibility(View.INVISIBLE);
            mBinding.tvCountdown.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating the binding's views after the activity is
        // destroyed.
        super.onDestroy();
        if (startTimeCountDown != null){
            startTimeCountDown.cancel();
        }
    }
}
