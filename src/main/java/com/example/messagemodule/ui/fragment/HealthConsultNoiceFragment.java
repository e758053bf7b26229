/*
 * Plays one audio clip through the MediaManager helper and shows its rich-text description. setUrl
 * stores the clip url and the text. refreshFragment renders the text and then calls initData,
 * which builds MediaManager from that url, the seek bar and a callback that fills the duration
 * labels and resets the play state. Tapping the status image toggles playback through
 * MediaManager.start and pause, and the playing flag tracks the current state. onDestroy tears
 * down MediaManager and the local player.
 */
package com.example.messagemodule.ui.fragment;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obmerel.mlib.baseold.ModuleBaseFragment;
import com.example.messagemodule.R;
import com.ixdavo.mediaplayer.media.MediaCallBack;
import com.ixdavo.mediaplayer.media.MediaManager;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.ToastUtils;
import com.zzhoujay.richtext.RichText;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimeZone;

/***************************************************************
 * 健康咨询-语音播放系列
 *************************************************************/
public class HealthConsultNoiceFragment extends ModuleBaseFragment{
    /**
     * Tapping this image starts or pauses playback. It is set back to the play drawable on pause
     * and on completion.
     */
    private ImageView directionUsingStatus;
    private TextView healthconsultNoiceStartTime, healthconsultNoiceEndTime, healthconsultNoiceContent;
    private SeekBar healthconsultNoiceSeek;

    private Timer timer;
    //音视频播放要素
    private String url;
    private boolean isSeekBarChanging;

    private Handler handler = new Handler();

    private String content;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Local record of whether MediaManager is playing. playVoice flips it, and the completion
     * callback clears it, so the next tap after the clip ends starts playback again.
     */
    private boolean playing;

    /**
     * Formats a millisecond count as a time since the epoch. Only minutes and seconds show, so
     * 95000 becomes 01:35, and an hour or more wraps: 3700000 becomes 01:40.
     */
    SimpleDateFormat format = new SimpleDateFormat("mm:ss");


    @Override
    public int bondLayout() {
        return R.layout.fragment_health_consult_noice;
    }

    @Override
    public void initView() {
        directionUsingStatus=findViewById(R.id.healthconsult_noice_status);
        healthconsultNoiceStartTime=findViewById(R.id.healthconsult_noice_startTime);
        healthconsultNoiceSeek=findViewById(R.id.healthconsult_noice_seek);
        healthconsultNoiceEndTime=findViewById(R.id.healthconsult_noice_endTime);
        healthconsultNoiceContent=findViewById(R.id.healthconsult_noice_content);
        // Without UTC, a device in a zone with a half-hour offset would show 0 ms as 30:00 instead
        // of 00:00.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void initData() {
        // The url is read here, at build time, so setUrl must be called before this runs. Each
        // call builds MediaManager again with the current url and seek bar.
        MediaManager.builder()
                .setContext(getActivity()) //设置上下文
                .setOpenToast(true) //设置是否开启播放异常的toast
                .setProgressSeek(healthconsultNoiceSeek) //添加进度条
                .setDebugModel(DevicesUtils.isEnvironment())       // 设置调试模式
                .setUrl(url)
                .setMediaListener(new MediaCallBack() {
                    @Override
                    public void error() {
                        ToastUtils.showShort("语音播放出错");
                    }

                    @Override
                    public void prepare(int totalDuration, String totalString) {
                        // totalDuration goes through the millisecond formatter, for example 185000
                        // becomes 03:05. The start label is reset so a new clip always begins at
                        // 00:00.
                        healthconsultNoiceEndTime.setText(format.format(totalDuration) + "");
                        healthconsultNoiceStartTime.setText("00:00");
                    }

                    @Override
                    public void completion() {
                        playing = false;
                        directionUsingStatus.setImageDrawable(getResources().getDrawable(R.drawable.activity_voice_play));
                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void pause() {

                    }

                    @Override
                    public void progress(int progress, int currentDuration) {

                    }

                    @Override
                    public void stop() {

                    }
                })
                .build();
    }

    @Override
    public void initEvent() {
        directionUsingStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playVoice();
            }
        });
    }

    /**
     * Only stores the values. Nothing is rendered or rebuilt until refreshFragment is called.
     */
    public void setUrl(String url, String content){
        this.url = url;
        this.content = content;
    }
    public void refreshFragment(){
        // The text is rendered first, and then the player is rebuilt with the url stored by
        // setUrl.
        RichText.from(content).bind(this)
                .showBorder(false)
                .into(healthconsultNoiceContent);
        initMediaPlayer();
    }

    /**
     * 初始化方法
     */
    void initMediaPlayer() {
        // Re-running initData is the only way MediaManager picks up a url set after the first
        // setup.
        initData();
    }

    /**
     * 语音播放
     */
    void playVoice() {
        //已经设置Url
        if (url!=null) {
            //播放状态
            if (!playing) {
                // The first tap after prepare starts playback, and a tap while playing pauses it.
                // A null url makes taps do nothing.
                MediaManager.start();
                playing = true;
            } else {
                MediaManager.pause();
                playing = false;
                directionUsingStatus.setImageDrawable(getResources().getDrawable(R.drawable.activity_voice_play));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放语音，防止内存泄漏
        MediaManager.removeAll();
        mediaPlayer.release();
    }
}
