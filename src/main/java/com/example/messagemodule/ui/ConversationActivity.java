/*
 * Runs the patient side of a consultation chat, either one-to-one with a doctor (chatTypeStatus 0)
 * or with a care-team group (chatTypeStatus 1), using the Hyphenate IM SDK and the app's HTTP
 * backend. initData picks the path: entryIm loads the order and then the server history through
 * getMsgRecordFromServer, while entryGroup gets the team order and its records in one response.
 * Every row lives in the shared list conversationMessages. A row either wraps a live EMMessage or
 * holds server fields such as ext as a JSON string. notifyDataSetChanged is the one place that
 * decorates the rows, derives input state from the last message and scrolls. Outgoing messages go
 * through sendEMMessage or sendLastImg, both of which copy the last row's ext; sent, received and
 * recalled messages arrive as EventBus events in onRecivedMessage, which edits the list and
 * refreshes it.
 */
package com.example.messagemodule.ui;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.obmerel.mlib.baseold.ModuleBaseActivity;
import com.obmerel.mlib.customview.AppTitleBar;
import com.obmerel.mlib.db.DataBaseUtil;
import com.obmerel.mlib.manager.PermissionManager;
import com.obmerel.mlib.utils.DialogUtils;
import com.obmerel.mlib.view.preview.PreviewBuilder;
import com.example.messagemodule.MessageNet;
import com.example.messagemodule.R;
import com.example.messagemodule.adapter.ConversationMessageAdapter;
import com.example.messagemodule.adapter.FastButtonAdapter;
import com.example.messagemodule.adapter.SelectAdapter;
import com.example.messagemodule.entity.DoctorWorkTabEntity;
import com.example.messagemodule.entity.EntryGroupEntity;
import com.example.messagemodule.entity.EntryImEntity;
import com.example.messagemodule.entity.HbasePatientImManagerEntity;
import com.example.messagemodule.entity.ImagesListBean;
import com.example.messagemodule.entity.SelectEntity;
import com.example.messagemodule.listener.EventBusMessageWrap;
import com.example.messagemodule.listener.IMSendMessageListener;
import com.example.messagemodule.utils.MessageUtils;
import com.example.messagemodule.widget.AppointmentPicWaitView;
import com.example.messagemodule.widget.ConversationInputView;
import com.example.messagemodule.widget.InquiryHintView;
import com.example.messagemodule.widget.InquiryStatusView;
import com.example.messagemodule.widget.InquiryWaitView;
import com.example.messagemodule.widget.PatientSupplementView;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.luck.picture.lib.compress.Luban;
import com.previewlibrary.GPreviewBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixdavo.mediaplayer.AudioSensorBinder;
import com.ixdavo.mediaplayer.media.MediaCallBack;
import com.ixdavo.mediaplayer.media.MediaManager;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ActivityManagerUtils;
import com.galvirio.base.utils.BitmapUtils;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.CommonUtils;
import com.galvirio.base.utils.DataUtils;
import com.galvirio.base.utils.DevicesUtils;
import com.galvirio.base.utils.KeyboardUtils;
import com.galvirio.base.utils.ListUtil;
import com.galvirio.base.utils.LoadingUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;
import com.galvirio.base.utils.ToastUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under an ARouter path so it can be opened by route name. It is also the adapter's
 * ConversationListener (prescription banner and picture button) and the input view's
 * ConversationInputListener. The public fields below are read here, but only doctorPassportId is
 * assigned in this class, so the others hold whatever values they have when initData runs.
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/ConversationActivity/ConversationActivity")
public class ConversationActivity extends ModuleBaseActivity
        implements LifecycleOwner, ConversationMessageAdapter.ConversationListener, ConversationInputView.ConversationInputListener {

    /**
     * Images picked under this code are compressed and then each one is sent as its own message
     * through sendEMMessage, in the order the compression returns them.
     */
    private static final int REQUEST_CODE = 18; // 选择系统相册返回Code
    /**
     * Images picked under this code go through sendLastImg, which waits for each send to succeed
     * before sending the next, so the medical-record pictures arrive in order.
     */
    private static final int REQUEST_CODE2 = 19; // 上传病历相册返回Code
    /**
     * The draft methods below build their database keys from the literal "converInput" plus the
     * order id, which is the same prefix as this value.
     */
    private static final String DB_FN_CONVER_INPUT = "converInput"; // 输入框存储
    private static final String DB_CONVERSION_INFO = "conversitionInfo";
    /**
     * Camera capture result code; onActivityResult handles it only when resultCode is RESULT_OK,
     * unlike the two picker codes, which are checked only for non-null data.
     */
    private static final int CAMERA_CODE = 20;
    // 活动标题栏
    AppTitleBar appTitleBar;

    // 智能刷新控件
    private SmartRefreshLayout conversationMessageSmart;

    // 消息列表
    private RecyclerView conversationMessage;

    // 消息列表适配器
    private ConversationMessageAdapter conversationMessageAdapter;
    // (医生)请再次描述您的病情
    private LinearLayout conversationAgainDescription;
    // 上传病历
    private LinearLayout convetsationUpload;

    // (上传病历)暂时没有
    private TextView convetsationUploadOption1;

    // (上传病历)上传病历
    private TextView convetsationUploadOption2;
    // 可关闭的提示卡片
    private CardView closeSign;
    /**
     * Container that closeSign hides when clicked; nothing in this class shows it again.
     */
    private RelativeLayout sign;
    // (选择题)选项
    private CardView conversationSelecte;

    // (选择题)不清楚
    private CardView convetsationSelectOption1;

    // (选择题)确定
    private CardView convetsationSelectOption2;
    // 选项适配器
    private SelectAdapter selectAdapter;
    // 选项数据源
    private final ArrayList<SelectEntity> selectData = new ArrayList<>();
    // 消息数据源
    private final ArrayList<HbasePatientImManagerEntity.DataBean> conversationMessages = new ArrayList<>();

    /**
     * Added as a lifecycle observer in onCreate and removed in onDestroy; playVoice takes its
     * audio manager from here when it builds the player.
     */
    AudioSensorBinder audioSensorBinder;

    // 医生卡片消息
    InquiryHintView inquirtHintView;

    // 问诊等待界面
    InquiryWaitView inquiryWaitView;

    // 开处方等待
    AppointmentPicWaitView appointmentPicWaitView;

    // 问诊状态界面
    InquiryStatusView inquiryStatusView;

    // 输入栏view
    ConversationInputView conversationInputView;

    // 患者补充实体
    PatientSupplementView patientSupplementView;

    /**
     * Both indexes point into conversationMessages. The long-press index is set by the two
     * long-click listeners and read later by copy and recall. The last-click index is written
     * after each child click, so playVoice still sees the previously tapped row when it resets
     * that row's icon. Both start at -1.
     */
    private int conversationLongClickPosition = -1,
            conversationClickLastPosition = -1;    // 长按到的位置;

    /**
     * Stays null until entryIm succeeds. Most single-chat paths dereference it, including
     * getCurrentToAccount and getCurrentFromAccount.
     */
    public EntryImEntity.DataBean entryData; //单聊信息

    /**
     * Filled by entryGroup; sendEMMessage also serialises it with Gson when the message list is
     * empty.
     */
    public EntryGroupEntity.DataBean entryGroupData; //群聊信息

    /**
     * getChatType maps 0 to Chat and 1 to GroupChat, and any other value to ChatRoom, for which
     * getCurrentToAccount returns an empty account.
     */
    public int chatTypeStatus; // 聊天类型 --- 0代表单聊，1代表群聊

    /**
     * Parsed from the intent in initData; it keys the entryIm request and the doctor work-tab
     * query.
     */
    public long doctorPassportId; // 单聊的医生账号ID

    /**
     * Passed as the chargesListId parameter of the team order request in entryGroup.
     */
    public String externalOrderNo; // 群聊的订单号

    /**
     * In record mode pull-to-refresh is disabled, start and end marker rows are added around the
     * history, the end hint is skipped, and chargesListId keys the history request.
     */
    public boolean isInquiryRecord; // true是历史问诊记录进来，false是正常进聊天

    /**
     * Used as the history key by getMsgRecordFromServer and as the last-choice draft key when no
     * loaded order id is above zero.
     */
    public int chargesListId; // 历史问诊记录的订单id

    // 拍照相关
    private String imagePath;
    /**
     * Set just before the capture intent starts and read back in onActivityResult. On SDK levels
     * up to M it is a file URI; above M it is a FileProvider content URI.
     */
    private Uri imageUri;
    private File outputImage;

    /**
     * Bound to the main looper; handleMessage only calls super, so the handler is used just for
     * post and postDelayed to move SDK and HTTP callback work onto the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Only meaningful for orders of type 8. It is refreshed from the server by queryResidueDegree
     * and sf_canSendNum, caps the image picker in adapterImage, and blocks input when it reaches
     * 0.
     */
    private int canSendMessageNo = 0; // 剩余的问诊回复条数

    /**
     * Animation of the voice bubble that is playing: the left one for the other party's voice rows
     * (item type 5000), the right one for the patient's own (5001). Set to null whenever that
     * animation stops.
     */
    private AnimationDrawable animationDrawableLeft = null;
    private AnimationDrawable animationDrawableRight = null;

    /**
     * Created once in initEditPopWindow. Each long press hides all three actions and then shows
     * only the ones that apply to the pressed row.
     */
    private PopupWindow editPopwindow; //用于长按消息的编辑框
    private View editPopWindowView;
    private TextView editPopwindowCopy, editPopwindowRecall, editPopwindowReport;

    /**
     * Order status copied from the entry responses; entryIm passes it to setChargeUI.
     */
    private int status = -1;    //订单的状态
    /**
     * Order type copied from the entry responses; entryIm starts the remaining-reply query when it
     * equals 8.
     */
    private int type = -1;      //订单的类型
    /**
     * Order creation time that the waiting panel displays through setCreatTime.
     */
    private String chargesCreateTime = ""; //订单的创建时间

    //电话问诊布局
    private LinearLayout phoneTime;
    private TextView phoneTimeContent;

    //开药进行中状态的布局
    private LinearLayout reserveView;
    private View reserveCloseIv;
    private View toReserveTv;
    /**
     * Once the patient closes the prescription banner this stays true, and onPrescriptionBtnStatus
     * keeps the banner hidden for the rest of this activity's life.
     */
    private boolean isCloseReserve = false;


    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // The static block runs once when the class loads and sets process-wide defaults, so
            // every SmartRefreshLayout created afterwards, in any screen, uses these header and
            // footer builders.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.color_F4F4F4, android.R.color.black);//全局设置主题颜色
                // These labels are static fields on ClassicsHeader, so writing them here changes
                // the text of every classic header built from now on, not only this one.
                ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在加载";
                ClassicsHeader.REFRESH_HEADER_RELEASE = "释放加载更多";
                ClassicsHeader.REFRESH_HEADER_PULLING = "下拉加载";
                ClassicsHeader.REFRESH_HEADER_FAILED = "加载失败";
                ClassicsHeader.REFRESH_HEADER_UPDATE = "上次加载 M-d HH:mm";
                ClassicsHeader.REFRESH_HEADER_FINISH = "加载完毕";
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // Default footer for every layout; initView gives this screen's layout a
            // BallPulseFooter instead and disables load-more.
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Sets the window to resize for the keyboard, attaches the audio sensor binder to this
     * activity's lifecycle and registers the local broadcast receiver. onDestroy undoes the
     * observer and the receiver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //键盘弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //初始化录音工具
        audioSensorBinder = new AudioSensorBinder(this);
        getLifecycle().addObserver(audioSensorBinder);
        //初始化广播
        IntentFilter intentFilter = new IntentFilter("RN_KIT_BROADCAST_NATIVE_NAME_001");
        // LocalBroadcastManager only delivers in-process broadcasts sent through it, and the
        // filter admits a single action; the receiver checks that action again before it acts.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    /**
     * Layout resource used by the base activity to build the content view.
     */
    @Override
    public int bondLayout() {
        return R.layout.activity_conversation;
    }

    /**
     * Looks up every view, wires both adapters to their shared lists and makes a first refresh
     * with whatever data exists. EventBus registration here is paired with unregister in
     * onDestroy; without it onRecivedMessage would get no send, receive or recall events.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        StatusUtil.setSystemStatus(this, false, true);
        StatusUtil.setUseStatusBarColor(this, Color.WHITE);
        //键盘弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // activity action bar
        appTitleBar = findViewById(R.id.titleBar);

        // The title-bar back button goes through outConversation first; when that method shows its
        // confirmation dialog it returns true and the screen stays open until the patient
        // confirms.
        appTitleBar.findViewById(R.id.bar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!outConversation()) {
                    ConversationActivity.this.finish();
                }
            }
        });

        //适配相关
        conversationMessage = findViewById(R.id.conversation_message);
        conversationMessageSmart = findViewById(R.id.conversation_message_smart);
        // Pulling down loads older orders' history from the server for single chat, which record
        // mode has no use for, so refresh is enabled only for live chats.
        if (isInquiryRecord) {
            conversationMessageSmart.setEnableRefresh(false);
        } else {
            conversationMessageSmart.setEnableRefresh(true);
        }
        conversationMessageSmart.setRefreshFooter(new BallPulseFooter(ConversationActivity.this)
                .setSpinnerStyle(SpinnerStyle.Scale));
        conversationMessageSmart.setEnableLoadMore(false); // 不支持上拉加载

        conversationAgainDescription = findViewById(R.id.conversation_again_description);
        convetsationUpload = findViewById(R.id.convetsation_upload);
        convetsationUploadOption1 = findViewById(R.id.convetsation_upload_option1);
        convetsationUploadOption2 = findViewById(R.id.convetsation_upload_option2);
        conversationSelecte = findViewById(R.id.conversation_selecte);
        //填充选项信息
        RecyclerView selectRecycler = findViewById(R.id.selecte_item_parent);
        inquirtHintView = findViewById(R.id.inquity_hint_v);
        inquiryWaitView = findViewById(R.id.inquiry_wait_view);
        appointmentPicWaitView = findViewById(R.id.appointment_pic_wait_v);
        inquiryStatusView = findViewById(R.id.inquiry_status_view);

        conversationInputView = findViewById(R.id.conversation_input_v);
        conversationInputView.setInputListener(this);

        patientSupplementView = findViewById(R.id.patient_supplement_v); // 补充需求

        convetsationSelectOption1 = findViewById(R.id.convetsation_select_option1);
        convetsationSelectOption2 = findViewById(R.id.convetsation_select_option2);

        // Auto-measure lets the options list size itself to its content inside the options card.
        FixGridLayout fixGridLayout = new FixGridLayout();
        fixGridLayout.setAutoMeasureEnabled(true);
        selectRecycler.setLayoutManager(fixGridLayout);
        // The adapter shares the selectData list, so each change to selectData below is followed
        // by selectAdapter.notifyDataSetChanged.
        selectAdapter = new SelectAdapter(selectData);
        selectRecycler.setAdapter(selectAdapter);
        selectAdapter.notifyDataSetChanged();

        //填充消息信息
        conversationMessageAdapter = new ConversationMessageAdapter(conversationMessages, this);
        // The message adapter was given conversationMessages itself, so every add, remove or clear
        // of that list must be followed by notifyDataSetChanged for the RecyclerView to stay
        // consistent.
        conversationMessage.setLayoutManager(new LinearLayoutManager(this));
        conversationMessage.setAdapter(conversationMessageAdapter);
        reserveView = findViewById(R.id.reserve_ll);
        reserveCloseIv = findViewById(R.id.reserve_close_iv);
        toReserveTv = findViewById(R.id.to_reserve_tv);

        // At this point no entry data is loaded: the adapter setup for entryData is skipped, the
        // list is empty, and for single chat the input is disabled because entryData is null. The
        // call also dismisses any loading dialog.
        notifyDataSetChanged();

        closeSign = findViewById(R.id.close_sign);
        sign = findViewById(R.id.sign);
        //电话问诊布局
        phoneTime = findViewById(R.id.phone_time);
        phoneTimeContent = findViewById(R.id.phone_time_content);

        //编辑弹框初始化
        initEditPopWindow();
    }

    /**
     * Reads the doctor id, shows loading and starts the load for the chat type. The broadcast
     * receiver calls this again on refresh requests, so it must tolerate running more than once. A
     * chatTypeStatus other than 0 or 1 starts no load.
     */
    @Override
    public void initData() {
        if (getIntent() != null) {
            try {
                Intent intent = getIntent();
                ALog.e(intent.toString());
                // A missing extra makes parseLong throw on null; the empty catch then leaves
                // doctorPassportId at its previous value, which is 0 on the first run.
                doctorPassportId = Long.parseLong(intent.getStringExtra("doctorPassportId"));
            } catch (Exception ignored) {
            }
        }
        // The dialog is dismissed by notifyDataSetChanged once data arrives, or by entryIm's
        // failure callback.
        LoadingUtils.getLoadingUtils(this).showLoading();
        // Single chat hides the quick-reply button row; group chat instead gets its quick buttons
        // from entryGroup's response.
        if (chatTypeStatus == 0) {
            entryIm(true); //单聊请求获取数据
            findViewById(R.id.fast_button_rv).setVisibility(View.GONE);
        } else if (chatTypeStatus == 1) {
            // Group chat enables sending at once and hides the single-chat prompts (re-describe,
            // upload, phone time, options) before the team order loads.
            appTitleBar.setTitle(isInquiryRecord ? "问诊记录" : "复诊开方"); //设置标题
            conversationInputView.setCanSendMsg(true); // 可以发送消息
            conversationAgainDescription.setVisibility(View.GONE); // 隐藏再次补充弹窗
            convetsationUpload.setVisibility(View.GONE);
            phoneTime.setVisibility(View.GONE);
            conversationSelecte.setVisibility(View.GONE);
            entryGroup(externalOrderNo); // 群聊请求获取数据
        }
    }

    /**
     * Wires every click and callback: supplement answers, the input bar, inquiry status changes,
     * doctor-studio shortcuts, upload and option cards, pull-to-refresh, the long-press popup
     * actions and the message row clicks. The popup buttons must already exist from
     * initEditPopWindow.
     */
    @Override
    public void initEvent() {
        //补充需求事件
        patientSupplementView.setSupplementListener(new PatientSupplementView.SupplementListener() {
            // Sends a fixed "add more" reply. The new message takes its ext from the last row,
            // parsed from the server ext string with fastjson or read from the live message's ext
            // map, and sendEMMessage then applies the last row's ext again before sending.
            @Override
            public void supplement() {
                EMMessage message = EMMessage.createTxtSendMessage(
                        "我要补充", getCurrentToAccount()); // 我要补充
                //自定义消息上上指定订单的订单ID
                if (conversationMessages.size() > 0) {
                    Map<String, Object> initNameMap = new HashMap<>();
                    if (conversationMessages.get(conversationMessages.size() - 1).getEmMessage() == null) {
                        // JSON.parse returns an Object; the Map cast holds only when the stored
                        // ext string is a JSON object.
                        initNameMap = (Map) JSON.parse(conversationMessages.get(conversationMessages.size() - 1).getExt());
                    } else {
                        initNameMap = conversationMessages.get(conversationMessages.size() - 1).getEmMessage().ext();
                    }
                    try {
                        MessageUtils.setExt(message, initNameMap, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // isEnd false: this reply is not marked as the last of a batch.
                sendEMMessage(getChatType(), message, false);
            }

            // Same as supplement but sends the fixed "nothing to add" text.
            @Override
            public void unSupplement() {
                EMMessage message = EMMessage.createTxtSendMessage(
                        "没有补充", getCurrentToAccount()); // 没有补充
                //自定义消息上上指定订单的订单ID
                if (conversationMessages.size() > 0) {
                    Map<String, Object> initNameMap = new HashMap<>();
                    if (conversationMessages.get(conversationMessages.size() - 1).getEmMessage() == null) {
                        initNameMap = (Map) JSON.parse(conversationMessages.get(conversationMessages.size() - 1).getExt());
                    } else {
                        initNameMap = conversationMessages.get(conversationMessages.size() - 1).getEmMessage().ext();
                    }
                    try {
                        MessageUtils.setExt(message, initNameMap, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                sendEMMessage(getChatType(), message, false);
            }
        });

        //输入栏事件
        conversationInputView.setInputViewClickListener(new ConversationInputView.InputViewClickListener() {
            // After the text message is handed to sendEMMessage, the stored draft for this order
            // is deleted so it is not restored next time the chat opens.
            @Override
            public void sendTXTmsg(String esContent) {
                EMMessage txtMessage = EMMessage.createTxtSendMessage(esContent, getCurrentToAccount());
                sendEMMessage(getChatType(), txtMessage, false);
                removeInputText();
            }

            // The voice file path and duration come from the input view's recorder; the local file
            // is deleted after the send succeeds, in onRecivedMessage.
            @Override
            public void sendVOICEmsg(String filePathAbsolute, int duration) {
                EMMessage voiceMessage = EMMessage.createVoiceSendMessage(filePathAbsolute, duration, getCurrentToAccount());
                sendEMMessage(getChatType(), voiceMessage, false);
            }

            // Scrolls to the last row, used when the input bar changes height.
            @Override
            public void refreshPosition() {
                conversationMessage.scrollToPosition(conversationMessages.size() - 1);

            }

            // Asks for camera and storage permission; once granted and external storage is
            // mounted, it builds a timestamped JPEG path under the public Pictures folder and
            // starts the system camera with that output. CAMERA_CODE then reads the image back and
            // sends it.
            @Override
            public void adapterCarame() {
                PermissionManager.getInstance().get(ConversationActivity.this)
                        .requestPermissions(new String[]{
                                "android.permission.CAMERA",
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                        }, new String[]{"允许应用使用相机权限", "允许应用使用文件存储权限"})
                        .requestCodes(161)
                        .setmRequestPermissionCallBack(new PermissionManager.RequestPermissionCallBack() {
                            @Override
                            public void granted() {
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    String filePath = Environment.getExternalStorageDirectory().getPath();
                                    File pictureFolder = new File(filePath + "/Pictures/");
                                    // The file name is the fixed prefix followed by
                                    // currentTimeMillis and ".jpg", so two captures in the same
                                    // millisecond would share a name.
                                    imagePath = pictureFolder.getAbsolutePath() + "/h1tx" + System.currentTimeMillis() + ".jpg";
                                    outputImage = new File(imagePath);
                                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                        imageUri = Uri.fromFile(outputImage);
                                    } else {
                                        imageUri = FileProvider.getUriForFile(ConversationActivity.this, "com.renvavan.patient.fileprovider", outputImage);
                                    }
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                    startActivityForResult(intent, CAMERA_CODE);
                                }
                            }

                            // A denied permission leaves the screen as it is; no message is shown.
                            @Override
                            public void denied() {

                            }

                            @Override
                            public void noM() {

                            }
                        }).request();
            }

            // Asks for storage permission and opens the multi-image picker under REQUEST_CODE. The
            // maximum is 9, but for orders of type 8 it becomes the remaining reply count; for
            // example, with canSendMessageNo 3 the picker allows at most 3 images.
            @Override
            public void adapterImage() {
                PermissionManager.getInstance().get(ConversationActivity.this)
                        .requestPermissions(new String[]{
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                        }, new String[]{"允许应用使用文件存储权限", "允许应用使用文件访问权限"})
                        .requestCodes(161)
                        .setmRequestPermissionCallBack(new PermissionManager.RequestPermissionCallBack() {
                            @Override
                            public void granted() {
                                int maxSize = 9;
                                // Single chat reads the order type from entryData and group chat
                                // from the team order, so the matching entry must already be
                                // loaded.
                                if (getChatType() == EMMessage.ChatType.Chat) {
                                    if (entryData.getImChargesList().getType() == 8) {
                                        maxSize = canSendMessageNo;
                                    }
                                } else {
                                    if (entryGroupData.getImTeamChargesList().getType() == 8) {
                                        maxSize = canSendMessageNo;
                                    }
                                }
                                ImageSelector.builder()
                                        .useCamera(true) // 设置是否使用拍照
                                        .setSingle(false)  //设置是否单选
                                        .canPreview(true) //是否可以预览图片，默认为true
                                        .setMaxSelectCount(maxSize) // 图片的最大选择数量，小于等于0时，不限数量，
                                        .start(ConversationActivity.this, REQUEST_CODE);
                            }

                            @Override
                            public void denied() {

                            }

                            @Override
                            public void noM() {

                            }
                        }).request();
            }
        });

        // 问诊状态回调
        inquiryStatusView.setOnInquiryStatusComplent(new InquiryStatusView.OnInquiryStatusComplent() {
            // Runs while the order is waiting. For single-chat types 4 and 7 it shows the
            // scheduled date and time window; type 3 shows nothing; other types show the waiting
            // panel with the creation time and window. Group chat takes no action.
            @Override
            public void waiting() {
                if (getChatType() == EMMessage.ChatType.Chat) {
                    // 咨询
                    if (entryData.getImChargesList().getType() == 4 || entryData.getImChargesList().getType() == 7) {
                        // The text joins the relevant date, start time and end time of the
                        // doctor's scheduled window.
                        phoneTime.setVisibility(View.VISIBLE);
                        phoneTimeContent.setText("医生预计于" + entryData.getImChargesList().getRelevantDateStr()
                                + entryData.getImChargesList().getStartTime()
                                + "至" + entryData.getImChargesList().getEndTime() + "接诊，" +
                                "医生均在临床一线工作，接诊时间可能稍延迟，请您耐心等待。");
                    } else if (entryData.getImChargesList().getType() == 3) {

                    } else {
                        // 显示等待中的问诊界面，并显示添加订单的时间
                        inquiryWaitView.setVisibility(View.VISIBLE);
                        // With no order data the waiting panel still gets the creation time and
                        // empty start and end times.
                        if (entryData != null && entryData.getImChargesList() != null) {
                            inquiryWaitView.setCreatTime(chargesCreateTime, entryData.getImChargesList().getStartTime(), entryData.getImChargesList().getEndTime());
                        } else {
                            // 防止意外没有赋值成功
                            inquiryWaitView.setCreatTime(chargesCreateTime, "", "");
                        }
                    }
                } else {
                    if (getChatType() == EMMessage.ChatType.GroupChat) {
                    }
                }
            }

            // Leaving the waiting state tears down the waiting panel.
            @Override
            public void noWaiting() {
                inquiryWaitView.destoryView();
            }

            // An ended order blocks sending for both chat types.
            @Override
            public void ending() {
                // 不可发送会话
                conversationInputView.setCanSendMsg(false);
            }

            // Only single chat re-enables input here; group input is decided in
            // notifyDataSetChanged from the last message and the consult flag.
            @Override
            public void noEnding() {
                if (getChatType() == EMMessage.ChatType.Chat) {
                    conversationInputView.setCanSendMsg(true);
                } else {
                    if (getChatType() == EMMessage.ChatType.GroupChat) {
                    }
                }

            }

            // Blocks input and, for single chat, reloads the order with isInit true, so the
            // history is fetched again after the new status arrives.
            @Override
            public void finishInquiry() {
                // 结束会话
                conversationInputView.setCanSendMsg(false);
                if (getChatType() == EMMessage.ChatType.Chat) {
                    entryIm(true);
                } else {
                    if (getChatType() == EMMessage.ChatType.GroupChat) {
                    }
                }
            }

            // Shows the appointment-time panel only when the single-chat order has a week number.
            // weekNum is a string parsed with Integer.parseInt, so a non-numeric value would throw
            // NumberFormatException here.
            @Override
            public void refreshAppointmentPicWait() {
                // 预约开药 显示预约时间界面
                if (entryData == null || entryData.getImChargesList() == null || entryData.getImChargesList().getWeekNum() == null) {
                    appointmentPicWaitView.hideView();
                    return;
                }
                EntryImEntity.DataBean.ImChargesListBean bean = entryData.getImChargesList();
                appointmentPicWaitView.setData(bean.getRelevantDateStr(), Integer.parseInt(bean.getWeekNum()), bean.getStartTime(), bean.getEndTime());
                appointmentPicWaitView.showView();
            }

            // Record mode shows no end hint; otherwise setShowInquiryEndHint fetches the doctor's
            // work tab and passes the hint text on with it.
            @Override
            public void refreshInquiryEndHint(String hint) {
                if (isInquiryRecord) {
                    return;
                }
                setShowInquiryEndHint(hint);
            }

            // Re-runs setChargeUI, which hides the temporary panels and rebuilds the status view
            // from the currently loaded order.
            @Override
            public void refreshChargeUi(int status) {
                setChargeUI(3);
            }
        });

        // Maps the tapped hint card to the doctor-studio tab: type 0 gives jumpStudioType 1, 1
        // gives 3, 2 gives 4, each with selectIndex 1; type 3 gives 0 and 0. Any other type sends
        // only doctorId. The bundle then goes to MessageUtils.push.
        inquirtHintView.setInquiryHintClickListener(new InquiryHintView.InquiryHintClickListener() {
            @Override
            public void clickAdapter(int type) {
                Bundle bundle = new Bundle();
                bundle.putString("doctorId", "" + doctorPassportId);
                switch (type) {
                    case 0:
                        bundle.putInt("jumpStudioType", 1);
                        bundle.putInt("selectIndex", 1);
                        break;
                    case 1:
                        bundle.putInt("jumpStudioType", 3);
                        bundle.putInt("selectIndex", 1);
                        break;
                    case 2:
                        bundle.putInt("jumpStudioType", 4);
                        bundle.putInt("selectIndex", 1);
                        break;
                    case 3:
                        bundle.putInt("jumpStudioType", 0);
                        bundle.putInt("selectIndex", 0);
                        break;
                }
                MessageUtils.push(ConversationActivity.this, "RNImUsers", "DoctorStudio", bundle);
            }
        });

        // Closing the hint card hides the whole sign container, not just the card.
        ClickUtils.setFastOnClickListener(closeSign, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sign.setVisibility(View.GONE);
            }
        });
        // 上传病历，选择图片
        ClickUtils.setFastOnClickListener(convetsationUploadOption2, new View.OnClickListener() {
            // Record upload lets the patient pick any number of images, since no maximum is set;
            // REQUEST_CODE2 sends them one after another.
            @Override
            public void onClick(View view) {
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(false)  //设置是否单选
                        .canPreview(true) //是否可以预览图片，默认为true
                        .start(ConversationActivity.this, REQUEST_CODE2);
            }
        });

        // Choosing "none for now" sends that text, re-enables typing and hides the upload card.
        ClickUtils.setFastOnClickListener(convetsationUploadOption1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 上传暂时没有，发送一条暂时没有
                EMMessage txtMessage = EMMessage.createTxtSendMessage("暂时没有", getCurrentToAccount());
                sendEMMessage(getChatType(), txtMessage, false);
                conversationInputView.setCanSendMsg(true);
                convetsationUpload.setVisibility(View.GONE);
            }
        });

        ClickUtils.setFastOnClickListener(convetsationSelectOption2, new View.OnClickListener() {
            // Builds the answer from the selected option titles, each preceded by a tab: with A
            // and C selected the text is "\tA\tC". With nothing selected nothing is sent and the
            // card stays open.
            @Override
            public void onClick(View view) {
                // 发送选中的答案
                String selectContent = "";
                for (int i = 0; i < selectData.size(); i++) {
                    if (selectData.get(i).isSelect())
                        selectContent += "\t" + selectData.get(i).getTitle();
                }
                if (!TextUtils.isEmpty(selectContent)) {
                    EMMessage txtMessage = EMMessage.createTxtSendMessage(selectContent, getCurrentToAccount());
                    sendEMMessage(getChatType(), txtMessage, false);
                    // Dims the confirm button again after sending, matching the no-selection look
                    // set by the item click handler.
                    convetsationSelectOption2.setAlpha(0.5f);
                    conversationInputView.setCanSendMsg(true);
                    conversationSelecte.setVisibility(View.GONE);
                }
            }
        });

        ClickUtils.setFastOnClickListener(convetsationSelectOption1, new View.OnClickListener() {
            // "Not sure" sends that text whatever is selected, then re-enables typing and hides
            // the options card.
            @Override
            public void onClick(View view) {
                // 不清楚，则发送不清楚给医生
                EMMessage txtMessage = EMMessage.createTxtSendMessage("不清楚", getCurrentToAccount());
                sendEMMessage(getChatType(), txtMessage, false);
                conversationInputView.setCanSendMsg(true);
                conversationSelecte.setVisibility(View.GONE);
            }
        });

        ClickUtils.setAdapterItemFastOnClickListener(selectAdapter, new BaseQuickAdapter.OnItemClickListener() {
            // The last option excludes all others, while the rest toggle freely. With options A,
            // B, C and None, tapping None selects only None; tapping A then clears None and
            // toggles A. The confirm button ends fully opaque if any option is selected and at
            // half opacity otherwise.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击处理
                // 最后一个选项只可单选，其余可多选
                if (position == selectData.size() - 1) {
                    selectData.get(position).setSelect(true);   // 选中最后一项
                    for (int i = 0; i < selectData.size() - 1; i++) {
                        selectData.get(i).setSelect(false);     // 其它的选项取消
                    }
                } else {
                    selectData.get(selectData.size() - 1).setSelect(false);   // 取消最后一项
                    if (selectData.get(position).isSelect()) {
                        selectData.get(position).setSelect(false);
                    } else {
                        selectData.get(position).setSelect(true);
                    }

                }
                selectAdapter.notifyDataSetChanged();
                for (int i = 0; i < selectData.size(); i++) {
                    if (selectData.get(i).isSelect()) {
                        convetsationSelectOption2.setAlpha(1f);
                        break;
                    } else {
                        convetsationSelectOption2.setAlpha(0.5f);
                    }
                }

            }
        });

        // Pulling down in single chat prepends an older order's history; group chat has no older
        // history here, so the spinner is simply stopped.
        conversationMessageSmart.setOnRefreshListener(new OnRefreshListener() { // 下拉触发刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (getChatType() == EMMessage.ChatType.Chat) {
                    getConversationHistory();
                } else if (getChatType() == EMMessage.ChatType.GroupChat) {
                    conversationMessageSmart.finishRefresh();
                }
            }
        });

        //复制文本
        ClickUtils.setFastOnClickListener(editPopwindowCopy, new View.OnClickListener() {
            // Copies the long-pressed text to the clipboard. A server row is copied only when its
            // msgType is "txt", and any other server row just closes the popup. A live message is
            // copied only when it is a TXT message; otherwise a toast explains that only text can
            // be copied.
            @Override
            public void onClick(View v) {

                if (conversationMessages.get(conversationLongClickPosition).getEmMessage() == null) {
                    if ("txt".equals(conversationMessages.get(conversationLongClickPosition).getMsgType())) {
                        String copyContent = conversationMessages.get(conversationLongClickPosition).getContent();
                        ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);    //获取剪贴板管理器：
                        ClipData myClip = ClipData.newPlainText("message", copyContent);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(ConversationActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    EMMessage emMessage = conversationMessages.get(conversationLongClickPosition).getEmMessage();
                    if (emMessage.getType() == EMMessage.Type.TXT) {
                        EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();
                        String copyContent = body.getMessage();
                        ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);    //获取剪贴板管理器：
                        ClipData myClip = ClipData.newPlainText("message", copyContent);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(ConversationActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ConversationActivity.this, "无法复制非文本信息", Toast.LENGTH_SHORT).show();
                    }
                }
                editPopwindow.dismiss();
            }
        });

        //撤回文本
        ClickUtils.setFastOnClickListener(editPopwindowRecall, new View.OnClickListener() {
            // Recalls the long-pressed message through the SDK. A server row has no EMMessage, so
            // one is fetched first. On success a local "you recalled a message" notice replaces
            // the row and the backend is told; on error a toast is shown.
            @Override
            public void onClick(View v) {
                EMMessage message = null;
                if (conversationMessages.get(conversationLongClickPosition).getEmMessage() == null) {
                    // For a server row the SDK history is queried for one message before the next
                    // row's id, or the latest message when the row is last. This relies on the
                    // server list and the SDK history being in the same order.
                    String msgId = conversationLongClickPosition + 1 == conversationMessages.size() ? null
                            : conversationMessages.get(conversationLongClickPosition + 1).getMsgId();
                    try {
                        EMCursorResult<EMMessage> result = EMClient.getInstance().chatManager().fetchHistoryMessages(
                                getCurrentToAccount(), getChatType() == EMMessage.ChatType.GroupChat
                                        ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, 1,
                                msgId);
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            message = result.getData().get(0);
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }

                } else {
                    message = conversationMessages.get(conversationLongClickPosition).getEmMessage();
                }
                // Copied to an effectively final local so the callback can read the recalled
                // message's id.
                EMMessage finalEmMessage = message;
                if (message != null) {
                    EMClient.getInstance().chatManager().aysncRecallMessage(message, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            // The notice is a custom "recall" message that is never sent; it
                            // exists only as a local row carrying the text to display.
                            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
                            EMCustomMessageBody body = new EMCustomMessageBody("recall");
                            Map<String, String> map = new HashMap<>();
                            map.put("content", "您撤回了一条消息");
                            body.setParams(map);
                            message.setBody(body);
                            message.setTo(getCurrentToAccount());
                            HbasePatientImManagerEntity.DataBean dataBean = new HbasePatientImManagerEntity.DataBean();
                            dataBean.setEmMessage(message);
                            // The local recall notice is appended at the end, not inserted in
                            // place. This keeps conversationLongClickPosition pointing at the
                            // recalled item when the posted removal runs.
                            // The recall callback is not bound to the main thread, so the list
                            // changes and refresh are posted to the main-looper handler.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Adding at the end first and then removing by index leaves
                                    // the stored index pointing at the recalled row.
                                    conversationMessages.add(dataBean);
                                    conversationMessages.remove(conversationLongClickPosition);
                                    notifyDataSetChanged();
                                }
                            });

                            // The backend is then told which message was recalled. Single chat
                            // takes the order id from entryData's order; group chat takes it from
                            // entryGroupData. Both responses are ignored.
                            RequestParams params = new RequestParams();
                            if (getChatType() == EMMessage.ChatType.Chat) {
                                params.put("chargesListId", entryData.getImChargesList().getChargesListId());
                            } else if (getChatType() == EMMessage.ChatType.GroupChat) {
                                params.put("chargesListId", entryGroupData.getChargesListId());
                            }
                            params.put("msgId", finalEmMessage.getMsgId());
                            // chatTypeStatus picks between the single-chat and team cancel
                            // endpoints; any other value reports nothing.
                            if (chatTypeStatus == 0) {
                                HttpUtils.post("/ihospital-patient/ipatient/im/cancel", params, new HttpCallBack<Object>() {
                                    @Override
                                    public void onSuccess(Object response, int statusCode) {

                                    }

                                    @Override
                                    public void onFailure(String msg, int statusCode) {

                                    }
                                });
                            } else if (chatTypeStatus == 1) {
                                HttpUtils.post("/ihospital-patient/ipatient/imteam/cancel", params, new HttpCallBack<Object>() {
                                    @Override
                                    public void onSuccess(Object response, int statusCode) {

                                    }

                                    @Override
                                    public void onFailure(String msg, int statusCode) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(int code, String error) {
                            // The SDK error callback is not tied to the UI thread, so the toast is
                            // posted to the main handler.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ConversationActivity.this, "撤回失败，超过3分钟的消息无法撤回", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });
                }
                // The popup closes at once, before the asynchronous recall finishes.
                editPopwindow.dismiss();
            }
        });

        //举报用户
        ClickUtils.setFastOnClickListener(editPopwindowReport, new View.OnClickListener() {
            // Opens the online customer-service web page by route, with a title and a loading
            // indicator.
            @Override
            public void onClick(View v) {
                //跳转在线客服
                ARouter.getInstance().build("/ContractWebviewActivity/ContractWebviewActivity")
                        .withString("title", "在线客服").withBoolean("isShowLoading", true).navigation();
            }
        });

        //给聊天条目中的Item绑定监听
        conversationMessageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            // Shows the popup for plain text rows: incoming text (1000) offers report and copy;
            // the patient's own text (1001) offers copy, plus recall while isLongtoTime allows it.
            // Other item types show nothing. The handler returns false in every case.
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                editPopwindowCopy.setVisibility(View.GONE);
                editPopwindowReport.setVisibility(View.GONE);
                editPopwindowRecall.setVisibility(View.GONE);
                conversationLongClickPosition = position; //记录下当前长按的位置
                // findViewByPosition returns a view only for rows that are laid out, which a row
                // being long-pressed is.
                View itemView = conversationMessage.getLayoutManager().findViewByPosition(position);
                int itemType = conversationMessages.get(position).getItemType();
                long msgTime = 0;
                if (conversationMessages.get(position).getEmMessage() == null) {
                    // Server rows keep their time as a "yyyy-MM-dd HH:mm:ss" string, while live
                    // rows carry epoch milliseconds, so both become milliseconds before the recall
                    // window check.
                    msgTime = DataUtils.string2long(conversationMessages.get(position).getSendTime(), "yyyy-MM-dd HH:mm:ss");
                } else {
                    msgTime = conversationMessages.get(position).getEmMessage().getMsgTime();
                }
                switch (itemType) {
                    case 1000://文本消息（对方发的）
                        //举报+复制
                        editPopwindowReport.setVisibility(View.VISIBLE);
                        editPopwindowCopy.setVisibility(View.VISIBLE);
                        View view1 = itemView.findViewById(R.id.message_text_left_content);
                        showEditPopWindow(view1);
                        break;
                    case 1001://文本消息（自己发的）
                        if (isLongtoTime(msgTime)) {
                            editPopwindowRecall.setVisibility(View.VISIBLE);
                        }
                        editPopwindowCopy.setVisibility(View.VISIBLE);
                        View view2 = itemView.findViewById(R.id.message_text_right_content);
                        showEditPopWindow(view2);
                        break;
                    default:
                        return false;
                }
                return false;
            }
        });

        //给聊天条目的特定Item绑定监听
        conversationMessageAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            // Long-press on an image or voice bubble: incoming (2000, 5000) offers report only,
            // while the patient's own (2001, 5001) offers recall inside the time window. Copy is
            // never shown for these media rows.
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                editPopwindowCopy.setVisibility(View.GONE);
                editPopwindowReport.setVisibility(View.GONE);
                editPopwindowRecall.setVisibility(View.GONE);
                conversationLongClickPosition = position; //记录下当前长按的位置
                View itemView = conversationMessage.getLayoutManager().findViewByPosition(position);
                int itemType = conversationMessages.get(position).getItemType();
                long msgTime;
                if (conversationMessages.get(position).getEmMessage() == null) {
                    msgTime = DataUtils.string2long(conversationMessages.get(position).getSendTime(), "yyyy-MM-dd HH:mm:ss");
                } else {
                    msgTime = conversationMessages.get(position).getEmMessage().getMsgTime();
                }
                switch (itemType) {
                    case 2000: //图片消息（对方发的）
                        editPopwindowReport.setVisibility(View.VISIBLE);
                        View view3 = itemView.findViewById(R.id.message_image_left_content);
                        showEditPopWindow(view3);
                        break;
                    case 2001://图片消息（自己发的）
                        if (isLongtoTime(msgTime)) {
                            editPopwindowRecall.setVisibility(View.VISIBLE);
                        }
                        View view4 = itemView.findViewById(R.id.message_image_right_content);
                        showEditPopWindow(view4);
                        break;
                    case 5000: //语音消息（对方发的）
                        editPopwindowReport.setVisibility(View.VISIBLE);
                        View view5 = itemView.findViewById(R.id.message_voice_left_content);
                        showEditPopWindow(view5);
                        break;
                    case 5001://语音消息（自己发的）
                        if (isLongtoTime(msgTime)) {
                            editPopwindowRecall.setVisibility(View.VISIBLE);
                        }
                        View view6 = itemView.findViewById(R.id.message_voice_right_content);
                        showEditPopWindow(view6);
                        break;
                    default:
                        return false;
                }
                return false;
            }
        });

        //给聊天条目的特定Item绑定监听
        conversationMessageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // A click counts only when the clicked child belongs to the row's own side, such as
            // the left image view on an incoming image row. Images open a preview and voice rows
            // toggle playback.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int itemType = conversationMessages.get(position).getItemType();

                if ((itemType == 2000 && view.getId() == R.id.message_image_left_content)
                        || (itemType == 2001 && view.getId() == R.id.message_image_right_content)) {
                    messageOfImgClick(position, view);
                } else if ((itemType == 5000 && view.getId() == R.id.message_voice_left_content)
                        || (itemType == 5001 && view.getId() == R.id.message_voice_right_content)) {
                    messageOfVoiceClick(position);
                }
                // Written after playback starts so that playVoice still sees the previously
                // clicked row when it stops and resets that row's animation.
                conversationClickLastPosition = position;
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClickUtils.sendEvent("android_messagemodule_conversationactivity_load", this, "聊天详情载入");
    }

    /**
     * When the IM SDK has no remembered login, it tries again with the stored credentials and
     * ignores the result. Without stored credentials it clears all preferences, opens the login
     * route and finishes every activity. If removeAll returns false, nothing happens.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //在onRestart中去判断用户是否已经登录
        if (!EMClient.getInstance().isLoggedInBefore()) {
            String imAccount = SharedPreferencesUtils.getInstance().getString("imAccount", null);
            String imPassword = SharedPreferencesUtils.getInstance().getString("imPassword", null);
            //判断用户IM是否登录，如果没登录的话，重新进行登录操作
            if (imAccount != null && imPassword != null) {
                EMClient.getInstance().login(imAccount, imPassword, new EMCallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String error) {
                    }
                });
            } else {
                //如果IM登录信息也已经没有了
                //清空登录信息后跳到登录页面引导用户继续登录
                if (SharedPreferencesUtils.getInstance().removeAll()) {
                    ARouter.getInstance().build("/CenterActivity/CenterActivity").navigation();
                    ActivityManagerUtils.finishAllActivity();
                }
            }
        }
    }


    /**
     * Closes the soft keyboard before the window goes away so it does not stay on screen over the
     * previous page.
     */
    @Override
    public void finish() {
        KeyboardUtils.closeKeybord(ConversationActivity.this);
        super.finish();
    }

    /**
     * Releases what this screen registered: the EventBus subscription, media playback, the
     * observer and the local receiver. It also clears the adapter's static chargesIds list, which
     * outlives this instance because it is static.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        MediaManager.removeAll();
        if (ConversationMessageAdapter.chargesIds != null) {
            ConversationMessageAdapter.chargesIds.clear();
        }
        getLifecycle().removeObserver(audioSensorBinder);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Handles three results. Chat images are compressed off the main thread and sent one message
     * each. Record images are compressed and sent in sequence through sendLastImg. A camera photo
     * is decoded from its URI, saved to imagePath and sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> strings = data.getStringArrayListExtra("select_result");
            ALog.d("ImageSelector", "是否是拍照图片：" + strings.get(0));
            // observeOn(io) makes the Luban compression in map run on an IO thread, and the second
            // observeOn brings the message sends back to the main thread.
            Flowable.just(strings)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(List<String> list) throws Exception {
                            // 图片预处理
                            List<File> files = Luban.with(ConversationActivity.this).load(list).setTargetDir(getExternalCacheDir().getAbsolutePath()).ignoreBy(100).get();
                            // A null result from Luban becomes an empty list, so the consumer
                            // sends nothing.
                            if (files == null) {
                                files = new ArrayList<>();
                            }
                            return files;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            String[] filePath = new String[files.size()];
                            for (int i = 0; i < files.size(); i++) {
                                ALog.d("imagePath", "onActivityResult: " + files.get(i).getPath());
                                String path = files.get(i).getPath();
                                Uri uri = Uri.fromFile(new File(path));
                                ALog.d("imagePath", "onActivityResult: " + uri.toString());
                                filePath[i] = path;
                                // false means the image is sent compressed rather than as the
                                // original, and the recipient is the doctor or team from
                                // getCurrentToAccount.
                                EMMessage imageMessage = EMMessage.createImageSendMessage(path, false, getCurrentToAccount());
                                imageMessage.setMessageStatusCallback(new IMSendMessageListener(imageMessage));

                                sendEMMessage(getChatType(), imageMessage, false);
                            }

                        }
                    });
        } else if (requestCode == REQUEST_CODE2 && data != null) {
            ArrayList<String> strings = data.getStringArrayListExtra("select_result");
            ALog.d("ImageSelector", "是否是拍照图片：" + strings.get(0));
            Flowable.just(strings)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(List<String> list) throws Exception {
                            // 图片预处理
                            List<File> files = Luban.with(ConversationActivity.this).load(list).setTargetDir(getExternalCacheDir().getAbsolutePath()).ignoreBy(100).get();
                            if (files == null) {
                                files = new ArrayList<>();
                            }
                            return files;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            String[] filePath = new String[files.size()];
                            for (int i = 0; i < files.size(); i++) {
                                String path = files.get(i).getPath();
                                Uri uri = Uri.fromFile(new File(path));
                                filePath[i] = path;
                            }
                            // Sending starts at index 0; sendLastImg advances only after each
                            // success.
                            sendLastImg(filePath, 0);

                        }
                    });

        } else if (requestCode == CAMERA_CODE && resultCode == RESULT_OK) {
            // try-with-resources closes the stream even if decoding fails. The bitmap is decoded
            // and written to imagePath before the message is built from that path.
            try (InputStream imageStream = getContentResolver().openInputStream(imageUri)) {
                Bitmap bmap = BitmapFactory.decodeStream(imageStream);
                BitmapUtils.saveBitmap(bmap, imagePath);
                EMMessage imageMessage = EMMessage.createImageSendMessage(imagePath, false, getCurrentToAccount());
                imageMessage.setMessageStatusCallback(new IMSendMessageListener(imageMessage));
                sendEMMessage(getChatType(), imageMessage, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On the first finger down, a touch outside both the send button and the text field closes the
     * keyboard. A touch on the text field refreshes the list 200 ms later, which scrolls to the
     * last row after the layout resizes for the keyboard. The event is always passed on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < ev.getPointerCount(); i++) {
                float x = ev.getX(i);
                float y = ev.getY(i);
                if (!KeyboardUtils.touchEventInView(conversationInputView.getSendView(), x, y)) {
                    if (!KeyboardUtils.touchEventInView(conversationInputView.getInputView(), x, y)) {
                        KeyboardUtils.closeKeybord(this);
                    } else if (KeyboardUtils.touchEventInView(conversationInputView.getInputView(), x, y)) {
                        // 点中了 输入框
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        }, 200);
                    }

                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Gets the voice URL, length and send time from either kind of row and hands them to
     * playVoice. Any Throwable from playback is swallowed, so a failing row simply does not play.
     */
    void messageOfVoiceClick(int position) {
        if (conversationMessages.get(position).getEmMessage() == null) {
            HbasePatientImManagerEntity.DataBean dataBean = conversationMessages.get(position);
            // The attachment JSON may lack either key; a missing length leaves 0, and playVoice
            // then shows a playback-error toast and returns.
            String attach = dataBean.getAttach(); // 语音附件json，含url和length
            String url = "";
            int length = 0;
            try {
                JSONObject jsonObject = new JSONObject(attach);
                if (jsonObject.has("url")) {
                    url = jsonObject.getString("url");
                }
                if (jsonObject.has("length")) {
                    length = jsonObject.getInt("length");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Server time strings become milliseconds; an unparsable time is passed on as whatever
            // string2long returns, and playVoice rejects 0.
            long msgTime = DataUtils.string2long(dataBean.getSendTime(), "yyyy-MM-dd HH:mm:ss");

            try {
                playVoice(url, length, position, msgTime);
            } catch (Throwable t) {

            }
        } else {
            EMMessage message = conversationMessages.get(position).getEmMessage();
            EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) message.getBody();
            ALog.e("" + message.getMsgTime());
            try {
                playVoice(voiceMessageBody.getRemoteUrl(), voiceMessageBody.getLength(), position, message.getMsgTime());
            } catch (Throwable t) {

            }
        }
    }

    /**
     * Builds the gallery from every image row in list order, using fileUrl for server "img" rows
     * and remoteUrl for live IMAGE rows, and opens it at the tapped image. With rows [img a, text,
     * live img b, img c], tapping c gives the list [a, b, c] and index 2.
     */
    void messageOfImgClick(int position, View view) {
        if (conversationMessages.get(position).getEmMessage() == null) {
            String fileUrl = conversationMessages.get(position).getFileUrl();
            List<ImagesListBean> imagesListBeans = new ArrayList<>();
            int currentPosition = 0;
            for (int i = 0; i < conversationMessages.size(); i++) {
                if (conversationMessages.get(i).getEmMessage() == null) {
                    if ("img".equals(conversationMessages.get(i).getMsgType())) {
                        imagesListBeans.add(new ImagesListBean(conversationMessages.get(i).getFileUrl()));
                    }
                    // For a server row the start index is matched by fileUrl against server rows
                    // only. For a live row it is matched by remote URL against live rows only.
                    if (fileUrl.equals(conversationMessages.get(i).getFileUrl())) {
                        currentPosition = imagesListBeans.size() - 1;
                    }
                } else {
                    if (conversationMessages.get(i).getEmMessage().getType() == EMMessage.Type.IMAGE) {
                        EMImageMessageBody imageMessageBody = (EMImageMessageBody) conversationMessages.get(i).getEmMessage().getBody();
                        imagesListBeans.add(new ImagesListBean(imageMessageBody.getRemoteUrl()));
                    }
                }
            }
            // Server images use the module's PreviewBuilder anchored to the tapped view; live
            // images use GPreviewBuilder without an anchor view.
            PreviewBuilder
                    .from(ConversationActivity.this)
                    .setData(imagesListBeans)
                    .setCurrentIndex(currentPosition)
                    .setSingleFling(true)
                    .setDrag(true)
                    .setType(com.obmerel.mlib.view.preview.PreviewBuilder.IndicatorType.Number)
                    .start(view);
        } else {
            EMMessage message = conversationMessages.get(position).getEmMessage();
            EMImageMessageBody imageMessageBody = (EMImageMessageBody) message.getBody();
            final String currentRemoteUrl = imageMessageBody.getRemoteUrl();
            List<ImagesListBean> imagesListBeans = new ArrayList<>();
            int currentPosition = 0;
            for (int i = 0; i < conversationMessages.size(); i++) {
                if (conversationMessages.get(i).getEmMessage() == null) {
                    if ("img".equals(conversationMessages.get(i).getMsgType())) {
                        imagesListBeans.add(new ImagesListBean(conversationMessages.get(i).getFileUrl()));
                    }
                } else {
                    if (conversationMessages.get(i).getEmMessage().getType() == EMMessage.Type.IMAGE) {
                        EMImageMessageBody imageMessageBody1 = (EMImageMessageBody) conversationMessages.get(i).getEmMessage().getBody();
                        String remoteUrl = imageMessageBody1.getRemoteUrl();
                        imagesListBeans.add(new ImagesListBean(remoteUrl));
                        if (currentRemoteUrl.equals(remoteUrl)) {
                            currentPosition = imagesListBeans.size() - 1;
                        }
                    }
                }
            }

            GPreviewBuilder.from(ConversationActivity.this)
                    .setData(imagesListBeans)
                    .setCurrentIndex(currentPosition)
                    .setSingleFling(true)
                    .setDrag(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();

        }

    }

    /**
     * Sends record images one at a time. The next send starts only from the success callback,
     * which also appends the sent image as a row. An error callback does nothing, so the remaining
     * images are not sent.
     */
    void sendLastImg(String[] img, int position) {
        // 全部发送完毕
        if (position >= img.length) {
            return;
        }
        String image = img[position];
        // position becomes the index of the next image, and finalPosition carries it into the
        // callback. With 3 images the sends use finalPosition 1, 2 and 3, and only the third is
        // marked isEnd.
        position++;
        int finalPosition = position;
        EMMessage imageMessage = EMMessage.createImageSendMessage(image, false, getCurrentToAccount());
        imageMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // The SDK success callback is not tied to the UI thread, so the row is added and
                // the next send started on the main handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HbasePatientImManagerEntity.DataBean patientImManagerEntity = new HbasePatientImManagerEntity.DataBean();
                        patientImManagerEntity.setEmMessage(imageMessage);
                        conversationMessages.add(patientImManagerEntity);
                        notifyDataSetChanged();
                        sendLastImg(img, finalPosition);
                    }
                });
            }

            @Override
            public void onError(int code, String reason) {
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        boolean isEnd = false;
        if (finalPosition == img.length) {
            isEnd = true;
        }
        // The ext is copied from the current last row, which after the first success is the
        // previously sent image, so each later image takes on its predecessor's ext.
        HbasePatientImManagerEntity.DataBean initNameEntity = conversationMessages.get(conversationMessages.size() - 1);
        try {
            if (initNameEntity.getEmMessage() == null) {
                MessageUtils.setExt(imageMessage, (Map) JSON.parse(initNameEntity.getExt()), isEnd);
            } else {
                MessageUtils.setExt(imageMessage, initNameEntity.getEmMessage().ext(), isEnd);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 如果是群聊，调用setChatType设成群聊
        imageMessage.setChatType(getChatType());
        ALog.i("cus", "sendEMMessage: " + imageMessage.ext());
        // This path sets no IMSendMessageListener and adds its own row on success, unlike
        // sendEMMessage.
        EMClient.getInstance().chatManager().sendMessage(imageMessage);
    }

    /**
     * Toggles playback of one voice row. A zero length or time is rejected with a toast. Messages
     * older than a day get a rewritten URL. A different row that is still playing is stopped and
     * its icon reset, and then the tapped row either stops or starts.
     */
    void playVoice(String remoteUrl, int length, int position, long msgTime) {
        if (length == 0) {
            ToastUtils.showShort("播放错误");
            return;
        }

        if (msgTime == 0) {
            ToastUtils.showShort("播放错误");
            return;
        }

        // 超过一天的语音改用CDN地址
        long nowTime = System.currentTimeMillis();
        // 86,400,000 ms is 24 h; for example, a message sent 25 hours ago plays from the URL
        // produced by changeUrlVoide.
        if (nowTime - msgTime > 86400000) {
            remoteUrl = changeUrlVoide(remoteUrl);
        }

        // The row holds either a left or a right voice icon; the other lookup returns null and is
        // only used when voiceType matches.
        View itemView = conversationMessage.getLayoutManager().findViewByPosition(position);
        ImageView leftVoiceImg = itemView.findViewById(R.id.message_voice_left_icon);
        ImageView rightVoiceImg = itemView.findViewById(R.id.message_voice_right_icon);

        // 点击后处理
        if (MediaManager.isPlaying()) {
            // Tapping row B while row A plays stops A here and resets A's icon, so the next check
            // sees nothing playing and starts B. Tapping A again skips this block, and the next
            // check stops A.
            if (position != conversationClickLastPosition && conversationClickLastPosition != -1) {
                View itemViewLast = conversationMessage.getLayoutManager().findViewByPosition(conversationClickLastPosition);
                int itemTypeLast = conversationMessages.get(conversationClickLastPosition).getItemType();
                if (itemTypeLast == 5000) {
                    if (animationDrawableLeft != null) {
                        animationDrawableLeft.stop();
                        animationDrawableLeft = null;
                    }
                    if (itemViewLast != null) {
                        itemViewLast.findViewById(R.id.message_voice_left_icon).setBackground(getResources().getDrawable(R.drawable.voice_left_playing));
                    }
                } else if (itemTypeLast == 5001) {

                    if (animationDrawableRight != null) {
                        animationDrawableRight.stop();
                        animationDrawableRight = null;
                    }

                    if (itemViewLast != null) {
                        itemViewLast.findViewById(R.id.message_voice_right_icon).setBackground(getResources().getDrawable(R.drawable.voice_right_playing));
                    }
                }
                MediaManager.stop();
            }

        }

        // The item type is read now and captured by the callbacks, so the animation targets the
        // side that was tapped.
        int voiceType = conversationMessages.get(position).getItemType();

        if (MediaManager.isPlaying()) {
            MediaManager.stop();
        } else {
            MediaManager.builder().setContext(ConversationActivity.this)
                    .setAudioManager(audioSensorBinder.getAudioManager(false))
                    .setUrl(remoteUrl)
                    .setOpenToast(true)
                    .setToastContext("播放中，如无声音请打开手机静音")
                    .setDebugModel(DevicesUtils.isEnvironment())
                    .setMediaListener(new MediaCallBack() {
                        @Override
                        public void progress(int duration, int position) {

                        }

                        @Override
                        public void prepare(int duration, String path) {
                            // Playback starts as soon as the player reports it is prepared;
                            // start() then runs the icon's frame animation.
                            MediaManager.start();
                        }

                        @Override
                        public void pause() {

                        }

                        // Stopping reads the icon's current background as an AnimationDrawable,
                        // halts it and puts back the static voice drawable.
                        @Override
                        public void stop() {
                            if (voiceType == 5000) {
                                animationDrawableLeft = (AnimationDrawable) leftVoiceImg.getBackground();
                                animationDrawableLeft.stop();
                                animationDrawableLeft = null;
                                leftVoiceImg.setBackground(getResources().getDrawable(R.drawable.voice_left_playing));
                            } else if (voiceType == 5001) {
                                animationDrawableRight = (AnimationDrawable) rightVoiceImg.getBackground();
                                animationDrawableRight.stop();
                                animationDrawableRight = null;
                                rightVoiceImg.setBackground(getResources().getDrawable(R.drawable.voice_right_playing));
                            }
                        }

                        @Override
                        public void start() {
                            if (voiceType == 5000) {
                                animationDrawableLeft = (AnimationDrawable) leftVoiceImg.getBackground();
                                animationDrawableLeft.start();
                            } else if (voiceType == 5001) {
                                animationDrawableRight = (AnimationDrawable) rightVoiceImg.getBackground();
                                animationDrawableRight.start();
                            }
                        }

                        // On natural completion the animation is stopped if one is held, and the
                        // icon gets its static drawable back.
                        @Override
                        public void completion() {
                            if (voiceType == 5000) {
                                if (animationDrawableLeft != null) {
                                    animationDrawableLeft.stop();
                                    animationDrawableLeft = null;
                                }
                                leftVoiceImg.setBackground(getResources().getDrawable(R.drawable.voice_left_playing));
                            } else if (voiceType == 5001) {
                                if (animationDrawableRight != null) {
                                    animationDrawableRight.stop();
                                    animationDrawableRight = null;
                                }
                                rightVoiceImg.setBackground(getResources().getDrawable(R.drawable.voice_right_playing));
                            }
                        }

                        // Playback errors show a dark toast and leave the icon as it is.
                        @Override
                        public void error() {
                            ToastUtils.make()
                                    .setBgColor(getResources().getColor(R.color.color_99000000))
                                    .setTextColor(getResources().getColor(R.color.white))
                                    .show("语音播放出错");
                        }
                    }).build();
        }

    }


    /**
     * Listens for refresh requests on the shared local action. A "ReceiveRefreshKey" broadcast
     * reloads only when its JSON content names the "ThanksDetail" page. A
     * "ReceiveOrdinaryChatMessage" broadcast reloads unconditionally. Both reload through
     * initData.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ALog.e("setMessageType   oakkkkkkk");
            if (intent != null && "RN_KIT_BROADCAST_NATIVE_NAME_001".equals(intent.getAction())) {
                String content = intent.getStringExtra("RN_KIT_BROADCAST_NATIVE_CONTENT");
                String filterName = intent.getStringExtra("RN_KIT_BROADCAST_NATIVE_FILTER_NAME");
                ALog.e("setMessageType content: " + content);
                ALog.e("setMessageType name: " + filterName);
                // getString throws when "tag" or "pageName" is missing, and the catch then logs it
                // and skips the reload.
                if (!TextUtils.isEmpty(content) && "ReceiveRefreshKey".equals(filterName)) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String tag = jsonObject.getString("tag");
                        String pageName = jsonObject.getString("pageName");
                        ALog.e("setMessageType tag: " + tag + " pageName: " + pageName);
                        if ("ThanksDetail".equals(pageName)) {
                            initData();
                        }

                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        ALog.e("setMessageType throwable: " + throwable.getMessage());
                    }
                } else if ("ReceiveOrdinaryChatMessage".equals(filterName)) {
                    // This branch does not look at the content at all.
                    initData();
                }
            }
        }
    };

    /**
     * Builds the long-press popup once and keeps its three action views. initEvent attaches click
     * listeners to those views, so this must run first.
     */
    void initEditPopWindow() {
        editPopwindow = new PopupWindow();
        editPopWindowView = getLayoutInflater().inflate(R.layout.message_edit_popwindow, null);
        editPopwindowCopy = editPopWindowView.findViewById(R.id.edit_popwindow_copy);      //复制
        editPopwindowRecall = editPopWindowView.findViewById(R.id.edit_popwindow_recall);    //撤回
        editPopwindowReport = editPopWindowView.findViewById(R.id.edit_popwindow_report);    //举报
        // Outside-touchable together with focusable makes a tap anywhere else dismiss the popup.
        editPopwindow.setOutsideTouchable(true);
        editPopwindow.setFocusable(true);
        editPopwindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        editPopwindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        editPopwindow.setContentView(editPopWindowView);
    }

    /**
     * Shows the popup just above the pressed bubble. offsetX is half the bubble width minus 70 px,
     * and offsetY is minus the bubble height minus 100 px. For a 300×80 bubble that gives 80 and
     * -180, which places the popup's top 100 px above the bubble's top.
     */
    void showEditPopWindow(View view) {
        int offsetX = view.getWidth() / 2 - 70;
        int offsetY = 0 - view.getHeight() - 100;
        editPopwindow.showAsDropDown(view, offsetX, offsetY, Gravity.LEFT);
    }

    /**
     * The back key also goes through outConversation; when the confirm dialog is shown the key is
     * consumed and the screen stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ALog.e("messageBack", "back: " + chatTypeStatus + " " + isInquiryRecord + " " + (isInquiryRecord ? "问诊" : "复诊开方"));
            ALog.e("messageBack", "entry: " + (entryData != null) + " " + (entryGroupData != null));
            if (outConversation()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Returns true, after showing a confirm dialog, only for group chat whose team order has
     * status 2 and a type other than 5. Confirming finishes the screen. Every other case returns
     * false so the caller closes the screen itself.
     */
    private boolean outConversation() {
        if (chatTypeStatus == 1) {
            //复诊有可能是会话开启着，弹出弹窗询问用户是否退出
            if (entryGroupData != null && entryGroupData.getImTeamChargesList() != null) {
                int status = entryGroupData.getImTeamChargesList().getChargesListStatus();
                int type = entryGroupData.getImTeamChargesList().getType();
                if (status == 2 && type != 5) {
                    DialogUtils.showTipDialog(this, "是否退出复诊开方？", "退出后可在【我的问诊】重新进入咨询", "取消", "确定", new DialogUtils.TipDialogListener() {
                        @Override
                        public void onConfirmClick() {
                            ConversationActivity.this.finish();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hides the waiting panel, the re-describe prompt and the phone-time bar. Outside record mode
     * it then hands the loaded order for the current chat type to the status view, which drives
     * the waiting, ending and hint callbacks in initEvent.
     */
    void setChargeUI(int status) {
        inquiryWaitView.destoryView();
        conversationAgainDescription.setVisibility(View.GONE);
        phoneTime.setVisibility(View.GONE);
        if (isInquiryRecord) {
        } else {
            if (getChatType() == EMMessage.ChatType.Chat) {
                // 显示状态
                inquiryStatusView.refreshStatus(entryData);
            } else {
                inquiryStatusView.refreshStatus(entryGroupData);
            }
        }

    }

    /**
     * 发送消息方法
     *
     * @param message 具体发送到服务器的消息
     */
    void sendEMMessage(EMMessage.ChatType type, EMMessage message, boolean isEnd) {
        // Copies the ext of the last row onto the outgoing message, passing isEnd through to
        // MessageUtils.setExt. The message gets its chat type and a status listener and is handed
        // to the SDK. No row is added here; the SendSuccess branch of onRecivedMessage appends
        // sent messages.
        if (conversationMessages.size() > 0) {
            // 沿用最后一条消息的ext
            HbasePatientImManagerEntity.DataBean initNameEntity = conversationMessages.get(conversationMessages.size() - 1);
            try {
                if (initNameEntity.getEmMessage() == null) {
                    String json = initNameEntity.getExt();
                    ALog.i("cus", "sendEMMessage: " + json);
                    // Server rows store ext as a JSON string, so it is parsed into a map with
                    // fastjson first.
                    MessageUtils.setExt(message, (Map) JSON.parse(json), isEnd);
                } else {
                    initNameEntity.getEmMessage().ext();
                    ALog.i("cus", "sendEMMessage: " + initNameEntity.getEmMessage().ext().toString());
                    MessageUtils.setExt(message, initNameEntity.getEmMessage().ext(), isEnd);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            // With no rows yet, the group entry object itself is serialised with Gson and parsed
            // back into a map. In single chat entryGroupData is null here: Gson renders it as the
            // text null and the parsed map is null.
            String ext = new Gson().toJson(entryGroupData);
            Map<String, Object> map = (Map) JSON.parse(ext);
            try {
                MessageUtils.setExt(message, map, isEnd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 如果是群聊，调用setChatType设成群聊
        message.setChatType(type);
        // setChatType must be set before sendMessage so that a group message goes to the team id
        // instead of a user.
        message.setMessageStatusCallback(new IMSendMessageListener(message));
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Loads the team order and its chat records by order number. On a true result it stores the
     * entry, opens the order on the backend, sets input and quick buttons, rebuilds
     * conversationMessages from the records and refreshes. A failure or a false result changes
     * nothing, and the loading dialog then stays until something else dismisses it.
     */
    private void entryGroup(String externalOrderNo) {
        RequestParams params = new RequestParams();
        params.put("chargesListId", externalOrderNo);
        HttpUtils.get("/ihospital-patient/ipatient/vbpCharges/queryETPChargesImTeam", params, new HttpCallBack<EntryGroupEntity>() {
            @Override
            public void onSuccess(EntryGroupEntity response, int statusCode) {
                if (response.isResult()) {
                    entryGroupData = response.getData();
                    // Opening the order on the backend is fire-and-forget; its result is not
                    // checked.
                    ConversationActivity.this.openImChargeByChargeListId(entryGroupData.getChargesListId());
                    //不可以咨询的空判断
                    if (entryGroupData.getImTeamChargesList() != null && entryGroupData.getImTeamChargesList().isCanConsulting()) {
                        // Status, creation time and type are copied only when consulting is
                        // allowed; otherwise the previous values stay and input is blocked.
                        status = entryGroupData.getImTeamChargesList().getChargesListStatus();
                        chargesCreateTime = entryGroupData.getImTeamChargesList().getChargesCreateTime();
                        type = entryGroupData.getImTeamChargesList().getType();
                        conversationInputView.setCanSendMsg(true);
                    } else {
                        conversationInputView.setCanSendMsg(false);
                    }
                    conversationInputView.setShortCurButton(true);

                    //快捷按钮
                    List<EntryGroupEntity.DataBean.PatientImTeamButtons> patientImTeamButtons = entryGroupData.getPatientImTeamButtons();
                    // Each quick button carries its index, the label shown and the text it sends.
                    if (ListUtil.getSize(patientImTeamButtons) > 0) {
                        List<FastButtonAdapter.FastButtonBean> tempdata = new ArrayList<>();
                        for (int i = 0; i < patientImTeamButtons.size(); i++) {
                            tempdata.add(new FastButtonAdapter.FastButtonBean(i,
                                    patientImTeamButtons.get(i).getButton(),
                                    patientImTeamButtons.get(i).getSendMsg()));
                        }
                        conversationInputView.setShortBeans(tempdata);
                    }

                    // The list is cleared before the records are copied in, so a reload replaces
                    // the rows instead of adding to them.
                    conversationMessages.clear();
                    if (entryGroupData.getImTeamChargesList() != null) {
                        setChargeUI(entryGroupData.getImTeamChargesList().getChargesListStatus());
                        inquiryStatusView.setVisibility(View.VISIBLE);
                    }

                    if (response.getData() != null) {
                        if (response.getData().getImRecords() != null) {
                            // 将聊天记录转换为消息数据
                            for (int i = 0; i < response.getData().getImRecords().size(); i++) {
                                EntryGroupEntity.DataBean.ImRecordsBean imRecordsBean = response.getData().getImRecords().get(i);
                                HbasePatientImManagerEntity.DataBean dataBean = new HbasePatientImManagerEntity.DataBean();
                                // A null record still adds an empty row, so the row count always
                                // matches the record count.
                                if (imRecordsBean != null) {
                                    if (imRecordsBean.getImTeamId() != null)
                                        dataBean.setImTeamId(imRecordsBean.getImTeamId());
                                    if (imRecordsBean.getMsgId() != null)
                                        dataBean.setMsgId(imRecordsBean.getMsgId());
                                    if (imRecordsBean.getFromAccount() != null)
                                        dataBean.setFromAccount(imRecordsBean.getFromAccount());
                                    if (imRecordsBean.getToAccount() != null)
                                        dataBean.setToAccount(imRecordsBean.getToAccount());
                                    if (imRecordsBean.getMsgType() != null)
                                        dataBean.setMsgType(imRecordsBean.getMsgType());
                                    // An order id of 0 counts as absent and is not copied, leaving
                                    // the row's default.
                                    if (imRecordsBean.getChargesListId() != 0)
                                        dataBean.setChargesListId(imRecordsBean.getChargesListId());
                                    if (imRecordsBean.getSendTime() != null)
                                        dataBean.setSendTime(imRecordsBean.getSendTime());
                                    if (imRecordsBean.getContent() != null)
                                        dataBean.setContent(imRecordsBean.getContent());
                                    if (imRecordsBean.getFileUrl() != null)
                                        dataBean.setFileUrl(imRecordsBean.getFileUrl());
                                    if (imRecordsBean.getCustomEvent() != null)
                                        dataBean.setCustomEvent(imRecordsBean.getCustomEvent());
                                    if (imRecordsBean.getCustomExt() != null)
                                        dataBean.setCustomExt(imRecordsBean.getCustomExt());
                                    if (imRecordsBean.getAttach() != null)
                                        dataBean.setAttach(imRecordsBean.getAttach());
                                    if (imRecordsBean.getExt() != null)
                                        dataBean.setExt(imRecordsBean.getExt());
                                }
                                conversationMessages.add(dataBean);
                            }

                            if (entryGroupData.isUsedThirdWebHospital() && !TextUtils.isEmpty(entryGroupData.getThirdDoctorImageUrl())) {
                                ConversationActivity.this.conversationMessageAdapter.setThirdDoctorImageUrl(entryGroupData.getThirdDoctorImageUrl());
                            } else {
                                ConversationActivity.this.conversationMessageAdapter.setThirdDoctorImageUrl("");
                            }

                            ConversationActivity.this.conversationMessageAdapter.isUsedThirdWebHospital(entryGroupData.isUsedThirdWebHospital());
                            // Voice input is turned off when the team uses the third-party web
                            // hospital.
                            ConversationActivity.this.conversationInputView.setCanVoice(!entryGroupData.isUsedThirdWebHospital());
                        }
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }

    /**
     * Loads the single-chat order for doctorPassportId. On success it stores the entry, restores
     * the draft and copies status and type; for type 8 it queries the remaining replies. On the
     * main thread it then sets the title and status view, and when isInit is true it fetches the
     * history. A false result shows the server message and closes the screen.
     */
    void entryIm(boolean isInit) {
        MessageNet.entryIm(this, doctorPassportId, new HttpCallBack<EntryImEntity>() {
            @Override
            public void onSuccess(EntryImEntity entryImEntity, int code) {
                if (entryImEntity.isResult() && entryImEntity.getData() != null) {
                    EntryImEntity.DataBean dataBean = entryImEntity.getData();
                    // Called before entryData is assigned, so it reads the order id straight from
                    // the response.
                    ConversationActivity.this.openImChargeByChargeListId(dataBean.getImChargesList().getChargesListId());
                    entryData = dataBean;
                    // Must run after entryData is set, because the draft key comes from
                    // entryData's order id.
                    getInputText();
                    conversationMessageAdapter.callPhone = entryData.getImChargesList().getCallPhone();
                    status = dataBean.getImChargesList().getChargesListStatus();
                    chargesCreateTime = dataBean.getImChargesList().getChargesCreateTime();
                    type = dataBean.getImChargesList().getType();
                    if (type == 8) {
                        queryResidueDegree(); //查询剩余可以发送消息条数
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isInquiryRecord) {
                                appTitleBar.setTitle("问诊记录");
                                inquiryStatusView.setVisibility(View.GONE);
                                setChargeUI(-1);
                            } else {
                                appTitleBar.setTitle(entryData.getImChargesList().getDoctorName());
                                inquiryStatusView.setVisibility(View.VISIBLE);
                                setChargeUI(status);
                            }
                            // entryIm is always called with true in this class, from initData,
                            // finishInquiry and the RefreshChat event.
                            if (isInit) {
                                getMsgRecordFromServer(); // 获取聊天记录
                            }
                        }
                    });
                } else {
                    ConversationActivity.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ConversationActivity.this, "" + entryImEntity.getMsg(), Toast.LENGTH_SHORT).show();
                            ConversationActivity.this.finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg, int statusCode) {
                // On a request failure only the loading dialog is dismissed; the screen stays open
                // with whatever it showed before.
                ConversationActivity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingUtils.getLoadingUtils(ConversationActivity.this).dismissLoading();
                    }
                });
            }
        });
    }

    /**
     * Replaces the whole list with the server history for the current order, or for chargesListId
     * in record mode, and then posts a refresh. The parameter name is spelled chargesListid with a
     * lowercase id.
     */
    void getMsgRecordFromServer() {
        RequestParams params = new RequestParams();
        if (isInquiryRecord) {
            params.put("chargesListid", chargesListId);
        } else {
            params.put("chargesListid", entryData.getImChargesList().getChargesListId());
        }
        HttpUtils.get("/ihospital-patient/ipatient/im/HbasePatientImManager", params, new HttpCallBack<HbasePatientImManagerEntity>() {
            @Override
            public void onSuccess(HbasePatientImManagerEntity patientImManagerEntity, int code) {
                if (patientImManagerEntity.isResult()) {
                    // The list is replaced before the refresh is posted, so the adapter only
                    // redraws when the posted notify runs.
                    conversationMessages.clear();
                    conversationMessages.addAll(patientImManagerEntity.getData());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged(); // 刷新
                        }
                    });
                } else {
                    // A false result shows the server's message; a request failure does nothing.
                    Toast.makeText(ConversationActivity.this, "" + patientImManagerEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }

    /**
     * Reads the remaining reply count from a JSON body with result and data. When data is 2 the
     * input hint shows 2 replies left; when it is 0 input is forbidden. A body without a true
     * result leaves everything unchanged.
     */
    void queryResidueDegree() {
        RequestParams params = new RequestParams();
        params.put("chargesListId", entryData.getImChargesList().getChargesListId());
        HttpUtils.get("/ihospital-patient/ipatient/chargesList/queryResidueDegree", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result, int statusCode) {
                ALog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("result") && jsonObject.getBoolean("result")) {
                        canSendMessageNo = jsonObject.getInt("data");
                        conversationInputView.setInputHint("剩余回复条数：" + canSendMessageNo);
                        if (canSendMessageNo == 0) {
                            conversationInputView.forbiddenInput(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int statusCode) {

            }
        });
    }

    /**
     * Prepends the history of the order before the oldest loaded one. The request key is the first
     * row's order id, or the current order's id when the list is empty. The new rows are added at
     * index 0 and the view scrolls to the old first row. On a false result or a request failure
     * the spinner is not stopped.
     */
    void getConversationHistory() {
        if (conversationMessages == null || conversationMessages.size() < 0) {
            conversationMessageSmart.finishRefresh();
            return;
        }
        long chargeListId = 0;
        if (conversationMessages.size() == 0) {
            chargeListId = (long) entryData.getImChargesList().getChargesListId();
        } else {
            chargeListId = (long) conversationMessages.get(0).getChargesListId();
        }

        RequestParams params = new RequestParams();
        params.put("chargesListid", chargeListId);
        HttpUtils.get("/ihospital-patient/ipatient/im/historyPatientMsg", params, new HttpCallBack<HbasePatientImManagerEntity>() {
            @Override
            public void onSuccess(HbasePatientImManagerEntity patientImManagerEntity, int code) {
                if (patientImManagerEntity.isResult()) {
                    conversationMessages.addAll(0, patientImManagerEntity.getData());
                    // Scrolling to the count of new rows keeps the old first row in view; after 20
                    // new rows it scrolls to index 20.
                    notifyDataSetChanged(patientImManagerEntity.getData().size()); // 通知更新数据
                    conversationMessageSmart.finishRefresh();
                }
            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }

    /**
     * Decorates every row before each redraw: it sets the avatar URLs, the chat type and time
     * display, and lets MessageUtils derive item type and content for server or live rows. The
     * adapter's static chargesIds list is cleared first, so it is rebuilt from scratch on each
     * pass.
     */
    void setMessageType() {
        if (ConversationMessageAdapter.chargesIds != null) {
            ConversationMessageAdapter.chargesIds.clear();
        }
        for (int i = 0; i < conversationMessages.size(); i++) {
            HbasePatientImManagerEntity.DataBean dataBean = conversationMessages.get(i);
            if (getChatType() == EMMessage.ChatType.Chat) {
                // A missing doctor or patient image falls back to a URI for the bundled default
                // head drawable.
                dataBean.setFromAvator(entryData.getImChargesList().getDoctorImageUrl() == null ?
                        CommonUtils.imageTranslateUri(ConversationActivity.this, R.drawable.default_head) :
                        entryData.getImChargesList().getDoctorImageUrl());
                dataBean.setSelfAvator(entryData.getPatientImageUrl() == null ?
                        CommonUtils.imageTranslateUri(ConversationActivity.this, R.drawable.default_head) :
                        entryData.getPatientImageUrl());
                // The adapter is given the same entry object once per row; the last call wins.
                conversationMessageAdapter.setEntityData(entryData);
            } else if (getChatType() == EMMessage.ChatType.GroupChat) {
                dataBean.setFromAvator(CommonUtils.imageTranslateUri(ConversationActivity.this, R.drawable.group_head));
                if (entryGroupData.getImTeamChargesList() != null
                        && !TextUtils.isEmpty(entryGroupData.getImTeamChargesList().getPatientImage())) {
                    dataBean.setSelfAvator(entryGroupData.getImTeamChargesList().getPatientImage());
                } else {
                    dataBean.setSelfAvator(CommonUtils.imageTranslateUri(ConversationActivity.this, R.drawable.default_head));
                }
                conversationMessageAdapter.setEntryGroupDataBean(entryGroupData);
            }
            dataBean.setChatType(getChatType());
            if (dataBean.getEmMessage() == null) {
                MessageUtils.disposeHbaseMessage(dataBean, getCurrentFromAccount(), getChatType());
            } else {
                MessageUtils.disposeEMMessage(dataBean, getCurrentFromAccount(), getChatType());
            }
            // lastSendTime is not reset at the start of a pass, so the first row is compared with
            // the last row of the previous pass.
            disposeMsgTime(dataBean);
        }
    }

    /**
     * -1 means scroll to the last row after the redraw.
     */
    void notifyDataSetChanged() {
        notifyDataSetChanged(-1);
    }

    /**
     * The central refresh. It updates the adapter's schedule text, dismisses loading and decorates
     * the rows. In record mode it adds start and end marker rows. It then sets input state from
     * the chat type and the last row, redraws, scrolls, and lets the last incoming row's template
     * open the options or upload card.
     */
    void notifyDataSetChanged(int scrollTo) {

        if (conversationMessageAdapter != null && entryData != null) {
            conversationMessageAdapter.setStartTime_description(entryData.getImChargesList().getStartTime());
            conversationMessageAdapter.setEndTime_description(entryData.getImChargesList().getEndTime());
            conversationMessageAdapter.setRelevantDateStr(entryData.getImChargesList().getRelevantDateStr());
        }
        LoadingUtils.getLoadingUtils(this).dismissLoading();
        setMessageType();
        // Marker rows carry type 999 (start) and -999 (end). Existing markers are removed before
        // new ones are added so they do not pile up across refreshes. removeIf needs API 24, which
        // is why that step is version-guarded.
        if (isInquiryRecord && conversationMessages.size() > 0) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                conversationMessages.removeIf(dataBean -> dataBean.getType() == 999);
                conversationMessages.removeIf(dataBean -> dataBean.getType() == -999);
            }
            if (getChatType() == EMMessage.ChatType.Chat) {
                HbasePatientImManagerEntity.DataBean dataBean = new HbasePatientImManagerEntity.DataBean();
                // The markers are built after setMessageType, so the first and last rows already
                // hold formatted time strings. The markers themselves are only decorated on the
                // next pass.
                EMMessage message = EMMessage.createTxtSendMessage("开始时间: " + conversationMessages.get(0).getSendTime(),
                        entryData.getPatientImAccount());
                dataBean.setType(999);
                dataBean.setEmMessage(message);
                conversationMessages.add(0, dataBean);
                HbasePatientImManagerEntity.DataBean dataBean2 = new HbasePatientImManagerEntity.DataBean();
                EMMessage message2 = EMMessage.createTxtSendMessage("结束时间: " + conversationMessages.get(conversationMessages.size() - 1).getSendTime(),
                        entryData.getPatientImAccount());
                dataBean2.setType(-999);
                dataBean2.setEmMessage(message2);
                conversationMessages.add(dataBean2);
            } else {
                HbasePatientImManagerEntity.DataBean dataBean = new HbasePatientImManagerEntity.DataBean();
                EMMessage message = EMMessage.createTxtSendMessage("开始时间: " + conversationMessages.get(0).getSendTime(),
                        entryGroupData.getImTeamChargesList().getPatientImAccount());
                dataBean.setType(999);
                dataBean.setEmMessage(message);
                conversationMessages.add(0, dataBean);
                HbasePatientImManagerEntity.DataBean dataBean2 = new HbasePatientImManagerEntity.DataBean();
                EMMessage message2 = EMMessage.createTxtSendMessage("结束时间: " + conversationMessages.get(conversationMessages.size() - 1).getSendTime(),
                        entryGroupData.getImTeamChargesList().getPatientImAccount());
                dataBean2.setType(-999);
                dataBean2.setEmMessage(message2);
                conversationMessages.add(dataBean2);
            }
        }
        // 设置状态来控制对话框
        if (getChatType() == EMMessage.ChatType.Chat) {
            // Single chat follows the server's can-send and quick-reply flags; a missing entry
            // means input is disabled and the quick-reply button is hidden.
            conversationInputView.setCanSendMsg(entryData != null && entryData.isCanSendMsg()); // 默认为true代表可以进行发送
            conversationInputView.setShortCurButton(entryData != null && entryData.isHasKjhf());
        } else {
            // Group chat blocks free text when the last row's templateExt has inputType "radio".
            // In that case the supplement yes/no view is shown instead. A parse error keeps
            // whatever values were set before it.
            boolean canSendMsg = true;
            boolean isRadio = false;
            // 若为false则聊天框不可发文字消息，隐藏输入框，改为显示[是]/[否]
            // 判断最后一条消息是否是单选题
            try {
                if (conversationMessages.size() > 0) {
                    // Server rows nest templateExt as a JSON string inside the ext JSON; live rows
                    // keep templateExt as a string in the ext map.
                    if (conversationMessages.get(conversationMessages.size() - 1).getEmMessage() == null) {
                        String ext = conversationMessages.get(conversationMessages.size() - 1).getExt();
                        JSONObject jsonExt = new JSONObject(ext);
                        if (!jsonExt.has("templateExt")) {
                            canSendMsg = true;
                        } else {
                            // 获取里面的信息
                            String template = jsonExt.getString("templateExt");
                            JSONObject jsonExt2 = new JSONObject(template);
                            if (jsonExt2.has("inputType") && TextUtils.equals("radio", jsonExt2.getString("inputType"))) {
                                canSendMsg = false;
                                isRadio = true;
                            } else {
                                canSendMsg = true;
                            }
                        }
                    } else {
                        Map<String, Object> ext = conversationMessages.get(conversationMessages.size() - 1).getEmMessage().ext();
                        if (!ext.containsKey("templateExt")) {
                            canSendMsg = true;
                        } else {
                            // 获取里面的信息
                            String template = (String) ext.get("templateExt");
                            JSONObject jsonExt2 = new JSONObject(template);
                            if (jsonExt2.has("inputType") && TextUtils.equals("radio", jsonExt2.getString("inputType"))) {
                                canSendMsg = false;
                                isRadio = true;
                            } else {
                                canSendMsg = true;
                            }
                        }
                    }
                } else {
                    isRadio = false;
                    canSendMsg = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A team order that does not allow consulting overrides the template result and blocks
            // input.
            if (entryGroupData != null && entryGroupData.getImTeamChargesList() != null && !entryGroupData.getImTeamChargesList().isCanConsulting()) {
                conversationInputView.setCanSendMsg(false);
            } else {
                conversationInputView.setCanSendMsg(canSendMsg);
            }
            patientSupplementView.showView(isRadio);
        }
        // The adapter reads record mode from a static field, so it is set before the redraw.
        ConversationMessageAdapter.isInquiryRecord = isInquiryRecord;
        conversationMessageAdapter.notifyDataSetChanged();

        if (scrollTo >= 0) {
            conversationMessage.scrollToPosition(scrollTo);
        } else {
            conversationMessage.scrollToPosition(conversationMessages.size() - 1);
        }
        // Only a last row sent by the current peer can open the options or upload card, or close
        // the upload card for a "last_charges_template" event.
        if (conversationMessages != null && conversationMessages.size() > 0) {
            HbasePatientImManagerEntity.DataBean dataBean = conversationMessages.get(conversationMessages.size() - 1);
            if (dataBean.getEmMessage() == null) {
                // 只处理对方发来的消息
                if (dataBean.getFromAccount().equals(getCurrentToAccount())) {
                    if ("last_charges_template".equals(dataBean.getCustomEvent())) {
                        // 隐藏上传标签
                        convetsationUpload.setVisibility(View.GONE);
                        conversationInputView.setCanSendMsg(true);
                    }
                    String ext = dataBean.getExt();
                    String tempExt = "";
                    try {
                        JSONObject jsonExt = new JSONObject(ext);
                        if (jsonExt.has("templateExt")) {
                            JSONObject jsonExt2 = new JSONObject(jsonExt.getString("templateExt"));
                            if (jsonExt2.has("inputType")) {
                                String inputType = jsonExt2.getString("inputType");
                                // A checkbox question rebuilds selectData from optionsStr with
                                // nothing selected, so any refresh while the question is the last
                                // row clears the patient's picks.
                                if ("checkbox".equals(inputType)) {
                                    // 多选题隐藏输入框并取消临时的输入框
                                    if (jsonExt2.has("optionsStr")) {
                                        JSONArray optionsStr = jsonExt2.getJSONArray("optionsStr");
                                        selectData.clear();
                                        for (int i = 0; i < optionsStr.length(); i++) {
                                            tempExt = optionsStr.getString(i);
                                            selectData.add(new SelectEntity(tempExt, false));
                                        }
                                        selectAdapter.notifyDataSetChanged();
                                        conversationSelecte.setVisibility(View.VISIBLE); // 显示多选项
                                        KeyboardUtils.closeKeybord(ConversationActivity.this);
                                        conversationInputView.setCanSendMsg(false);
                                    }
                                } else if ("pic".equals(inputType)) {
                                    // For a server row a "pic" template shows the upload card and
                                    // keeps typing enabled.
                                    convetsationUpload.setVisibility(View.VISIBLE); // 显示上传选项
                                    conversationInputView.setCanSendMsg(true);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // 只处理对方发来的消息
                if (dataBean.getEmMessage().getFrom().equals(getCurrentToAccount())) {
                    // The live-message branch repeats the server-row checks, reading the event
                    // from the custom body and templateExt from the ext map.
                    EMMessage emMessage = dataBean.getEmMessage();
                    if (emMessage.getType() == EMMessage.Type.CUSTOM && "last_charges_template".equals(((EMCustomMessageBody) emMessage.getBody()).event())) {
                        // 隐藏上传标签
                        convetsationUpload.setVisibility(View.GONE);
                        conversationInputView.setCanSendMsg(true);
                    }
                    String templateExtStr = (String) emMessage.ext().get("templateExt");
                    // 获取json内部的一些信息
                    if (templateExtStr != null) {
                        String tempExt = "";
                        try {
                            JSONObject jsonExt = new JSONObject(templateExtStr);
                            if (jsonExt.has("inputType")) {
                                String inputType = jsonExt.getString("inputType");
                                if ("checkbox".equals(inputType)) {
                                    // 多选题隐藏输入框并取消临时的输入框
                                    if (jsonExt.has("optionsStr")) {
                                        JSONArray optionsStr = jsonExt.getJSONArray("optionsStr");
                                        selectData.clear();
                                        for (int i = 0; i < optionsStr.length(); i++) {
                                            tempExt = optionsStr.getString(i);
                                            selectData.add(new SelectEntity(tempExt, false));
                                        }
                                        selectAdapter.notifyDataSetChanged();
                                        conversationSelecte.setVisibility(View.VISIBLE); // 显示多选项
                                        KeyboardUtils.closeKeybord(ConversationActivity.this);
                                        conversationInputView.setCanSendMsg(false);
                                    }
                                } else if ("pic".equals(inputType)) {
                                    // For a live row a "pic" template shows the upload card and
                                    // blocks typing until an upload option is chosen.
                                    convetsationUpload.setVisibility(View.VISIBLE); // 显示上传选项
                                    conversationInputView.setCanSendMsg(false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }
            }
        }
    }

    /**
     * Returns false when the sender is the current chat target and true for any other account.
     */
    boolean isLeftMsg(String fromAccount) { // 是客户发的消息
        if (fromAccount.equals(getCurrentToAccount())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The patient's IM account: taken from entryData in single chat; in group chat from the team
     * order, or else from the stored "imAccount" preference. Any other chat type falls back to
     * entryData.
     */
    String getCurrentFromAccount() {
        if (getChatType() == EMMessage.ChatType.Chat) {
            return entryData.getPatientImAccount(); // 患者IM账号
        } else if (getChatType() == EMMessage.ChatType.GroupChat) {
            if (entryGroupData.getImTeamChargesList() != null && !TextUtils.isEmpty(entryGroupData.getImTeamChargesList().getPatientImAccount())) {
                return entryGroupData.getImTeamChargesList().getPatientImAccount();
            } else {
                return SharedPreferencesUtils.getInstance().getString("imAccount", null);
            }
        }
        return entryData.getPatientImAccount();
    }

    /**
     * The message recipient: the doctor's IM account in single chat, or the team id in group chat.
     */
    String getCurrentToAccount() {
        if (chatTypeStatus == 0) {
            return entryData.getDoctorImAccount(); // 获取医生的IM账号
        } else if (chatTypeStatus == 1) {
            return entryGroupData.getImTeamId();
        }
        return "";
    }

    /**
     * ChatRoom is returned only when chatTypeStatus is neither 0 nor 1.
     */
    EMMessage.ChatType getChatType() {
        if (chatTypeStatus == 0) {
            return EMMessage.ChatType.Chat;
        } else if (chatTypeStatus == 1) {
            // 群聊
            return EMMessage.ChatType.GroupChat;
        }
        return EMMessage.ChatType.ChatRoom  ;
    }

    /**
     * Returns true when recall is still allowed. The message must be at most 90,000 ms (90 s) old,
     * and the order must have status 2 in single chat, or the team order must still be consulting
     * or absent in group chat. A message sent 60 s ago on an active order gives true; one sent 100
     * s ago gives false.
     */
    boolean isLongtoTime(long msgTime) {
        long currentTime = System.currentTimeMillis();
        // msgTime is reused to hold the elapsed milliseconds since sending.
        msgTime = currentTime - msgTime;
        if (getChatType() == EMMessage.ChatType.Chat) {
            if (entryData.getImChargesList().getChargesListStatus() != 2 || msgTime > 90000) { // 订单结束或者过了1分30秒后，不能撤回
                return false;
            }
            return true;
        } else if (getChatType() == EMMessage.ChatType.GroupChat) {
            if ((entryGroupData.getImTeamChargesList() != null && !entryGroupData.getImTeamChargesList().isCanConsulting()) || msgTime > 90000) { // 订单结束或者过了1分30秒后，不能撤回
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Plain substring replacement of one storage path prefix with another; a URL that does not
     * contain the first prefix is returned unchanged.
     */
    String changeUrlVoide(String url) {
        ALog.e("changeUrlVoide", "changeUrlVoide: ---" + url);
        return url.replace("im.example/ORG_ID_PLACEHOLDER/APP_NAME_PLACEHOLDER/chatfiles",
                "cdn-im.example/CDN_ID_PLACEHOLDER");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Saves the unsent draft each time the screen stops, so it can be restored when the order
     * loads again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        saveInputText();
    }

    // 缓存输入框
    private void saveInputText() {
        // The key's order id comes from the single-chat order, then the team order, then
        // chargesListId in record mode. Only ids above 1 are used; for id 1234 the key is
        // "converInput1234". Non-empty text is stored and empty text deletes the key.
        int chargeListId = 0;
        if (entryData != null && entryData.getImChargesList() != null && entryData.getImChargesList().getChargesListId() > 0) {
            chargeListId = entryData.getImChargesList().getChargesListId();
        } else if (entryGroupData != null && entryGroupData.getImTeamChargesList() != null && entryGroupData.getImTeamChargesList().getChargesListId() > 0) {
            chargeListId = entryGroupData.getImTeamChargesList().getChargesListId();
        } else if (isInquiryRecord) {
            chargeListId = chargesListId;
        }
        ALog.e("oakkkdb", "chargesListId stop: " + chargeListId);
        if (chargeListId > 1) {
            if (!TextUtils.isEmpty(conversationInputView.getCurrentContent())) {
                DataBaseUtil.getInstance().setData(this, "converInput" + chargeListId, conversationInputView.getCurrentContent());
            } else {
                DataBaseUtil.getInstance().removeData(this, "converInput" + chargeListId);
            }
        }
    }

    /**
     * Restores a stored draft for the same order id rules; an empty or missing value leaves the
     * input as it is.
     */
    private void getInputText() {
        int chargeListId = 0;
        if (entryData != null && entryData.getImChargesList() != null && entryData.getImChargesList().getChargesListId() > 0) {
            chargeListId = entryData.getImChargesList().getChargesListId();
        } else if (entryGroupData != null && entryGroupData.getImTeamChargesList() != null && entryGroupData.getImTeamChargesList().getChargesListId() > 0) {
            chargeListId = entryGroupData.getImTeamChargesList().getChargesListId();
        } else if (isInquiryRecord) {
            chargeListId = chargesListId;
        }
        ALog.e("oakkkdb", "chargesListId start: " + chargeListId);
        if (chargeListId > 1) {
            String CY_TALK = DataBaseUtil.getInstance().getData(this, "converInput" + chargeListId);
            if (!TextUtils.isEmpty(CY_TALK)) {
                conversationInputView.setCurrentContent(CY_TALK);
            }
        }
    }

    /**
     * Deletes the stored draft after a text message is sent, so only unsent text survives.
     */
    private void removeInputText() {
        int chargeListId = 0;
        if (entryData != null && entryData.getImChargesList() != null && entryData.getImChargesList().getChargesListId() > 0) {
            chargeListId = entryData.getImChargesList().getChargesListId();
        } else if (entryGroupData != null && entryGroupData.getImTeamChargesList() != null && entryGroupData.getImTeamChargesList().getChargesListId() > 0) {
            chargeListId = entryGroupData.getImTeamChargesList().getChargesListId();
        } else if (isInquiryRecord) {
            chargeListId = chargesListId;
        }
        if (chargeListId > 1) {
            ALog.e("oakkkdb", "chargesListId stop: " + chargeListId);
            DataBaseUtil.getInstance().removeData(this, "converInput" + chargeListId);
        }
    }

    /**
     * Tells the backend the order is being opened for chat; the response and any failure are
     * ignored.
     */
    public void openImChargeByChargeListId(int chargeListId) {
        RequestParams params = new RequestParams();
        params.put("chargesListId", chargeListId);
        HttpUtils.get("/ihospital-patient/ipatient/im/openImChargeByChargeListId", params, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result, int statusCode) {

            }

            @Override
            public void onFailure(String msg, int statusCode) {

            }
        });
    }

    /**
     * Decides whether a row shows its time and normalises sendTime to "yyyy-MM-dd HH:mm:ss". A
     * time is shown when the row is at least 5 minutes (300,000 ms) from the previous row in
     * either direction. A gap of 299,000 ms hides it; 300,000 ms shows it.
     */
    private void disposeMsgTime(HbasePatientImManagerEntity.DataBean dataBean) {
        String str;
        long current;
        if (dataBean.getEmMessage() == null) {
            current = DataUtils.string2long(dataBean.getSendTime(), "yyyy-MM-dd HH:mm:ss");
            str = dataBean.getSendTime();
        } else {
            current = dataBean.getEmMessage().getMsgTime();
            str = DataUtils.long2string(dataBean.getEmMessage().getMsgTime(), "yyyy-MM-dd HH:mm:ss");
        }
        // 与上一条消息相隔5分钟以上才显示时间
        boolean showTime = current - lastSendTime >= 5 * 60 * 1000 || current - lastSendTime <= -5 * 60 * 1000;
        // These item types show their time regardless of the gap.
        if (dataBean.getItemType() == 7002
                || dataBean.getItemType() == 7004
                || dataBean.getItemType() == 7006
                || dataBean.getItemType() == 7011
                || dataBean.getItemType() == 7012
                || dataBean.getItemType() == 7021
                || dataBean.getItemType() == 7022
                || dataBean.getItemType() == 7023) {
            showTime = true;
        }
        // The previous-time value moves on even for forced rows, so the next gap is measured from
        // this row.
        lastSendTime = current;
        dataBean.setShowTime(showTime);
        dataBean.setSendTime(str);
    }

    /**
     * Starts at 0, so the first row ever decorated is compared with epoch 0 and shows its time.
     */
    long lastSendTime = 0;

    /**
     * The parameter carries the hint text from the status view; it is passed on with the doctor's
     * work tab to the hint card once the query returns a true result.
     */
    void setShowInquiryEndHint(String status) {
        RequestParams params = new RequestParams();
        params.put("doctorPassportId", doctorPassportId);
        HttpUtils.get("/ihospital-patient/ipatient/doctor/queryDoctorWorkTab", params, new HttpCallBack<DoctorWorkTabEntity>() {
            @Override
            public void onSuccess(DoctorWorkTabEntity docotorWorkTab, int code) {
                if (docotorWorkTab.isResult()) {
                    inquirtHintView.setData(docotorWorkTab.getData(), status);
                }
            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }

    /**
     * EventBus delivers on the main thread. Each event edits conversationMessages or starts a
     * reload, and then one full refresh runs for every event type, including those whose data
     * arrives later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecivedMessage(EventBusMessageWrap eventBusMessageWrap) {
        EMMessage message = eventBusMessageWrap.message;
        ALog.e("onRecivedMessage: " + message);
        ALog.e("onRecivedMessage type: " + eventBusMessageWrap.type);
        switch (eventBusMessageWrap.type) {
            // A message the SDK has delivered is appended as a row; sendEMMessage only hands
            // messages to the SDK.
            case SendSuccess:
                // 消息发送成功
                HbasePatientImManagerEntity.DataBean dataBean = new HbasePatientImManagerEntity.DataBean();
                dataBean.setEmMessage(message);
                conversationMessages.add(dataBean);
                // After a voice message is sent, its local recording file is deleted when it still
                // exists.
                if (message.getType() == EMMessage.Type.VOICE) {
                    //清理掉本地播放的录音文件
                    String voiceMessageBodyfileLocalPath = ((EMVoiceMessageBody) message.getBody()).getLocalUrl();
                    File file = new File(voiceMessageBodyfileLocalPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                //自动减去剩余的回复条数
                if (entryData != null && entryData.getImChargesList().getType() == 8) {
                    // For single-chat orders of type 8 the server recomputes the remaining replies
                    // after each successful send.
                    sf_canSendNum();
                }
                break;
            // Single chat accepts only messages from the current doctor; group chat accepts only
            // messages addressed to the loaded team. Other messages add no row, but the refresh
            // still runs.
            case MessageReceived:
                // 收到消息
                HbasePatientImManagerEntity.DataBean receiveDataBean = new HbasePatientImManagerEntity.DataBean();
                if (message.getChatType() == EMMessage.ChatType.Chat && TextUtils.equals(message.getFrom(), getCurrentToAccount())) {
                    // 和自己单聊的人发来的消息
                    receiveDataBean.setEmMessage(message);
                    // 删除掉重复的消息
                    conversationMessages.removeIf(bean -> TextUtils.equals(bean.getMsgId(), message.getMsgId()));
                    // Any row with the same message id is removed first, so a message already
                    // loaded from the server is not shown twice.
                    conversationMessages.add(receiveDataBean);
                } else if (entryGroupData != null && message.getChatType() == EMMessage.ChatType.GroupChat &&
                        TextUtils.equals(message.getTo(), entryGroupData.getImTeamId())) {
                    receiveDataBean.setEmMessage(message);
                    // 群聊消息
                    String doctorImageUrl = "";
                    if (receiveDataBean.getEmMessage() == null) {
                        String customExt_str = receiveDataBean.getCustomExt();
                        ALog.e("refresh", "customExt ===> " + customExt_str);
                        try {
                            JSONArray customExt = new JSONArray(customExt_str);
                            for (int i = 0; i < customExt.length(); i++) {
                                JSONObject customExtObj = customExt.getJSONObject(i);
                                if (customExtObj.has("doctorImageUrl")) {
                                    doctorImageUrl = customExtObj.getString("doctorImageUrl");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (receiveDataBean.getEmMessage().getBody() instanceof EMCustomMessageBody) {
                        EMCustomMessageBody messageBody = (EMCustomMessageBody) receiveDataBean.getEmMessage().getBody();
                        ALog.e("refresh", "getEmMessage ===> " + receiveDataBean.getEmMessage().toString());
                        Map<String, String> params = messageBody.getParams();
                        if (params.containsKey("doctorImageUrl")) {
                            doctorImageUrl = params.get("doctorImageUrl");
                        }
                    }

                    // Only third-party web hospital teams take the doctor image carried in a
                    // custom message's params.
                    if (!TextUtils.isEmpty(doctorImageUrl) && entryGroupData.isUsedThirdWebHospital()) {
                        conversationMessageAdapter.setThirdDoctorImageUrl(doctorImageUrl);
                    }

                    conversationMessages.removeIf(bean -> TextUtils.equals(bean.getMsgId(), message.getMsgId()));
                    conversationMessages.add(receiveDataBean);
                }
                break;
            // A command message carries no row itself, so the two latest messages of the sender's
            // single-chat conversation are fetched. The fetch runs on a new thread because it is a
            // blocking SDK call. Custom messages among them are appended on the main handler.
            case MessageCmdReceived:
                //透传指令消息
                String from = message.getFrom();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<EMMessage> messages = EMClient.getInstance().chatManager().fetchHistoryMessages(from, EMConversation.EMConversationType.Chat, 2, null).getData();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < messages.size(); i++) {
                                        HbasePatientImManagerEntity.DataBean dataBean1 = new HbasePatientImManagerEntity.DataBean();
                                        if (messages.get(i).getType() == EMMessage.Type.CUSTOM) {
                                            dataBean1.setEmMessage(messages.get(i));
                                            conversationMessages.add(dataBean1);
                                            EMCustomMessageBody customMessageBody = (EMCustomMessageBody) messages.get(i).getBody();
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
            // Removes the first row whose id matches the recalled message, reading msgId from
            // server rows and the message id from live rows.
            case MessageRecalled:
                String msgId = message.getMsgId();
                for (int i = 0; i < conversationMessages.size(); i++) {
                    String id;
                    if (conversationMessages.get(i).getEmMessage() == null) {
                        id = conversationMessages.get(i).getMsgId();
                    } else {
                        id = conversationMessages.get(i).getEmMessage().getMsgId();
                    }
                    if (id.equals(msgId)) {
                        conversationMessages.remove(i);
                        break;
                    }
                }
                break;
            // The two refresh events reload the single order with history, or the team order with
            // its records.
            case RefreshChat:
                entryIm(true);
                break;
            case RefreshChatGroup:
                entryGroup(externalOrderNo);
                break;
            // Clearing empties the list; the refresh that follows redraws an empty conversation.
            case ClearMessageData:
                conversationMessages.clear();
                break;
        }

        //收到事件后都会进行一次刷新
        notifyDataSetChanged();
    }

    /**
     * 重问后剩余回复条数计算
     */
    void sf_canSendNum() {
        // Asks the server for the remaining replies after a send and applies the same result
        // handling as queryResidueDegree, including blocking input at 0.
        RequestParams params = new RequestParams();
        params.put("chargesListId", entryData.getImChargesList().getChargesListId());
        HttpUtils.get("/ihospital-patient/ipatient/chargesList/residueDegreeAfterAnswer", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String t, int statusCode) {
                ALog.e(t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    if (jsonObject.has("result") && jsonObject.getBoolean("result")) {
                        canSendMessageNo = jsonObject.getInt("data");
                        conversationInputView.setInputHint("剩余回复条数：" + canSendMessageNo);
                        if (canSendMessageNo == 0) {
                            conversationInputView.forbiddenInput(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int statusCode) {

            }
        });
    }

    /**
     * Called by the message adapter with a prescription status. The banner is shown only when the
     * status is 1 in group chat, the team has no order yet and the patient has not closed it.
     * Otherwise it is hidden and its click listeners are removed.
     */
    @Override
    public void onPrescriptionBtnStatus(int status, String ordonnanceId) {
        // 开药状态，1开药中，
        if (status == 1 && chatTypeStatus == 1 && entryGroupData != null && entryGroupData.isHasNoOrder() && !isCloseReserve) {
            reserveView.setVisibility(View.VISIBLE);
            ClickUtils.setFastOnClickListener(reserveCloseIv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing removes both listeners and sets the flag so later adapter callbacks
                    // do not show the banner again.
                    isCloseReserve = true;
                    reserveView.setVisibility(View.GONE);
                    reserveCloseIv.setOnClickListener(null);
                    toReserveTv.setOnClickListener(null);
                }
            });

            ClickUtils.setFastOnClickListener(toReserveTv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the prescription page with the prescription id and fixed dispatch and
                    // pay-flag values; any Throwable is logged only when logging is enabled.
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("ordonnanceId", "" + ordonnanceId);
                        bundle.putString("dispatch", "2");
                        bundle.putString("payChartFlag", "prescribeDrug");
                        MessageUtils.push(ConversationActivity.this, "RNImUsers", "Prescribe",
                                bundle);
                    } catch (Throwable throwable) {
                        if (ALog.isEnableLog) {
                            ALog.e("imChart", "to reserve error: " + throwable.getMessage());
                        }
                    }
                }
            });

        } else {
            reserveView.setVisibility(View.GONE);
            reserveCloseIv.setOnClickListener(null);
            toReserveTv.setOnClickListener(null);
        }
    }

    /**
     * The adapter's picture button asks for storage permission and opens the picker with a fixed
     * maximum of 9. It uses REQUEST_CODE, so each picked image is sent as its own message.
     */
    @Override
    public void onSendPicClick() {
        PermissionManager.getInstance().get(this)
                .requestPermissions(new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                }, new String[]{"允许应用使用文件存储权限", "允许应用使用文件访问权限"})
                .requestCodes(161)
                .setmRequestPermissionCallBack(new PermissionManager.RequestPermissionCallBack() {
                    @Override
                    public void granted() {
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(false)  //设置是否单选
                                .canPreview(true) //是否可以预览图片，默认为true
                                .setMaxSelectCount(9) // 图片的最大选择数量，小于等于0时，不限数量，单选不需要设置
                                .start(ConversationActivity.this, REQUEST_CODE);
                    }

                    @Override
                    public void denied() {

                    }

                    @Override
                    public void noM() {

                    }
                }).request();
    }
}
