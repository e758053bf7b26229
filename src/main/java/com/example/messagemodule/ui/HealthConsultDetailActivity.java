/*
 * Displays one health consult item fetched by rowKey, putting either an article or a video
 * fragment into the frame. For rowType 1 it also drives an inline audio player. initView creates
 * the fragment that refreshUi later writes into, so it has to run before the detail request
 * returns. getHealthConsultDetailData sends the request, and its success callback passes the data
 * to refreshUi, which fills the header and the fragment and may call initMediaPlayer. The audio
 * bar's state (mediaPlayer, timer, isSeekBarChanging) is shared by the click handlers, the 50 ms
 * timer tick, the seek bar listener and onDestroy, which tears it all down.
 */
package com.example.messagemodule.ui;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.obmerel.mlib.baseold.ModuleBaseActivity;
import com.example.messagemodule.R;
import com.example.messagemodule.entity.HealthConsultDetailEntity;
import com.example.messagemodule.ui.fragment.HealthConsultArticleFragment;
import com.example.messagemodule.ui.fragment.HealthConsultNoiceFragment;
import com.example.messagemodule.ui.fragment.HealthConsultVideoFragment;
import com.example.messagemodule.utils.MessageUtils;
import com.ixdavo.mediaplayer.AudioSensorBinder;
import com.ixdavo.mediaplayer.media.MediaManager;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one health consult item. rowType picks the layout: 0 is an article, 1 is an article with
 * the audio bar, and anything else is the video fragment. AudioSensorBinder observes this
 * activity's lifecycle.
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/HealthConsultDetailActivity/HealthConsultDetailActivity")
public class HealthConsultDetailActivity extends ModuleBaseActivity implements LifecycleOwner {
    // filled in by HealthConsultDetailActivity$$ARouter$$Autowired
    int rowType;
    /**
     * Sent as the rowKey query parameter of the detail request and picks which item is loaded.
     */
    String rowKey;
    HealthConsultArticleFragment healthConsultArticleFragment;
    HealthConsultVideoFragment healthConsultVideoFragment;
    /**
     * Only read in onDestroy, where a non-null value leads to MediaManager.removeAll().
     */
    HealthConsultNoiceFragment healthConsultNoiceFragment;
    /**
     * Added as a lifecycle observer in initView and removed again at the end of onDestroy.
     */
    AudioSensorBinder audioSensorBinder;
    FrameLayout frameLayout_healthConsult;
    TextView healthConsultTitle,healthConsultTime;
    /**
     * Built in initData as mm:ss in UTC so a millisecond count prints as elapsed time with no zone
     * offset: 75000 ms becomes 01:15. Minutes wrap at 60, so 3725000 ms shows 02:05.
     */
    SimpleDateFormat format;

    //音频
    private LinearLayout healthDetailLinear;
    private TextView healthDetailCurrent,healthDetailTotal;
    private FrameLayout healthDetailReduce,healthDetailAdd;
    private ImageView healthDetailState;
    private SeekBar healthDetailSeekProgress;
    /**
     * True while the user drags the seek bar, and set for good in onDestroy. While it is set, the
     * timer tick skips its update so the thumb is not moved under the finger.
     */
    private boolean isSeekBarChanging;
    /**
     * Replaced on every play press; the previous one is cancelled first so only one tick stream
     * updates the bar.
     */
    private Timer timer;
    /**
     * Created with the activity and reused across plays; onDestroy releases it and sets it to
     * null, which is why the tick and updateUI check for null.
     */
    private MediaPlayer mediaPlayer=new MediaPlayer();;
    /**
     * Created during activity construction, so posts to it run on the main thread. refreshUi and
     * the media error path use it to touch views from the request callback.
     */
    private Handler handler=new Handler();;
    @Override
    public int bondLayout() {
        return R.layout.activity_health_consult_detail;
    }

