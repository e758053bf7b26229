/*
 * Plays a video stream on a SurfaceView with custom controls and shows rich-text content beneath
 * it. setUrl stores the url and text, and refreshFragment renders the text, builds a fresh
 * MediaPlayer, wires its listeners and registers the surface callback. Tapping the cover image
 * calls playUrl, whose prepareAsync ends in onPrepared. onPrepared starts playback, seeks to
 * savedPosition and schedules a Timer that pushes the position into the seek bar every 100 ms.
 * When the surface is destroyed, the position is saved and the timer cancelled. A recreated
 * surface resumes from that position when it is above zero. mediaPlayer, savedPosition, timer and
 * task are shared by all of these paths.
 */
package com.example.messagemodule.ui.fragment;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.baseold.ModuleBaseFragment;
import com.obmerel.mlib.customview.surface.OnDoubleClickListener;
import com.example.messagemodule.R;
import com.zzhoujay.richtext.RichText;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/***************************************************************
 * 健康咨询-视频播放
 *************************************************************/
public class HealthConsultVideoFragment extends ModuleBaseFragment implements View.OnClickListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnErrorListener {
    private int screenWidth;
    private int screenHeight;
    private TextView healthconsultVideoContent;

    // 视频流的一些控件定义
    private RelativeLayout rlayoutVideo;         // 视频流的布局
    private SurfaceView sv;
    private SurfaceHolder holder;
    private ImageView imageClickplay;            // 视频流继续播放的图片
    private ImageView imageClickplayMoren;       // 视频流开始播放的图片
    private Button btPause, btMaxsize, btMinisize;      // 视频播放控制的按钮
    private TextView tvCurrentProgress;         // 显示视频进度条播放的位置
    private TextView tvTotalProgress;
    private SeekBar seekBar;

    // 定时器，在视频播放中，更新进度条
    private Timer timer;
    private TimerTask task;
    /**
     * Filled by the ARouter injector from the "LastCurrentPosition" argument.
     */
    protected int LastCurrentPosition; // 当前播放的位置

    // 视频流的一些数据定义
    private int savedPosition; // 保存当前视频流的播放位置
    private String url;
    private String content;
    private MediaPlayer mediaPlayer;
    /**
     * Kept so that the next refreshFragment can remove this callback before adding a new one.
     * Without that, each refresh would add another callback that reprepares the player whenever
     * the surface is created.
     */
    private SurfaceHolder.Callback surfaceCallback;

    @Override
    public int bondLayout() {
        return R.layout.fragment_health_consult_video;
    }

    @Override
    public void initView() {
        healthconsultVideoContent = findViewById(R.id.healthconsult_video_content);
        // 视频播放的有关控件获取
        rlayoutVideo = findViewById(R.id.rlayout_video);
        sv = findViewById(R.id.sv);
        imageClickplayMoren = findViewById(R.id.image_clickplay_moren);
        imageClickplay = findViewById(R.id.image_clickplay);
        btPause = findViewById(R.id.bt_pause);
        tvCurrentProgress = findViewById(R.id.tv_currentProgress);
        seekBar = findViewById(R.id.seekBar);
        tvTotalProgress = findViewById(R.id.tv_totalProgress);
        btMaxsize = findViewById(R.id.bt_maxsize);
        btMinisize = findViewById(R.id.bt_minisize);
        // 视频控件的一些按钮点击事件监听
        btPause.setOnClickListener(this);
        btMaxsize.setOnClickListener(this);
        btMinisize.setOnClickListener(this);
        // 点击播放的图片
        imageClickplay.setOnClickListener(this);
        imageClickplayMoren.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is nulled after release, so the null checks in surfaceDestroyed and pause skip
        // a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setUrl(String url, String content) {
        this.url = url;
        this.content = content;
    }

