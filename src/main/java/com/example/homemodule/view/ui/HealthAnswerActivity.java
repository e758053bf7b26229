/*
 * Runs a daily two-option question activity: it shows questions as swipeable cards, the user's
 * health-currency balance and a count of unclaimed red envelopes. initData calls initPageData,
 * which loads the balance and envelope count and then chains getAnswerDetailsList with the same
 * request params to fill the pager. A card's left or right button goes to answerResultFilled,
 * which opens either a reward dialog or a wrong-answer dialog, and closing either one calls
 * initPageData again. The beans list belongs to the activity and is handed to the adapter, so it
 * is changed in place and the adapter is notified after each change. Each dialog field holds at
 * most one open dialog of its kind.
 */
package com.example.homemodule.view.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obmerel.mlib.baseold.AnswerDetailsListEntity;
import com.obmerel.mlib.baseold.AnswerRecommendDoctorEntity;
import com.obmerel.mlib.baseold.AnswerResultEntity;
import com.obmerel.mlib.baseold.ModuleBaseActivity;
import com.obmerel.mlib.utils.DialogUtils;
import com.example.homemodule.R;
import com.example.homemodule.adapter.AnswerPagerAdapter;
import com.example.homemodule.listener.OnAnswerCardListener;
import com.example.homemodule.model.bean.AnswerActivityDetailsEntity;
import com.example.homemodule.model.bean.ProtocalEntity;
import com.example.homemodule.utils.HomeUtils;
import com.example.homemodule.view.view.NumberTextView.RiseNumberTextView;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.ListUtil;
import com.galvirio.base.utils.LoadingUtils;
import com.galvirio.base.utils.ScreenUtils;
import com.galvirio.base.utils.ToastUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened through ARouter at this path. The caller supplies the activity id as a string extra.
 */
@Route(path = "/HealthAnswerActivity/HealthAnswerActivity")
public class HealthAnswerActivity extends ModuleBaseActivity {
    private View topView;
    private View backView;
    private ViewPager viewPager;
    private RiseNumberTextView rmbCountTv; //健康币数量
    private View getIv;
    private View getCl;
    private View ruleIv;
    /**
     * Read from the launching intent in initView and sent with every page request and every
     * whole-activity envelope claim.
     */
    private String platformActivitiesId;
    private String platformActivitiesSubjectId;

    private TextView tv_red_count;
    private Animation redCountAnim;

    /**
     * The same list instance the adapter reads. It holds the server's questions plus one blank
     * trailing item added in getAnswerDetailsList.
     */
    private List<AnswerDetailsListEntity.DataItem> beans = new ArrayList<>();
    private AnswerPagerAdapter pagerAdapter;
    /**
     * Dialog references are kept so that a new dialog can replace an open one and so that
     * onDestroy can close them.
     */
    private Dialog dialogAnswerInfo;
    private Dialog dialogWrongAnswer; //答错弹框
    private Dialog dialogRedEnvelopes; //红包弹框

    private ImageView myBalanceIv;  //我的余额按钮
    /**
     * Cached from the last successful initPageData call. It decides whether tapping the claim icon
     * does anything.
     */
    private int notClaimedRedEnvelop;
    /**
     * Keeps the envelope swing animation restarting itself. Setting it to false stops the loop
     * once the current pass ends.
     */
    private boolean isLoopAnim = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public int bondLayout() {
        return R.layout.activity_health_answer;
    }

