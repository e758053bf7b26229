/*
 * Medication-guide screen that loads one guide for orderId from the server each time it resumes
 * and fills a patient header, a tip banner and several list sections (usage, attention, notice,
 * reactions, forbidden, careful, common questions, drugs). initView creates one adapter per
 * section over a list field, and refreshUi later fills those same lists in place from the stored
 * response. Tapping an item in a label section fetches that label's detail and shows it in a
 * reused, centred popup; other taps open detail pages. A voice track from the response is prepared
 * in MediaManager and toggled by playVoice. initEvent attaches listeners to adapters built in
 * initView, so initView must run first.
 */
package com.example.messagemodule.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmerel.mlib.baseold.ModuleBaseActivity;
import com.example.messagemodule.ForbiddenAdapter;
import com.example.messagemodule.R;
import com.example.messagemodule.adapter.AttentionListAdapter;
import com.example.messagemodule.adapter.CarefulAdapter;
import com.example.messagemodule.adapter.CommonAdapter;
import com.example.messagemodule.adapter.DrugAdapter;
import com.example.messagemodule.adapter.LabelAdapter;
import com.example.messagemodule.adapter.ReactionsAdapter;
import com.example.messagemodule.adapter.StopDrugAdapter;
import com.example.messagemodule.adapter.UsageAdapter;
import com.example.messagemodule.entity.DirectionUsingMedicineEntity;
import com.example.messagemodule.entity.LabelEntity;
import com.example.messagemodule.utils.MessageUtils;
import com.ixdavo.mediaplayer.AudioSensorBinder;
import com.ixdavo.mediaplayer.media.MediaCallBack;
import com.ixdavo.mediaplayer.media.MediaManager;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.CommonUtils;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.LoadingUtils;
import com.galvirio.base.utils.ToastUtils;

import crossoverone.statuslib.StatusUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 用药指导
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/DirectionUsingMedicineActivity/DirectionUsingMedicineActivity")
public class DirectionUsingMedicineActivity extends ModuleBaseActivity implements LifecycleOwner {

    /**
     * audioSensorBinder observes the activity's lifecycle from initView until onDestroy.
     */
    AudioSensorBinder audioSensorBinder;
    private TextView directionUsingMedicineActivityTitle; // 标题
    private ImageView directionUsingMedicineActivityBack; // 返回
    private TextView directionUsingMedicineActivityInfo; // 基本信息
    private TextView tipContentTv; // 提示内容
    private View tipContentView; // 提示View
    private ImageView directionUsingStatus; // 语音状态
    private TextView directionUsingMedicineActivityStartTime; // 开始时间
    private SeekBar mediaSeekProgress; // 语音播报进度条
    private TextView directionUsingMedicineActivityEndTime; // 结束时间
    private RecyclerView activityDirectionUsingMedicineRecyclerview1; // 用法 布局1
    private LinearLayout activityDrectionUsingMedicineLayout1; // 布局一整体
    private RecyclerView activityDirectionUsingMedicineRecyclerview2; // 注意事项 布局2
    private LinearLayout activityDrectionUsingMedicineLayout2; // 布局二整体
    private RecyclerView activityDirectionUsingMedicineRecyclerview3; // 皮试 布局3
    private LinearLayout activityDrectionUsingMedicineLayout3; // 布局三整体
    /**
     * Divider hidden together with activityDrectionUsingMedicineLayout3 when the reactions list is
     * null or empty.
     */
    private View activityDrectionUsingMedicineLayout3View;

    private ImageView activityDrectionUsingMedicineIcon4Close; // 布局四Close
    private LinearLayout activityDirectionUsingMedicineCloseView4; // 布局4是否关闭
    private RecyclerView activityDirectionUsingMedicineRecyclerview4; // 可能存在的不良反应 布局4
    private LinearLayout activityDrectionUsingMedicineLayout4; // 布局四整体
    /**
     * Divider hidden together with activityDrectionUsingMedicineLayout4 when the forbidden and
     * careful lists are both absent or both empty.
     */
    private View activityDrectionUsingMedicineLayout4View;

    private ImageView activityDrectionUsingMedicineIcon5Close; // 用药禁忌 布局5
    private LinearLayout activityDirectionUsingMedicineCloseView5; // 布局5是否关闭
    private LinearLayout activityDrectionUsingMedicineLayout4Middle1; // 禁忌关闭1
    private RecyclerView activityDirectionUsingMedicineRecyclerview5Middle1; // 禁忌切换recyclerview_1
    private LinearLayout activityDrectionUsingMedicineLayout4Middle2; // 禁忌关闭2
    private RecyclerView activityDirectionUsingMedicineRecyclerview5Middle2; // 禁忌切换recyclerview_2
    /**
     * Divider hidden together with activityDrectionUsingMedicineLayout5 when the common-question
     * list is null.
     */
    private View activityDrectionUsingMedicineLayout5View;

