/*
 * Builds a chat input bar as a composite LinearLayout that inflates its own layout, fills a
 * four-column grid of extra actions (camera, picture) and a horizontal row of shortcut buttons,
 * and routes taps to two host-supplied listeners. Typing in the EditText swaps the "more" button
 * for the send button, and the voice toggle swaps the EditText for a TalkingButton that records
 * audio. A recording is either handed to the host as a voice message or uploaded for
 * speech-to-text, whose outcome is shown through static views and state held on TalkingButton. The
 * whole input row starts hidden until setCanSendMsg(true) is called.
 */
package com.example.messagemodule.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.messagemodule.R;
import com.example.messagemodule.adapter.ConversationMoreAdapter;
import com.example.messagemodule.adapter.FastButtonAdapter;
import com.example.messagemodule.constants.ConversationMoreConstants;
import com.example.messagemodule.entity.ConversationMore;
import com.example.messagemodule.entity.TalkEntity;
import com.example.messagemodule.utils.MessageUtils;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.CommonUtils;
import com.galvirio.base.utils.KeyboardUtils;
import com.galvirio.base.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements FastButtonListener so that FastButtonAdapter reports shortcut taps back through
 * onItemClick.
 */
public class ConversationInputView extends LinearLayout implements FastButtonAdapter.FastButtonListener {

    /**
     * Root returned by inflate; because inflate is given this as parent, it is this view itself.
     */
    View view;

    private LinearLayout conversationInput;
    private RecyclerView fastButtonRv;
    private FastButtonAdapter fastButtonAdapter;

    private ImageView conversationChangeVoiceInput;
    private EditText conversationInputEt;
    private TalkingButton conversationVoiceBt;
    private TextView conversationSendMessage;

    /**
     * Shown only while the trimmed input is empty; it toggles the visibility of the
     * conversationMore grid.
     */
    private ImageView convetsationShowMore;
    private RecyclerView conversationMore;
    private ConversationMoreAdapter conversationMoreAdapter;

    /**
     * Used only by shortcut buttons of type 1001.
     */
    private ConversationInputListener inputListener;

    /**
     * Position in this list is what viewListener switches on: index 0 must stay camera and index 1
     * picture.
     */
    private ArrayList<ConversationMore> moreItem;

    private InputViewClickListener inputViewClickListener;

    @Override
    public void onItemClick(FastButtonAdapter.FastButtonBean bean) {
        // type 1001 is the "send picture" shortcut button
        if (bean.getType() == 1001){
            // With no listener set, a picture shortcut tap does nothing.
            if (inputListener != null){
                inputListener.onSendPicClick();
            }
        } else {
            // Any other shortcut fills the EditText instead of sending, replacing what was typed;
            // an empty or null message leaves the input unchanged. Setting text fires
            // afterTextChanged, which reveals the send button.
            if (!TextUtils.isEmpty(bean.getSendMsgStr())){
                conversationInputEt.setText(bean.getSendMsgStr());
            }
        }
    }

