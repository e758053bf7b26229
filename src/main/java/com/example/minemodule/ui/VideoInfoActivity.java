/*
 * Plays a video in a Jzvd player. initView either uses a VideoEntity extra to fill in hospital,
 * doctor, department, title and avatar before playing its URL, or, when that extra is absent,
 * hides those areas and plays the plain "url" extra. All videos are released on pause and when the
 * back icon is tapped. Back presses go first to Jzvd.backPress, and the activity closes only if
 * Jzvd did not handle them.
 */
package com.example.minemodule.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.MyJzvdStd;

import com.bumptech.glide.Glide;
import com.obmerel.mlib.baseold.ModuleBaseActivity;
import com.example.minemodule.R;
import com.example.minemodule.entity.VideoEntity;
import com.galvirio.base.utils.ALog;

import crossoverone.statuslib.StatusUtil;

@Route(path = "/VideoInfoActivity/VideoInfoActivity")
public class VideoInfoActivity extends ModuleBaseActivity {

    private MyJzvdStd videoPlayer;
    private ImageView backIv;
    private TextView hospitalname, doctorname, departmentname, title;
    private ImageView headImg;
    private LinearLayout hosiptalLayout, bottomLayout;
    private TextView titleMainTv;
    /**
     * Null when the intent has no videoEntity extra, and initView then falls back to the url
     * extra.
     */
    public VideoEntity videoEntity;


    @Override
    public int bondLayout() {
        return R.layout.activity_video;
    }

    @Override
    public void initView() {
        StatusUtil.setSystemStatus(this,false,false);
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(com.obmerel.mlib.R.color.Color_black));
        videoPlayer =  findViewById(R.id.video_player);
        backIv =  findViewById(R.id.back_iv);
        hospitalname =  findViewById(R.id.hospitalname);
        doctorname =  findViewById(R.id.doctorname);
        departmentname =  findViewById(R.id.departmentname);
        title =  findViewById(R.id.videotitle);
        headImg =  findViewById(R.id.headImg);
        hosiptalLayout =  findViewById(R.id.hospital_layout);
        bottomLayout =  findViewById(R.id.bottom_layout);
        titleMainTv =  findViewById(R.id.title_tv);
        videoEntity = (VideoEntity) getIntent().getSerializableExtra("videoEntity");
        if (videoEntity != null) {
            hospitalname.setText(videoEntity.getHospitalName());
            doctorname.setText(videoEntity.getDoctorName());
            // Job title and department are joined by two spaces, for example "Chief  Cardiology".
            departmentname.setText(videoEntity.getDoctorJobTitle() + "  " + videoEntity.getDoctorDepartmentName());
            title.setText(videoEntity.getTitle());
            Glide.with(this)
                    .load(videoEntity.getDoctorAvatar())
                    .into(headImg);
            String url = videoEntity.getFrequencyUrl();
            // The URL is set up with an empty title and played at once.
            videoPlayer.setUp(url, "");
            ALog.e("videoActivity", url);
            videoPlayer.startVideo();
        } else {
            titleMainTv.setVisibility(View.GONE);
            hosiptalLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);

            String url = getIntent().getStringExtra("url");
            videoPlayer.setUp(url, "");
            ALog.e("videoActivity", url);
            videoPlayer.startVideo();
        }
    }

    @Override
    public void initEvent() {

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All videos are released before backPress is checked, and the activity finishes
                // unless Jzvd handles the press.
                Jzvd.releaseAllVideos();
                if (Jzvd.backPress()) {
                    return;
                }
                VideoInfoActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If Jzvd handles the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