    private RecyclerView activityDirectionUsingMedicineRecyclerview6; // 常见问题
    private LinearLayout activityDrectionUsingMedicineLayout5; // 常见问题整体
    /**
     * Divider hidden together with activityDrectionUsingMedicineLayout6 when the drug list is
     * null.
     */
    private View activityDrectionUsingMedicineLayout6View;

    private ImageView activityDrectionUsingMedicineIcon6Close; // 布局六Close
    /**
     * Collapsible body shown or hidden by ClickActivityDrectionUsingMedicineIcon6Close when
     * close6View is tapped.
     */
    private View activityDirectionUusingMedicineCloseView6; // 布局6是否关闭
    private LinearLayout activityDrectionUsingMedicineLayout6; // 布局六整体

    private ImageView activityDrectionUsingMedicineIcon7Close; // 布局七Close
    /**
     * Collapsible body toggled by ClickActivityDrectionUsingMedicineIcon7Close when close7View is
     * tapped.
     */
    private View cartView7; // 布局七是否关闭

    /**
     * Created during field initialisation, so it is bound to the main thread's looper; both HTTP
     * callbacks post UI work through it so views are touched on the main thread whatever thread
     * the callback runs on.
     */
    private Handler handler = new Handler();
    /**
     * True only after playVoice paused a playing track; the next tap then resumes instead of
     * starting. completion resets it to false.
     */
    private boolean isPause = false;//判断是否暂停
    /**
     * Set by the completion callback and cleared by the next start in playVoice.
     */
    private boolean isCompletion = false;
    /**
     * Built in initData; turns a millisecond count into minutes and seconds for the two time
     * labels.
     */
    SimpleDateFormat format;
    /**
     * Built once in initView and reused for every label detail; showLabelPop only swaps its title,
     * icon and list.
     */
    PopupWindow popupWindow;
    View popupWindowView;
    RecyclerView labelrecyclerView;
    TextView labelPopTitle;
    private ImageView labelpopIcon;

    /**
     * Asks the server for the details of one label of the current order. lableType is a digit
     * string ("1" to "5" from initEvent) that is parsed with Integer.valueOf, so a non-numeric
     * value would throw inside the success callback.
     */
    private void labelDetail(String labelName, String lableType) {
        LoadingUtils.getLoadingUtils(this).showLoading();
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("labelName", labelName);
        params.put("labelType", lableType);
        HttpUtils.post("/vbp-patient/patient/guidelines/label", params, new HttpCallBack<LabelEntity>() {
            @Override
            public void onSuccess(LabelEntity labelEntity, int statusCode) {
                // If the result flag is false, the data is null or either the name or the list is
                // null, nothing is shown and the only visible effect is that the loading indicator
                // goes away.
                if (labelEntity.isResult()) {
                    if (labelEntity.getData() != null) {
                        LabelEntity.DataBean labelDetailBean = labelEntity.getData();
                        if (labelDetailBean.getLabelName() != null && labelDetailBean.getLabelList() != null) {
                            // The parsed type picks the popup icon, e.g. "3" from a reactions tap
                            // becomes 3 and selects icon4.
                            showLabelPop(labelDetailBean.getLabelName(), labelDetailBean.getLabelList(), Integer.valueOf(lableType));
                        }
                    }
                }

                // Reached on every success path, whether or not a popup was shown.
                LoadingUtils.getLoadingUtils(DirectionUsingMedicineActivity.this).dismissLoading();
            }

            @Override
            public void onFailure(String message, int statusCode) {
                LoadingUtils.getLoadingUtils(DirectionUsingMedicineActivity.this).dismissLoading();
            }
        });
    }