    /**
     * Both listeners start null, and every callback in this class checks for null and then does
     * nothing.
     */
    public void setInputListener(ConversationInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setInputViewClickListener(InputViewClickListener inputViewClickListener) {
        this.inputViewClickListener = inputViewClickListener;
    }

    /**
     * All four constructors run initView, so the view works whether built in code or inflated from
     * XML.
     */
    public ConversationInputView(Context context) {
        super(context);
        initView();
    }

    public ConversationInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ConversationInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ConversationInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Order matters: moreItem must exist before its adapter is created, and viewListener runs last
     * because it needs every child view already found.
     */
    void initView() {
        moreItem = new ArrayList<>();
        // The labels here are the captions shown under each grid icon.
        moreItem.add(new ConversationMore(ConversationMoreConstants.CAMERA_ID, CommonUtils.imageTranslateUri(getContext(), R.drawable.conversation_camera), "拍摄"));
        moreItem.add(new ConversationMore(ConversationMoreConstants.PICTURE_ID, CommonUtils.imageTranslateUri(getContext(), R.drawable.conversation_picture), "上传图片"));


        // Inflating into this attaches the layout as children, which is why the following
        // findViewById calls on this succeed.
        view = LayoutInflater.from(getContext()).inflate(R.layout.view_conversation_input, this);
        conversationInput = findViewById(R.id.conversation_input);
        fastButtonRv = findViewById(R.id.fast_button_rv);
        conversationChangeVoiceInput = findViewById(R.id.conversation_change_voice_input);
        conversationInputEt = findViewById(R.id.conversation_input_et);
        conversationVoiceBt = findViewById(R.id.conversation_voice_bt);
        conversationSendMessage = findViewById(R.id.conversation_sendMessage);

        convetsationShowMore = findViewById(R.id.convetsation_show_more);
        conversationMore = findViewById(R.id.conversation_more);
        // Four columns, so the two current items occupy half of the first row.
        conversationMore.setLayoutManager(new GridLayoutManager(getContext(), 4));
        conversationMoreAdapter = new ConversationMoreAdapter(R.layout.conversation_more_item, moreItem);
        conversationMore.setAdapter(conversationMoreAdapter);
        conversationMoreAdapter.notifyDataSetChanged();

        fastButtonAdapter = new FastButtonAdapter(getContext(),this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        fastButtonRv.setLayoutManager(manager);
        fastButtonRv.setAdapter(fastButtonAdapter);

        // The input row stays hidden until the host explicitly enables sending.
        setCanSendMsg(false);

        viewListener();
    }

    void viewListener() {
        // Positions other than 0 and 1 fall through the switch without any callback.
        ClickUtils.setAdapterItemFastOnClickListener(conversationMoreAdapter, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        if (inputViewClickListener != null) {
                            inputViewClickListener.adapterCarame();
                        }
                        break;
                    case 1:
                        if (inputViewClickListener != null) {
                            inputViewClickListener.adapterImage();
                        }
                        break;
                }
            }
        });
        // The action cases take no action of their own; the return value comes entirely from
        // TalkingTouchListener's onTouch.
        conversationVoiceBt.setOnTouchListener(new TalkingButton.TalkingTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return super.onTouch(v, event);
            }
        }, new TalkingButton.TouchCallback() {

            // A finished recording is forwarded as-is: file path plus length go straight to the
            // host.
            @Override
            public void onSuccess(String path, int length) {
                if (inputViewClickListener != null) {
                    inputViewClickListener.sendVOICEmsg(path, length);
                }
            }

            @Override
            public void onToText(String path, int length) {
                // Uploads the recorded file for transcription; the callbacks below drive the
                // popup's static views on TalkingButton.
                HttpUtils.uploadAmr("/ihospital-patient/ipatient/ocr/mp32text", new File(path), new HttpCallBack<TalkEntity>() {
                    @Override
                    public void onSuccess(TalkEntity entity, int statusCode) {
                        // Before looking at the result, the popup switches from the waveform to
                        // the text panel and marks the conversion as succeeded with its text
                        // button enabled.
                        TalkingButton.messageVoiceTotextContent.setVisibility(VISIBLE);
                        TalkingButton.audiowaveview.setVisibility(GONE);
                        TalkingButton.messageVoiceTexterrorBg.setVisibility(GONE);
                        TalkingButton.messageVoiceTotextBg.setVisibility(VISIBLE);
                        Glide.with(getContext()).load(R.drawable.message_voice_totext_success).transform(new CenterCrop(), new CircleCrop()).into(TalkingButton.messageVoiceTotextText);
                        TalkingButton.messageVoiceTotextText.setEnabled(true);
                        //返回结果
                        if (entity.isResult()) {
                            if (entity.getData() != null) {
                                try {
                                    TalkingButton.messageVoiceTotextUpdata.setVisibility(VISIBLE);
                                    // data is parsed as a JSON array and its first element taken
                                    // as the text, e.g. data ["hello"] gives result "hello". An
                                    // empty array makes get(0) throw JSONException, landing in the
                                    // catch branch.
                                    JSONArray jsonArray = new JSONArray(entity.getData());
                                    String result = jsonArray.get(0).toString();
                                    TalkingButton.setToTextResult(true, result);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Disabling the text view stops its click handler from firing,
                                    // so the stored failure message cannot be sent as a chat
                                    // message.
                                    TalkingButton.messageVoiceTotextText.setEnabled(false);
                                    Glide.with(getContext()).load(R.drawable.message_voice_totext_error).transform(new CenterCrop(), new CircleCrop()).into(TalkingButton.messageVoiceTotextText);
                                    TalkingButton.messageVoiceTexterrorBg.setVisibility(VISIBLE);
                                    TalkingButton.messageVoiceTotextBg.setVisibility(GONE);
                                    TalkingButton.setToTextResult(false, "语音识别失败");
                                }
                            } else {
                                // A null data payload stores a not-recognised notice as the
                                // result.
                                TalkingButton.setToTextResult(false, "未识别到文字");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        // Only status codes 400 and 500 switch the popup to its error state; any
                        // other failure code leaves the views as they were.
                        if (statusCode == 400 || statusCode == 500) {
                            TalkingButton.messageVoiceTotextText.setEnabled(false);
                            Glide.with(getContext()).load(R.drawable.message_voice_totext_error).transform(new CenterCrop(), new CircleCrop()).into(TalkingButton.messageVoiceTotextText);
                            TalkingButton.messageVoiceTotextContent.setVisibility(VISIBLE);
                            TalkingButton.audiowaveview.setVisibility(GONE);
                            TalkingButton.messageVoiceTexterrorBg.setVisibility(VISIBLE);
                            TalkingButton.messageVoiceTotextBg.setVisibility(GONE);
                            TalkingButton.setToTextResult(false, "语音识别失败");
                        }
                    }
                });
            }

            @Override
            public void onError() {

            }
        });
        // Sends the recording last held by TalkingButton and then closes its popup, so the voice
        // message goes out even after a transcription was attempted.
        ClickUtils.setFastOnClickListener(conversationVoiceBt.messageVoiceTotextSendvoice, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputViewClickListener != null) {
                    inputViewClickListener.sendVOICEmsg(TalkingButton.getVoicePath(), TalkingButton.getVoiceLength());
                }
                conversationVoiceBt.dismissTalkingButtonPop();
            }
        });
        // Sends the stored transcription as a text message and closes the popup; an empty result
        // keeps the popup open and shows a toast instead.
        ClickUtils.setFastOnClickListener(TalkingButton.messageVoiceTotextText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(TalkingButton.getToTextResult())) {
                    if (inputViewClickListener != null) {
                        inputViewClickListener.sendTXTmsg(TalkingButton.getToTextResult());
                    }
                    conversationVoiceBt.dismissTalkingButtonPop();
                } else {
                    ToastUtils.make().setBgColor(getContext().getResources().getColor(R.color.color_99000000)).setTextColor(getContext().getResources().getColor(R.color.white)).show("不能发送空消息");
                }

            }
        });
        // refreshPosition is called before the grid's visibility flips, so the host is notified on
        // both opening and closing.
        ClickUtils.setFastOnClickListener(convetsationShowMore, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputViewClickListener != null) {
                    inputViewClickListener.refreshPosition();
                }
                conversationMore.setVisibility(conversationMore.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        // Sending requires MessageUtils to report a server connection; otherwise a login-timeout
        // toast is shown. With no listener set, the click does nothing at all.
        ClickUtils.setFastOnClickListener(conversationSendMessage, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MessageUtils.isConnectServer()){
                    if (inputViewClickListener != null) {
                        // This check uses the untrimmed text, so input of only spaces passes it;
                        // the send button is, however, only made visible when the trimmed text is
                        // non-empty.
                        if (TextUtils.isEmpty(conversationInputEt.getText().toString())) {
                            ToastUtils.make().setBgColor(getContext().getResources().getColor(R.color.color_99000000)).setTextColor(getContext().getResources().getColor(R.color.white)).show("不能发送空消息");
                        } else {
                            inputViewClickListener.sendTXTmsg(conversationInputEt.getText().toString());
                            // Clearing the field fires afterTextChanged, which hides the send
                            // button and brings back the "more" button.
                            conversationInputEt.setText("");
                        }
                    }
                }else{
                    ToastUtils.make().setBgColor(getContext().getResources().getColor(R.color.color_99000000)).setTextColor(getContext().getResources().getColor(R.color.white)).show("登录信息超时，请重新登录");
                }
            }
        });
        // The icon shown is the mode the next tap switches to: voice_open while recording is
        // active, input_open while typing.
        ClickUtils.setFastOnClickListener(conversationChangeVoiceInput, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (conversationVoiceBt.getVisibility() == VISIBLE) {
                    Glide.with(getContext()).load(R.drawable.voice_open).into(conversationChangeVoiceInput);

                    KeyboardUtils.openKeybord();
                    conversationVoiceBt.setVisibility(GONE);
                    conversationInputEt.setVisibility(VISIBLE);
                } else {
                    Glide.with(getContext()).load(R.drawable.input_open).into(conversationChangeVoiceInput);
                    // The cast requires this view's context to be an Activity; any other context
                    // throws ClassCastException here.
                    KeyboardUtils.closeKeybord((Activity) getContext());
                    conversationVoiceBt.setVisibility(VISIBLE);
                    conversationInputEt.setVisibility(GONE);
                }
                if (inputViewClickListener != null) {
                    inputViewClickListener.refreshPosition();
                }
                // Switching modes in either direction always collapses the more grid.
                conversationMore.setVisibility(GONE);
            }
        });
        conversationInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means whitespace-only input counts as empty, e.g. "  " keeps the send
                // button hidden and the more button visible.
                String inputSt = conversationInputEt.getText().toString().trim();
                if (inputSt.length() > 0) {
                    conversationSendMessage.setVisibility(VISIBLE);
                    convetsationShowMore.setVisibility(GONE);

                } else {
                    conversationSendMessage.setVisibility(GONE);
                    convetsationShowMore.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void setInputHint(String hint) {
        conversationInputEt.setHint(hint);
    }

    /**
     * 禁言
     * @param canInput
     */
    public void forbiddenInput(boolean canInput){
        // true enables the text field, voice toggle and more button and also opens the more grid;
        // false disables them and hides the grid. The voice button and send button are not
        // touched.
        conversationInputEt.setEnabled(canInput);
        conversationChangeVoiceInput.setEnabled(canInput);

        convetsationShowMore.setEnabled(canInput);
        conversationMore.setVisibility(canInput ? VISIBLE : GONE);
    }

    public String getCurrentContent() {
        return conversationInputEt.getText().toString();
    }

    public void setCurrentContent(String content) {
        conversationInputEt.setText(content);
    }

    public View getInputView() {
        // Returns the EditText itself, not a copy or wrapper.
        return conversationInputEt;
    }

    public View getSendView() {
        return conversationSendMessage;
    }

    public void setCanSendMsg(boolean canSend) {
        // Hides or shows the whole input row, including the text field, voice toggle and send
        // controls.
        conversationInput.setVisibility(canSend ? VISIBLE : GONE);
    }

    public void setShortCurButton(boolean showShort){
        // Only visibility changes; the shortcut items already in the adapter are kept.
        fastButtonRv.setVisibility(showShort ? VISIBLE : GONE);
    }

    public void setShortBeans(List<FastButtonAdapter.FastButtonBean> list){
        fastButtonAdapter.addBean(list);
    }

    public void setCanVoice(boolean canVoice){
        // Hiding the toggle leaves whichever input mode is currently active in place.
        conversationChangeVoiceInput.setVisibility(canVoice ? VISIBLE:GONE);
    }

    /**
     * Callbacks the host implements: sendTXTmsg comes from the send button and from a
     * transcription tap, sendVOICEmsg from a finished recording or the send-voice button,
     * refreshPosition before the more grid or input mode changes, adapterCarame from grid position
     * 0 and adapterImage from position 1.
     */
    public interface InputViewClickListener {
        void sendTXTmsg(String content);

        void sendVOICEmsg(String voiceUrl, int length);

        void refreshPosition();

        void adapterCarame();

        void adapterImage();
    }

    /**
     * Its only callback is fired by a shortcut button of type 1001.
     */
    public interface ConversationInputListener {

        void onSendPicClick();
    }
}
