/*
 * Runs the patient's message screen: a health-notice row filled from an unread-count request, and
 * a paged list of doctor conversations from a server endpoint, where tapping a row can open a chat
 * screen through ARouter. onResume resets to page one, shows a loading indicator and fires both
 * requests, while pull-to-refresh and load-more reuse the same list request through the shared
 * pageIndex, pageSize and hasNextPage fields. Chat events arrive over EventBus on the main thread
 * and either patch the sender's row preview in place or reload page one. Changes to the
 * conversation list end in refreshConversationList, which posts to the handler to toggle the empty
 * view, stop the refresh spinners and hide the loading indicator.
 */
package com.example.messagemodule.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmerel.mlib.baseold.ModuleBaseFragment;
import com.obmerel.mlib.bean.MyDoctorBean;
import com.obmerel.mlib.interfaceapi.DrugListBackApi;
import com.obmerel.mlib.interfaceapi.MessageCallApi;
import com.example.messagemodule.R;
import com.example.messagemodule.adapter.ConversationAdapter;
import com.example.messagemodule.adapter.OldConversationAdapter;
import com.example.messagemodule.entity.ConversationEntity;
import com.example.messagemodule.entity.NotReadMessageCountEntity;
import com.example.messagemodule.entity.OldConversationEntity;
import com.example.messagemodule.listener.EventBusMessageWrap;
import com.example.messagemodule.utils.MessageUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.DataUtils;
import com.galvirio.base.utils.LoadingUtils;
import com.galvirio.base.utils.ScreenUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under a router path so other modules can get this fragment by that path without a
 * compile-time reference to the class.
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/IMFragment/IMFragment")
public class ConversationListFragment extends ModuleBaseFragment {
    /**
     * Rows for conversationAdapter, which is constructed with this list. The field is never
     * reassigned; it is only cleared, appended to or edited row by row, and item-click positions
     * are looked up in it.
     */
    private ArrayList<ConversationEntity.DataBean> patientImMsgListBeans = new ArrayList<>();
    /**
     * Rows for the older list response, filled by getOldConversationList and handed to
     * oldConversationAdapter when it is constructed.
     */
    private ArrayList<OldConversationEntity.DataBean.PatientImMsgListBean> oldPatientImMsgListBeans = new ArrayList<>();

    private TextView titlebarTitle;
    private SmartRefreshLayout messageSmart;
    private LinearLayout healthMsgLayout;
    private ImageView healthMsgNew;
    private TextView healthMsgTime, healthMsgContent;
    private LinearLayout conversationNoList;
    private RecyclerView conversationList;

    private ConversationAdapter conversationAdapter;
    private OldConversationAdapter oldConversationAdapter;


    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; network callbacks go through it before touching views.
     */
    private Handler handler = new Handler() {
    };

    /**
     * One-based page sent to the list endpoints. The success callback of getConversationList
     * treats 1 as the signal to clear the rows before appending.
     */
    int pageIndex = 1;
    /**
     * Starts at 1000, so the first load can return the whole list at once; onRefresh sets it to
     * 10, and onResume does not set it back.
     */
    int pageSize = 1000;

    /**
     * Written only by getOldConversationList from the server's answer. The refresh methods pass it
     * to setEnableLoadMore, and onLoadMore asks for another page only while it is true.
     */
    boolean hasNextPage = true;

