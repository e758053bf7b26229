/*
 * Plays the video at url full screen in a SurfaceView, driven by one MediaPlayer that reports back
 * to this activity through its listeners. Playback starts in one of two ways: the default play
 * button calls playUrl, or surfaceCreated starts it when savedPosition is above zero. Either way
 * prepareAsync leads to onPrepared, which starts, seeks to savedPosition, sizes the seek bar and
 * starts a 100 ms timer that moves the seek bar, whose change listener updates the time label.
 * When the surface is destroyed, the position is stored in the static savedPosition and the player
 * and timer are stopped, so a new surface resumes there. The back arrow, the minimize button and
 * the back key all return the current position in an Intent with result code 2001.
 */
package com.obmerel.mlib.customview.surface;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obmerel.mlib.R;
import com.obmerel.mlib.baseold.ModuleBaseActivity;
import com.galvirio.base.utils.ClickUtils;

import crossoverone.statuslib.StatusUtil;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Describe: 视频播放
 */
@Route(path = "/VideoPlayerFullActivity/VideoPlayerFullActivity")
public class VideoPlayerFullActivity extends ModuleBaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnErrorListener {

    /**
     * Both are filled from the launch Intent by the generated ARouter injector, which is why they
     * are protected and not private. currentPosition is in milliseconds.
     */
    protected String url;
    protected int currentPosition;
    private SurfaceView hSv;
    private SurfaceHolder holder;
    private SeekBar hSeekBar;
    private MediaPlayer mediaPlayer;    // 媒体播放器
    private ImageView hVideoBack;   // 返回键
    private RelativeLayout hRlayoutVideo;
    private ImageView hImageClickplayMoren; // 默认播放按钮
    private ImageView hImageClickplay;    // 暂停
    private Button hBtPause;    // 暂停、播放
    private TextView hTvCurrentProgress; // 当前播放时间
    private TextView hTvTotalProgress;   // 总时间
    private Button hBtMinisize;  // 退出全屏


    private int screenWidth;
    private int screenHeight;
    private Timer timer;    // 定时器
    /**
     * Static, so it is shared by every instance. initView seeds it from currentPosition,
     * surfaceDestroyed overwrites it, and surfaceCreated and onPrepared read it as the seek target
     * in milliseconds.
     */
    private static int savedPosition;    // 保留屏幕方向改变的位置
    private TimerTask task;