    /**
     * Filled from the "orderId" intent extra by the ARouter injector; it stays null when the extra
     * is missing, and that value is still put into both requests.
     */
    public String orderId; // 订单号

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaManager is used through static calls and was set up with this activity as context
        // in initMediaPlayer; removeAll is called as the screen is destroyed.
        MediaManager.removeAll();
        // Paired with addObserver in initView, so the binder stops observing this activity's
        // lifecycle.
        getLifecycle().removeObserver(audioSensorBinder);
    }

    @Override
    public int bondLayout() {
        // Layout whose view ids initView looks up with findViewById.
        return R.layout.activity_direction_using_medicine;
    }

    /**
     * Looks up all views, attaches one adapter per section and prepares the label popup. Each
     * adapter is given a list field, and refreshUi later fills those lists with clear and addAll
     * and then notifies, so the list fields must not be reassigned to new objects.
     */
    @Override
    public void initView() {
        audioSensorBinder = new AudioSensorBinder(this);
        getLifecycle().addObserver(audioSensorBinder);
        directionUsingMedicineActivityTitle = findViewById(R.id.directionUsingMedicineActivity_title);
        directionUsingMedicineActivityBack = findViewById(R.id.directionUsingMedicineActivity_back);
        directionUsingMedicineActivityInfo = findViewById(R.id.directionUsingMedicineActivity_info);
        tipContentTv = findViewById(R.id.txt_tip_content);
        tipContentView = findViewById(R.id.ll_tip_content);

        directionUsingStatus = findViewById(R.id.direction_using_status);
        directionUsingMedicineActivityStartTime = findViewById(R.id.directionUsingMedicineActivity_startTime);
        mediaSeekProgress = findViewById(R.id.media_seek_progress);
        directionUsingMedicineActivityEndTime = findViewById(R.id.directionUsingMedicineActivity_endTime);
        activityDirectionUsingMedicineRecyclerview1 = findViewById(R.id.activity_direction_using_medicine_recyclerview1);
        activityDrectionUsingMedicineLayout1 = findViewById(R.id.activity_drection_using_medicine_layout1);
        activityDirectionUsingMedicineRecyclerview2 = findViewById(R.id.activity_direction_using_medicine_recyclerview2);
        activityDrectionUsingMedicineLayout2 = findViewById(R.id.activity_drection_using_medicine_layout2);
        activityDirectionUsingMedicineRecyclerview3 = findViewById(R.id.activity_direction_using_medicine_recyclerview3);
        activityDrectionUsingMedicineLayout3 = findViewById(R.id.activity_drection_using_medicine_layout3);
        activityDrectionUsingMedicineIcon4Close = findViewById(R.id.activity_drection_using_medicine_icon4_close);
        activityDrectionUsingMedicineIcon6Close = findViewById(R.id.activity_drection_using_medicine_icon6_close);
        activityDrectionUsingMedicineIcon7Close = findViewById(R.id.activity_drection_using_medicine_icon7_close);
        activityDirectionUsingMedicineCloseView4 = findViewById(R.id.activity_direction_using_medicine_closeView4);
        activityDirectionUsingMedicineRecyclerview4 = findViewById(R.id.activity_direction_using_medicine_recyclerview4);
        activityDrectionUsingMedicineLayout3View = findViewById(R.id.activity_drection_using_medicine_layout3_view);

        activityDrectionUsingMedicineLayout4 = findViewById(R.id.activity_drection_using_medicine_layout4);
        activityDrectionUsingMedicineIcon5Close = findViewById(R.id.activity_drection_using_medicine_icon5_close);
        activityDirectionUsingMedicineCloseView5 = findViewById(R.id.activity_direction_using_medicine_closeView5);
        activityDrectionUsingMedicineLayout4Middle1 = findViewById(R.id.activity_drection_using_medicine_layout4_middle1);
        activityDirectionUsingMedicineRecyclerview5Middle1 = findViewById(R.id.activity_direction_using_medicine_recyclerview5_middle1);
        activityDrectionUsingMedicineLayout4Middle2 = findViewById(R.id.activity_drection_using_medicine_layout4_middle2);
        activityDirectionUsingMedicineRecyclerview5Middle2 = findViewById(R.id.activity_direction_using_medicine_recyclerview5_middle2);
        activityDrectionUsingMedicineLayout4View = findViewById(R.id.activity_drection_using_medicine_layout4_view);
        activityDrectionUsingMedicineLayout5View = findViewById(R.id.activity_drection_using_medicine_layout5_view);
        activityDrectionUsingMedicineLayout6View = findViewById(R.id.activity_drection_using_medicine_layout6_view);
        activityDrectionUsingMedicineLayout5 = findViewById(R.id.activity_drection_using_medicine_layout5);
        activityDirectionUsingMedicineRecyclerview6 = findViewById(R.id.activity_direction_using_medicine_recyclerview6);
        activityDrectionUsingMedicineLayout6 = findViewById(R.id.activity_drection_using_medicine_layout6);
        activityDirectionUsingMedicineRecyclerview7 = findViewById(R.id.activity_direction_using_medicine_recyclerview7);
        activityDirectionUusingMedicineCloseView6 = findViewById(R.id.activity_direction_using_medicine_closeView6);
        // close4View to close7View are the tap targets for the collapse toggles; the views they
        // show or hide are the closeView and cartView fields.
        close6View = (View) findViewById(R.id.close_6);
        close7View = (View) findViewById(R.id.close_7);
        cartView7 = findViewById(R.id.card_view_7);
        close4View = findViewById(R.id.close_4);
        close5View = findViewById(R.id.close_5);
        StatusUtil.setUseStatusBarColor(this, Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
        //用法
        usageAdapter = new UsageAdapter(usage);
        activityDirectionUsingMedicineRecyclerview1.setLayoutManager(new LinearLayoutManager(this));
        activityDirectionUsingMedicineRecyclerview1.setAdapter(usageAdapter);
        // The lists are still empty here; real rows arrive after getData and refreshUi.
        usageAdapter.notifyDataSetChanged();

        //注意事项
        FixGridLayout fixGridLayout = new FixGridLayout();
        // Auto-measure lets the RecyclerView take its height from its content, so the list can sit
        // inside an outer scrolling layout.
        fixGridLayout.setAutoMeasureEnabled(true);
        activityDirectionUsingMedicineRecyclerview2.setLayoutManager(fixGridLayout);
        attentionListAdapter = new AttentionListAdapter(attentionList);
        activityDirectionUsingMedicineRecyclerview2.setAdapter(attentionListAdapter);
        attentionListAdapter.notifyDataSetChanged();

        //皮试
        fixGridLayout = new FixGridLayout();
        fixGridLayout.setAutoMeasureEnabled(true);
        activityDirectionUsingMedicineRecyclerview3.setLayoutManager(fixGridLayout);
        stopDrugAdapter = new StopDrugAdapter(noticeList);
        activityDirectionUsingMedicineRecyclerview3.setAdapter(stopDrugAdapter);
        stopDrugAdapter.notifyDataSetChanged();

        //可能的不良反应
        fixGridLayout = new FixGridLayout();
        fixGridLayout.setAutoMeasureEnabled(true);
        activityDirectionUsingMedicineRecyclerview4.setLayoutManager(fixGridLayout);
        reactionsAdapter = new ReactionsAdapter(reactionsList);
        activityDirectionUsingMedicineRecyclerview4.setAdapter(reactionsAdapter);
        reactionsAdapter.notifyDataSetChanged();
        //布局五
        //禁忌
        fixGridLayout = new FixGridLayout();
        fixGridLayout.setAutoMeasureEnabled(true);
        activityDirectionUsingMedicineRecyclerview5Middle1.setLayoutManager(fixGridLayout);
        forbiddenAdapter = new ForbiddenAdapter(forbiddenList);
        activityDirectionUsingMedicineRecyclerview5Middle1.setAdapter(forbiddenAdapter);
        forbiddenAdapter.notifyDataSetChanged();
        //慎用
        fixGridLayout = new FixGridLayout();
        fixGridLayout.setAutoMeasureEnabled(true);
        activityDirectionUsingMedicineRecyclerview5Middle2.setLayoutManager(fixGridLayout);
        carefulAdapter = new CarefulAdapter(carefulList);
        activityDirectionUsingMedicineRecyclerview5Middle2.setAdapter(carefulAdapter);
        carefulAdapter.notifyDataSetChanged();
        //常见问题
        activityDirectionUsingMedicineRecyclerview6.setLayoutManager(new LinearLayoutManager(this));
        commonAdapter = new CommonAdapter(commonList);
        activityDirectionUsingMedicineRecyclerview6.setAdapter(commonAdapter);
        carefulAdapter.notifyDataSetChanged();

        //用药指导药品明细
        activityDirectionUsingMedicineRecyclerview7.setLayoutManager(new LinearLayoutManager(this));
        drugAdapter = new DrugAdapter(drugList);
        activityDirectionUsingMedicineRecyclerview7.setAdapter(drugAdapter);
        drugAdapter.notifyDataSetChanged();

        // The button starts in its "play" look; playVoice switches it between play and playing.
        directionUsingStatus.setImageDrawable(getResources().getDrawable(R.drawable.activity_voice_play));

        popupWindow = new PopupWindow();
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowView = LayoutInflater.from(this).inflate(R.layout.popwindow_use_drug_guide, null);
        View labelPopClose = popupWindowView.findViewById(R.id.labelpop_close);
        labelPopTitle = popupWindowView.findViewById(R.id.labelpop_title);
        labelpopIcon = popupWindowView.findViewById(R.id.labelpop_icon);
        labelrecyclerView = popupWindowView.findViewById(R.id.labelpop_list);
        labelrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        labelAdapter = new LabelAdapter(labelList);
        labelrecyclerView.setAdapter(labelAdapter);
        labelAdapter.notifyDataSetChanged();
        // Content is wired once here; showLabelPop changes only the icon, the title and the list
        // contents.
        popupWindow.setContentView(popupWindowView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // Any dismissal, by the close button or otherwise, restores full window alpha, undoing the
        // 0.3 dim set in showLabelPop.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(DirectionUsingMedicineActivity.this, 1f);
            }
        });

        ClickUtils.setFastOnClickListener(labelPopClose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Adapter for the popup's list, backed by labelList.
     */
    private LabelAdapter labelAdapter;
    /**
     * Backing lists for the section adapters; refreshUi replaces their contents, and item clicks
     * index them by adapter position.
     */
    private List<DirectionUsingMedicineEntity.DataBean.UsageBean> usage = new ArrayList<>();
    private UsageAdapter usageAdapter;
    private List<String> attentionList = new ArrayList<>();
    private List<String> noticeList = new ArrayList<>();
    private List<String> reactionsList = new ArrayList<>();
    private List<String> forbiddenList = new ArrayList<>();
    private List<String> carefulList = new ArrayList<>();
    private List<DirectionUsingMedicineEntity.DataBean.CommonListBean> commonList = new ArrayList<>();
    private List<DirectionUsingMedicineEntity.DataBean.DrugListBean> drugList = new ArrayList<>();
    /**
     * Backing list for the popup; showLabelPop replaces its contents for each label shown.
     */
    private ArrayList<LabelEntity.DataBean.LabelListBean> labelList = new ArrayList<>();
    private AttentionListAdapter attentionListAdapter;
    private StopDrugAdapter stopDrugAdapter;
    private ReactionsAdapter reactionsAdapter;
    private ForbiddenAdapter forbiddenAdapter;
    private CarefulAdapter carefulAdapter;
    private CommonAdapter commonAdapter;
    private DrugAdapter drugAdapter;
    private View close6View, close7View, close4View, close5View;
    private RecyclerView activityDirectionUsingMedicineRecyclerview7;

    @Override
    public void initData() {
        // Example: 95000 ms formats as "01:35". Hours are not in the pattern, so 3,725,000 ms
        // shows as "02:05".
        format = new SimpleDateFormat("mm:ss");
        // UTC keeps a zone offset out of the minutes; in a zone with a half-hour offset the same
        // 95000 ms would otherwise show a shifted minute value.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void initEvent() {
        ClickUtils.setAdapterItemFastOnClickListener(attentionListAdapter, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                labelDetail(attentionList.get(position), "1");
            }
        });

        ClickUtils.setAdapterItemFastOnClickListener(stopDrugAdapter, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                labelDetail(noticeList.get(position), "2");
            }
        });
        ClickUtils.setAdapterItemFastOnClickListener(reactionsAdapter, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                labelDetail(reactionsList.get(position), "3");
            }
        });
        ClickUtils.setAdapterItemFastOnClickListener(forbiddenAdapter, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                labelDetail(forbiddenList.get(position), "4");
            }
        });
        ClickUtils.setAdapterItemFastOnClickListener(carefulAdapter, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                labelDetail(carefulList.get(position), "5");
            }
        });
        ClickUtils.setAdapterItemFastOnClickListener(commonAdapter, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A commonId of 0 counts as "no id", and the tap is then ignored.
                if (commonList.get(position) != null && commonList.get(position).getCommonId() != 0) {
                    ARouter.getInstance()
                            .build("/DirectionUsingMedicineDetailActivity/DirectionUsingMedicineDetailActivity")
                            .withLong("commonId", commonList.get(position).getCommonId())
                            .navigation();
                }
            }
        });
        ClickUtils.setAdapterItemFastOnClickListener(drugAdapter, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // A drugId of -1 counts as "no id"; the push still happens, just with an empty
                // bundle.
                if (drugList.get(position) != null && drugList.get(position).getDrugId() != -1) {
                    bundle.putLong("drugId", drugList.get(position).getDrugId());
                }
                MessageUtils.push(DirectionUsingMedicineActivity.this, "RNMyUsers", "DrugGuide", bundle);
            }
        });
        ClickUtils.setFastOnClickListener(directionUsingMedicineActivityBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Play, pause and resume all go through playVoice, which reads its state from isPause,
        // isCompletion and MediaManager.isPlaying.
        ClickUtils.setFastOnClickListener(directionUsingStatus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice();
            }
        });
        // Each close view toggles only its own section's body and arrow icon.
        ClickUtils.setFastOnClickListener(close4View, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickActivityDrectionUsingMedicineIcon4Close();
            }
        });
        ClickUtils.setFastOnClickListener(close6View, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickActivityDrectionUsingMedicineIcon6Close();
            }
        });
        ClickUtils.setFastOnClickListener(close7View, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickActivityDrectionUsingMedicineIcon7Close();
            }
        });
        ClickUtils.setFastOnClickListener(close5View, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickActivityDrectionUsingMedicineIcon5Close();
            }
        });
    }

    /**
     * Configures the static MediaManager with the seek bar and the voice URL from the stored
     * response. Callers must have checked that the data is non-null and the URL starts with
     * "http", as refreshUi does. refreshUi passes false, so the track is only prepared and the
     * first tap in playVoice starts it.
     */
    void initMediaPlayer(boolean isStart) {
        MediaManager.builder()
                .setContext(this)
                .setOpenToast(true)
                .setProgressSeek(mediaSeekProgress)
                .setDebugModel(DevicesUtils.isEnvironment())
                .setUrl(directionUsingMedicineEntityData.getMp3Url())
                .setMediaListener(new MediaCallBack() {
                    @Override
                    public void pause() {

                    }

                    @Override
                    public void stop() {

                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void error() {
                        // Only a toast is shown; the icon and isPause keep their current values.
                        ToastUtils.showShort("语音播放出错");
                    }

                    @Override
                    public void completion() {
                        // Clearing isPause and setting isCompletion make the next playVoice tap
                        // take the start branch rather than resume.
                        isPause = false;
                        isCompletion = true;
                        directionUsingStatus.setImageDrawable(getResources().getDrawable(R.drawable.activity_voice_play));
                        mediaSeekProgress.setProgress(0);
                    }

                    @Override
                    public void progress(int progress, int secondaryProgress) {
                        // progress is formatted as a millisecond count, e.g. 61000 shows as
                        // "01:01".
                        directionUsingMedicineActivityStartTime.setText("" + format.format(progress));
                    }

                    @Override
                    public void prepare(int duration, String buffer) {
                        // Once the track is prepared, the end label shows the full length and the
                        // start label is reset.
                        directionUsingMedicineActivityEndTime.setText("" + format.format(duration));
                        directionUsingMedicineActivityStartTime.setText("00:00");
                    }
                }).build();
        //开始播放
        if (isStart) {
            MediaManager.start();
        }
    }

    /**
     * Fills and shows the label popup on the main thread. Types 1 to 3 each pick their own icon,
     * and types 4 and 5 use the same drawable; any other value keeps whatever icon was set last.
     */
    void showLabelPop(String labelName, List<LabelEntity.DataBean.LabelListBean> listBeans, int labelType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (labelType == 1) {
                    labelpopIcon.setImageDrawable(getDrawable(R.drawable.activity_drection_using_medicine_icon2));
                } else if (labelType == 2) {
                    labelpopIcon.setImageDrawable(getDrawable(R.drawable.activity_drection_using_medicine_icon3));
                } else if (labelType == 3) {
                    labelpopIcon.setImageDrawable(getDrawable(R.drawable.activity_drection_using_medicine_icon4));
                } else if (labelType == 4) {
                    labelpopIcon.setImageDrawable(getDrawable(R.drawable.activity_drection_using_medicine_icon5));
                } else if (labelType == 5) {
                    labelpopIcon.setImageDrawable(getDrawable(R.drawable.activity_drection_using_medicine_icon5));
                }
                // The list is replaced in place because labelAdapter was built over labelList.
                labelList.clear();
                labelList.addAll(listBeans);
                labelPopTitle.setText(labelName);
                labelAdapter.notifyDataSetChanged();

                // If the popup is already open, only its content changes; otherwise it opens
                // centred over the window and the background is dimmed to 0.3 alpha.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    CommonUtils.setBackgroundAlpha(DirectionUsingMedicineActivity.this, 0.3f);
                }
            }
        });
    }

    /**
     * Fetches the guide for orderId. On success with a true result, it stores the data and posts
     * refreshUi. On a false result it toasts the server message if there is one, and on failure it
     * only hides the loading indicator, leaving the last data and UI as they were.
     */
    void getData() {
        LoadingUtils.getLoadingUtils(this).showLoading();
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        HttpUtils.post("/vbp-patient/patient/guidelines/get", params, new HttpCallBack<DirectionUsingMedicineEntity>() {
            @Override
            public void onSuccess(DirectionUsingMedicineEntity directionUsingMedicineEntity, int statusCode) {
                if (directionUsingMedicineEntity.isResult()) {
                    // Stored before refreshUi is posted; playVoice and initMediaPlayer read this
                    // field too.
                    directionUsingMedicineEntityData = directionUsingMedicineEntity.getData();
                    // 刷新Ui
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshUi();
                        }
                    });
                } else {
                    if (directionUsingMedicineEntity.getMsg() != null) {
                        Toast.makeText(DirectionUsingMedicineActivity.this, "" + directionUsingMedicineEntity.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                LoadingUtils.getLoadingUtils(DirectionUsingMedicineActivity.this).dismissLoading();
            }

            @Override
            public void onFailure(String message, int statusCode) {
                LoadingUtils.getLoadingUtils(DirectionUsingMedicineActivity.this).dismissLoading();
            }
        });
    }

    /**
     * Moves directionUsingMedicineEntityData onto the screen. Lists that come back null or empty
     * leave their previous entries in place. Section containers are only ever set to GONE here,
     * never back to VISIBLE, so a section hidden by one response stays hidden after later
     * refreshes in the same activity instance.
     */
    void refreshUi() {
        if (directionUsingMedicineEntityData == null) {
            Toast.makeText(this, "directionUsingMedicineEntityData数据不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // The same URL check as in playVoice, so the player exists whenever playVoice gets past
        // its guards.
        if (directionUsingMedicineEntityData.getMp3Url() != null && directionUsingMedicineEntityData.getMp3Url().startsWith("http")) {
            initMediaPlayer(false);
        }
        // 设置Info信息
        String TitleString = "";
        if (directionUsingMedicineEntityData.getName() != null) {
            TitleString += directionUsingMedicineEntityData.getName() + "  ";
        }
        if (directionUsingMedicineEntityData.getGenderName() != null) {
            TitleString += directionUsingMedicineEntityData.getGenderName() + "  ";
        }
        if (!TextUtils.isEmpty(directionUsingMedicineEntityData.getPatientAgeStr())) {
            TitleString += directionUsingMedicineEntityData.getPatientAgeStr();
        }
        directionUsingMedicineActivityInfo.setText(TitleString);
        // The tip is the one element that is switched both ways, so it follows each response.
        if (TextUtils.isEmpty(directionUsingMedicineEntityData.getTipContent())) {
            tipContentView.setVisibility(View.GONE);
            tipContentTv.setText("");
        } else {
            tipContentView.setVisibility(View.VISIBLE);
            tipContentTv.setText(directionUsingMedicineEntityData.getTipContent());
        }

        //用法
        if (directionUsingMedicineEntityData.getUsage() != null) {
            usage.clear();
            usage.addAll(directionUsingMedicineEntityData.getUsage());
            usageAdapter.notifyDataSetChanged();
        }
        //注意事项
        if (directionUsingMedicineEntityData.getAttentionList() != null && directionUsingMedicineEntityData.getAttentionList().size() != 0) {
            attentionList.clear();
            attentionList.addAll(directionUsingMedicineEntityData.getAttentionList());
            attentionListAdapter.notifyDataSetChanged();
        } else {
            activityDrectionUsingMedicineLayout1.setVisibility(View.GONE);
        }
        //皮试
        if (directionUsingMedicineEntityData.getNoticeList() != null && directionUsingMedicineEntityData.getNoticeList().size() != 0) {
            noticeList.clear();
            noticeList.addAll(directionUsingMedicineEntityData.getNoticeList());
            stopDrugAdapter.notifyDataSetChanged();
        } else {
            activityDrectionUsingMedicineLayout2.setVisibility(View.GONE);
        }
        /** 可能的不良反应*/
        if (directionUsingMedicineEntityData.getReactionsList() != null && directionUsingMedicineEntityData.getReactionsList().size() != 0) {
            reactionsList.clear();
            reactionsList.addAll(directionUsingMedicineEntityData.getReactionsList());
            reactionsAdapter.notifyDataSetChanged();
        } else {
            activityDrectionUsingMedicineLayout3.setVisibility(View.GONE);
            activityDrectionUsingMedicineLayout3View.setVisibility(View.GONE);
        }
        /** 布局五*/
        if (directionUsingMedicineEntityData.getCarefulList() == null && directionUsingMedicineEntityData.getForbiddenList() == null || directionUsingMedicineEntityData.getCarefulList() != null && directionUsingMedicineEntityData.getForbiddenList() != null && directionUsingMedicineEntityData.getCarefulList().size() == 0 && directionUsingMedicineEntityData.getForbiddenList().size() == 0) {
            activityDrectionUsingMedicineLayout4.setVisibility(View.GONE);
            activityDrectionUsingMedicineLayout4View.setVisibility(View.GONE);
        } else {
            if (directionUsingMedicineEntityData.getForbiddenList() != null && directionUsingMedicineEntityData.getForbiddenList().size() != 0) {
                forbiddenList.clear();
                forbiddenList.addAll(directionUsingMedicineEntityData.getForbiddenList());
                forbiddenAdapter.notifyDataSetChanged();
            } else {
                activityDrectionUsingMedicineLayout4Middle1.setVisibility(View.GONE);
            }
            if (directionUsingMedicineEntityData.getCarefulList() != null && directionUsingMedicineEntityData.getCarefulList().size() != 0) {
                carefulList.clear();
                carefulList.addAll(directionUsingMedicineEntityData.getCarefulList());
                carefulAdapter.notifyDataSetChanged();
            } else {
                activityDrectionUsingMedicineLayout4Middle2.setVisibility(View.GONE);
            }
        }
        /** 常见问题*/
        if (directionUsingMedicineEntityData.getCommonList() == null) {
            activityDrectionUsingMedicineLayout5.setVisibility(View.GONE);
            activityDrectionUsingMedicineLayout5View.setVisibility(View.GONE);
        } else {
            commonList.clear();
            commonList.addAll(directionUsingMedicineEntityData.getCommonList());
            commonAdapter.notifyDataSetChanged();
        }

        /** 用药指导药品明细*/
        if (directionUsingMedicineEntityData.getDrugList() == null) {
            activityDrectionUsingMedicineLayout6.setVisibility(View.GONE);
            activityDrectionUsingMedicineLayout6View.setVisibility(View.GONE);
        } else {
            drugList.clear();
            drugList.addAll(directionUsingMedicineEntityData.getDrugList());
            drugAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Three-way toggle with guards matching refreshUi's URL check. If paused, it resumes; if
     * playing, it pauses; otherwise it starts from the beginning or after completion. The button
     * shows "playing" after resume or start and "play" after pause.
     */
    void playVoice() {
        if (directionUsingMedicineEntityData == null) {
            return;
        }
        if (directionUsingMedicineEntityData.getMp3Url() == null) {
            return;
        }
        if (!directionUsingMedicineEntityData.getMp3Url().startsWith("http")) {
            return;
        }
        if (isPause) {
            isPause = false;
            MediaManager.resume();
            directionUsingStatus.setImageDrawable(getResources().getDrawable(R.drawable.activity_voice_playing));
        } else {
            // Reached when not paused by this screen; isPlaying tells a running track apart from
            // one that is stopped, completed or not yet started.
            if (MediaManager.isPlaying()) {
                isPause = true;
                MediaManager.pause();
                directionUsingStatus.setImageDrawable(getResources().getDrawable(R.drawable.activity_voice_play));
            } else {
                // start is called on both paths; the branch only clears isCompletion.
                if (isCompletion) {
                    isCompletion = false;
                    MediaManager.start();
                } else {
                    MediaManager.start();
                }
                directionUsingStatus.setImageDrawable(getResources().getDrawable(R.drawable.activity_voice_playing));
            }
        }
    }

    /**
     * GONE becomes VISIBLE with the up arrow; VISIBLE, and also INVISIBLE, become GONE with the
     * down arrow.
     */
    void ClickActivityDrectionUsingMedicineIcon4Close() {
        if (activityDirectionUsingMedicineCloseView4.getVisibility() == View.GONE) {
            activityDirectionUsingMedicineCloseView4.setVisibility(View.VISIBLE);
            activityDrectionUsingMedicineIcon4Close.setImageDrawable(getResources().getDrawable(R.drawable.icon_up));
        } else {
            activityDrectionUsingMedicineIcon4Close.setImageDrawable(getResources().getDrawable(R.drawable.icon_down));
            activityDirectionUsingMedicineCloseView4.setVisibility(View.GONE);
        }
    }

    /**
     * Same toggle rule as ClickActivityDrectionUsingMedicineIcon4Close, applied to the section 6
     * body.
     */
    void ClickActivityDrectionUsingMedicineIcon6Close() {
        if (activityDirectionUusingMedicineCloseView6.getVisibility() == View.GONE) {
            activityDirectionUusingMedicineCloseView6.setVisibility(View.VISIBLE);
            activityDrectionUsingMedicineIcon6Close.setImageDrawable(getResources().getDrawable(R.drawable.icon_up));
        } else {
            activityDrectionUsingMedicineIcon6Close.setImageDrawable(getResources().getDrawable(R.drawable.icon_down));
            activityDirectionUusingMedicineCloseView6.setVisibility(View.GONE);
        }
    }

    /**
     * Same toggle rule, applied to cartView7 and its arrow.
     */
    void ClickActivityDrectionUsingMedicineIcon7Close() {
        if (cartView7.getVisibility() == View.GONE) {
            cartView7.setVisibility(View.VISIBLE);
            activityDrectionUsingMedicineIcon7Close.setImageDrawable(getResources().getDrawable(R.drawable.icon_up));
        } else {
            activityDrectionUsingMedicineIcon7Close.setImageDrawable(getResources().getDrawable(R.drawable.icon_down));
            cartView7.setVisibility(View.GONE);
        }
    }

    /**
     * Same toggle rule, applied to the section 5 body that holds the forbidden and careful lists.
     */
    void ClickActivityDrectionUsingMedicineIcon5Close() {
        if (activityDirectionUsingMedicineCloseView5.getVisibility() == View.GONE) {
            activityDirectionUsingMedicineCloseView5.setVisibility(View.VISIBLE);
            activityDrectionUsingMedicineIcon5Close.setImageDrawable(getResources().getDrawable(R.drawable.icon_up));
        } else {
            activityDrectionUsingMedicineIcon5Close.setImageDrawable(getResources().getDrawable(R.drawable.icon_down));
            activityDirectionUsingMedicineCloseView5.setVisibility(View.GONE);
        }
    }

    /**
     * Data from the last successful response; null until then, and kept as it was when a later
     * request fails or returns a false result.
     */
    private DirectionUsingMedicineEntity.DataBean directionUsingMedicineEntityData;

}
