/*
 * Shows the status banner of a paid consultation in a one-to-one or group chat. Each refreshStatus
 * overload records the chat type, visit time and item type, then maps the numeric status code
 * through getChargeStatus to one preset ChargeEntity row. Only the one-to-one overload goes on to
 * initStatus, which sets the title and subtitle, reports waiting and ended state to the registered
 * listener and, for an in-progress session, starts a countdown to the end time. The countdown runs
 * on a Timer thread and posts every text change to the main-thread Handler. The listener must be
 * set before the one-to-one refreshStatus, because setInquriyStatus and initStatus call it.
 */
package com.example.messagemodule.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.messagemodule.R;
import com.example.messagemodule.entity.ChargeEntity;
import com.example.messagemodule.entity.EntryGroupEntity;
import com.example.messagemodule.entity.EntryImEntity;
import com.hyphenate.chat.EMMessage;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.DataUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class InquiryStatusView extends LinearLayout {

    /**
     * One-to-one data, set by the first refreshStatus overload. initStatus, finish_inquiry and the
     * countdown read the end time, the list id and the type from it.
     */
    EntryImEntity.DataBean entryData;

    /**
     * Group data, set by the second refreshStatus overload. initStatus reads its wait time only
     * when chatType is GroupChat.
     */
    EntryGroupEntity.DataBean entryGroupData;

    /**
     * 问诊状态
     */
    LinearLayout conversationStatus;
    /**
     * 群聊提示语
     */
    LinearLayout groupLl;
    /**
     * 群聊提示语
     */
    LinearLayout conversationStatusHint;

    TextView inquiryStatus;
    TextView inquiryTime;
    TextView inquiryFinish;
    TextView groupText;
    /**
     * Set by getChargeStatus. It is false only for code 2 (in progress) and for codes that match
     * no entry; every other matched code sets it to true.
     */
    boolean isEnd;

    TextView groupTitle;

    /**
     * Visit time text in "yyyy-MM-dd HH:mm:ss" form, copied from the latest refresh.
     */
    String chargesVisitTime;
    /**
     * Replaced by each count_down call and set to null on detach. onAttachedToWindow treats null
     * as the sign that a countdown was stopped.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Status lookup table built in init. Each row holds a status key, a title and a subtitle, and
     * getChargeStatus returns the first row whose key matches.
     */
    ArrayList<ChargeEntity> chargeEntities;
    private OnInquiryStatusComplent onInquiryStatusComplent;
    /**
     * Chooses which data object is read and which branches run in getChargeStatus, initStatus and
     * setInquriyStatus.
     */
    EMMessage.ChatType chatType;
    /**
     * Remaining countdown seconds. The Timer thread decrements it, and posted runnables read it on
     * the main thread.
     */
    private long inquriyTimes = 0;
    /**
     * 5随访，8咨询，其他为问诊
     */
    int type;
    /**
     * True only when the status code is 5.
     */
    boolean isWaitting;

    View view;

    boolean isUploadImage;

    public InquiryStatusView(Context context) {
        super(context);
        init();
    }

    public InquiryStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InquiryStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InquiryStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * Created in init, so it is bound to the looper of the thread that builds the view. Timer
     * ticks use it to reach the UI thread.
     */
    Handler handler;

    /**
     * Fills the 16-row status table, inflates the layout and binds its views. The first Timer made
     * here stays unused until count_down or detach replaces it.
     */
    void init() {
        timer = new Timer();
        handler = new Handler();
        chargeEntities = new ArrayList<ChargeEntity>();
        chargeEntities.add(new ChargeEntity("waiting", "待接诊", "24小时未接诊自动退诊退费"));
        chargeEntities.add(new ChargeEntity("interrogation", "问诊中", "秒后问诊结束"));
        chargeEntities.add(new ChargeEntity("followuping", "随访中", "秒后随访结束"));
        chargeEntities.add(new ChargeEntity("queryResidueing", "咨询中", "秒后咨询结束"));
        chargeEntities.add(new ChargeEntity("escCharge", "已退诊", "问诊已退诊"));
        chargeEntities.add(new ChargeEntity("end", "已结束", "问诊已完成，感谢使用"));
        chargeEntities.add(new ChargeEntity("followupend", "已结束", "随访已完成，感谢使用"));
        chargeEntities.add(new ChargeEntity("queryResidueend", "已结束", "咨询已完成，感谢使用"));
        chargeEntities.add(new ChargeEntity("timeline", "已结束", "问诊超时已取消"));
        chargeEntities.add(new ChargeEntity("waittingAudit", "待审核", "已通知医生尽快审核"));
        chargeEntities.add(new ChargeEntity("waittingStart", "待开始", "预约已确认，请按时就诊"));
        chargeEntities.add(new ChargeEntity("patinetsCancal", "已取消", "您已取消本次问诊"));
        chargeEntities.add(new ChargeEntity("doctorNoAudit", "已取消", "医生已拒绝本次问诊，请重新预约"));
        chargeEntities.add(new ChargeEntity("systemCheckCancel", "已取消", "系统审核不通过取消"));
        chargeEntities.add(new ChargeEntity("peopleCheckCancel", "已取消", "审核人员审核不通过取消"));
        chargeEntities.add(new ChargeEntity("inquiryCancel", "已退诊", "已退诊失效"));
        // Passing this as the root attaches the layout's children directly to this LinearLayout.
        // The view returned is this view itself.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_inquiry_status, this);
        groupLl = view.findViewById(R.id.conversation_status_group);
        conversationStatus = view.findViewById(R.id.conversation_status);
        conversationStatusHint = view.findViewById(R.id.conversation_status_group_hint);
        inquiryStatus = view.findViewById(R.id.inquiry_status);
        inquiryTime = view.findViewById(R.id.inquiry_time);
        inquiryFinish = view.findViewById(R.id.inquiry_finish);
        groupText = view.findViewById(R.id.conversation_status_group_text);
        groupTitle = view.findViewById(R.id.conversation_status_group_title);
        inquiryFinish.setOnClickListener(view -> finish_inquiry());
    }

    /**
     * Refreshes the one-to-one banner. For example, code 2 with type 8 selects "queryResidueing",
     * shows the finish button and starts the countdown in initStatus.
     */
    public void refreshStatus(EntryImEntity.DataBean imChargesList) {
        this.entryData = imChargesList;
        chatType = EMMessage.ChatType.Chat;
        chargesVisitTime = imChargesList.getImChargesList().getChargesVisitTime();
        int chargesListStatus = imChargesList.getImChargesList().getChargesListStatus();
        type = imChargesList.getImChargesList().getType();
        ChargeEntity chargeEntity = getChargeStatus(chargesListStatus);
        conversationStatus.setVisibility(VISIBLE);
        initStatus(chargeEntity);
    }


    /**
     * Refreshes the group banner. It only sets the group title and hint visibility; it starts no
     * countdown and makes no listener call.
     */
    public void refreshStatus(EntryGroupEntity.DataBean imChargesList) {
        this.entryGroupData = imChargesList;
        chatType = EMMessage.ChatType.GroupChat;
        chargesVisitTime = imChargesList.getImTeamChargesList().getChargesVisitTime();
        int chargesListStatus = imChargesList.getImTeamChargesList().getChargesListStatus();
        type = imChargesList.getImTeamChargesList().getType();
        ChargeEntity chargeEntity = getChargeStatus(chargesListStatus);
        groupLl.setVisibility(VISIBLE);
        // chargeEntity is null when the code matches no row, and the title then keeps its previous
        // text.
        if (chargeEntity != null) {
            groupTitle.setText(chargeEntity.getCharge_title());
        }
        groupText.requestFocus();
        // Code 3 is the completed state, and the group hint line is hidden for it.
        if (chargesListStatus == 3) {
            conversationStatusHint.setVisibility(GONE);
        }
    }


    /**
     * 根据问诊单状态（chargesListStatus）和类型匹配对应的状态描述，未匹配时返回 null
     */
    ChargeEntity getChargeStatus(int chargesListStatus) {
        String status = null;
        // Both flags are reset first, so an unmatched code cannot inherit values left by an
        // earlier call.
        isWaitting = false;
        isEnd = false;
        // Waiting counts as ended too. initStatus then calls waiting(), skips the countdown and,
        // because isWaitting is true, skips ending().
        if (chargesListStatus == 5) {
            status = "waiting";
            isWaitting = true;
            isEnd = true;
        } else if (chargesListStatus == 2) { //进行中
            if (chatType == EMMessage.ChatType.Chat) {
                if (type == 5) {  //随访
                    status = "followuping";
                } else if (type == 8) {
                    status = "queryResidueing";
                    // The finish button is shown only for an in-progress one-to-one consultation
                    // of type 8.
                    inquiryFinish.setVisibility(VISIBLE);
                } else {
                    status = "interrogation";
                }
            } else {
                if (type == 5) {  //随访
                    status = "followuping";
                } else {
                    status = "interrogation";
                }
            }
            isEnd = false;
            isUploadImage = false;
        } else if (chargesListStatus == 3) {  //完毕
            if (chatType == EMMessage.ChatType.Chat) {
                if (type == 5) {  //随访
                    status = "followupend";
                } else if (type == 8) {
                    status = "queryResidueend";
                } else {
                    status = "end";
                }
            } else {
                if (type == 5) {  //随访
                    status = "followupend";
                } else if (type == 8) {
                    status = "queryResidueend";
                } else {
                    status = "end";
                }
            }
            isEnd = true;
        } else if (chargesListStatus == 4) { //超时取消
            isEnd = true;
            status = "timeline";
        } else if (chargesListStatus == 7 || chargesListStatus == 10) { //退诊
            isEnd = true;
            status = "escCharge";
        } else if (chargesListStatus == 0) { //待审核
            isEnd = true;
            status = "waittingAudit";
        } else if (chargesListStatus == 1) { //待开始
            isEnd = true;
            status = "waittingStart";
        } else if (chargesListStatus == 11 || chargesListStatus == 8) { //已取消
            isEnd = true;
            status = "patinetsCancal";
        } else if (chargesListStatus == 9) { //医生拒绝
            isEnd = true;
            status = "doctorNoAudit";
        } else if (chargesListStatus == 12) { //系统审核不通过取消
            isEnd = true;
            status = "systemCheckCancel";
        } else if (chargesListStatus == 13) { //审核人员审核不通过取消
            isEnd = true;
            status = "peopleCheckCancel";
        } else if (chargesListStatus == 16) {// 退诊失效
            isEnd = true;
            status = "inquiryCancel";
        }
        // Linear search by key. An unmatched code leaves status null, equals(null) is false for
        // every row, and the method returns null. Example: code 3 in Chat with type 8 gives
        // "queryResidueend", so the row "已结束" / "咨询已完成，感谢使用" is returned.
        for (int i = 0; i < chargeEntities.size(); i++) {
            if (chargeEntities.get(i).getCharge_status().equals(status)) {
                return chargeEntities.get(i);
            }
        }
        return null;
    }

    /**
     * Shows the one-to-one status and drives the listener calls. Ended statuses stop the timer,
     * and an in-progress status computes the time left and either starts the countdown or handles
     * an end time that has already passed.
     */
    void initStatus(ChargeEntity chargeEntity) {

        // In Chat the first clause is always true. In a group, the status is shown only when the
        // wait time is zero or less.
        if ((chatType != EMMessage.ChatType.GroupChat || entryGroupData.getWaitTime() <= 0) && chargeEntity != null) {
            if (chargeEntity.getCharge_title() != null && chargeEntity.getCharge_subTitle() != null && chargeEntity.getCharge_status() != null) {
                // A type 3 booking that is waiting gets an empty subtitle, so the "24小时未接诊…" hint
                // is not shown.
                if (type == 3 && TextUtils.equals("waiting", chargeEntity.getCharge_status())) {
                    //预约 待接诊
                    setInquriyStatus(chargeEntity.getCharge_title(), "", chargeEntity.getCharge_status());
                } else {
                    setInquriyStatus(chargeEntity.getCharge_title(), chargeEntity.getCharge_subTitle(), chargeEntity.getCharge_status());
                }
            }

            // Without a listener it returns here, so no flags are reported and no countdown
            // starts.
            if (onInquiryStatusComplent == null) return;
            if (isWaitting) {
                onInquiryStatusComplent.waiting();
            } else {
                onInquiryStatusComplent.noWaiting();
            }
            if (isEnd) {
                // A waiting status is ended but not finished, so it keeps any timer running and
                // does not call ending().
                if (!isWaitting) {
                    if (chatType == EMMessage.ChatType.Chat) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        onInquiryStatusComplent.ending();
                    }
                }
            } else {
                onInquiryStatusComplent.noEnding();
                // Reached only for code 2 (in progress).
                long limitTime = 0;
                long systemTime = 0;
                try {
                    systemTime = DataUtils.string2long(chargesVisitTime, "yyyy-MM-dd HH:mm:ss");
                    if (chatType == EMMessage.ChatType.Chat) {
                        ALog.e(entryData.getImChargesList().getPatientChargesEndTime());
                        ALog.e(System.currentTimeMillis() + "");
                        // The end time is an epoch-millisecond string. If Long.valueOf throws, the
                        // catch below leaves the subtitle that was set above.
                        limitTime = Long.valueOf(entryData.getImChargesList().getPatientChargesEndTime()) - System.currentTimeMillis();

                    } else if (chatType == EMMessage.ChatType.GroupChat) {
                        limitTime = Long.valueOf(entryGroupData.getImTeamChargesList().getChargesEndTime()) - System.currentTimeMillis();
                    }
                    // A value of zero or less means the end time has already passed. One-to-one
                    // chat then shows a wait-for-doctor note; group chat shows nothing.
                    if (limitTime <= 0) {
                        setInquriyStatus(chargeEntity.getCharge_title(), chatType == EMMessage.ChatType.GroupChat ? "" : "已到达结束时间,请等待医生处理", chargeEntity.getCharge_status());
                    } else {
                        // Example: a limitTime of 3,725,000 ms is 3725 s, which displays
                        // "01小时02分05秒后问诊结束".
                        setInquriyStatus(chargeEntity.getCharge_title(), count_downText(limitTime / 1000), chargeEntity.getCharge_status());
                    }
                    if (limitTime > 0) {
                        // Only one-to-one chat ticks; group chat hides the time line.
                        if (chatType == EMMessage.ChatType.Chat) {
                            inquiryTime.setVisibility(VISIBLE);
                            count_down(limitTime / 1000);
                        } else {
                            inquiryTime.setVisibility(GONE);
                        }
                    } else {
                        // A type 8 consultation whose end time has passed asks the server to
                        // finish it.
                        if (entryData.getImChargesList().getType()==8){
                            finish_inquiry();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Splits a second count into day, hour, minute and second parts. Example: 90061 s gives 1 day,
     * 1 h, 1 min, 1 s, so a type other than 5 or 8 reads "01天01小时01分01秒后问诊结束".
     */
    String count_downText(long Time) {
        long aa_sec = Time % 60;
        long aa_min = Time / 60 % 60;
        long aa_hour = Time / 60 / 60 % 24;
        long aa_day = Time / 60 / 60 / 24;

        String newCountTime = String.format("%02d", aa_hour)
                + "小时" + String.format("%02d", aa_min)
                + "分" + String.format("%02d", aa_sec) + "秒后"
                + (type == 5 ? "随访" : type == 8 ? "咨询" : "问诊") + "结束";
        // Hours wrap at 24, so the day prefix carries the rest. It is added only for one day or
        // more.
        if (aa_day > 0) {
            newCountTime = String.format("%02d", aa_day)
                    + "天" + newCountTime;
        }
        return newCountTime;
    }


    /**
     * Sends a GET with the one-to-one chargesListId. Only a response whose "result" is true hides
     * the finish button and calls finishInquiry(). Failures, false results and bad JSON change
     * nothing on screen.
     */
    private void finish_inquiry() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("chargesListId", entryData.getImChargesList().getChargesListId());
        HttpUtils.get("/ihospital-patient/ipatient/chargesList/finishChargesList", requestParams, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("result")) {
                        boolean boo = jsonObject.getBoolean("result");
                        if (boo) {
                            findViewById(R.id.inquiry_finish).setVisibility(GONE);
                            onInquiryStatusComplent.finishInquiry();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String data, int id) {
            }
        });

    }

    /**
     * Both chat types get the same title and subtitle. Only one-to-one chat also notifies the
     * listener: "waiting" and "waittingStart" call refreshAppointmentPicWait, and every other key
     * goes to refreshInquiryEndHint.
     */
    void setInquriyStatus(String title, String subTitle, String state) {
        if (chatType == EMMessage.ChatType.Chat) {
            inquiryStatus.setText(title);
            inquiryTime.setText(subTitle);
            if (TextUtils.equals(state, "waiting") || TextUtils.equals(state, "waittingStart")) {
                onInquiryStatusComplent.refreshAppointmentPicWait();
            } else {
                onInquiryStatusComplent.refreshInquiryEndHint(state);
            }
        } else if (chatType == EMMessage.ChatType.GroupChat) {
            inquiryStatus.setText(title);
            inquiryTime.setText(subTitle);
        }
    }


    /**
     * A cancelled Timer accepts no new tasks, so a fresh one is created. The old one is cancelled
     * first so that two tasks never decrement the same counter.
     */
    void count_down(long times) {
        inquriyTimes = times;
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();


        timerTask = new TimerTask() {
            @Override
            public void run() {
                inquriyTimes--;
                // The end runnable is queued before this tick's text runnable. When that text
                // runnable then runs, it sees a count of zero or less and does not overwrite the
                // finished text.
                if (inquriyTimes <= 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (entryData.getImChargesList().getType() == 5) {
                                inquiryTime.setText("随访已完成，感谢使用");
                            } else if (entryData.getImChargesList().getType() == 8) {
                                inquiryTime.setText("咨询已完成，感谢使用");
                                finish_inquiry();
                            } else {
                                inquiryTime.setText("问诊已完成，感谢使用");
                            }
                            inquiryStatus.setText("已结束");
                            if (timer != null) {
                                timer.cancel();
                            }
                            // 3 matches the completed status code used in getChargeStatus.
                            onInquiryStatusComplent.refreshChargeUi(3);
                        }
                    });
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (inquriyTimes > 0) {
                            String newCountTime = count_downText(inquriyTimes);
                            inquiryTime.setText(newCountTime);
                        }
                    }
                });

            }
        };
        // With zero delay the first tick runs at once. For example, times = 10 first shows 9
        // seconds.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a one-to-one countdown that was stopped when the view left the window.
        if (timer == null && chatType == EMMessage.ChatType.Chat && !isEnd && inquriyTimes > 0) {
            try {
                // The time left is recomputed from the end time rather than taken from the stored
                // count, so time spent detached is deducted. The field is null only after a
                // detach, so the first attach never starts a countdown here.
                count_down((Long.valueOf(entryData.getImChargesList().getPatientChargesEndTime()) - System.currentTimeMillis()) / 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks while the view is off-screen. Setting the field to null lets
        // onAttachedToWindow restart the countdown.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    public void setOnInquiryStatusComplent(OnInquiryStatusComplent _OnInquiryStatusComplent) {

        onInquiryStatusComplent = _OnInquiryStatusComplent;
    }


    /**
     * Callbacks from initStatus, setInquriyStatus, the countdown end and finish_inquiry.
     * refreshChargeUi receives 3 when the countdown reaches zero.
     */
    public interface OnInquiryStatusComplent {
        void waiting();

        void noWaiting();

        void ending();

        void noEnding();

        void refreshChargeUi(int status);

        void refreshAppointmentPicWait();

        void refreshInquiryEndHint(String state);

        void finishInquiry();
    }
}