    @Override
    public int bondLayout() {
        return R.layout.activity_video_player_full;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Sensor orientation lets the screen follow the device between portrait and landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusUtil.setSystemStatus(this, true, false);
        StatusUtil.setUseStatusBarColor(this, R.color.transparent);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        hVideoBack = findViewById(R.id.h_video_back);
        hRlayoutVideo = findViewById(R.id.h_rlayout_video);
        hSv = findViewById(R.id.h_sv);
        hImageClickplayMoren = findViewById(R.id.h_image_clickplay_moren);
        hImageClickplay = findViewById(R.id.h_image_clickplay);
        hBtPause = findViewById(R.id.h_bt_pause);
        hTvCurrentProgress = findViewById(R.id.h_tv_currentProgress);
        hSeekBar = findViewById(R.id.h_seekBar);
        hTvTotalProgress = findViewById(R.id.h_tv_totalProgress);
        hBtMinisize = findViewById(R.id.h_bt_minisize);
        hBtMinisize.setVisibility(View.VISIBLE);
        // Every listener is this activity, so completion, preparation, error and size events land
        // in the methods below.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // A positive injected position makes surfaceCreated start playback by itself. With 0, the
        // user must tap the default play button.
        savedPosition = currentPosition;
        // A double tap toggles playback the same way pause() does. While paused, the overlay image
        // shows and the button uses videoplayer_pause; while playing, the overlay is hidden and
        // the button uses videoplayer_play.
        hSv.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    videoPlayStateImageRefresh(true);
                    hBtPause.setBackgroundResource(R.mipmap.videoplayer_pause);
                } else {
                    mediaPlayer.start();
                    videoPlayStateImageRefresh(false);
                    hBtPause.setBackgroundResource(R.mipmap.videoplayer_play);
                }
            }
        }));
        holder = hSv.getHolder();
        // Older Android versions need the push-buffer type so MediaPlayer can draw into the
        // surface; newer versions set it automatically.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        hSeekBar.setOnSeekBarChangeListener(this);
        // 添加SurfaceHolder的回调
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface callback can run more than once, for example after the surface is
                // destroyed and created again, and then savedPosition holds where playback
                // stopped.
                if (savedPosition > 0) {
                    try {

                        hImageClickplayMoren.setVisibility(View.GONE);
                        // The play icon is set before preparing because onPrepared starts playback
                        // with no further tap.
                        hBtPause.setBackgroundResource(R.mipmap.videoplayer_play);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(url);
                        mediaPlayer.setDisplay(holder);
                        // prepareAsync returns at once; the start and the seek happen later in
                        // onPrepared.
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    // The position is read before stop(), so a later surfaceCreated resumes there.
                    // For example, 42500 ms stored here becomes the seekTo target in onPrepared.
                    savedPosition = mediaPlayer.getCurrentPosition();
                    mediaPlayer.stop();
                    // 未准备播放时定时器尚未创建
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (task != null) {
                        task.cancel();
                    }
                    // A cancelled Timer cannot be scheduled again. Clearing both fields lets the
                    // next onPrepared make new ones and lets the null checks above skip them
                    // before the first prepare.
                    timer = null;
                    task = null;
                }
            }
        });
    }

    @Override
    public void initEvent() {

        // The back arrow and the minimize button act alike: they put the player's current position
        // in the result Intent under code 2001 and finish.
        ClickUtils.setFastOnClickListener(hVideoBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("currentPosition", mediaPlayer.getCurrentPosition());
                setResult(2001, intent);
                finish();
            }
        });

        ClickUtils.setFastOnClickListener(hBtMinisize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("currentPosition", mediaPlayer.getCurrentPosition());
                setResult(2001, intent);
                finish();
            }
        });
        // playUrl resets and prepares the player; onPrepared then seeks to savedPosition, which is
        // 0 unless a position was passed in or saved.
        ClickUtils.setFastOnClickListener(hImageClickplayMoren, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playUrl();
                hImageClickplayMoren.setVisibility(View.GONE);
                hBtPause.setBackgroundResource(R.mipmap.videoplayer_play);
            }
        });
        // The overlay image toggles playback with the same state changes as pause().
        ClickUtils.setFastOnClickListener(hImageClickplay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        videoPlayStateImageRefresh(true);
                        hBtPause.setBackgroundResource(R.mipmap.videoplayer_pause);
                    } else {
                        mediaPlayer.start();
                        videoPlayStateImageRefresh(false);
                        hBtPause.setBackgroundResource(R.mipmap.videoplayer_play);
                    }
                }
            }
        });
        ClickUtils.setFastOnClickListener(hBtPause, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause();
            }
        });

    }

    @Override
    public void onCompletion(MediaPlayer mp) { // 播放器播放完成监听
        // On completion the UI shows the paused state, so the overlay or pause button can start
        // playback again.
        videoPlayStateImageRefresh(true);
        hBtPause.setBackgroundResource(R.mipmap.videoplayer_pause);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so it then calls
        // onCompletion, which shows the paused state.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) { // 播放器准备监听
        // Starting and then seeking to savedPosition resumes where playback stopped; with 0 it
        // plays from the beginning.
        mediaPlayer.start();
        mediaPlayer.seekTo(savedPosition);
        // The seek bar's max is the duration in milliseconds, so seek bar progress and
        // getCurrentPosition share one unit.
        hSeekBar.setMax(mediaPlayer.getDuration());
        hTvCurrentProgress.setText("00:00");
        hTvTotalProgress.setText(msConvertToMinute(mediaPlayer.getDuration()) + "");
        // Every 100 ms, with no initial delay, the task copies the current position into the seek
        // bar, which fires onProgressChanged to refresh the time label.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                hSeekBar.setProgress(mediaPlayer.getCurrentPosition());
            }
        };
        timer.schedule(task, 0, 100);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is in milliseconds, so 75000 is shown as "01:15".
        hTvCurrentProgress.setText(msConvertToMinute(progress) + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek happens only when the drag ends, not on every progress step during the drag.
        mediaPlayer.seekTo(seekBar.getProgress());
        hTvCurrentProgress.setText(msConvertToMinute(seekBar.getProgress()) + "");
    }


    public void videoPlayStateImageRefresh(boolean isShow) {
        // true shows the overlay play image (the paused state); false hides it.
        if (isShow) {
            hImageClickplay.setVisibility(View.VISIBLE);
        } else {
            hImageClickplay.setVisibility(View.GONE);
        }
    }

    /**
     * 暂停、播放
     */
    public void pause() {
        // The action follows the player's own isPlaying state, not a separate flag, so it works
        // together with the double-tap and overlay toggles.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                videoPlayStateImageRefresh(true);
                hBtPause.setBackgroundResource(R.mipmap.videoplayer_pause);
            } else {
                mediaPlayer.start();
                videoPlayStateImageRefresh(false);
                hBtPause.setBackgroundResource(R.mipmap.videoplayer_play);
            }
        }
    }

    /**
     * 停止
     */
    public void stop() {
        // The player is stopped only if it is playing; reset then returns it to the idle state,
        // where a new data source can be set.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
        mediaPlayer.reset();
        hBtPause.setText("\ufffd\ufffd\u0363");
    }

    /**
     * 重头播放
     */
    public void replay() {
        // Starting before seeking to 0 restarts playback from the beginning even after completion.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            mediaPlayer.seekTo(0);
        }
        hBtPause.setText("\ufffd\ufffd\u0363");
    }

    /**
     * 播放url
     */
    public void playUrl() {
        // A null or empty url does nothing. Any exception from setting the source or preparing is
        // printed and swallowed, and the player stays reset.
        if (!TextUtils.isEmpty(url)) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setDisplay(holder);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 格式化时间
     */
    public String msConvertToMinute(int time) {
        // Integer division drops leftover milliseconds, and minutes are not wrapped into hours.
        // For example, 3725000 ms is 3725 s, which is 62 min 5 s, shown as "62:05".
        int second = time / 1000;
        int minute = 0;
        int secondRemain = 0;
        String mintueStr;
        String secondStr;

        minute = second / 60;
        // Equivalent to second % 60; values below 10 get a leading zero below, as do minutes.
        secondRemain = second - minute * 60; // 求剩余的秒
        if (minute < 10) {
            mintueStr = "0" + minute;
        } else {
            mintueStr = String.valueOf(minute);
        }
        if (secondRemain < 10) {
            secondStr = "0" + secondRemain;
        } else {
            secondStr = String.valueOf(secondRemain);
        }
        return mintueStr + ":" + secondStr;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The result Intent is set here, and then super.onKeyDown runs the default
                // back-key handling that closes the activity.
                Intent intent = new Intent();
                intent.putExtra("currentPosition", mediaPlayer.getCurrentPosition());
                setResult(2001, intent);
                break;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        //用于适配全屏 解决初始化全屏效果不对的问题
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        int surfaceWidth = hSv.getWidth();
        int surfaceHeight = hSv.getHeight();

        // max is the larger of the width ratio and the height ratio of video to surface. Dividing
        // both video sides by it fits the whole video inside the surface at the same aspect ratio.
        // For example, a 1920x1080 video on a 1080x1920 surface gives ratios 1.778 and 0.5625, so
        // max is 1.778 and the size becomes 1080x608 (607.5 rounded up).
        float max;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏模式下按视频宽度计算放大倍数值
            max = Math.max((float) videoWidth / (float) surfaceWidth, (float) videoHeight / (float) surfaceHeight);
        } else {
            //横屏模式下按视频高度计算放大倍数值
            max = Math.max(((float) videoWidth / (float) surfaceWidth), (float) videoHeight / (float) surfaceHeight);
        }

        //视频宽高分别/最大倍数值 计算出放大后的视频尺寸
        videoWidth = (int) Math.ceil((float) videoWidth / max);
        videoHeight = (int) Math.ceil((float) videoHeight / max);

        //无法直接设置视频尺寸，将计算出的视频尺寸设置到surfaceView 让视频自动填充。
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        // The new params replace the layout's own params on the SurfaceView, which is centered in
        // its parent at the computed size.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, hRlayoutVideo.getId());
        hSv.setLayoutParams(layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // release frees the player's resources; setting the field to null makes the null
            // checks in other methods skip it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
