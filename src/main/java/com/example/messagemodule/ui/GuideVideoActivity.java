/*
 * Shows the usage-guide videos for the commodity given by the injected commodityId and
 * commodityType. initView does all the setup: it configures the status bar and title, binds a
 * horizontal RecyclerView to the videos list, requests the video list and, once results arrive,
 * hands the first URL to the SurfaceVideo view sv. Tapping a list item resets sv, loads that
 * item's URL and records the position in the adapter's p field. The back icon resets sv before
 * finishing, onActivityResult forwards "currentPosition" to sv.setP, and onDestroy calls
 * sv.clear().
 */
package com.example.messagemodule.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.mlib.baseold.ModuleBaseActivity;
import com.obmerel.mlib.customview.surface.SurfaceVideo;
import com.example.messagemodule.R;
import com.example.messagemodule.adapter.GuideAdapter;
import com.example.messagemodule.entity.GuideVideoEntity;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ClickUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;

/**
 * 使用向导
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/GuideVideoActivity/GuideVideoActivity")
public class GuideVideoActivity extends ModuleBaseActivity {

    /**
     * The same list instance is shared with GuideAdapter and is cleared and refilled in place, so
     * the adapter always sees current data.
     */
    ArrayList<GuideVideoEntity.DataBean> videos;
    GuideAdapter guideAdapter;

    private SurfaceVideo sv;

    protected String commodityId;//商品id
    protected String commodityType;//商品类型

    /**
     * Created in initView on the main thread, so the Runnable posted from the response callback
     * runs there.
     */
    Handler handler;

    @Override
    public int bondLayout() {
        return R.layout.activity_guide_video;
    }

    @Override
    public void initView() {
        ClickUtils.sendEvent("android_messagemodule_guidevideoactivity_load", this, "使用说明载入");

        handler = new Handler();
        TextView title;
        ImageView back;

        StatusUtil.setSystemStatus(this, false, true);
        StatusUtil.setUseStatusBarColor(this, Color.WHITE);
        title = findViewById(R.id.title_bar_title);
        back = findViewById(R.id.title_bar_back);

        title.setText("使用说明");

        sv = findViewById(R.id.sv);
        RecyclerView rv = findViewById(R.id.rv);

        // finish() only schedules the activity to close and does not return from initView, so the
        // setup and the request below still run with the empty values.
        if (TextUtils.isEmpty(commodityId) || TextUtils.isEmpty(commodityType))
            finish();

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videos = new ArrayList<>();
        rv.setAdapter(guideAdapter = new GuideAdapter(videos));
        // The list is still empty at this point; the rows appear after the response fills videos.
        guideAdapter.notifyDataSetChanged();

        RequestParams params = new RequestParams();
        params.put("commodityId", commodityId);
        params.put("commodityType", commodityType);

        // The response parses into GuideVideoEntity; a failure is ignored, and the list stays
        // empty.
        HttpUtils.get("/vbp-patient/patient/drug/getCommodityVideo",
                params, new HttpCallBack<GuideVideoEntity>() {
                    @Override
                    public void onSuccess(GuideVideoEntity rep, int page) {
                        if (rep != null && rep.getData() != null) {
                            videos.clear();
                            videos.addAll(rep.getData());
                            guideAdapter.notifyDataSetChanged();

                            handler.post(() -> {
                                // Only the first entry is loaded automatically, and only when the
                                // list is non-empty and its URL is not null.
                                if (rep.getData().size() > 0 && rep.getData().get(0).getOssVideoUrl() != null) {
                                    sv.setVideoUrl(rep.getData().get(0).getOssVideoUrl());
                                    sv.initSurface(true);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String msg, int page) {

                    }
                });


        // position indexes videos, the list the adapter renders, so a tap on row 2 loads
        // videos.get(2).getOssVideoUrl() after sv.reset().
        guideAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClickUtils.sendEvent("android_messagemodule_guidevideoactivity_videolist", this, "播放下一条点击");
            sv.reset();
            sv.setVideoUrl(videos.get(position).getOssVideoUrl());
            sv.initSurface(true);
            // Setting p and then calling notifyDataSetChanged redraws every row with the new
            // value.
            guideAdapter.p = position;
            guideAdapter.notifyDataSetChanged();
        });


        // The back icon resets sv before closing; other ways of leaving the screen do not pass
        // through this listener.
        back.setOnClickListener(v -> {
            sv.reset();
            finish();
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The value sent to sv.setP is 0 when no result Intent is returned or the extra is
        // missing.
        sv.setP(data != null ? data.getIntExtra("currentPosition", 0) : 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), and sv is found in initView, so it is already set here.
        sv.clear();
    }
}