    /**
     * Creates a new MediaPlayer, releasing the previous one, and replaces the surface callback on
     * every call; clicks, seeking
     * and playUrl all dereference mediaPlayer, so this must run before the user can touch the
     * controls.
     */
    public void refreshFragment() {

        if (!TextUtils.isEmpty(content)) {
            RichText.from(content).bind(this)
                    .showBorder(false)
                    .into(healthconsultVideoContent);
        }
        // The old player is released before it is replaced, so its native decoder and surface link
        // are freed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // 设置MediaPlayer播放视频流的一些监听器
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        // A double tap on the video toggles play and pause in the same way as pause(), updating
        // the overlay image and the button background.
        sv.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    videoPlayStateImageRefresh(true);
                    btPause.setBackgroundResource(R.mipmap.videoplayer_pause);
                } else {
                    mediaPlayer.start();
                    videoPlayStateImageRefresh(false);
                    btPause.setBackgroundResource(R.mipmap.videoplayer_play);
                }

            }
        }));
        // 以下是视频流代码
        holder = sv.getHolder();
        // On API level 11 and above this call has no effect, because the surface type is set
        // automatically.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS); // 设置缓冲
        seekBar.setOnSeekBarChangeListener(this); // 设置控制视频流播放的进度条监听器
        if (surfaceCallback != null) {
            holder.removeCallback(surfaceCallback);
        }
        surfaceCallback = new SurfaceHolder.Callback() {

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // A position of 0 means nothing has been saved yet. A first surface creation
                // therefore waits for the user to tap the cover, and only a surface that comes
                // back after surfaceDestroyed restarts playback by itself.
                if (savedPosition > 0) {
                    try {
                        imageClickplayMoren.setVisibility(View.GONE);// 视频流绘制完毕，消失黑色图片
                        btPause.setBackgroundResource(R.mipmap.videoplayer_play); // 设置播放按钮的图片
                        // surfaceDestroyed called stop(), and setDataSource is accepted only in
                        // the Idle state, so the player must be reset first.
                        mediaPlayer.reset(); // 重置MediaPlayer
                        // 设置视频的路径，从保存的位置（断点继续）开始播放视频
                        mediaPlayer.setDataSource(url);
                        // 设置MediaPlayer播放界面，和之前SurfaceHolder获取的视频流接下来完成MediaPlayer播放视频流的转接
                        mediaPlayer.setDisplay(holder);
                        // 准备播放
                        mediaPlayer.prepareAsync();

                    } catch (IOException e) {
                        e.printStackTrace();
                        imageClickplayMoren.setVisibility(View.VISIBLE);
                        btPause.setBackgroundResource(R.mipmap.videoplayer_pause);
                    }
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // 当surface销毁之后，在这里停止MediaPlayer的播放，并且保存当前播放的位置以及停止定时器
                if (mediaPlayer != null) {
                    // 获取当前播放的位置
                    savedPosition = mediaPlayer.getCurrentPosition();
                    // 停止播放
                    mediaPlayer.stop();
                    // 停止定时器，然后置空定时器和任务（未播放过时两者为空）
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (task != null) {
                        task.cancel();
                    }
                    // A cancelled Timer cannot schedule again, so both fields are cleared and
                    // onPrepared creates new ones.
                    timer = null;
                    task = null;
                }
            }
        };
        holder.addCallback(surfaceCallback);
    }

    // 视频播放完成后调用
    @Override
    public void onCompletion(MediaPlayer mp) {
        // 调用方法videoPlayStateImageRefresh，显示视频流到达末尾视频流背景的播放图片
        videoPlayStateImageRefresh(true);
        btPause.setBackgroundResource(R.mipmap.videoplayer_pause); // 设置播放按钮的图片
    }

    // 当MediaPlayer与数据源连接后调用，一般在这个方法里来播放视频而非prepare()方法里面
    @Override
    public void onPrepared(MediaPlayer mp) {
        // seekTo follows start. On a first play savedPosition is 0, so playback stays at the
        // beginning, while a saved 42000 resumes near 42 s.
        mediaPlayer.start();
        mediaPlayer.seekTo(savedPosition); // 设置播放位置
        // Using the duration in ms as the maximum puts seek bar progress and seekTo positions in
        // the same unit.
        seekBar.setMax(mediaPlayer.getDuration()); // 设置进度条的最大刻度，应该是整个视频的长度

        tvCurrentProgress.setText("00:00");
        // For example, a duration of 95500 ms shows as 01:35.
        tvTotalProgress.setText(String.valueOf(msConvertToMinute(mediaPlayer.getDuration()))); // 设置视频的总进度

        // 以下是定时器的内容，用于每隔0.1秒更新seekBar的进度条
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // 当前进度条==当前视频播放到的位置
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
            }
        };
        // The task runs on the Timer's own thread, first immediately and then every 100 ms. Each
        // progress change triggers onProgressChanged, which refreshes the current-time label.
        timer.schedule(task, 0, 100);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer call onCompletion after the error, so the controls
        // switch back to the paused look.
        return false;
    }

    // 视频控件点击事件监听
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_clickplay_moren) {
            imageClickplayMoren.setVisibility(View.GONE);// 视频流绘制完毕，消失黑色图片
            btPause.setBackgroundResource(R.mipmap.videoplayer_play); // 设置播放按钮的图片
            playUrl();
        } else if (id == R.id.image_clickplay) { // 继续播放开始

            if (mediaPlayer != null) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    // 视频播放时，调用此方法，此方法隐藏播放图片
                    videoPlayStateImageRefresh(false);
                    btPause.setBackgroundResource(R.mipmap.videoplayer_play); // 设置播放按钮的图片
                } else {
                    mediaPlayer.pause();
                    // 视频暂停时，调用此方法，此方法显示播放图片
                    videoPlayStateImageRefresh(true);
                    btPause.setBackgroundResource(R.mipmap.videoplayer_pause); // 设置播放按钮的图片
                }
            }
        } else if (id == R.id.bt_maxsize) { // 最大化播放
            // The current position and url go to the full-screen activity, and request code 2001
            // identifies its result. The inline player is paused so the two do not play at once.
            int currentPosition = mediaPlayer.getCurrentPosition();
            ARouter.getInstance().build("/VideoPlayerFullActivity/VideoPlayerFullActivity")
                    .withInt("currentPosition", currentPosition).withString("url", url).navigation(getActivity(), 2001);
            mediaPlayer.pause();// 视频播放暂停
        } else if (id == R.id.bt_minisize) { // 最小化播放

        } else if (id == R.id.bt_pause) { // 暂停或继续播放
            // bt_pause toggles rather than only pausing. See pause().
            pause();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 当进度条发生改变时，会调用此方法。
        tvCurrentProgress.setText(String.valueOf(msConvertToMinute(progress))); // 设置视频的当前播放进度
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // 当进度条开始触摸的时候，调用此方法
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 当进度条触摸停止时，调用此方法
        mediaPlayer.seekTo(seekBar.getProgress()); // 设置当前播放位置
        tvCurrentProgress.setText(String.valueOf(msConvertToMinute(seekBar.getProgress()))); // 设置视频的当前播放进度
    }

    // 根据状态显示或隐藏播放图片
    public void videoPlayStateImageRefresh(boolean state) {
        if (state) // 显示播放图片
        {
            imageClickplay.setVisibility(View.VISIBLE);

        } else {
            imageClickplay.setVisibility(View.GONE);

        }
    }

    /**
     * Splits the milliseconds into whole minutes and the remaining seconds, padding each below 10
     * to two digits. 95500 gives 95 s, then 1 min and 35 s, so "01:35". Minutes are not capped, so
     * 3700000 gives "61:40".
     */
    public String msConvertToMinute(int msTime) {
        // 获取当前秒
        int second = msTime / 1000;

        // 获取分钟
        int minute = second / 60;
        // 剩下的秒
        int newSecond = second - minute * 60;

        // 分钟小于10时补0，显示00~09的样式
        String minStr = minute < 10 ? "0" + minute : String.valueOf(minute);

        // 秒小于10时补0，显示00~09的样式
        String nowSecond = newSecond < 10 ? "0" + newSecond : String.valueOf(newSecond);

        return minStr + ":" + nowSecond; // 返回01:31这种样式在TextView上显示
    }

    // 暂停
    public void pause() {

        // The player is null after onDestroy, and then the toggle does nothing.
        if (mediaPlayer == null) {
            return;
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                videoPlayStateImageRefresh(true);
                btPause.setBackgroundResource(R.mipmap.videoplayer_pause); // 设置播放按钮的图片
            } else {
                mediaPlayer.start();
                videoPlayStateImageRefresh(false);
                btPause.setBackgroundResource(R.mipmap.videoplayer_play); // 设置播放按钮的图片
            }
        }

    }

    // 停止
    public void stop() {

        // stop() is called only while playing. reset() then returns the player to Idle, so a new
        // data source can be set.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        btPause.setText("\ufffd\ufffd\u0363");
    }

    // 从头播放
    public void replay() {

        // seekTo(0) after start() restarts playback from the beginning.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            mediaPlayer.seekTo(0);
        }
        btPause.setText("\ufffd\ufffd\u0363");
    }

    // 设置播放路径，也就是从外面传入的地址。
    public void playUrl() {

        // Null or empty url does nothing, yet the caller still hides the cover image. A second
        // call without reset makes setDataSource throw; on failure the exception is printed, the
        // player reset and the cover image shown again.
        if (!TextUtils.isEmpty(url)) {
            try {
                mediaPlayer.setDataSource(url);
                // The display is attached before preparing so decoded frames reach the
                // SurfaceView. prepareAsync returns at once, and onPrepared starts playback.
                mediaPlayer.setDisplay(holder);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                // The reset returns the player to Idle so that a later tap on the cover can try
                // again.
                mediaPlayer.reset();
                imageClickplayMoren.setVisibility(View.VISIBLE);
                btPause.setBackgroundResource(R.mipmap.videoplayer_pause);
            }
        }
    }

    //设置中断位置
    public void setSavedPosition(int savedPosition) {
        // savedPosition belongs to this instance of the fragment; surfaceCreated resumes only when
        // it is above zero.
        this.savedPosition = savedPosition;
    }
}