    @Override
    public void initView() {
        //获取页面传入的活动id
        platformActivitiesId = getIntent().getStringExtra("platformActivitiesId");
        platformActivitiesSubjectId = getIntent().getStringExtra("platformActivitiesSubjectId");
        // The animation is loaded once and reused on every refresh, so a new listener replaces the
        // old one instead of stacking.
        redCountAnim = AnimationUtils.loadAnimation(this, R.anim.swing_anim);

        //加了透明状态栏之后，需要顶部自己去留出状态栏的高度
        topView = findViewById(R.id.view_top);
        int statusBarHeight = StatusUtil.getStatusBarHeight(HealthAnswerActivity.this);
        // StatusUtil can report zero or less when the height is unknown. In that case a 30dp
        // margin stands in for it.
        if (statusBarHeight <= 0) {
            statusBarHeight = ScreenUtils.dip2px(HealthAnswerActivity.this, 30.0f);
        }
        // This cast assumes view_top sits directly inside a LinearLayout, and it throws if the
        // layout changes that parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        topView.setLayoutParams(layoutParams);

        backView = findViewById(R.id.iv_back);
        viewPager = findViewById(R.id.view_pager);
        rmbCountTv = findViewById(R.id.tv_rmb_count);
        TextPaint textPaint = rmbCountTv.getPaint();
        // A 1.5px stroke drawn with FILL_AND_STROKE thickens the balance digits without needing a
        // bold typeface.
        textPaint.setStrokeWidth(1.5f);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        getIv = findViewById(R.id.iv_get);
        getCl = findViewById(R.id.cl_get);
        ruleIv = findViewById(R.id.iv_rule);
        tv_red_count = findViewById(R.id.tv_red_count);
        myBalanceIv = findViewById(R.id.iv_my_balance);

        // Because the adapter gets beans by reference, later clear/addAll calls change its data.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page's fragment.
        pagerAdapter = new AnswerPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, beans, new OnAnswerCardListener() {
            @Override
            public void checkAnswerInfo(int position) {
                // Any open info dialog is dismissed first, so tapping repeatedly never stacks
                // dialogs.
                if (dialogAnswerInfo != null && dialogAnswerInfo.isShowing()) {
                    dialogAnswerInfo.dismiss();
                }
                dialogAnswerInfo = DialogUtils.showAnswerInfoDialog(HealthAnswerActivity.this, beans.get(position));
            }

            @Override
            public void gotoPreDay(int position) {
                // Page 0 has no previous day, so the request is ignored.
                if (position != 0) {
                    viewPager.setCurrentItem(position - 1, true);
                }
            }

            @Override
            public void gotoToday(int position) {
                // The last real question sits at size - 2 because of the trailing blank item. For
                // example, with 5 questions beans has 6 entries and this moves to index 4.
                if (viewPager.getCurrentItem() != ListUtil.getSize(beans) - 2) {
                    viewPager.setCurrentItem(ListUtil.getSize(beans) - 2, true);
                }
            }

            @Override
            public void gotoNextDay(int position) {
                // Moves forward only while a later index exists, which includes the trailing blank
                // page at size - 1.
                if (position < ListUtil.getSize(beans) - 1) {
                    viewPager.setCurrentItem(position + 1, true);
                }
            }

            @Override
            public void checkHistory(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("platformActivitiesId", platformActivitiesId);
                // Opens another screen through HomeUtils and passes only this activity's id.
                HomeUtils.push(HealthAnswerActivity.this, "RNMyUsers", "Rumor", bundle);
            }

            @Override
            public void chooseLeftAnswer(int position) {
                AnswerDetailsListEntity.DataItem dataBean = beans.get(position);
                // The left button sends filledOption=true, and chooseRightAnswer sends false for
                // the same question.
                answerResultFilled(dataBean, true);
            }

            @Override
            public void chooseRightAnswer(int position) {
                AnswerDetailsListEntity.DataItem dataBean = beans.get(position);
                answerResultFilled(dataBean, false);
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // Keeping three pages alive on each side lets LoopTransformer draw the neighbouring cards
        // during a swipe.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new AnswerPagerAdapter.LoopTransformer());
    }

    /**
     * 回答问题
     */
    private void answerResultFilled(AnswerDetailsListEntity.DataItem dataBean, boolean isTrue) {
        // The ids come from the question item itself, not from the intent, so each card reports
        // its own subject.
        RequestParams params = new RequestParams();
        params.put("platformActivitiesId", dataBean.getPlatformActivitiesId());
        params.put("subjectId", dataBean.getPlatformActivitiesSubjectId());
        params.put("filledOption", isTrue);
        LoadingUtils.getLoadingUtils(HealthAnswerActivity.this).showLoading();
        HttpUtils.get("/apivbp/api/patient/answerActivities/answerResultFilled", params, new HttpCallBack<AnswerResultEntity>() {

            @Override
            public void onSuccess(AnswerResultEntity baseEntity, int resultCode) {
                LoadingUtils.getLoadingUtils(HealthAnswerActivity.this).dismissLoading();
                // A response counts as handled only when status is the string "200" and data is
                // present. Other statuses show the server message if there is one.
                if (baseEntity != null) {
                    if ("200".equals(baseEntity.getStatus()) && baseEntity.getData() != null) {
                        //通知首页刷新健康币余额
                        Intent intent = new Intent("com.nangch.broadcasereceiver.REFRESH_HOMEDATA");
                        sendBroadcast(intent);

                        // isFilledResult from the server decides which branch runs. The client
                        // never judges the answer itself.
                        if (baseEntity.getData().isFilledResult()) {
                            // This JSON is the request body the envelope dialog sends to
                            // claimedRedEnvelope. It names the single answered subject.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("platformActivitiesId", baseEntity.getData().getPlatformActivitiesId());
                                jsonObject.put("subjectId", baseEntity.getData().getSubjectId());

                                //回答正确
                                if (dialogRedEnvelopes != null && dialogRedEnvelopes.isShowing()) {
                                    dialogRedEnvelopes.dismiss();
                                }

                                // The dialog makes the claim call itself. Closing it reloads the
                                // balance, the envelope count and the question list.
                                dialogRedEnvelopes = DialogUtils.showRedEnvelopes(HealthAnswerActivity.this, jsonObject, "/apivbp/api/patient/answerActivities/claimedRedEnvelope", new DialogUtils.RedEnvelopesListener() {
                                    @Override
                                    public void onClose() {
                                        initPageData(true);
                                    }

                                    @Override
                                    public void useRmb(AnswerRecommendDoctorEntity.Data doctorData) {
                                        // When the reward response carries a doctorId, the drug
                                        // page for that doctor opens. Otherwise the app returns
                                        // home.
                                        if (doctorData != null && !TextUtils.isEmpty(doctorData.getDoctorId())) {
                                            //有推荐医生
                                            Bundle bundle = new Bundle();
                                            bundle.putString("doctorId", doctorData.getDoctorId());
                                            HomeUtils.push(HealthAnswerActivity.this, "RNCartUsers", "Drug", bundle);
                                        } else {
                                            //无推荐医生
                                            HomeUtils.goHome(HealthAnswerActivity.this);
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (dialogWrongAnswer != null && dialogWrongAnswer.isShowing()) {
                                dialogWrongAnswer.dismiss();
                            }
                            //回答错误
                            dialogWrongAnswer = DialogUtils.showWrongAnswer(HealthAnswerActivity.this, 0, new DialogUtils.WrongAnswerListener() {
                                @Override
                                public void onDismiss() {
                                    initPageData(true);
                                }
                            });
                        }
                    } else {
                        // A non-200 response leaves all dialogs closed and only shows a toast when
                        // a message is present.
                        if (!TextUtils.isEmpty(baseEntity.getMessage())) {
                            ToastUtils.showShort(baseEntity.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                // On failure the loading indicator is hidden and nothing else happens. There is no
                // retry and no toast.
                LoadingUtils.getLoadingUtils(HealthAnswerActivity.this).dismissLoading();
            }
        });
    }

    @Override
    public void initData() {
        //先加载健康币和红包数量，加载完再去加载答题数据
        initPageData(true);
    }

    /**
     * 初始化页面数据
     *
     * @param refreshAnswerList 参数：是否需要重新加载答题列表数据，true需加载
     */
    private void initPageData(boolean refreshAnswerList) {
        // This same params object is passed on to getAnswerDetailsList, so the list request
        // carries the same id and timestamp.
        RequestParams params = new RequestParams();
        params.put("platformActivitiesId", platformActivitiesId);
        // The current epoch time in milliseconds is sent as dateParam, so the server receives the
        // client's time.
        params.put("dateParam", System.currentTimeMillis());

        LoadingUtils.getLoadingUtils(HealthAnswerActivity.this).showLoading();
        HttpUtils.get("/vbp-patient/patient/answerActivities/getAnswerActivityDetails", params, new HttpCallBack<AnswerActivityDetailsEntity>() {

            @Override
            public void onSuccess(AnswerActivityDetailsEntity entity, int resultCode) {
                LoadingUtils.getLoadingUtils(HealthAnswerActivity.this).dismissLoading();

                // isResult() is read before the null checks below.
                if (entity.isResult()) {
                    if (entity != null && entity.getData() != null) {
                        AnswerActivityDetailsEntity.Data data = entity.getData();

                        //健康币金额,如果与上次获取到的一致，不需要显示与执行动画
                        if (!(data.getHealthyCurrencyAmount() + "").equals(rmbCountTv.getText().toString())) {
                            rmbCountTv.withNumber(data.getHealthyCurrencyAmount()).start();
                        }

                        //未领取的红包数量，为0则不显示
                        notClaimedRedEnvelop = data.getNotClaimedRedEnvelop();
                        // With a positive count the badge and claim icon appear and the swing loop
                        // starts. With zero both are hidden and the loop flag is cleared.
                        if (notClaimedRedEnvelop > 0) {
                            tv_red_count.setText(notClaimedRedEnvelop + "");
                            tv_red_count.setVisibility(View.VISIBLE);
                            getIv.setVisibility(View.VISIBLE);
                            isLoopAnim = true;

                            //调用红包循环动画
                            redCountAnim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The animation is reset and restarted from its own end
                                    // callback, which gives an endless loop that checks isLoopAnim
                                    // before each pass.
                                    animation.reset();
                                    if (isLoopAnim) {
                                        animation.setAnimationListener(this); // 给每一个加动画监听
                                        animation.start();
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            // The animation runs on the cl_get container, so the icon and the
                            // badge swing together.
                            getCl.startAnimation(redCountAnim);
                        } else {
                            isLoopAnim = false;
                            tv_red_count.setVisibility(View.INVISIBLE);
                            getIv.setVisibility(View.INVISIBLE);
                        }

                    }
                }

                // Every caller in this class passes true, so the question list is reloaded after
                // every successful details call, even if result is false.
                if (refreshAnswerList) {
                    //加载答题列表数据
                    getAnswerDetailsList(params);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                LoadingUtils.getLoadingUtils(HealthAnswerActivity.this).dismissLoading();
            }
        });
    }

    /**
     * 加载答题列表数据
     */
    private void getAnswerDetailsList(RequestParams params) {
        // The list request runs only after the details call succeeds, so the two loading
        // indicators show one after the other, never together.
        LoadingUtils.getLoadingUtils(HealthAnswerActivity.this).showLoading();
        HttpUtils.get("/apivbp/api/patient/answerActivities/getAnswerDetailsList", params, new HttpCallBack<AnswerDetailsListEntity>() {

            @Override
            public void onSuccess(AnswerDetailsListEntity baseEntity, int resultCode) {
                LoadingUtils.getLoadingUtils(HealthAnswerActivity.this).dismissLoading();

                // An empty or missing list leaves the existing pages and position unchanged.
                if (baseEntity != null && baseEntity.getData() != null && ListUtil.getSize(baseEntity.getData()) > 0) {

                    //答题数据
                    beans.clear();
                    beans.addAll(baseEntity.getData());
                    // A blank item is appended after the real questions. Navigation code relies on
                    // this and treats size - 2 as the last real question.
                    beans.add(new AnswerDetailsListEntity.DataItem());
                    pagerAdapter.notifyDataSetChanged();
                    // Setting the adapter again makes the pager rebuild its pages instead of
                    // keeping stale fragments after notifyDataSetChanged.
                    viewPager.setAdapter(pagerAdapter);
                    // Jumps without animation to the last real question. For example, 7 server
                    // items give size 8 and index 6.
                    viewPager.setCurrentItem(ListUtil.getSize(beans) - 2, false);
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                LoadingUtils.getLoadingUtils(HealthAnswerActivity.this).dismissLoading();
            }
        });
    }

    @Override
    public void initEvent() {
        ClickUtils.setFastOnClickListener(backView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The claim icon is always clickable, but the cached count keeps a tap from doing anything
        // when nothing is unclaimed.
        ClickUtils.setFastOnClickListener(getIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notClaimedRedEnvelop > 0) {
                    //调接口用
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Only the activity id is sent here, to claimedAllRedEnvelope, unlike the
                        // single-subject claim after a correct answer.
                        jsonObject.put("platformActivitiesId", platformActivitiesId);

                        if (dialogRedEnvelopes != null && dialogRedEnvelopes.isShowing()) {
                            dialogRedEnvelopes.dismiss();
                        }
                        dialogRedEnvelopes = DialogUtils.showRedEnvelopes(HealthAnswerActivity.this, jsonObject, "/apivbp/api/patient/answerActivities/claimedAllRedEnvelope", new DialogUtils.RedEnvelopesListener() {
                            @Override
                            public void onClose() {
                                initPageData(true);
                            }

                            @Override
                            public void useRmb(AnswerRecommendDoctorEntity.Data doctorData) {
                                if (doctorData != null && !TextUtils.isEmpty(doctorData.getDoctorId())) {
                                    //有推荐医生
                                    Bundle bundle = new Bundle();
                                    bundle.putString("doctorId", doctorData.getDoctorId());
                                    HomeUtils.push(HealthAnswerActivity.this, "RNCartUsers", "Drug", bundle);
                                } else {
                                    //无推荐医生
                                    HomeUtils.goHome(HealthAnswerActivity.this);
                                }
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        ClickUtils.setFastOnClickListener(ruleIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //规则文档编号
                RequestParams params = new RequestParams();
                // A fixed document key fetches the rules text for this activity from the document
                // service.
                params.put("documentNo", "rulesForDailyAnswerActivity");
                LoadingUtils.getLoadingUtils(HealthAnswerActivity.this).showLoading();

                HttpUtils.get("/vbp-patient/document/getByDocumentNo", params, new HttpCallBack<ProtocalEntity>() {
                    @Override
                    public void onSuccess(ProtocalEntity entity, int resultCode) {
                        LoadingUtils.getLoadingUtils(HealthAnswerActivity.this).dismissLoading();
                        if (entity.isResult()) {
                            if (entity != null && entity.getData() != null) {
                                // The web page gets the document content as HTML through the "url"
                                // extra, with ishtml set to true.
                                ARouter.getInstance().build("/MineWebviewActivity/MineWebviewActivity")
                                        .withString("title", entity.getData().getTitle())
                                        .withBoolean("ishtml", true)
                                        .withString("url", entity.getData().getContent())
                                        .withBoolean("isShowLoading", true)
                                        .navigation();
                            }
                        }
                    }

                    /**
                     * 查询失败
                     */
                    @Override
                    public void onFailure(String msg, int errorCode) {
                        LoadingUtils.getLoadingUtils(HealthAnswerActivity.this).dismissLoading();
                    }
                });
            }
        });

        //跳转进入我的余额
        ClickUtils.setFastOnClickListener(myBalanceIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the balance page with no bundle, unlike the history and drug pushes.
                HomeUtils.push(HealthAnswerActivity.this, "RNMyUsers", "MyBalance");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each open dialog is dismissed, because a dialog still showing when its activity is
        // destroyed leaks its window.
        if (dialogAnswerInfo != null) {
            if (dialogAnswerInfo.isShowing()) {
                dialogAnswerInfo.dismiss();
            }
            dialogAnswerInfo = null;
        }
        if (dialogWrongAnswer != null) {
            if (dialogWrongAnswer.isShowing()) {
                dialogWrongAnswer.dismiss();
            }
            dialogWrongAnswer = null;
        }
        if (dialogRedEnvelopes != null) {
            if (dialogRedEnvelopes.isShowing()) {
                dialogRedEnvelopes.dismiss();
            }
            dialogRedEnvelopes.dismiss();
        }
    }
}
