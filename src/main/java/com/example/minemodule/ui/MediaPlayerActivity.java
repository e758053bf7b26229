/*
 * Plays the audio at the MediaEntity URL passed in the intent extra "mediaEntity" and shows its
 * title, doctor and due time. initView prepares the player only once storage permission is
 * granted, possibly through the permission callback. It also starts a Timer that every 50 ms
 * copies the player position into the SeekBar and posts the mm:ss text to the UI thread.
 * isPrepared keeps the play, skip and seek controls inactive until onPrepared runs.
 * isSeekBarChanging pauses the timer updates while the user drags, and is also set on destroy,
 * before the timer is cancelled and the player released.
 */
package com.example.minemodule.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obmerel.mlib.baseold.ModuleBaseActivity;
import com.example.minemodule.R;
import com.example.minemodule.entity.MediaEntity;

import crossoverone.statuslib.StatusUtil;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

@Route(path = "/MediaPlayerActivity/MediaPlayerActivity")
public class MediaPlayerActivity extends ModuleBaseActivity {

    private ImageView backIv;
    private TextView currentTv, totalTv;
    private SeekBar seekBar;
    private TextView mediaTitleTv;
    private TextView mediaTimeTv;
    private ImageView mediaStateIv, mediaNoImg;

    private Timer timer;
    /**
     * Created with the activity and released and nulled in onDestroy; only updateUI checks it for
     * null.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Besides dragging, onDestroy sets it under the activity lock so a timer tick that runs during
     * teardown leaves the player alone.
     */
    private boolean isSeekBarChanging;//互斥变量，防止进度条与定时器冲突。
    /**
     * Stays false until onPrepared runs, and the play, skip and drag-release handlers do nothing
     * while it is false.
     */
    private boolean isPrepared;
    private MediaEntity mediaEntity;
    private FrameLayout mediaReduceLayout, mediaAddLayout;
    private TextView mediaContext;
    private ScrollView scrollView;
    private AudioManager audioManager;

    @Override
    public int bondLayout() {
        return R.layout.activity_media;
    }

    SimpleDateFormat format;

    @Override
    public void initView() {
        StatusUtil.setSystemStatus(this, false, true);
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(com.obmerel.mlib.R.color.Color_white));
        mediaAddLayout = findViewById(R.id.media_add);
        backIv = findViewById(R.id.back_iv);
        scrollView = findViewById(R.id.scrollView);
        mediaReduceLayout = findViewById(R.id.media_reduce);
        mediaContext = findViewById(R.id.media_context);
        currentTv = findViewById(R.id.current);
        totalTv = findViewById(R.id.total);
        mediaNoImg = findViewById(R.id.media_no_img);
        mediaTitleTv = findViewById(R.id.media_title);
        mediaTimeTv = findViewById(R.id.media_time);
        mediaStateIv = findViewById(R.id.media_state);
        seekBar = findViewById(R.id.media_seek_progress);
        seekBar.setOnSeekBarChangeListener(new MySeekBar());
        // Positions are milliseconds, and UTC keeps the time zone offset out of the text, e.g.
        // 75000 shows as "01:15"; hours are not shown, so 3675000 also shows as "01:15".
        format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The caller must put a MediaEntity under "mediaEntity", because it is dereferenced right
        // after this cast.
        mediaEntity = (MediaEntity) getIntent().getSerializableExtra("mediaEntity");
        if (!TextUtils.isEmpty(mediaEntity.getTitle())) {
            mediaTitleTv.setText(mediaEntity.getTitle());
        }
        // Builds "doctor dueTime"; when only the due time is present the text starts with a space.
        String s = "";
        if (!TextUtils.isEmpty(mediaEntity.getDoctorName())) {
            s = mediaEntity.getDoctorName();
        }
        if (!TextUtils.isEmpty(mediaEntity.getDueTime())) {
            s = s + " " + mediaEntity.getDueTime();
        }
        mediaTimeTv.setText(s);
        mediaContext.setMovementMethod(ScrollingMovementMethod.getInstance());