    @Override
    public void initView() {
        audioSensorBinder = new AudioSensorBinder(this);
        getLifecycle().addObserver(audioSensorBinder);
        frameLayout_healthConsult = findViewById(R.id.healthConsult_frame);
        healthConsultTitle = findViewById(R.id.healthConsult_title);
        healthConsultTime = findViewById(R.id.healthConsult_time);
        StatusUtil.setSystemStatus(this, false, true);
        StatusUtil.setUseStatusBarColor(this, Color.WHITE);

        /**
         * 以下为音频布局
         * */
        healthDetailLinear=findViewById(R.id.health_detail_linear);
        healthDetailSeekProgress=findViewById(R.id.health_detail_seek_progress);
        healthDetailCurrent=findViewById(R.id.health_detail_current);
        healthDetailTotal=findViewById(R.id.health_detail_total);
        healthDetailReduce=findViewById(R.id.health_detail_reduce);
        healthDetailState=findViewById(R.id.health_detail_state);
        healthDetailAdd=findViewById(R.id.health_detail_add);
        //设置滑动监听
        healthDetailSeekProgress.setOnSeekBarChangeListener(new MySeekBar());
        // Hidden by default; only rowType 1 shows it, and initMediaPlayer hides it again if the
        // audio fails to load.
        healthDetailLinear.setVisibility(View.GONE);

        // Any value other than 0 or 1 gets the video fragment, but refreshUi only fills that
        // fragment for rowType 2.
        if (rowType == 0) {
            healthConsultArticleFragment = new HealthConsultArticleFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.healthConsult_frame, healthConsultArticleFragment).commit();
        } else if (rowType == 1) {
            healthDetailLinear.setVisibility(View.VISIBLE);
            healthConsultArticleFragment = new HealthConsultArticleFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.healthConsult_frame, healthConsultArticleFragment).commit();
        } else {
            healthConsultVideoFragment = new HealthConsultVideoFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.healthConsult_frame, healthConsultVideoFragment).commit();
        }
    }

    @Override
    public void initData() {
        format=new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Starts the detail request; the fragment created in initView must already exist when its
        // result arrives.
        getHealthConsultDetailData();
    }

    @Override
    public void initEvent() {
        ClickUtils.setFastOnClickListener(this.findViewById(R.id.healthConsult_back), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        healthDetailState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否未播放
                if(!mediaPlayer.isPlaying()){
                    // Resumes from the seek bar's position rather than where the player stopped,
                    // so a drag made while paused takes effect: start() is followed by
                    // seekTo(progress).
                    healthDetailState.setBackground(getResources().getDrawable(R.mipmap.icon_stop_theme));
                    mediaPlayer.start();
                    mediaPlayer.seekTo(healthDetailSeekProgress.getProgress());
                    //定时器
                    if(timer!=null){
                        timer.cancel();
                    }
                    timer=new Timer();
                    // From no delay and every 50 ms after, the tick hops to the UI thread. Unless
                    // a drag is in progress, it copies the player position into the seek bar and
                    // refreshes the elapsed-time label.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            //判断SeekBar是否移动
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(!isSeekBarChanging&&mediaPlayer!=null){
                                        //修改SeekBar
                                        healthDetailSeekProgress.setProgress(mediaPlayer.getCurrentPosition());
                                        //修改界面像ui中一样运行
                                        updateUI.run();
                                    }
                                }
                            });
                        }
                    },0,50);
                }else{
                    healthDetailState.setBackground(getResources().getDrawable(R.mipmap.icon_player_theme));
                    mediaPlayer.pause();
                }
            }
        });
        healthDetailAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps 15000 ms past the seek bar's value, for example from 30000 to 45000. The
                // bar itself catches up on the next tick.
                mediaPlayer.seekTo(healthDetailSeekProgress.getProgress()+15*1000);
            }
        });
        healthDetailReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps 15000 ms back from the seek bar's value, for example from 45000 to 30000.
                mediaPlayer.seekTo(healthDetailSeekProgress.getProgress()-15*1000);
            }
        });
    }
    /**
     * Writes the formatted player position into the elapsed-time label. Called from the timer tick
     * on the UI thread, it returns early once the player is gone or reports -1.
     */
    private Runnable updateUI=new Runnable() {
        @Override
        public void run() {
            if(mediaPlayer==null||mediaPlayer.getCurrentPosition()==-1)
                return;
            healthDetailCurrent.setText(""+format.format(mediaPlayer.getCurrentPosition()));
        }
    };
    /**
     * Loads url into the shared player. refreshUi calls it for rowType 1 when the resource URL
     * starts with http. On success it attaches the listeners and shows the play icon.
     */
    private void initMediaPlayer(String url){
        try {
            // prepare() blocks until the source is ready. Any failure from setDataSource or
            // prepare is logged, and the audio controls are hidden.
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            //设置进度条
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer2) {
                    healthDetailSeekProgress.setMax(mediaPlayer.getDuration());
                    healthDetailTotal.setText(""+format.format(mediaPlayer.getDuration()));
                    healthDetailCurrent.setText("00:00");
                }
            });
            //播放完毕事件
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Ending playback restores the play icon; isPlaying() is then false, so the
                    // next press takes the start branch.
                    healthDetailState.setBackground(getResources().getDrawable(R.mipmap.icon_player_theme));
                }
            });
            // Reached only after setDataSource and prepare succeed; the play icon signals the
            // audio is ready for the first press.
            healthDetailState.setBackground(getResources().getDrawable(R.mipmap.icon_player_theme));
        }catch (Exception e){
            e.printStackTrace();
            // The failure path hides the whole audio bar through handler, so the view change runs
            // on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    healthDetailLinear.setVisibility(View.GONE);
                }
            });
        }
    }
    /**
     * Fetches the item for rowKey. An unsuccessful result, a missing data block or a failure
     * returns without touching the screen, so it stays as the layout drew it.
     */
    void getHealthConsultDetailData() {
        RequestParams params = new RequestParams();
        params.put("rowKey", rowKey);

        HttpUtils.get("/vbp-patient/patient/healthResource/get", params, new HttpCallBack<HealthConsultDetailEntity>() {
            @Override
            public void onSuccess(HealthConsultDetailEntity healthConsultDetail, int i) {
                if (!healthConsultDetail.isResult() || healthConsultDetail.getData() == null)
                    return;

                HealthConsultDetailEntity.DataBean healthConsultDetailData = healthConsultDetail.getData();
                refreshUi(healthConsultDetailData);
            }

            @Override
            public void onFailure(String s, int i) {

            }
        });
    }

    /**
     * Header text is set through handler; the fragment updates and initMediaPlayer run on the
     * calling thread. Each branch follows rowType as initView chose it, so it writes only to the
     * fragment that was created.
     */
    private void refreshUi(HealthConsultDetailEntity.DataBean data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (data.getTitle() != null) {
                    healthConsultTitle.setText(data.getTitle());
                }
                // A push time of -1 is skipped; any other value is shown as yyyy-MM-dd after the
                // fixed prefix.
                if (data.getPushTime() != -1) {
                    String timeAt = DataUtils.long2string(data.getPushTime(), "yyyy-MM-dd");
                    healthConsultTime.setText("发表于" + timeAt);
                }
            }
        });

        if (rowType == 0) {
            if (data.getContent() != null) {
                healthConsultArticleFragment.setContent(data.getContent());
                healthConsultArticleFragment.refreshFragment();
            }
        } else if (rowType == 1) {
            if (data.getContent() != null) {
                healthConsultArticleFragment.setContent(data.getContent());
                healthConsultArticleFragment.refreshFragment();
            }
            // Only URLs starting with http reach the player; the same test also admits https.
            if (data.getResourceUrl() != null&&data.getResourceUrl().startsWith("http")){
                initMediaPlayer(data.getResourceUrl());
            }
        } else if (rowType == 2) {
            if (data.getResourceUrl() != null) {
                healthConsultVideoFragment.setUrl(data.getResourceUrl(), data.getContent());
                healthConsultVideoFragment.refreshFragment();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set first, so a tick already queued on the UI thread skips its seek bar update.
        isSeekBarChanging=true;
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulled after release so the null checks in the tick and updateUI treat the player as
            // gone.
            mediaPlayer=null;
        }
        if (healthConsultNoiceFragment != null) {
            MediaManager.removeAll();
        }
        // On close, the JSON {"pageName":"HealthConsultDetail"} is passed to
        // MessageUtils.sendBrocast under the key ReceiveRefreshKey.
        JSONObject json = new JSONObject();
        try {
            json.put("pageName", "HealthConsultDetail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MessageUtils.sendBrocast(this, "ReceiveRefreshKey", json.toString());

        // Pairs with the addObserver call in initView.
        getLifecycle().removeObserver(audioSensorBinder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the returned currentPosition extra, or 0 if absent, to the video fragment.
        // Nothing happens when no Intent comes back or when rowType built an article.
        if (data != null && healthConsultVideoFragment != null) {
            healthConsultVideoFragment.setSavedPosition(data.getIntExtra("currentPosition", 0));
        }
    }
    /**
     * Keeps isSeekBarChanging set for the whole drag and seeks the player only on release, so the
     * player is not seeked on every progress change.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener{

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging=true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging=false;
            mediaPlayer.seekTo(seekBar.getProgress());
        }
    }
}
