/*
 * Plays a video from a URL inside a SurfaceView, with a tap-to-show control bar, a seek bar, a
 * loading animation and a full-screen button. Callers set the URL and optionally a resume
 * position, then call initSurface. initSurface creates the MediaPlayer and prepares it either at
 * once or each time the surface is created. onPrepared seeks to the saved position, starts a 100
 * ms timer that copies playback position to the seek bar, and starts playback by itself only when
 * that position is above zero. When the surface is destroyed, the position is saved and the timer
 * cancelled; reset and clear release the player.
 */
package com.obmerel.mlib.customview.surface;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.R;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ClickUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 引导页视屏
 */
public class SurfaceVideo extends FrameLayout implements MediaPlayer.OnCompletionListener , MediaPlayer.OnVideoSizeChangedListener, MediaPlayer
    .OnPreparedListener , SeekBar.OnSeekBarChangeListener, MediaPlayer.OnErrorListener {
    private SurfaceView guideVdSv;
    private RelativeLayout guideSvRl;
    //竖屏宽高适配 RelativeLayout
    private RelativeLayout  guideVdRl;
    //网络状态loading
    private LinearLayout guideVdLl;
    //重试
    private LinearLayout guideVdContinue;
    //开始 暂停
    private ImageView guideVdStart;
    //下方进度progress
    private LinearLayout guideVdProgressLl;
    //下方进度开始时间
    private TextView guideVdProgressTime;
    //下方进度SeekBar
    private SeekBar guideVdProgressSeek;
    //下方进度结束时间
    private TextView guideVdProgressEndTime;
    //全屏按钮
    private Button guideVdProgressMax;
    private ImageView loadingImg;
    /**
     * Resume point in milliseconds. It is set by setP, saved when the surface is destroyed and
     * cleared to 0 by reset; onPrepared both seeks to it and uses it to decide whether to start
     * playback.
     */
    private int position = 0;
    AnimationDrawable animationDrawable;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * The timer and task exist only from onPrepared until surface destruction or reset, so each of
     * those paths null-checks them.
     */
    private Timer timer;
    private TimerTask task;
    private String videoUrl;
    boolean isCompletion = false;
    ConnectivityManager connectivityManager;
    private Handler handler;

    /**
     * Auto-hide action for the controls, posted 1500 ms after a tap on the video shows them.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            guideVdProgressLl.setVisibility(GONE);
            guideVdStart.setVisibility(GONE);
        }
    };

    public SurfaceVideo(Context context) {
        super(context);
        initView(context);
    }

    public SurfaceVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SurfaceVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The connectivity service and Handler are set before the listeners are wired at the end,
     * since those listeners call isWifi and post the auto-hide.
     */
    void initView(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        handler = new Handler();
        LayoutInflater.from(context).inflate(R.layout.custome_layout_surface, this);
        guideVdRl = findViewById(R.id.guide_vd_rl);
        guideVdSv = findViewById(R.id.guide_vd_sv);
        guideSvRl = findViewById(R.id.rlayout_video);
        guideVdLl = findViewById(R.id.guide_vd_ll);
        guideVdContinue = findViewById(R.id.guide_vd_continue);
        guideVdStart = findViewById(R.id.guide_vd_start);
        guideVdProgressLl = findViewById(R.id.guide_vd_progress_ll);
        guideVdProgressTime = findViewById(R.id.guide_vd_progress_time);
        guideVdProgressSeek = findViewById(R.id.guide_vd_progress_seek);
        guideVdProgressEndTime = findViewById(R.id.guide_vd_progress_end_time);
        guideVdProgressMax = findViewById(R.id.guide_vd_progress_max);
        loadingImg = findViewById(R.id.guide_loading);
        setListener(context);
    }

    void setListener(Context context) {
        // Reads the position before pausing so the full-screen screen can continue from the same
        // point. The cast needs this view's context to be an Activity, and mediaPlayer must
        // already have been created by initSurface.
        ClickUtils.setFastOnClickListener(guideVdProgressMax, v -> {
            int currentPosition = mediaPlayer.getCurrentPosition();
            ARouter.getInstance()
                .build("/VideoPlayerFullActivity/VideoPlayerFullActivity")
                .withInt("currentPosition", currentPosition)
                .withString("url", videoUrl)
                .navigation((Activity) context, 2001);

            mediaPlayer.pause();
        });
        // Toggles between pause and play and updates the controls to match; taps before
        // initSurface or after reset do nothing because mediaPlayer is null.
        ClickUtils.setFastOnClickListener(guideVdStart, v -> {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    isPlayer(false);

                } else {
                    mediaPlayer.start();
                    isPlayer(true);
                }
            }
        });
        ClickUtils.setFastOnClickListener(guideVdContinue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    // Resumes only a stopped player; a tap while playing is just logged.
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        isPlayer(true);
                    } else {
                        ALog.e(getClass().getSimpleName(),"mediaplayer is not stop");
                    }
                } else {
                    ALog.e(getClass().getSimpleName(),"mediaplayer is null");
                }
            }
        });
        ClickUtils.setFastOnClickListener(guideVdSv, v -> {
            // 当正在加载时不能点击
            if (loadingImg.getVisibility() == VISIBLE) {
                return;
            }
            // Each tap flips the overlay: a hidden bar is shown, while a visible bar is hidden
            // along with the start button.
            if (guideVdProgressLl.getVisibility() == GONE) {
                guideVdProgressLl.setVisibility(VISIBLE);
                //WiFi直接显示开始按钮
                if (isWifi()) {
                    guideVdStart.setVisibility(VISIBLE);
                } else {//非WiFi播放视屏时候才显示
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        guideVdStart.setVisibility(VISIBLE);
                    }
                }
                //如果一段时间后控制条没有操作，则自动隐藏
                handler.removeCallbacks(runnable);
                // Any earlier pending hide is removed just above, so repeated taps restart the
                // 1500 ms count instead of stacking several hides.
                handler.postDelayed(runnable, 1500);
            } else {
                guideVdProgressLl.setVisibility(GONE);
                guideVdStart.setVisibility(GONE);
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isCompletion = true;
        isPlayer(false);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only hides the loading animation; returning false leaves the error unhandled, so the
        // player then calls onCompletion.
        loading(false);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        loading(false);
        mp.seekTo(position);
        // The seek bar's max is the duration in milliseconds, so its progress values go straight
        // to seekTo and msConvertToMinute.
        guideVdProgressSeek.setMax(mp.getDuration());
        guideVdProgressTime.setText("00:00");
        guideVdProgressEndTime.setText(String.valueOf(msConvertToMinute(mp.getDuration())));
        // Each prepare creates a fresh Timer; its task reads the player passed to this callback
        // and writes the seek bar position every 100 ms.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                int pos = mp.getCurrentPosition();
                guideVdProgressSeek.setProgress(pos);
            }
        };
        timer.schedule(task, 0, 100);
        //从纵向切横向 如果之前播放 就继续
        if (position > 0) {
            mp.start();
            isPlayer(true);
        } else {
            // At position 0 the video waits for the user: the bar and start button are shown and
            // guideVdLl is hidden.
            guideVdProgressLl.setVisibility(VISIBLE);
            guideVdStart.setVisibility(VISIBLE);
            guideVdLl.setVisibility(GONE);
        }
        loading(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for both user drags and the timer's updates, so the elapsed-time text follows
        // playback.
        guideVdProgressTime.setText(String.valueOf(msConvertToMinute(progress)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeking happens only when the finger lifts, not on every drag step; mediaPlayer must
        // exist here.
        mediaPlayer.seekTo(seekBar.getProgress());
        guideVdProgressTime.setText(String.valueOf(msConvertToMinute(seekBar.getProgress())));
    }

    /**
     * 毫秒转化为 分:秒
     */
    public String msConvertToMinute(int ms) {
        // hours is totalSeconds / 60 and minutes is the seconds left over, each padded to two
        // digits. For example, 125000 ms gives 125 s, then 2 and 5, so "02:05". From 100 upward
        // the first part has three digits.
        int totalSeconds = ms / 1000;
        int hours = totalSeconds / 60;
        int minutes = totalSeconds - hours * 60;
        String hoursStr = hours < 10 ? "0" + hours : String.valueOf(hours);
        String minutesStr = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        return hoursStr + ":" + minutesStr;

    }


    /**
     * loading
     */
    private void loading(boolean b) {
        // The loading image's background must be an AnimationDrawable. It is fetched again on
        // every call, so the field is restored even after clear sets it to null.
        animationDrawable = (AnimationDrawable) loadingImg.getBackground();
        if (b) {
            loadingImg.setVisibility(VISIBLE);
            animationDrawable.start();
        } else {
            loadingImg.setVisibility(GONE);
            animationDrawable.stop();
        }
    }

    /**
     * @param flag ture 开始播放
     *             flase 暂停
     */
    private void isPlayer(boolean flag) {
        // On Wi-Fi, playing hides the bar and start button, and pausing only swaps the icon and
        // hides guideVdLl. Off Wi-Fi, playing hides the bar and guideVdLl, while pausing hides the
        // start button and shows guideVdLl.
        if (flag) {
            if (isWifi()) {
                guideVdStart.setBackgroundResource(R.mipmap.videoplayer_play1);
                guideVdProgressLl.setVisibility(GONE);
                guideVdStart.setVisibility(GONE);
            } else {
                guideVdStart.setBackgroundResource(R.mipmap.videoplayer_play1);
                guideVdProgressLl.setVisibility(GONE);
                guideVdLl.setVisibility(GONE);
            }
        } else {
            if (isWifi()) {
                guideVdStart.setBackgroundResource(R.mipmap.videoplayer_pause1);
                guideVdLl.setVisibility(GONE);
            } else {
                guideVdStart.setVisibility(GONE);
                guideVdLl.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 设置 开始继续播放位置 更改屏幕或者位置时候
     *
     * @param position
     */
    public void setP(int position) {
        // Takes effect at the next onPrepared, where any value above 0 also makes playback start
        // by itself.
        this.position = position;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * With flag true the player is prepared at once on the current holder; with false, preparation
     * waits for surfaceCreated. Either way, every later recreation of the surface prepares the
     * player again.
     */
    public void initSurface(boolean flag) {
        loading(true);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        surfaceHolder = guideVdSv.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        guideVdProgressSeek.setOnSeekBarChangeListener(this);
        // Dropping the previous callback means one surface creation triggers one prepare, however
        // often initSurface is called.
        if (surfaceCallback != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Both branches reset and prepare the same way; the saved position is applied
                // afterwards in onPrepared.
                if (position > 0) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoUrl);
                        mediaPlayer.setDisplay(holder);
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        loading(false);
                    }
                } else {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(videoUrl);
                        mediaPlayer.setDisplay(holder);
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        loading(false);
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    // Saving the position here lets the next surfaceCreated prepare and continue
                    // from it, for example after leaving the screen and returning.
                    position = mediaPlayer.getCurrentPosition();
                    mediaPlayer.stop();
                    // 尚未准备完成时计时器还未创建
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (task != null) {
                        task.cancel();
                    }
                    timer = null;
                    task = null;
                }
            }
        };
        surfaceHolder.addCallback(surfaceCallback);
        if (flag) {
            try {
                // reset returns the player to the idle state, the only state in which
                // setDataSource is accepted.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoUrl);
                mediaPlayer.setDisplay(surfaceHolder);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                ALog.e(e.getMessage());
                e.printStackTrace();
                loading(false);
            }
        }
    }

    public void reset() {
        // Restores the paused controls, forgets the resume point and releases the player.
        // Afterwards initSurface must run again before any playback or initPrepare.
        isPlayer(false);
        guideVdProgressLl.setVisibility(GONE);
        guideVdStart.setVisibility(GONE);
        position = 0;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Unlike the other prepare paths this does not reset first, so it needs a non-null mediaPlayer
     * that is still idle.
     */
    public void initPrepare() {
        loading(true);
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            loading(false);
        }
    }

    public void clear() {
        // Besides reset, stops the loading animation and drops its reference; loading() fetches it
        // again if the view is reused.
        reset();
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            animationDrawable = null;
        }
    }

    public boolean isWifi() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as not Wi-Fi, so without a connection the controls use the
        // non-Wi-Fi behaviour.
        if (activeNetworkInfo == null) {
            return false;
        } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            ALog.e("wifi");
            return true;
        }
        ALog.e("非wifi");
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Sizes are read from the field, which holds the same player these callbacks are
        // registered on.
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        ALog.e(getClass().getSimpleName()+"->videoWidth：" + videoWidth);
        ALog.e(getClass().getSimpleName()+"->videoHeight：" + videoHeight);
        // Dividing by the larger ratio fits the video inside the container while keeping its
        // aspect. Example: portrait container 1080x600 and video 1920x1080 give ratios 1.78 and
        // 1.8. Dividing by 1.8 gives 1067x600.
        int guideVdRlWidth = guideVdRl.getWidth();
        int guideVdRlHeight = guideVdRl.getHeight();
        float max;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏模式下按视频宽度计算放大倍数值
            max = Math.max((float) videoWidth / (float) guideVdRlWidth,
                (float) videoHeight / (float) guideVdRlHeight);
        } else {
            // 横屏模式下按视频高度计算放大倍数值
            max = Math.max(((float) videoWidth / (float) guideVdRlWidth),
                (float) videoHeight / (float) guideVdRlHeight);
        }

        // 视频宽高分别/最大倍数值 计算出放大后的视频尺寸
        videoWidth = (int) Math.ceil((float) videoWidth / max);
        videoHeight = (int) Math.ceil((float) videoHeight / max);
        //无法直接设置视频尺寸，将计算出的视频尺寸设置到surfaceView 让视频自动填充。
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        // The SurfaceView gets the scaled size and is centred, leaving empty bands on the side the
        // video does not fill.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, guideSvRl.getId());
        guideVdSv.setLayoutParams(params);
    }


}