        // With no audio URL the placeholder image replaces the scrolling text area.
        if (mediaEntity.getFrequencyUrl() == null || mediaEntity.getFrequencyUrl().length() <= 0) {
            scrollView.setVisibility(View.GONE);
            mediaNoImg.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            mediaNoImg.setVisibility(View.GONE);
        }
        // Request code 1 is the one onRequestPermissionsResult handles; when permission is already
        // held, the player is set up at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            initMediaPlayer();
        }
        //实例化定时器
        timer = new Timer();
        // The task runs on the Timer's thread, so only the SeekBar progress is set there and the
        // text update is posted to the UI thread; it starts ticking before the player is prepared.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Locks the activity, the same lock onDestroy takes, so its isSeekBarChanging
                // write is seen here.
                synchronized (MediaPlayerActivity.this) {
                    if (!isSeekBarChanging) {
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());//获取当前播放进度并设置为进度条进度
                        //TimerTask是个抽象类,实现了Runnable接口,所以TimerTask也是个线程.在TimerTask类中就定义了一个抽象的run()方法,TimerTask的子类通过实现run()方法来完成具体的任务,然后在开启定时器,让这个定时器以指定的方式调用TimerTask子类中的的run()方法,即让TimerTask子类run()方法中的代码,在子线程中
                        //切回主线程，在界面上显示当前进度值
                        runOnUiThread(updateUI);
                    }
                }
            }
        }, 0, 50);

    }

    /**
     * The null check covers a tick that was posted before onDestroy cleared the player.
     */
    Runnable updateUI = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                currentTv.setText("" + format.format(mediaPlayer.getCurrentPosition()));
            }
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mediaStateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before onPrepared are ignored, so start is never called on an unprepared
                // player.
                if (!isPrepared) {
                    return;
                }
                if (!mediaPlayer.isPlaying()) {
                    mediaStateIv.setBackground(getResources().getDrawable(R.mipmap.icon_stop_theme));
                    mediaPlayer.start();
                    // Seeking to the SeekBar position after start means a drag made while paused
                    // takes effect on resume.
                    mediaPlayer.seekTo(seekBar.getProgress());
                    // 先停掉旧的定时器，避免重复计时
                    if (timer != null) {
                        // Cancelling the running timer before replacing it keeps a single task
                        // updating the progress.
                        timer.cancel();
                    }
                    //实例化定时器
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            synchronized (MediaPlayerActivity.this) {
                                if (!isSeekBarChanging) {
                                    seekBar.setProgress(mediaPlayer.getCurrentPosition());//获取当前播放进度并设置为进度条进度
                                    //TimerTask是个抽象类,实现了Runnable接口,所以TimerTask也是个线程.在TimerTask类中就定义了一个抽象的run()方法,TimerTask的子类通过实现run()方法来完成具体的任务,然后在开启定时器,让这个定时器以指定的方式调用TimerTask子类中的的run()方法,即让TimerTask子类run()方法中的代码,在子线程中
                                    //切回主线程，在界面上显示当前进度值
                                    runOnUiThread(updateUI);
                                }
                            }
                        }
                        // This field of the anonymous task shadows the activity's updateUI, so the
                        // task above posts this copy, which does the same thing.
                        Runnable updateUI = new Runnable() {
                            @Override
                            public void run() {
                                if (mediaPlayer != null) {
                                    currentTv.setText("" + format.format(mediaPlayer.getCurrentPosition()));
                                }
                            }
                        };
                    }, 0, 50);
                } else {
                    mediaStateIv.setBackground(getResources().getDrawable(R.mipmap.icon_player_theme));
                    // The timer keeps running while paused; the progress stays put because the
                    // position does not change.
                    mediaPlayer.pause();
                }
            }
        });

        mediaAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPrepared) {
                    // Skips from the SeekBar's last value, which trails the player by up to one 50
                    // ms tick, e.g. 30000 goes to 45000.
                    mediaPlayer.seekTo(seekBar.getProgress() + 15 * 1000);
                }
            }
        });

        mediaReduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPrepared) {
                    // Moves back 15 s from the SeekBar value, e.g. 45000 goes to 30000.
                    mediaPlayer.seekTo(seekBar.getProgress() - 15 * 1000);
                }
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initMediaPlayer() {
        try {
            // Both listeners are registered before prepareAsync, so the prepared and completion
            // events reach them.
            mediaPlayer.setDataSource(mediaEntity.getFrequencyUrl());
            // prepareAsync() returns at once and playback starts in onPrepared. Any failure thrown
            // in this block is only printed, which leaves the player unstarted.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    //该方法中 获取播放文件的播放时长(总进度)
                    seekBar.setMax(mediaPlayer.getDuration());
                    totalTv.setText("" + format.format(mediaPlayer.getDuration()));
                    currentTv.setText("00:00");
                    // Set before start so the controls work as soon as playback begins.
                    isPrepared = true;
                    mediaPlayer.start();
                    // Playback starts from the beginning; the next timer tick moves the SeekBar
                    // off zero.
                    mediaPlayer.seekTo(0);
                    mediaStateIv.setBackground(getResources().getDrawable(R.mipmap.icon_stop_theme));
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Only the icon changes; isPrepared stays true, so the next tap restarts from
                    // the SeekBar position.
                    mediaStateIv.setBackground(getResources().getDrawable(R.mipmap.icon_player_theme));
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array, as when the request is interrupted, counts as a denial
                // and closes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initMediaPlayer();
                } else {
                    Toast.makeText(this, "denied access", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (this) {
            // Under the same lock as the timer tasks, so once this is set no tick touches the
            // SeekBar or the player.
            isSeekBarChanging = true;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            // Nulling the field after release makes any already-posted updateUI skip the player.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Dragging suspends the timer updates, and releasing the thumb moves the player to the chosen
     * position, once it is prepared.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Cleared before seeking, so the next tick picks up the new position.
            isSeekBarChanging = false;
            if (isPrepared) {
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }
    }
}