    @Override
    public int bondLayout() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", "消息列表载入");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These creators are set through static methods on SmartRefreshLayout, so they act as
        // defaults for refresh layouts in general, not as settings on messageSmart.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The first color id is the header background and the second is its text and arrow
                // color.
                layout.setPrimaryColorsId(R.color.color_F4F4F4, android.R.color.black);
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });

        titlebarTitle = findViewById(R.id.titlebar_title);
        titlebarTitle.setText("消息");
        // If the status bar height reads as zero or less, a 26dp fallback is used; at density 3
        // that is 78px.
        int statusHeight = StatusUtil.getStatusBarHeight(getContext());
        if (statusHeight <= 0) {
            statusHeight = ScreenUtils.dip2px(getContext(), 26);
        }
        // Top padding is the status bar height plus 20dp. For example, with a 72px status bar at
        // density 3 (20dp = 60px), the top padding is 132px and the bottom padding is 60px.
        titlebarTitle.setPadding(0, statusHeight + ScreenUtils.dip2px(getContext(), 20), 0, ScreenUtils.dip2px(getContext(), 20));
        messageSmart = findViewById(R.id.message_smart);
        healthMsgLayout = findViewById(R.id.health_msg_layout);
        healthMsgNew = findViewById(R.id.health_msg_new);
        healthMsgTime = findViewById(R.id.health_msg_time);
        healthMsgContent = findViewById(R.id.health_msg_content);
        conversationNoList = findViewById(R.id.conversation_no_list);
        // This screen's own footer is a scaling ball-pulse footer, set directly on messageSmart.
        messageSmart.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));

        conversationAdapter = new ConversationAdapter(patientImMsgListBeans);
        oldConversationAdapter = new OldConversationAdapter(oldPatientImMsgListBeans);

        conversationList = findViewById(R.id.conversation_list);
        conversationList.setLayoutManager(new LinearLayoutManager(getContext()));

        // conversationAdapter is the adapter set on the RecyclerView; oldConversationAdapter is
        // notified separately by refreshOldConversationList.
        conversationList.setAdapter(conversationAdapter);
        conversationAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Runs on every resume, including a return from a chat screen. The list is fetched fresh
        // from page one, and refreshConversationList later hides the loading indicator on success
        // and on failure alike.
        super.onResume();
        ClickUtils.sendEvent("android_messagemodule_conversationlistfragment_load", getContext(), "消息载入");
        LoadingUtils.getLoadingUtils(getActivity()).showLoading();
        // Resetting to page one makes the success callback clear the old rows instead of appending
        // the fresh page after them.
        pageIndex = 1;
        getConversationList();
        getHealthConsultInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // Empty-state button. It asks for the first page of the user's doctors with size 2, which
        // is just enough to tell "exactly one doctor" apart from "none" or "several".
        ClickUtils.setFastOnClickListener(findViewById(R.id.conversation_no_list_bt), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_messagemodule_conversationlistfragment_fastask", getActivity(), "立即咨询医生");
                RequestParams params = new RequestParams();
                params.put("pageId", 1);
                params.put("size", 2);
                HttpUtils.get("/ihospital-patient/ipatient/myDoctor/list", params, new HttpCallBack<MyDoctorBean>() {
                    @Override
                    public void onSuccess(MyDoctorBean result, int code) {
                        // Any non-200 code, null body, false result or null data falls through to
                        // the drug-list home switch below.
                        if (code == 200 && result != null && result.isResult() && result.getData() != null) {
                            if (result.getData() != null && result.getData().getMyDoctorVOList() != null
                                    && result.getData().getMyDoctorVOList().size() == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putString("doctorId", result.getData().getMyDoctorVOList().get(0).getDoctorId() + "");
                                bundle.putInt("selectIndex", 1);
                                MessageUtils.push(getContext(), "RNImUsers", "DoctorStudio", bundle);
                            } else {
                                // navigation() on this router path returns a provider object,
                                // which is cast to the drug-list callback interface so it can
                                // switch the host activity's tab.
                                DrugListBackApi modelApi = (DrugListBackApi) ARouter.getInstance().build("/DrugListModuleImpl/DrugListModuleImpl").navigation();
                                modelApi.changeHomeFragment(getActivity());
                            }
                        } else {
                            DrugListBackApi modelApi = (DrugListBackApi) ARouter.getInstance().build("/DrugListModuleImpl/DrugListModuleImpl").navigation();
                            modelApi.changeHomeFragment(getActivity());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // A failed request behaves the same as "not exactly one doctor".
                        DrugListBackApi modelApi = (DrugListBackApi) ARouter.getInstance().build("/DrugListModuleImpl/DrugListModuleImpl").navigation();
                        modelApi.changeHomeFragment(getActivity());
                    }
                });

            }
        });

        // Health-notice row. It opens the health consult screen with the account id from
        // preferences as an int.
        ClickUtils.setFastOnClickListener(healthMsgLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtils.sendEvent("android_messagemodule_conversationlistfragment_systemmsg", getActivity(), "系统消息点击");
                Bundle bundle = new Bundle();
                String accountUid = SharedPreferencesUtils.getInstance().getString("account_id", "");
                int sessUid = -1;
                // A missing or empty stored id gives -1. Integer.valueOf accepts only a decimal
                // string that fits in an int.
                if (accountUid != null && accountUid.length() > 0) {
                    sessUid = Integer.valueOf(accountUid);
                }
                bundle.putInt("sessUid", sessUid);
                MessageUtils.push(getActivity(), "RNMyUsers", "HealthConsult", bundle);
            }
        });

        // A row with a team id opens a team chat (chatTypeStatus 1) keyed by its charges-list id.
        // Any other row opens a one-to-one chat (chatTypeStatus 0) keyed by the doctor passport id
        // parsed as a long. Both need a non-zero charges-list id, and a row that fails the checks
        // does nothing when tapped.
        ClickUtils.setAdapterItemFastOnClickListener(conversationAdapter, new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickUtils.sendEvent("android_messagemodule_conversationlistfragment_chat", getActivity(), "聊天点击" + position);
                if (!TextUtils.isEmpty(patientImMsgListBeans.get(position).getImTeamId())) {
                    if (patientImMsgListBeans.get(position).getChargesListId() != 0) {
                        // The charges-list id is sent as a string extra named externalOrderNo. For
                        // example, id 5 becomes "5".
                        ARouter.getInstance().build("/ConversationActivity/ConversationActivity")
                                .withBoolean("isInquiryRecord", false)
                                .withInt("chatTypeStatus", 1)
                                .withString("externalOrderNo", patientImMsgListBeans.get(position).getChargesListId() + "")
                                .navigation();
                    }
                } else {
                    if (patientImMsgListBeans != null && patientImMsgListBeans.size() != 0 && position <= patientImMsgListBeans.size()
                            && patientImMsgListBeans.get(position) != null && !TextUtils.isEmpty(patientImMsgListBeans.get(position).getDoctorPassportId())
                            && patientImMsgListBeans.get(position).getChargesListId() != 0) {
                        // Example: a row with an empty team id, doctorPassportId "1234" and
                        // charges-list id 5 opens the chat with the long extra 1234 and
                        // chatTypeStatus 0.
                        ARouter.getInstance().build("/ConversationActivity/ConversationActivity")
                                .withLong("doctorPassportId", Long.parseLong(patientImMsgListBeans.get(position).getDoctorPassportId()))
                                .withBoolean("isInquiryRecord", false)
                                .withInt("chatTypeStatus", 0)
                                .navigation();
                    }
                }
            }


        });

        // Rows of the older model hold the doctor passport id as a number, so zero stands for
        // "absent" here instead of an empty string.
        ClickUtils.setAdapterItemFastOnClickListener(oldConversationAdapter, new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickUtils.sendEvent("android_messagemodule_conversationlistfragment_chat", getActivity(), "聊天点击" + position);
                if (oldPatientImMsgListBeans != null && oldPatientImMsgListBeans.size() != 0 && position <= oldPatientImMsgListBeans.size()
                        && oldPatientImMsgListBeans.get(position) != null && oldPatientImMsgListBeans.get(position).getDoctorPassportId() != 0
                        && oldPatientImMsgListBeans.get(position).getChargesListId() != 0) {
                    ARouter.getInstance().build("/ConversationActivity/ConversationActivity")
                            .withLong("doctorPassportId", oldPatientImMsgListBeans.get(position).getDoctorPassportId())
                            .withBoolean("isInquiryRecord", false)
                            .withInt("chatTypeStatus", 0)
                            .navigation();
                }
            }


        });

        // Both gestures reuse getConversationList; they differ only in how they set the page
        // fields first.
        messageSmart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // While hasNextPage is false, a load-more gesture sends no request.
                if (hasNextPage) {
                    // The next page is appended because pageIndex is no longer 1 when the response
                    // arrives.
                    pageIndex = pageIndex + 1;
                    getConversationList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page one with a page size of 10, replacing the
                // current rows.
                pageIndex = 1;
                pageSize = 10;
                getConversationList();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the register call in initView, so events stop reaching this
        // instance once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Requests the unread count and latest message for message type "4". A failed request leaves
     * the row as it was.
     */
    private void getHealthConsultInfo() {
        RequestParams params = new RequestParams();
        params.put("types", "4");
        HttpUtils.get("/vbp-message/messagePushApi/notReadMessageCount", params, new HttpCallBack<NotReadMessageCountEntity>() {
            @Override
            public void onSuccess(NotReadMessageCountEntity result, int code) {
                // The check uses the code inside the response body, not the code parameter passed
                // to the callback.
                if (result.getCode() == 200 && result.getData() != null) {
                    List<NotReadMessageCountEntity.DataBean> data = result.getData();
                    // View updates are posted to the handler because this callback may not run on
                    // the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!data.isEmpty() && data.get(0) != null && data.get(0).getMessage() != null) {
                                // An empty title, or the literal text "null", shows the
                                // placeholder text instead of the title.
                                if (data.get(0).getMessage().getTitle() != null && !TextUtils.isEmpty(data.get(0).getMessage().getTitle())
                                        && !data.get(0).getMessage().getTitle().equals("") && !data.get(0).getMessage().getTitle().equals("null")) {
                                    healthMsgContent.setText(data.get(0).getMessage().getTitle());
                                } else {
                                    healthMsgContent.setText("暂无消息");
                                }
                                // The new-message dot is shown whenever the first entry's count is
                                // non-zero.
                                if (data.get(0).getCount() != 0) {
                                    healthMsgNew.setVisibility(View.VISIBLE);
                                } else {
                                    healthMsgNew.setVisibility(View.GONE);
                                }
                                // A push time of zero leaves the previous date text in place; any
                                // other value is formatted as a yyyy-MM-dd date.
                                if (data.get(0).getMessage().getPushTime() != 0) {
                                    String time = DataUtils.long2string(data.get(0).getMessage().getPushTime(), "yyyy-MM-dd");
                                    healthMsgTime.setText(time);
                                }
                            } else {
                                healthMsgContent.setText("暂无消息");
                                healthMsgNew.setVisibility(View.GONE);
                            }

                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }

    /**
     * 用收到的消息更新对应医生会话的最新消息内容
     */
    public void emMessageJson(EMMessage message) {
        EMMessage.Type type = message.getType();
        message.getChatType();
        String content = "";
        int msgType = 0;
        String customEvent = "";
        // Type codes used: text 0 (with the body text), image 1, voice 2, video 3, file 6 and
        // custom 100. Other types keep code 0 and an empty preview.
        if (type == EMMessage.Type.TXT) {
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            if (body != null && body.getMessage() != null) {
                content = body.getMessage();
            }
            msgType = 0;
        } else if (type == EMMessage.Type.IMAGE) {
            msgType = 1;
            content = "[图片消息]";
        } else if (type == EMMessage.Type.VOICE) {
            msgType = 2;
            content = "[语音消息]";
        } else if (type == EMMessage.Type.VIDEO) {
            msgType = 3;
            content = "[视频消息]";
        } else if (type == EMMessage.Type.FILE) {
            msgType = 6;
            content = "[文件消息]";
        } else if (type == EMMessage.Type.CUSTOM) {
            // A custom message keeps an empty preview text and stores its event name in
            // customEvent instead.
            msgType = 100;
            EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
            if (body != null) {
                customEvent = body.event();
            }
        }
        ALog.e("eventevent" + customEvent);
        for (int i = 0; i < patientImMsgListBeans.size(); i++) {
            // Rows are matched by sender only, so a message whose sender has no row changes
            // nothing here but still triggers the redraw.
            if (patientImMsgListBeans.get(i).getDoctorImAccount() != null && patientImMsgListBeans.get(i).getDoctorImAccount().equals(message.getFrom())) {
                if (patientImMsgListBeans.get(i).getImRecordHbaseDTO() != null) {
                    patientImMsgListBeans.get(i).getImRecordHbaseDTO().setMsgType(msgType);
                    patientImMsgListBeans.get(i).getImRecordHbaseDTO().setContent(content);
                    patientImMsgListBeans.get(i).getImRecordHbaseDTO().setCustomEvent(customEvent);
                } else {
                    ConversationEntity.DataBean.ImRecordHbaseDTOBean imRecordHbaseDTO = new ConversationEntity.DataBean.ImRecordHbaseDTOBean();
                    imRecordHbaseDTO.setMsgType(msgType);
                    imRecordHbaseDTO.setContent(content);
                    imRecordHbaseDTO.setCustomEvent(customEvent);
                    patientImMsgListBeans.get(i).setImRecordHbaseDTO(imRecordHbaseDTO);
                }

                patientImMsgListBeans.get(i).getDoctorName();
                patientImMsgListBeans.get(i).getChargesListId();
                patientImMsgListBeans.get(i).getDoctorPassportId();
            }
        }
        // The redraw is posted, so the adapter is notified after the current event has been
        // handled.
        refreshConversationList();
    }


    /**
     * 遍历当前聊天消息列表，判断有无和别人的通讯记录
     * @param DoctorImAccount
     * @return true, 存在， false, 不存在
     */
    boolean isExistMsgList(String DoctorImAccount) {
        boolean flage = false;
        for (int i = 0; i < patientImMsgListBeans.size(); i++) {
            if (patientImMsgListBeans.get(i).getDoctorImAccount() != null && patientImMsgListBeans.get(i).getDoctorImAccount().equals(DoctorImAccount)) {
                flage = true;
                break;
            }
        }
        return flage;
    }

    void dismissLoading() {
        // Posted so the loading indicator is dismissed on the handler's thread, whichever thread
        // calls this.
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
            }
        });
    }


    /**
     * Same paging parameters, but against the older endpoint. Each successful response replaces
     * the whole old list, whatever the page index, and also sets hasNextPage.
     */
    private void getOldConversationList() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        HttpUtils.get("/ihospital-patient/ipatient/im/queryPatientMsgList", params, new HttpCallBack<OldConversationEntity>() {
            @Override
            public void onSuccess(OldConversationEntity oldConversationEntity, int code) {
                if (oldConversationEntity.isResult()) {
                    if (oldConversationEntity.getData() == null) {
                        ALog.i(getClass().getName(), "oldPatientImMsgListBeans.getData() is null");
                    } else {
                        hasNextPage = oldConversationEntity.getData().isHasNextPage();
                        if (oldPatientImMsgListBeans == null) {
                            ALog.i(getClass().getName(), "oldPatientImMsgListBeans.getData() is null");
                        } else if (oldConversationEntity.getData().getPatientImMsgList() == null) {
                            ALog.i(getClass().getName(), "oldPatientImMsgListBeans.getData().getPatientImMsgList() is null");
                        } else {
                            oldPatientImMsgListBeans.clear();
                            oldPatientImMsgListBeans.addAll(oldConversationEntity.getData().getPatientImMsgList());
                            refreshOldConversationList();
                        }
                    }
                } else {
                    // Concatenating with "" turns a null server message into the text "null"
                    // instead of passing null to the toast.
                    Toast.makeText(getContext(), "" + oldConversationEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // The loading indicator is dismissed here on every success path, including the
                // null-data paths that skip refreshOldConversationList.
                LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
            }

            @Override
            public void onFailure(String msg, int code) {
                LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
            }
        });
    }


    /**
     * 获取会话列表
     */
    private void getConversationList() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        HttpUtils.get("/ihospital-patient/ipatient/im/queryPatientMsgListNew", params, new HttpCallBack<ConversationEntity>() {
            @Override
            public void onSuccess(ConversationEntity msgEntity, int code) {
                if (msgEntity.isResult()) {
                    if (msgEntity.getData() == null) {
                        ALog.i(getClass().getName(), "conversationEntity.getData() is null");
                    } else {
                        if (patientImMsgListBeans == null) {
                            ALog.i(getClass().getName(), "conversationEntity.getData() is null");
                        } else {
                            if (msgEntity.getData() != null) {
                                // The first page replaces the list and later pages are appended.
                                // A null data list leaves the current rows as they are.
                                if (pageIndex == 1) {
                                    patientImMsgListBeans.clear();
                                }
                                patientImMsgListBeans.addAll(msgEntity.getData());
                            } else {
                                ALog.i(getClass().getName(), "conversationEntity.getData().getPatientImMsgList() is null");
                            }
                        }
                    }
                } else {
                    Toast.makeText(getContext(), "" + msgEntity.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Called on every success path and again in onFailure, so the spinners and loading
                // indicator stop even when nothing changed.
                refreshConversationList();
            }

            @Override
            public void onFailure(String msg, int code) {
                refreshConversationList();
            }
        });
    }

    /**
     * All view work is posted to the handler, whatever thread calls it. An empty list shows the
     * no-conversation layout and hides the RecyclerView; otherwise the reverse.
     */
    private void refreshConversationList() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (patientImMsgListBeans.size() > 0 && patientImMsgListBeans != null) {
                    conversationNoList.setVisibility(View.GONE);
                    conversationList.setVisibility(View.VISIBLE);
                } else {
                    conversationNoList.setVisibility(View.VISIBLE);
                    conversationList.setVisibility(View.GONE);
                }
                // Load-more is switched on or off from hasNextPage on every redraw, which affects
                // whether the footer gesture works at all.
                messageSmart.setEnableLoadMore(hasNextPage);
                conversationAdapter.notifyDataSetChanged();
                // Both finish calls run on every redraw, so whichever gesture started the request
                // is stopped.
                messageSmart.finishRefresh();
                messageSmart.finishLoadMore();
                LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
            }
        });
    }

    /**
     * The same redraw as refreshConversationList, but based on the old list and notifying
     * oldConversationAdapter.
     */
    private void refreshOldConversationList() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (oldPatientImMsgListBeans.size() > 0 && oldPatientImMsgListBeans != null) {
                    conversationNoList.setVisibility(View.GONE);
                    conversationList.setVisibility(View.VISIBLE);
                } else {
                    conversationNoList.setVisibility(View.VISIBLE);
                    conversationList.setVisibility(View.GONE);
                }
                messageSmart.setEnableLoadMore(hasNextPage);
                oldConversationAdapter.notifyDataSetChanged();
                messageSmart.finishRefresh();
                messageSmart.finishLoadMore();
                LoadingUtils.getLoadingUtils(getActivity()).dismissLoading();
            }
        });
    }

    /**
     * Runs on the main thread through EventBus, so it can read and change the rows directly. It is
     * fed by the IM listener wrapper, and the event type picks one of three paths.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgListFragmentRecive(EventBusMessageWrap eventBusMessageWrap) {
        //接收到消息
        EMMessage message = eventBusMessageWrap.message;
        ALog.e("oakXkx", "type: " + eventBusMessageWrap.type);
        switch (eventBusMessageWrap.type) {
            case MessageReceived: //收到消息
                // Only one-to-one chats send the broadcast with the custom action that asks the
                // app to show a popup; group messages skip it.
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    Intent intent = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
                    intent.putExtra("showPop", true);
                    getActivity().sendBroadcast(intent);
                }
                // A known sender gets its preview patched in place; an unknown sender means a new
                // conversation, so page one is reloaded from the server.
                if (isExistMsgList(message.getFrom())) {
                    emMessageJson(message);
                } else {
                    pageIndex = 1;
                    getConversationList();
                }
                // After the list has been handled, the message is converted to JSON and forwarded
                // to the React Native side under the event name ReceiveOrdinaryChatMessage.
                String jsonHasMessage = MessageUtils.emMessageJson(message,false);
                MessageCallApi modelApi = (MessageCallApi) ARouter.getInstance().build("/MessageModuleImpl/MessageModuleImpl").navigation();
                modelApi.Android2RnBroadcast(getContext(),"ReceiveOrdinaryChatMessage",jsonHasMessage);
                break;
            case MessageCmdReceived:
                // 收到透传消息
                final String action = message.getFrom();
                // The sender's presence is checked before the reload starts, and that captured
                // value decides whether the background thread patches a row.
                final boolean exist = isExistMsgList(message.getFrom());
                if (!exist) {
                    pageIndex = 1;
                    getConversationList();
                }
                // A plain thread is used because the history fetch blocks, and this handler runs
                // on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A command message carries no chat text, so the sender's conversation
                            // history is fetched from the server (page size 2, no start message id)
                            // and its first element stands in as the preview. The call is synchronous
                            // and throws HyphenateException, caught below. The list update is posted
                            // to the main thread; the React Native side is notified from here.
                            List<EMMessage> history = EMClient.getInstance().chatManager().fetchHistoryMessages(action, EMConversation.EMConversationType.Chat, 2, null).getData();
                            if (history != null && !history.isEmpty()) {
                                final EMMessage getMessage = history.get(0);
                                // When the sender had no row, no patch is needed, since the
                                // page-one reload started above brings the conversation in from
                                // the server.
                                if (exist) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            emMessageJson(getMessage);
                                        }
                                    });
                                }
                                String jsonHas = MessageUtils.emMessageJson(getMessage,false);
                                MessageCallApi modelApiIntent = (MessageCallApi) ARouter.getInstance().build("/MessageModuleImpl/MessageModuleImpl").navigation();
                                modelApiIntent.Android2RnBroadcast(getContext(),"ReceiveOrdinaryChatMessage",jsonHas);
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
            // A recall event goes through the same preview update, matched by the message's
            // sender.
            case MessageRecalled: // 收到撤回消息
                emMessageJson(message);
                break;
            // Any other event type is ignored by this screen.
            default:
                break;
        }
    }
}
