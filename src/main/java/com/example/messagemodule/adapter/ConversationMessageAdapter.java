/*
 * Binds the rows of a chat conversation list in a RecyclerView. Each
 * HbasePatientImManagerEntity.DataBean carries an item type, which the constructor maps to a
 * layout. convert fills that layout from one of two sources: the item's own stored fields and
 * customExt JSON array when getEmMessage() is null, or the body of the attached EMMessage (text,
 * image, voice or custom params) otherwise. Prescription cards fetch their button state from the
 * server, cache it by prescription id, report it through ConversationListener, and on tap dispatch
 * to toNotOrder, toUnpaid or another screen according to that cached state. Setters and public
 * fields feed shared display state, including the static isInquiryRecord flag and chargesIds list,
 * which convert reads when a row binds, so they must be in place before binding or the list
 * refreshed afterwards.
 */
package com.example.messagemodule.adapter;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obmerel.mlib.bean.BaseBean;
import com.obmerel.mlib.interfaceapi.MessageCallApi;
import com.obmerel.mlib.manager.PermissionManager;
import com.example.messagemodule.R;
import com.example.messagemodule.entity.ChatGroupPrescriptionStatusBean;
import com.example.messagemodule.entity.CheckVideoStartEntity;
import com.example.messagemodule.entity.EntryGroupEntity;
import com.example.messagemodule.entity.EntryImEntity;
import com.example.messagemodule.entity.GiftEntity;
import com.example.messagemodule.entity.HbasePatientImManagerEntity;
import com.example.messagemodule.entity.MessageEtpConsultingDrugsEntity;
import com.example.messagemodule.entity.VideoStatusBean;
import com.example.messagemodule.utils.MessageUtils;
import com.example.messagemodule.widget.MessageBackgroundLeft;
import com.example.messagemodule.widget.MessageBackgroundRight;
import com.google.gson.Gson;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ClickUtils;
import com.galvirio.base.utils.CommonUtils;
import com.galvirio.base.utils.DataUtils;
import com.galvirio.base.utils.LoadingUtils;
import com.galvirio.base.utils.ToastUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-type adapter from the BaseRecyclerViewAdapterHelper library. The view type of a row comes
 * from its DataBean's item type, the layout from the addItemType table built in the constructor,
 * and convert switches on the same value to fill the row. MESSAGE_HINT_EMPTY is registered to a
 * layout but has no case in convert, so a row of that type only gets the shared time line written
 * before the switch.
 */
public class ConversationMessageAdapter extends BaseMultiItemQuickAdapter<HbasePatientImManagerEntity.DataBean, BaseViewHolder> {
    /**
     * View-type codes. Each value is both a key passed to addItemType and a case label in convert,
     * so adding a type means registering a layout and adding a branch; the numbers must equal what
     * the items report as their type.
     */
    private static final int MESSAGE_INQUIRY_START = -999;
    private static final int MESSAGE_INQUIRY_END = 999;
    private static final int MESSAGE_HINT_EMPTY = 0;
    private static final int MESSAGE_TEXT_LEFT = 1000;
    private static final int MESSAGE_TEXT_RIGHT = 1001;
    private static final int MESSAGE_TEXT_DOCTOR_HELPER = 1010;
    private static final int MESSAGE_IMAGE_LEFT = 2000;
    private static final int MESSAGE_IMAGE_RIGHT = 2001;
    private static final int MESSAGE_VOICE_LEFT = 5000;
    private static final int MESSAGE_VOICE_RIGHT = 5001;
    private static final int MESSAGE_DESCRIPTION_TYPE_RIGHT = 700101;
    private static final int MESSAGE_DESCRIPTION_TYPE_GROUP_RIGHT = 700102;
    /**
     * Codes for custom-message rows whose content convert reads from customExt for stored items or
     * from EMCustomMessageBody params for SDK items; several of them share a layout and differ
     * only in what convert writes into it.
     */
    private static final int PUSHTYPE_7002 = 7002;
    private static final int PUSHTYPE_7003 = 7003;
    private static final int PUSHTYPE_7004 = 7004;
    private static final int PUSHTYPE_7005 = 7005;
    private static final int PUSHTYPE_7006 = 7006;
    private static final int PUSHTYPE_7007 = 7007;
    private static final int PUSHTYPE_7008 = 7008;
    private static final int PUSHTYPE_7009 = 7009;
    private static final int PUSHTYPE_7010 = 7010;
    private static final int PUSHTYPE_7011 = 7011;
    private static final int PUSHTYPE_7012 = 7012;
    private static final int PUSHTYPE_7013 = 7013;
    private static final int PUSHTYPE_7014 = 7014;
    private static final int PUSHTYPE_7015 = 7015;
    private static final int PUSHTYPE_7016 = 7016;
    private static final int PUSHTYPE_7017 = 7017;
    private static final int PUSHTYPE_7018 = 7018;
    private static final int PUSHTYPE_7019 = 7019;
    private static final int PUSHTYPE_7020 = 7020;
    private static final int PUSHTYPE_7021 = 7021;
    private static final int PUSHTYPE_7022 = 7022;
    private static final int PUSHTYPE_7023 = 7023;
    private static final int PUSHTYPE_7024 = 7024;
    /**
     * The run continues past the PUSHTYPE_ names: MESSAGE_ETP_DRUGS builds a nested drug list,
     * MESSAGE_ALL_HINT and MESSAGE_CANCEL_HINT reuse one centred hint layout, and
     * MESSAGE_PATIENT_END_CHARGES shows a fixed hint.
     */
    private static final int MESSAGE_ETP_DRUGS = 7025;
    private static final int MESSAGE_ALL_HINT = 7026;
    private static final int MESSAGE_CANCEL_HINT = 7027;
    private static final int MESSAGE_PATIENT_END_CHARGES = 7028;

    /**
     * Receives the button state of a prescription card each time its status request succeeds
     * outside record mode; it may be null, in which case setPrescriptionStatus skips the callback
     * and only updates the views.
     */
    private ConversationListener listener;
    /**
     * Null until the first successful status response. toUnpaid and toNotOrder take no arguments
     * and read getPrescriptionId() from this field when they run, so whatever prescription was
     * last written here is the one they act on.
     */
    private ChatGroupPrescriptionStatusBean.DataBean chatprescriptiondata;
    /**
     * Button-state cache keyed by prescription id string. A later response for the same id
     * replaces the earlier entry. A card whose message carried no prescriptionId is stored under
     * the empty string, so two such cards share one entry.
     */
    private final Map<String, ChatGroupPrescriptionStatusBean.DataBean> prescriptionStatusMap = new HashMap<>();

    /**
     * Charge data for a one-to-one consultation. Only the description row reads it, to pick the
     * detail screen from getChargesListStatus(); when it or its charge list is null the default
     * detail screen is used.
     */
    private EntryImEntity.DataBean entryData;
    /**
     * Stores the reference as given; rows already on screen keep the screen choice made at their
     * last bind until they are bound again.
     */
    public void setEntityData(EntryImEntity.DataBean data) {
        this.entryData = data;
    }
    /**
     * Group consultation data used by the group description row. When it is null that row writes
     * nothing of its own, so its views keep what the layout or a previous binding left.
     */
    private EntryGroupEntity.DataBean entryGroupDataBean;
    /**
     * Like setEntityData, this takes effect for group description rows the next time they bind.
     */
    public void setEntryGroupDataBean(EntryGroupEntity.DataBean data) {
        this.entryGroupDataBean = data;
    }

    /**
     * Registers a layout for every view type before any row binds. The list is handed to the base
     * adapter as its data, and listener may be null.
     */
    public ConversationMessageAdapter(List<HbasePatientImManagerEntity.DataBean> list, ConversationListener listener) {
        super(list);
        this.listener = listener;
        // Each addItemType call maps one type code to one layout id; convert then looks up views
        // by id inside that layout, so a branch must only touch ids that its layout contains.
        addItemType(MESSAGE_INQUIRY_START, R.layout.message_inquiry_start);
        addItemType(MESSAGE_INQUIRY_END, R.layout.message_inquiry_end);
        addItemType(MESSAGE_HINT_EMPTY, R.layout.message_hint_null);
        addItemType(MESSAGE_TEXT_LEFT, R.layout.message_text_left);
        addItemType(MESSAGE_TEXT_RIGHT, R.layout.message_text_right);
        addItemType(MESSAGE_TEXT_DOCTOR_HELPER, R.layout.message_text_doctor_helper_left);

        addItemType(MESSAGE_IMAGE_LEFT, R.layout.message_image_left);
        addItemType(MESSAGE_IMAGE_RIGHT, R.layout.message_image_right);

        addItemType(MESSAGE_VOICE_LEFT, R.layout.message_voice_left);
        addItemType(MESSAGE_VOICE_RIGHT, R.layout.message_voice_right);

        //描述
        addItemType(MESSAGE_DESCRIPTION_TYPE_RIGHT, R.layout.message_description_right);
        addItemType(MESSAGE_DESCRIPTION_TYPE_GROUP_RIGHT, R.layout.message_description_right_group);

        // Notification types reuse layouts: 7009 takes the left text bubble, 7020 and 7024 the
        // left video layout, 7021 to 7023 the right video layout. Because holders of one type are
        // reused, convert sets the visibility of shared views in each of these cases instead of
        // relying on layout defaults.
        addItemType(PUSHTYPE_7002, R.layout.message_received);
        addItemType(PUSHTYPE_7003, R.layout.message_prescription_left);
        addItemType(PUSHTYPE_7004, R.layout.message_finish);
        addItemType(PUSHTYPE_7005, R.layout.message_evaluate_left);
        addItemType(PUSHTYPE_7006, R.layout.message_stoptemplate);
        addItemType(PUSHTYPE_7007, R.layout.message_doctor_helper_left);
        addItemType(PUSHTYPE_7008, R.layout.message_patient_evaluate_finish);
        addItemType(PUSHTYPE_7009, R.layout.message_text_left);
        addItemType(PUSHTYPE_7010, R.layout.message_setting_phone_time);
        addItemType(PUSHTYPE_7011, R.layout.message_sf_finish);
        addItemType(PUSHTYPE_7012, R.layout.message_sf_submit);
        addItemType(PUSHTYPE_7013, R.layout.message_cancel_auto_call);
        addItemType(PUSHTYPE_7014, R.layout.message_update_phone_time);
        addItemType(PUSHTYPE_7015, R.layout.message_miss_phone_call);
        addItemType(PUSHTYPE_7016, R.layout.message_phone_call_end);
        addItemType(PUSHTYPE_7017, R.layout.message_refund);
        addItemType(PUSHTYPE_7018, R.layout.message_delay_charges);

        // The video types pair one layout with several codes; convert distinguishes them by which
        // blocks it shows or hides and which label it writes.
        addItemType(PUSHTYPE_7019, R.layout.message_start_video);
        addItemType(PUSHTYPE_7020, R.layout.message_video_left);
        addItemType(PUSHTYPE_7021, R.layout.message_video_right);
        addItemType(PUSHTYPE_7022, R.layout.message_video_right);
        addItemType(PUSHTYPE_7023, R.layout.message_video_right);
        addItemType(PUSHTYPE_7024, R.layout.message_video_left);

        // Drug list row; convert places a second RecyclerView inside it and fills that one from
        // the message's drugs arrays.
        addItemType(MESSAGE_ETP_DRUGS, R.layout.message_etp_consulting_drugs);

        //三条图文消息发送完提示
        addItemType(MESSAGE_ALL_HINT, R.layout.message_hint_center);
        //退诊或取消问诊提示
        addItemType(MESSAGE_CANCEL_HINT, R.layout.message_hint_center);
        // Last registration; convert writes a fixed hint into this layout with no data from the
        // message.
        addItemType(MESSAGE_PATIENT_END_CHARGES, R.layout.message_patient_end_charges);

    }

    /**
     * Called by the base adapter for each row it binds, with the holder's view type already
     * resolved. RecyclerView reuses holders across rows of the same type, so any view a branch
     * does not set keeps the value the previous row of that type left there; branches therefore
     * reset visibility where later rows may differ.
     */
    @Override
    protected void convert(BaseViewHolder helper, HbasePatientImManagerEntity.DataBean item) {
        // The holder's view type equals the item's type, so the switch below selects the branch
        // written for the layout this holder was inflated from.
        int itemViewType = helper.getItemViewType();
        // The time line is written for every row before the switch; several branches later
        // overwrite R.id.message_time with a time taken from the message itself or from their own
        // parsed fields.
        helper.setVisible(R.id.message_time, item.isShowTime());
        helper.setText(R.id.message_time, item.getSendTime());
        // Debug logging of the type, the attached message and the ext string on each bind, under a
        // fixed tag.
        ALog.e("oakXkx", "get comment item type: " + itemViewType);
        ALog.e("oakXkx", "get comment item type: " + item.getEmMessage());
        ALog.e("oakXkx", "get comment item type: " + item.getExt());
        switch (itemViewType) {
            // Start and end markers are only filled from an SDK message; with getEmMessage() null
            // nothing is written and the row keeps its previous text.
            case MESSAGE_INQUIRY_START:
                //环信转换的IMItem
                if (item.getEmMessage() != null) {
                    // The body must be an EMTextMessageBody for this cast to succeed; other body
                    // types make the cast throw ClassCastException out of convert.
                    EMTextMessageBody body = (EMTextMessageBody) item.getEmMessage().getBody();
                    helper.setText(R.id.message_inquiry_start, body.getMessage());
                }
                break;
            case MESSAGE_INQUIRY_END:
                //环信转换的IMItem
                if (item.getEmMessage() != null) {
                    EMTextMessageBody body = (EMTextMessageBody) item.getEmMessage().getBody();
                    helper.setText(R.id.message_inquiry_end, body.getMessage());
                }
                break;
            // Text comes from getContent() for stored items or from the SDK text body, and in both
            // paths passes through CommonUtils.decodeUTF8 before display; the right-hand text and
            // the doctor-helper text do not go through that step.
            case MESSAGE_TEXT_LEFT: {
                //环信转换的IMItem
                String leftText = "";
                if (item.getEmMessage() == null) {
                    leftText = item.getContent();
                    leftText = CommonUtils.decodeUTF8(leftText);
                    helper.setText(R.id.message_text_left_content, leftText);
                } else {
                    EMTextMessageBody body = (EMTextMessageBody) item.getEmMessage().getBody();
                    leftText = body.getMessage();
                    leftText = CommonUtils.decodeUTF8(leftText);
                    helper.setText(R.id.message_text_left_content, leftText);
                }
                // A non-empty thirdDoctorImageUrl replaces the sender avatar here and on the other
                // left-hand avatar rows; otherwise getFromAvator() is used, falling back to the
                // bundled default drawable when empty. CenterCrop followed by CircleCrop gives a
                // round, filled thumbnail.
                if (!TextUtils.isEmpty(thirdDoctorImageUrl)){
                    Glide.with(mContext)
                            .load(thirdDoctorImageUrl)
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_text_left_img));
                }else{
                    Glide.with(mContext)
                            .load(TextUtils.isEmpty(item.getFromAvator()) ? R.drawable.default_avator : item.getFromAvator())
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_text_left_img));
                }
            }
            break;
            // In record mode the helper bubble is hidden and the top hint depends on a nested
            // flag: ext is a JSON object whose templateExt field holds JSON text that is parsed a
            // second time. first=true shows the hint, first=false hides it, and a missing key or
            // bad JSON leaves its visibility as it was.
            case MESSAGE_TEXT_DOCTOR_HELPER: {
                if (isInquiryRecord) {
                    helper.setVisible(R.id.doctor_helper, false);
                    if (item.getExt() != null) {
                        String ext = item.getExt();
                        try {
                            JSONObject object = new JSONObject(ext);
                            if (object.has("templateExt")) {
                                // templateExt is read with getString and parsed again, so it may
                                // be stored either as an encoded JSON string or as a nested
                                // object, since getString returns a nested object's JSON text.
                                JSONObject templateExt = new JSONObject(object.getString("templateExt"));
                                if (templateExt.has("first")) {
                                    if (templateExt.getBoolean("first")) {
                                        helper.setVisible(R.id.message_text_left_hint, true);
                                        helper.setText(R.id.message_text_left_hint, "温馨提示：为了让医生更详细的了解您的病情，请您花费几分钟的时间，认真填写以下问题。");
                                    } else {
                                        helper.setVisible(R.id.message_text_left_hint, false);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Outside record mode the layout's top hint is hidden and the helper bubble
                    // shown, undoing what a record-mode binding of the same holder may have set.
                    helper.setVisible(R.id.message_text_left_hint, false);
                    helper.setVisible(R.id.doctor_helper, true);
                }
                // The message text is shown as stored here, without the decodeUTF8 step the plain
                // left text row applies.
                if (item.getEmMessage() == null) {
                    helper.setText(R.id.message_text_left_content, item.getContent());
                } else {
                    EMTextMessageBody body = (EMTextMessageBody) item.getEmMessage().getBody();
                    helper.setText(R.id.message_text_left_content, body.getMessage());
                }
                if (!TextUtils.isEmpty(thirdDoctorImageUrl)) {
                    Glide.with(mContext)
                            .load(thirdDoctorImageUrl)
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_text_left_img));
                } else {
                    Glide.with(mContext)
                            .load(TextUtils.isEmpty(item.getFromAvator()) ? R.drawable.default_avator : item.getFromAvator())
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_text_left_img));
                }
                // The helper bubble gets a fixed text and its name label is shown, independent of
                // the message content above it.
                helper.setText(R.id.message_doctor_helper_left_content, "为了让医生更详细的了解您的病情，请您花费几分钟的时间，认真填写以下问题。");
                helper.setVisible(R.id.message_doctor_helper_left_name, true);
            }
            break;
            // Own messages: stored items show getContent(), SDK items the text body; the avatar is
            // getSelfAvator() with the default drawable as fallback, and thirdDoctorImageUrl does
            // not apply on this side.
            case MESSAGE_TEXT_RIGHT:
                if (item.getEmMessage() == null) {
                    helper.setText(R.id.message_text_right_content, item.getContent());
                } else {
                    EMTextMessageBody body = (EMTextMessageBody) item.getEmMessage().getBody();
                    helper.setText(R.id.message_text_right_content, body.getMessage());
                }
                Glide.with(mContext)
                        .load(TextUtils.isEmpty(item.getSelfAvator()) ? R.drawable.default_avator : item.getSelfAvator())
                        .transform(new CenterCrop(), new CircleCrop())
                        .into((ImageView) helper.getView(R.id.message_text_right_img));
                break;
            // The image's click and long press are registered as child clicks with the adapter, so
            // the hosting screen handles them through its item-child listeners by view id. Stored
            // items load getFileUrl(); SDK items load the image body's remote URL.
            case MESSAGE_IMAGE_LEFT:
                helper.addOnClickListener(R.id.message_image_left_content);
                helper.addOnLongClickListener(R.id.message_image_left_content);
                if (item.getEmMessage() == null) {
                    Glide.with(mContext).load(item.getFileUrl())
                            .transform(new CenterCrop())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into((ImageView) helper.getView(R.id.message_image_left_content));
                } else {
                    EMImageMessageBody body = (EMImageMessageBody) item.getEmMessage().getBody();
                    Glide.with(mContext).load(body.getRemoteUrl()).transform(new CenterCrop())
                            .into((ImageView) helper.getView(R.id.message_image_left_content));
                }
                if (!TextUtils.isEmpty(thirdDoctorImageUrl)) {
                    Glide.with(mContext)
                            .load(thirdDoctorImageUrl)
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_image_left_img));
                } else {
                    Glide.with(mContext)
                            .load(TextUtils.isEmpty(item.getFromAvator()) ? R.drawable.default_avator : item.getFromAvator())
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_image_left_img));
                }
                break;
            // Own image: click is registered but no long press. Both paths fall back to
            // default_head, not default_avator, when the own avatar is empty.
            case MESSAGE_IMAGE_RIGHT:
                helper.addOnClickListener(R.id.message_image_right_content);
                if (item.getEmMessage() == null) {
                    Glide.with(mContext).load(item.getFileUrl())
                            .transform(new CenterCrop())
                            .into((ImageView) helper.getView(R.id.message_image_right_content));
                    Glide.with(mContext).load(TextUtils.isEmpty(item.getSelfAvator()) ? R.drawable.default_head : item.getSelfAvator())
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_image_right_img));
                } else {
                    EMImageMessageBody body = (EMImageMessageBody) item.getEmMessage().getBody();
                    Glide.with(mContext).load(body.getRemoteUrl()).transform(new CenterCrop())
                            .into((ImageView) helper.getView(R.id.message_image_right_content));
                    Glide.with(mContext).load(TextUtils.isEmpty(item.getSelfAvator()) ? R.drawable.default_head : item.getSelfAvator())
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_image_right_img));
                }
                break;
            // Voice duration in seconds comes from the attach JSON's length field for stored items
            // or from the voice body for SDK items. A missing field or invalid attach JSON leaves
            // length at 0, displayed as 0".
            case MESSAGE_VOICE_LEFT:
                helper.addOnClickListener(R.id.message_voice_left_content);
                helper.addOnLongClickListener(R.id.message_voice_left_content);
                if (item.getEmMessage() == null) {
                    String attach = item.getAttach();
                    int length = 0;
                    try {
                        JSONObject object = new JSONObject(attach);
                        if (object.has("length")) {
                            length = object.getInt("length");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The seconds count is shown with a trailing double-quote character, so 12
                    // seconds reads 12".
                    helper.setText(R.id.message_voice_left_timelength, length + "\"");
                    MessageBackgroundLeft contentView = helper.getView(R.id.message_voice_left_content);
                    // Bubble width follows length × 35 + 250 and is then capped at 600. For 5 s
                    // that is 5×35+250 = 425; for 10 s exactly 600; for 11 s it is 635, clamped to
                    // 600. A length of 0 skips the formula and keeps the width the params already
                    // hold.
                    ViewGroup.LayoutParams params = contentView.getLayoutParams();
//                如果长度大于0.则设置宽度
                    if (length > 0) {
                        //最短宽度为250，每秒增加35宽度
                        params.width = length * 35 + 250;
                    }
                    // The cap is checked even when the formula was skipped, so any width of 600 or
                    // more already in the params is clamped too; the negative constants
                    // MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through unchanged.
                    if (params.width >= 600) {
                        params.width = 600;
                    }
                    // Setting the params back requests a new layout pass; changing the width on
                    // the params object alone does not re-measure the view.
                    contentView.setLayoutParams(params);
                } else {
                    // Same sizing as the stored path, using EMVoiceMessageBody.getLength() in
                    // place of the attach field; the cast requires a voice body.
                    EMVoiceMessageBody body = (EMVoiceMessageBody) item.getEmMessage().getBody();
                    helper.setText(R.id.message_voice_left_timelength, body.getLength() + "\"");
                    MessageBackgroundLeft contentView = helper.getView(R.id.message_voice_left_content);
                    ViewGroup.LayoutParams params = contentView.getLayoutParams();
//                如果长度大于0.则设置宽度
                    if (body.getLength() > 0) {
                        //最短宽度为250，每秒增加35宽度
                        params.width = body.getLength() * 35 + 250;
                    }
                    if (params.width >= 600) {
                        params.width = 600;
                    }
                    contentView.setLayoutParams(params);
                }
                if (!TextUtils.isEmpty(thirdDoctorImageUrl)){
                    Glide.with(mContext)
                            .load(thirdDoctorImageUrl)
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_voice_left_img));
                }else{
                    Glide.with(mContext)
                            .load(TextUtils.isEmpty(item.getFromAvator()) ? R.drawable.default_avator : item.getFromAvator())
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_voice_left_img));
                }
                break;
            // Own voice message: same duration parsing and width rule as the left side, with a
            // click registered but no long press, and the own avatar instead of the doctor-side
            // rules.
            case MESSAGE_VOICE_RIGHT:
                helper.addOnClickListener(R.id.message_voice_right_content);
                if (item.getEmMessage() == null) {
                    String attach = item.getAttach();
                    int length = 0;
                    try {
                        JSONObject object = new JSONObject(attach);
                        if (object.has("length")) {
                            length = object.getInt("length");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    helper.setText(R.id.message_voice_right_timelength, length + "\"");
                    MessageBackgroundRight contentView = helper.getView(R.id.message_voice_right_content);
                    ViewGroup.LayoutParams params = contentView.getLayoutParams();
//                如果长度大于0.则设置宽度
                    if (length > 0) {
                        //最短宽度为250，每秒增加35宽度
                        params.width = length * 35 + 250;
                    }
                    if (params.width >= 600) {
                        params.width = 600;
                    }
                    contentView.setLayoutParams(params);
                } else {
                    EMVoiceMessageBody body = (EMVoiceMessageBody) item.getEmMessage().getBody();
                    helper.setText(R.id.message_voice_right_timelength, body.getLength() + "\"");
                    MessageBackgroundRight contentView = helper.getView(R.id.message_voice_right_content);
                    ViewGroup.LayoutParams params = contentView.getLayoutParams();
//                如果长度大于0.则设置宽度
                    if (body.getLength() > 0) {
                        //最短宽度为250，每秒增加35宽度
                        params.width = body.getLength() * 35 + 250;
                    }
                    if (params.width >= 600) {
                        params.width = 600;
                    }
                    contentView.setLayoutParams(params);
                }
                // The right-hand voice avatar ignores thirdDoctorImageUrl and falls back to the
                // default avatar drawable.
                Glide.with(mContext).load(TextUtils.isEmpty(item.getSelfAvator()) ? R.drawable.default_avator : item.getSelfAvator())
                        .transform(new CenterCrop(), new CircleCrop())
                        .into((ImageView) helper.getView(R.id.message_voice_right_img));
                break;
            // Consultation summary card sent by the patient. The fields start empty and
            // chargesListId at 0, and each path below overwrites only what it finds.
            case MESSAGE_DESCRIPTION_TYPE_RIGHT: {
                String patientName = "";
                String genderName = "";
                String age = "";
                String chiefComplaint = "";
                String type = "";
                String sendTime = "";
                int chargesListId = 0;

                // Stored items keep the summary in customExt as a JSON array of small objects. The
                // else-if chain reads at most one field per object, in the order patientName,
                // gender, age, chiefComplaint, type, so {"patientName":"A","age":"30"} yields only
                // the name. A parse error ends the loop and keeps what was read so far.
                if (item.getEmMessage() == null) {
                    String ext = item.getCustomExt();
                    try {
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("patientName")) {
                                patientName = object.getString("patientName");
                            } else if (object.has("gender")) {
                                genderName = object.getString("gender");
                            } else if (object.has("age")) {
                                age = object.getString("age");
                            } else if (object.has("chiefComplaint")) {
                                chiefComplaint = object.getString("chiefComplaint");
                            } else if (object.has("type")) {
                                type = object.getString("type");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // On the stored path the charge id and the time come straight from the item's
                    // own fields rather than from customExt.
                    chargesListId = item.getChargesListId();
                    sendTime = item.getSendTime();
                } else {
                    // SDK items take the time from the message timestamp formatted through
                    // DataUtils.long2string, and the summary from the custom body's params; a key
                    // absent from the map comes back as null.
                    sendTime = DataUtils.long2string(item.getEmMessage().getMsgTime(), "yyyy-MM-dd HH:mm:ss");
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    ALog.i("convert", "convert: " + params);
                    patientName = params.get("patientName");
                    genderName = params.get("gender");
                    age = params.get("age");
                    type = params.get("type");
                    chiefComplaint = params.get("chiefComplaint");
                    // The message path reads a numeric chargesListId param. A missing or empty
                    // value leaves it at 0; a non-numeric one makes Integer.parseInt throw
                    // NumberFormatException.
                    String chargesListIdParam = params.get("chargesListId");
                    if (!TextUtils.isEmpty(chargesListIdParam)) {
                        chargesListId = Integer.parseInt(chargesListIdParam);
                    }
                }
                // Record mode hides the detail entry and the helper bubble. The one-to-one branch
                // below sets doctor_helper visible again regardless of this flag, so the hidden
                // state lasts only for rows outside that branch.
                if (isInquiryRecord) {
                    helper.setVisible(R.id.message_description_right_detail, false);
                    helper.setVisible(R.id.doctor_helper, false);
                } else {
                    helper.setVisible(R.id.message_description_right_detail, true);
                    helper.setVisible(R.id.doctor_helper, true);
                }
                // Reset on each bind because the type 8 branch hides it and this holder may next
                // show a description row of another type.
                helper.setVisible(R.id.doctor_helper_text_left, true);

                // Own avatar with default fallback; the type 1 and 9 branches later reload this
                // view without a fallback drawable.
                Glide.with(mContext).load(TextUtils.isEmpty(item.getSelfAvator()) ? R.drawable.default_avator : item.getSelfAvator())
                        .transform(new CenterCrop(), new CircleCrop())
                        .into((ImageView) helper.getView(R.id.message_description_right_img));

                // Patient line joins name, gender and age with two tabs each, so A, F and 30 give
                // A\t\tF\t\t30; a value missing from the SDK params is concatenated as the text
                // null.
                helper.setText(R.id.message_description_right_patientinfo, patientName + "\t\t" + genderName + "\t\t" + age);
                helper.setText(R.id.message_description_right_chiefComplaint, chiefComplaint);

                String desHint;
                // One-to-one chats get the full consultation card whose background, title,
                // duration note and hint depend on type. Group and other chat types go to the else
                // branch, which handles types 1 and 9.
                if (item.getChatType() == EMMessage.ChatType.Chat) {
                    // Helper text, helper name and time line are set before the type branches, and
                    // the generic hint written next stays in place for types that do not replace
                    // it.
                    helper.setText(R.id.message_doctor_helper_left_content, "您的问诊信息已提交给医生。医生接诊后，会通过短信/微信公众号再次通知您，请留意医生接诊通知，及时查看医生回复。");
                    helper.setVisible(R.id.message_doctor_helper_left_name, true);
                    helper.setText(R.id.message_time, sendTime);
                    desHint = "温馨提示：医生均在临床一线工作，还请耐心等待，医生接诊后会第一时间通知您。";
                    helper.setText(R.id.message_description_right_hint, desHint);

                    // type must be non-null for equals; the stored path defaults it to the empty
                    // string, which matches no branch and keeps the generic texts set just above.
                    if (type.equals("4")) {
                        //电话问诊
                        helper.setBackgroundRes(R.id.rl_check_detail, R.drawable.message_description_head_bg2);
                        helper.setText(R.id.message_description_right_title, "电话问诊");
                        helper.setText(R.id.message_description_right_title_time, "(通话15分钟内)");
                        // The time range is built from the three public fields as relevantDateStr
                        // + startTime_description + "-" + endTime_description; with D, 09:00 and
                        // 10:00 it reads D09:00-10:00, so any separator after the date has to be
                        // inside relevantDateStr.
                        helper.setText(R.id.message_description_right_time_detail, relevantDateStr + startTime_description + "-" + endTime_description);
                        helper.setVisible(R.id.message_description_right_time, true);
                        // Type 4 replaces the generic hint with one built from the same three
                        // fields, the range joined by the word in the text rather than a dash.
                        desHint = "温馨提示:医生" +
                                "将于" + relevantDateStr + startTime_description + "至" + endTime_description +
                                "按照候诊顺序依次接诊，请您耐心等待~";
                        helper.setText(R.id.message_description_right_hint, desHint);
                    } else if (type.equals("2") || type.equals("3")) {
                        //预约图文问诊
                        helper.setBackgroundRes(R.id.rl_check_detail, R.drawable.message_description_head_bg1);
                        // Types 2 and 3 share this card, show the time row and keep the generic
                        // hint set before the branches, unlike type 4 which rewrites it.
                        helper.setText(R.id.message_description_right_title, "预约图文问诊");
                        helper.setText(R.id.message_description_right_time_detail, relevantDateStr + startTime_description + "-" + endTime_description);
                        helper.setVisible(R.id.message_description_right_time, true);
                        helper.setText(R.id.message_description_right_title_time, "(15分钟)");
                    } else if (type.equals("0")) {
                        // Type 0 uses the plain header background and hides the time row.
                        helper.setBackgroundRes(R.id.rl_check_detail, R.drawable.message_description_head_bg);
                        //图文问诊
                        helper.setVisible(R.id.message_description_right_time, false);
                        helper.setText(R.id.message_description_right_title, "图文问诊");
                        helper.setText(R.id.message_description_right_title_time, "(24小时)");
                    } else if (type.equals("7")) {//视频问诊
                        // Type 7 hides the time row and replaces the hint with its own text; its
                        // header uses a separate background.
                        helper.setVisible(R.id.message_description_right_time,false);
                        helper.setBackgroundRes(R.id.rl_check_detail, R.drawable.message_description_head_bg3);
                        helper.setText(R.id.message_description_right_title_time, "(通话15分钟内)");
                        helper.setText(R.id.message_description_right_title, "视频问诊");
                        desHint = "温馨提示:视频问诊仅支持医生发起，建议您先与医生文字交流，告知医生您方便接听视频的时间，待医生查看消息后，即可向您发起视频。";
                        helper.setText(R.id.message_description_right_hint, desHint);
                    } else if (type.equals("8")) {//诊后免费限次咨询
                        // Type 8 clears the duration note and hides the helper's extra text view
                        // as well as the time row.
                        helper.setBackgroundRes(R.id.rl_check_detail, R.drawable.message_description_head_bg);
                        helper.setText(R.id.message_description_right_title_time, "");
                        helper.setText(R.id.message_description_right_title, "诊后免费限次咨询");
                        helper.setVisible(R.id.doctor_helper_text_left, false);
                        helper.setVisible(R.id.message_description_right_time, false);
                    }
                    // These are shown again after the type branches so a holder last used by a
                    // group row, which hides hint and duration note for types 1 and 9, is restored
                    // for a one-to-one row.
                    helper.setVisible(R.id.doctor_helper, true);
                    helper.setVisible(R.id.message_description_right_hint, true);
                    helper.setVisible(R.id.message_description_right_title_time, true);
                } else {
                    // Types 1 and 9 render identically: no time row, hint or duration note, a
                    // fixed title and helper text, the helper name hidden and the send time in the
                    // time line. Other types leave the card as the previous binding left it.
                    if (type.equals("1")) {
                        helper.setVisible(R.id.message_description_right_time, false);
                        helper.setVisible(R.id.message_description_right_hint, false);
                        helper.setVisible(R.id.message_description_right_title_time, false);
                        helper.setText(R.id.message_description_right_title, "复诊开方");
                        helper.setBackgroundRes(R.id.rl_check_detail, R.drawable.message_description_head_bg);

                        // This load has no default drawable, so an empty getSelfAvator() replaces
                        // the fallback loaded earlier on this row.
                        Glide.with(mContext).load(item.getSelfAvator())
                                .transform(new CenterCrop(), new CircleCrop())
                                .into((ImageView) helper.getView(R.id.message_description_right_img));

                        helper.setText(R.id.message_doctor_helper_left_content, "请问您需要咨询什么问题？");
                        helper.setText(R.id.message_time, sendTime);
                        helper.setVisible(R.id.message_doctor_helper_left_name, false);
                    } else if (type.equals("9")) {
                        helper.setVisible(R.id.message_description_right_time, false);
                        helper.setVisible(R.id.message_description_right_hint, false);
                        helper.setVisible(R.id.message_description_right_title_time, false);
                        helper.setText(R.id.message_description_right_title, "复诊开方");
                        helper.setBackgroundRes(R.id.rl_check_detail, R.drawable.message_description_head_bg);

                        Glide.with(mContext).load(item.getSelfAvator())
                                .transform(new CenterCrop(), new CircleCrop())
                                .into((ImageView) helper.getView(R.id.message_description_right_img));

                        helper.setText(R.id.message_doctor_helper_left_content, "请问您需要咨询什么问题？");
                        helper.setText(R.id.message_time, sendTime);
                        helper.setVisible(R.id.message_doctor_helper_left_name, false);
                    }
                }

                // The detail tap opens ChargesSingleUpdate only when the entry's charge list
                // status is 5; any other status, or missing entry data, opens ChargeSingle. Both
                // pass the chargesListId found above as chargeId, or 0 when none was found.
                if (entryData != null && entryData.getImChargesList() != null) {
                    int status = entryData.getImChargesList().getChargesListStatus();
                    ALog.e("entryOakkk", "status: " + status);
                    if (status == 5) {
                        // Copied into a final local because an anonymous listener can only capture
                        // effectively final variables and chargesListId is reassigned above.
                        int finalChargeId = chargesListId;
                        ClickUtils.setFastOnClickListener(helper.getView(R.id.message_description_right_detail), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("chargeId", finalChargeId);
                                MessageUtils.push(mContext, "RNImUsers", "ChargesSingleUpdate", bundle);
                            }
                        });
                    } else {
                        int finalChargeId = chargesListId;
                        ClickUtils.setFastOnClickListener(helper.getView(R.id.message_description_right_detail), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("chargeId", finalChargeId);
                                MessageUtils.push(mContext, "RNImUsers", "ChargeSingle", bundle);
                            }
                        });
                    }
                } else {
                    int finalChargeId = chargesListId;
                    ClickUtils.setFastOnClickListener(helper.getView(R.id.message_description_right_detail), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("chargeId", finalChargeId);
                            MessageUtils.push(mContext, "RNImUsers", "ChargeSingle", bundle);
                        }
                    });
                }
            }
            break;

            // Group consultation summary, filled entirely from entryGroupDataBean rather than from
            // the row's item.
            case MESSAGE_DESCRIPTION_TYPE_GROUP_RIGHT:
                if (entryGroupDataBean != null) {
                    // The charge id comes from the group entry, so all group description rows
                    // bound from the same entry point at the same charge.
                    int chargeId = this.entryGroupDataBean.getChargesListId();

                    if (entryGroupDataBean.getImTeamChargesList() != null) {
                        // The status is read inside onClick, so a change to the entry's team
                        // charge list after binding affects the next tap without a rebind.
                        ClickUtils.setFastOnClickListener(helper.getView(R.id.message_description_right_group_patient_details), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (entryGroupDataBean.getImTeamChargesList().getChargesListStatus() == 5) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("chargeId", chargeId);
                                    MessageUtils.push(mContext, "RNImUsers", "ChargesSingleUpdate", bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("chargeId", chargeId);
                                    MessageUtils.push(mContext, "RNImUsers", "ChargeSingle", bundle);
                                }
                            }
                        });
                    } else {
                        // An empty listener still replaces any listener a reused holder carried,
                        // so tapping does nothing when the entry has no team charge list.
                        ClickUtils.setFastOnClickListener(helper.getView(R.id.message_description_right_group_patient_details), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                    if (entryGroupDataBean.getImTeamChargesList() != null) {
                        // Patient line joins name, gender and age with single spaces; it and the
                        // complaint line are skipped when the team charge list is absent, keeping
                        // earlier text.
                        helper.setText(R.id.message_description_right_group_patient_info, entryGroupDataBean.getImTeamChargesList().getPatientName() + " " + entryGroupDataBean.getImTeamChargesList().getGenderName() + " " + entryGroupDataBean.getImTeamChargesList().getPatientAgeStr());
                    }
                    // The chief line and the drug line are built by MessageUtils from the whole
                    // entry and its drug list, and are written whether or not the team charge list
                    // exists.
                    helper.setText(R.id.message_description_right_group_patient_chief, MessageUtils.descriptionGroupStr(entryGroupDataBean));
                    if (entryGroupDataBean.getImTeamChargesList() != null) {
                        helper.setText(R.id.message_description_right_group_patient_chiefComplaint, entryGroupDataBean.getImTeamChargesList().getChiefComplaint());
                        helper.setText(R.id.message_description_right_group_patient_chiefComplaint, entryGroupDataBean.getImTeamChargesList().getChiefComplaint());
                    }
                    helper.setText(R.id.message_description_right_group_imDrugVOS, MessageUtils.ImGrugVosStr(entryGroupDataBean.getImDrugVOS()));

                }
                break;

            // Consultation-accepted notice. Both paths gather type, relevantDate,
            // patientEndTimeShow and visitTime, then pick the centre hint and the received
            // bubble's text or visibility from them.
            case PUSHTYPE_7002: {
                if (item.getEmMessage() == null) {
                    String ext = item.getCustomExt();
                    String type = "";
                    String relevantDate = "";
                    String patientEndTime = "";
                    String visitTime = "";
                    // The stored path writes the item's send time into the time line before
                    // parsing the ext.
                    helper.setText(R.id.message_time, item.getSendTime());
                    ALog.e("oakkkkk", "custom ext: " + ext);
                    // Unlike the description parser, this loop tests every key on every object, so
                    // a key that appears in two objects keeps the later value.
                    try {
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("type")) {
                                type = object.getString("type");
                            }
                            if (object.has("relevantDate")) {
                                relevantDate = object.getString("relevantDate");
                            }
                            if (object.has("patientEndTimeShow")) {
                                patientEndTime = object.getString("patientEndTimeShow");
                            }
                            if (object.has("visitTime")) {
                                visitTime = object.getString("visitTime");
                            }
                            if (object.has("doctorImageUrl")) {
                                String imgUrl = object.getString("doctorImageUrl");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Shown first so that the final else of the type chain is the one path that
                    // hides it.
                    helper.setVisible(R.id.message_received_hint_center, true);
                    // For third-party hospitals a fixed line plus the visit time replaces the
                    // type-specific hints. visitTime is epoch milliseconds as Date(long) expects,
                    // formatted in the device's default locale and time zone; an empty value
                    // leaves the time blank, and a non-numeric one makes Long.parseLong throw.
                    if (usedThirdWebHospital) {
                        helper.setVisible(R.id.message_received, false);
                        String dateString = "";
                        if (!TextUtils.isEmpty(visitTime)) {
                            long time = Long.parseLong(visitTime);
                            Date date = new Date(time);
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            dateString = format.format(date);
                        }
                        helper.setText(R.id.message_received_hint_center, "医生已接诊 " + dateString);
                    } else {
                        helper.setVisible(R.id.message_received, true);

                        String sure = "";
                        // Type 4 names callPhone, 0 uses the general hint alone, 7 puts the
                        // general hint before a video line containing relevantDate, 3 hides the
                        // received bubble and names patientEndTime, and 8 rewrites the received
                        // bubble's own text; any other type hides the centre hint.
                        if (type.equals("4")) {
                            //电话问诊
                            sure = "温馨提示:医生已接诊，您可以在对话框中补充病历信息，请保持手机畅通，注意接听" + callPhone + "来电。";
                            helper.setText(R.id.message_received_hint_center, sure);
                        } else if (type.equals("0")) {//图文问诊
                            sure = "温馨提示：问诊过程中，医生可能因手术或出诊暂时离开，您可以继续回复，医生会抽空为您解答，请多一点耐心哟。";
                            helper.setText(R.id.message_received_hint_center, sure);
                        } else if (type.equals("7")) {
                            sure = "\n\n温馨提示:医生已接诊，预计会在" + relevantDate + "与您进行视频通话，请注意接听！您可以继续补充病情信息！";
                            String lastSure = "温馨提示：问诊过程中，医生可能因手术或出诊暂时离开，您可以继续回复，医生会抽空为您解答，请多一点耐心哟。";
                            helper.setText(R.id.message_received_hint_center, lastSure + sure);
                        } else if (type.equals("3")) {
                            //预约问诊
                            helper.setVisible(R.id.message_received,false);
                            sure = "温馨提示：问诊已开始。本次问诊为预约图文问诊，预计于" + patientEndTime + "结束，请尽快与医生完成沟通。";
                            helper.setText(R.id.message_received_hint_center, sure);
                        } else if (type.equals("8")){
                            helper.setText(R.id.message_received,"咨询已开始，请及时与医生沟通");
                        } else {
                            helper.setVisible(R.id.message_received_hint_center, false);
                        }
                    }
                } else {
                    // SDK path: the time line comes from the message timestamp and the same four
                    // fields come from the custom params, then the same third-party and type rules
                    // apply.
                    helper.setText(R.id.message_time, DataUtils.long2string(item.getEmMessage().getMsgTime(), "yyyy-MM-dd HH:mm:ss"));
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    String sure = "";
                    String type = "";
                    String relevantDate = "";
                    String patientEndTime = "";
                    String visitTime = "";
                    // containsKey guards keep the empty-string defaults when a key is absent, so
                    // the string concatenations below see empty text rather than null for a
                    // missing key.
                    if (params.containsKey("type")) {
                        type = params.get("type");
                    }
                    if (params.containsKey("relevantDate")) {
                        relevantDate = params.get("relevantDate");
                    }
                    if (params.containsKey("patientEndTimeShow")) {
                        patientEndTime = params.get("patientEndTimeShow");
                    }
                    if (params.containsKey("visitTime")) {
                        visitTime = params.get("visitTime");
                    }

                    if (params.containsKey("doctorImageUrl")) {
                        String imgUrl = params.get("doctorImageUrl");
                    }

                    helper.setVisible(R.id.message_received_hint_center, true);
                    if (usedThirdWebHospital){
                        helper.setVisible(R.id.message_received,false);
                        String dateString = "";
                        if (!TextUtils.isEmpty(visitTime)) {
                            long time = Long.parseLong(visitTime);
                            Date date = new Date(time);
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            dateString = format.format(date);
                        }
                        helper.setText(R.id.message_received_hint_center, "医生已接诊 " + dateString);
                    }else{
                        helper.setVisible(R.id.message_received,true);
                        if (type.equals("4")) {
                            //电话问诊
                            sure = "温馨提示:医生已接诊，您可以在对话框中补充病历信息，请保持手机畅通，注意接听" + callPhone + "来电。";
                            helper.setText(R.id.message_received_hint_center, sure);
                        } else if (type.equals("0")) {//图文问诊
                            sure = "温馨提示：问诊过程中，医生可能因手术或出诊暂时离开，您可以继续回复，医生会抽空为您解答，请多一点耐心哟。";
                            helper.setText(R.id.message_received_hint_center, sure);
                        } else if (type.equals("7")) {
                            sure = "\n\n温馨提示:医生已接诊，预计会在" + relevantDate + "与您进行视频通话，请注意接听！您可以继续补充病情信息！";
                            String lastSure = "温馨提示：问诊过程中，医生可能因手术或出诊暂时离开，您可以继续回复，医生会抽空为您解答，请多一点耐心哟。";
                            helper.setText(R.id.message_received_hint_center, lastSure + sure);
                        } else if (type.equals("3")) {
                            //预约问诊
                            helper.setVisible(R.id.message_received,false);
                            sure = "温馨提示：问诊已开始。本次问诊为预约图文问诊，预计于" + patientEndTime + "结束，请尽快与医生完成沟通。";
                            helper.setText(R.id.message_received_hint_center, sure);
                        } else if (type.equals("8")){
                            helper.setText(R.id.message_received,"咨询已开始，请及时与医生沟通");
                        } else {
                            helper.setVisible(R.id.message_received_hint_center, false);
                        }
                    }
                }
                // The time row is shown for one-to-one chats and hidden for other chat types.
                helper.setVisible(R.id.message_time_ll, item.getChatType() == EMMessage.ChatType.Chat);

            }
            break;
            // Prescription card: avatar, diagnosis, first drug, time and title come from the
            // message; the action button and status image come from a server lookup keyed by
            // prescriptionId.
            case PUSHTYPE_7003: {
                String ext = "";
                if (!TextUtils.isEmpty(thirdDoctorImageUrl)){
                    Glide.with(mContext)
                            .load(thirdDoctorImageUrl)
                        .transform(new CenterCrop(), new CircleCrop())
                        .into((ImageView) helper.getView(R.id.message_presctiption_left_img));
                }else{
                    Glide.with(mContext)
                            .load(TextUtils.isEmpty(item.getFromAvator()) ? R.drawable.default_avator : item.getFromAvator())
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_presctiption_left_img));
                }

                String prescriptionId = "";
                // Default card title, replaced by webHospitalName when the message carries one;
                // group chats use a fixed title further down and ignore both.
                String hospitalName = "示例医院用药建议";
                if (item.getEmMessage() == null) {
                    ext = item.getCustomExt();
                    String prescriptionTime = "";
                    String prelimary = "";
                    String rp = "";
                    String norms = "";
                    String amount = "";
                    try {
                        // Else-if chain as in the description card: at most one field per object,
                        // tested in the order prescriptionTime, preliminary, prescriptionId,
                        // webHospitalName, drugs.
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("prescriptionTime")) {
                                prescriptionTime = object.getString("prescriptionTime");
                            } else if (object.has("preliminary")) {
                                prelimary = object.getString("preliminary");
                            } else if (object.has("prescriptionId")) {
                                prescriptionId = object.getString("prescriptionId");
                            } else if (object.has("webHospitalName")) {
                                hospitalName = object.getString("webHospitalName");
                            } else if (object.has("drugs")) {
                                String jsonString = object.getString("drugs");
                                // Only the first drug is shown. An empty drugs array makes
                                // getJSONObject(0) throw, which ends the loop and leaves any
                                // fields from later objects at their defaults.
                                JSONArray arrayJson = new JSONArray(jsonString);
                                JSONObject object1 = arrayJson.getJSONObject(0);
                                if (object1.has("name")) {
                                    rp = object1.getString("name");
                                }
                                if (object1.has("amount")) {
                                    amount = object1.getString("amount");
                                }
                                if (object1.has("norms")) {
                                    norms = object1.getString("norms");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //设置Ext
                    helper.setText(R.id.message_presctiption_left_diagnose, prelimary);
                    helper.setText(R.id.message_presctiption_left_rp, rp);
                    // The quantity line joins norms, a tab, an x and amount: norms 10mg with
                    // amount 2 gives 10mg, a tab, then x2, while the SDK path below writes 10mgx2
                    // with no tab.
                    helper.setText(R.id.message_presctiption_left_norms, norms + "\tx" + amount);
                    helper.setText(R.id.message_presctiption_left_data, prescriptionTime);
                } else {
                    if (!TextUtils.isEmpty(thirdDoctorImageUrl)){
                        Glide.with(mContext)
                                .load(thirdDoctorImageUrl)
                                .transform(new CenterCrop(), new CircleCrop())
                                .into((ImageView) helper.getView(R.id.message_presctiption_left_img));
                    }else{
                        Glide.with(mContext)
                                .load(TextUtils.isEmpty(item.getFromAvator()) ? R.drawable.default_avator : item.getFromAvator())
                                .transform(new CenterCrop(), new CircleCrop())
                                .into((ImageView) helper.getView(R.id.message_presctiption_left_img));
                    }
                    //用药推荐处方
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    // Each view is written only when its key exists, so a missing key leaves that
                    // view's text as it was.
                    if (params != null) {
                        if (params.containsKey("preliminary")) {
                            String pre = params.get("preliminary");
                            helper.setText(R.id.message_presctiption_left_diagnose, pre);
                        }
                        if (params.containsKey("prescriptionId")) {
                            prescriptionId = params.get("prescriptionId");
                        }
                        if (params.containsKey("webHospitalName")) {
                            hospitalName = params.get("webHospitalName");
                        }
                        if (params.containsKey("drugs")) {
                            JSONObject object1 = null;
                            try {
                                ext = params.get("drugs");
                                JSONArray arrayJson = new JSONArray(ext);
                                // The drugs param holds a JSON array as text; a parse error leaves
                                // object1 null and skips the drug views.
                                object1 = arrayJson.getJSONObject(0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (object1 != null) {
                                if (object1.has("name")) {
                                    try {
                                        String s = object1.getString("name");
                                        helper.setText(R.id.message_presctiption_left_rp, s);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The quantity is written only when both norms and amount exist on
                                // the first drug.
                                if (object1.has("norms") && object1.has("amount")) {
                                    try {
                                        String s = object1.getString("norms") + "x" + object1.getString("amount");
                                        helper.setText(R.id.message_presctiption_left_norms, s);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        if (params.containsKey("prescriptionTime")) {
                            String time = params.get("prescriptionTime");
                            helper.setText(R.id.message_presctiption_left_data, time);
                        }
                    }
                }
                // A fixed notice under the card, written for both paths.
                helper.setText(R.id.message_prescription_center,  "温馨提示：医生已开具处方，建议您用药前仔细阅读药品说明书，了解药品的不良反应、禁忌症和注意事项等。");
                // Group chats get a fixed title; one-to-one chats show hospitalName, which is the
                // default unless webHospitalName was found.
                if (item.getChatType() == EMMessage.ChatType.GroupChat) {
                    helper.setText(R.id.message_prescription_title, "用药建议");
                }else{
                    helper.setText(R.id.message_prescription_title, hospitalName);
                }

                // The button state is fetched on each bind, sent with an empty prescriptionId when
                // the message carried none. The state is applied only when the response's result
                // flag is true; a failed request changes nothing, so the button keeps its current
                // visibility.
                RequestParams params = new RequestParams();
                params.put("prescriptionId",prescriptionId);
                String finalPrescriptionId = prescriptionId;
                HttpUtils.get("/ihospital-patient/ipatient/prescription/queryShowButton", params, new HttpCallBack<ChatGroupPrescriptionStatusBean>() {
                    @Override
                    public void onSuccess(ChatGroupPrescriptionStatusBean bean, int code) {
                        if (bean.isResult()) {
                            // chatprescriptiondata is a single field shared by every prescription
                            // card. Each response is also kept by prescription id, and
                            // onPrescriptionCardClick loads the tapped card's entry into it before
                            // toUnpaid and toNotOrder act on it.
                            chatprescriptiondata = bean.getData();
                            prescriptionStatusMap.put(finalPrescriptionId, bean.getData());
                            // Record mode hides the action button and neither calls
                            // setPrescriptionStatus nor notifies the listener.
                            if (isInquiryRecord) {
                                helper.setVisible(R.id.message_presctiption_left_bt, false);
                            } else {
                                // The group-chat flag is passed as the status image's visibility,
                                // so the status image shows in group chats and stays hidden in
                                // one-to-one chats.
                                setPrescriptionStatus(helper, chatprescriptiondata, item.getChatType() == EMMessage.ChatType.GroupChat , finalPrescriptionId);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int errorCode) {

                    }
                });

                // The tap goes through onPrescriptionCardClick with this card's id, which
                // re-checks the prescription and then reads the cached state for that id.
                String finalPrescriptionId1 = prescriptionId;
                ClickUtils.setFastOnClickListener(helper.getView(R.id.message_prescription_card), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ALog.e("imChart", "finalPrescriptionId: "+finalPrescriptionId1);

                        onPrescriptionCardClick(finalPrescriptionId1);
                    }
                });
            }
            break;
            // Consultation-finished card: summary, medical record id, charge id and type are read;
            // the summary decides whether the finish block shows at all.
            case PUSHTYPE_7004: {
                //finish
                if (!TextUtils.isEmpty(thirdDoctorImageUrl)){
                    Glide.with(mContext)
                            .load(thirdDoctorImageUrl)
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_finish_img));
                }else{
                    Glide.with(mContext)
                            .load(TextUtils.isEmpty(item.getFromAvator()) ? R.drawable.default_avator : item.getFromAvator())
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_finish_img));
                }

                // summary stays null unless a summary key is found; null hides the finish block
                // below, while an empty string still shows it with empty text.
                String summary = null;
                String medicalRecordId = "";
                String chargesListId = "";
                if (item.getEmMessage() == null) {
                    String ext = item.getCustomExt();
                    helper.setText(R.id.message_time, item.getSendTime());
                    try {
                        // Every key is tested on every object here, so the order of objects in the
                        // array does not matter except for repeated keys.
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("summary")) {
                                summary = object.getString("summary");
                            }
                            if (object.has("medicalRecordId")) {
                                medicalRecordId = object.getString("medicalRecordId");
                            }
                            if (object.has("chargesListId")) {
                                chargesListId = object.getString("chargesListId");
                            }
                            if (object.has("type")) {
                                String type = object.getString("type");
                                // Type 8 rewrites the received text in this layout; other types
                                // leave it as inflated or as the previous binding set it.
                                if (type.equals("8")) {
                                    helper.setText(R.id.message_received,"咨询已结束，如有疑问可再次咨询。");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // SDK path: the time line is taken from the message timestamp, and the same
                    // four params are read when present.
                    helper.setText(R.id.message_time, DataUtils.long2string(item.getEmMessage().getMsgTime(), "yyyy-MM-dd HH:mm:ss"));
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    if (params.containsKey("summary")) {
                        summary = params.get("summary");
                    }
                    if (params.containsKey("medicalRecordId")) {
                        medicalRecordId = params.get("medicalRecordId");
                    }
                    if (params.containsKey("chargesListId")) {
                        chargesListId = params.get("chargesListId");
                    }
                    if (params.containsKey("type")) {
                        String type = params.get("type");
                        if (type.equals("8")) {
                            helper.setText(R.id.message_received,"咨询已结束，如有疑问可再次咨询。");
                        }
                    }
                }
                // With a summary the block is shown and its button hidden only in record mode.
                if (summary != null) {
                    helper.setVisible(R.id.message_finish, true);
                    helper.setText(R.id.message_finish_content, summary);
                    if (isInquiryRecord) {
                        helper.setVisible(R.id.message_finish_bt, false);
                    } else {
                        helper.setVisible(R.id.message_finish_bt, true);
                    }
                    // Final copy for the anonymous listener, as chargesListId is reassigned above.
                    String finalchargesListId = chargesListId;
                    ClickUtils.setFastOnClickListener(helper.getView(R.id.message_finish_bt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // chargesListId is parsed when the button is tapped. An empty id is
                            // left out; a non-numeric id makes Integer.valueOf throw
                            // NumberFormatException then.
                            if (!TextUtils.isEmpty(finalchargesListId)) {
                                bundle.putInt("chargesListId", Integer.valueOf(finalchargesListId));
                            }
                            MessageUtils.push(mContext, "RNImUsers", "Records", bundle);
                        }
                    });
                } else {
                    helper.setVisible(R.id.message_finish, false);
                }
            }
            break;
            // Evaluation request card from the doctor side. The button is hidden when this row's
            // charge already appears in chargesIds, and tapping it opens the evaluation detail
            // through clickMessageEvaluate.
            case PUSHTYPE_7005:
                if (!TextUtils.isEmpty(thirdDoctorImageUrl)){
                    Glide.with(mContext)
                            .load(thirdDoctorImageUrl)
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_evaluate_left_img));
                }else{
                    Glide.with(mContext)
                            .load(TextUtils.isEmpty(item.getFromAvator()) ? R.drawable.default_avator : item.getFromAvator())
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_evaluate_left_img));
                }

                ALog.i(TAG, "convert: " + item.getChargesListId());
                ALog.i(TAG, "convert: " + chargesIds);
                // chargesIds is static, so an id present in it hides the button for matching rows
                // in any adapter instance; the int from getChargesListId is boxed and compared by
                // value.
                if (chargesIds.contains(item.getChargesListId())) {
                    helper.setVisible(R.id.message_evaluate_left_bt, false);
                } else {
                    helper.setVisible(R.id.message_evaluate_left_bt, true);
                }
                // Record mode hides the button whatever the list holds, so this check comes after
                // the list check and overrides it.
                if (isInquiryRecord) {
                    helper.setVisible(R.id.message_evaluate_left_bt, false);
                }
                // clickMessageEvaluate reads the charge id from the same item, from its field or
                // from the SDK params.
                ClickUtils.setFastOnClickListener(helper.getView(R.id.message_evaluate_left_bt), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMessageEvaluate(item);
                    }
                });
                break;
            // Template-end notice: time line from the item or the message timestamp, plus a fixed
            // text.
            case PUSHTYPE_7006:
                if (item.getEmMessage() == null) {
                    helper.setText(R.id.message_time, item.getSendTime());
                } else {
                    helper.setText(R.id.message_time, DataUtils.long2string(item.getEmMessage().getMsgTime(), "yyyy-MM-dd HH:mm:ss"));
                }
                helper.setText(R.id.message_stoptemplate_content, "温馨提示：问诊模板结束");
                break;
            // Doctor-helper text taken from the message: the first content value found is used,
            // and the break stops the scan there.
            case PUSHTYPE_7007: {
                String content = "";
                if (item.getEmMessage() == null) {
                    String ext = item.getCustomExt();
                    try {
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("content")) {
                                content = object.getString("content");
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    if (params.containsKey("content")) {
                        content = params.get("content");
                    }
                }
                helper.setText(R.id.message_doctor_helper_left_content, content);
                helper.setVisible(R.id.message_doctor_helper_left_name, true);
            }
            break;
            // Patient evaluation result: star count, score text and an optional gift shown after a
            // server lookup.
            case PUSHTYPE_7008: {
                helper.setVisible(R.id.view_im_message_evaluate, true);
                // A payload without score fields shows 1 star and the default text written here.
                int evaluateStar = 1;
                String evaluateContent = "很不满意";
                String commentScoreName = "";

                ALog.e("oakXkx", "get comment: "+item.getEmMessage());
                ALog.e("oakXkx", "get comment: "+item.getCustomExt());
                // customExt may hold a JSON array or a single object. The array parse is tried
                // first; if it fails, the catch parses the same text as one object. For example
                // {"commentScore":5} fails as an array and then yields 5 stars.
                if (item.getEmMessage() == null) {
                    String ext = item.getCustomExt();
                    try {
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("commentScore")) {
                                evaluateStar = object.getInt("commentScore");
                            }

                            if (object.has("commentScoreName")) {
                                evaluateContent = object.getString("commentScoreName");
                            }

                            if (object.has("rewardSkuId")) {
                                // The rewardSkuId value is kept in commentScoreName and later sent
                                // as the gift id; an empty value or the literal text null skips
                                // the gift request.
                                commentScoreName = object.getString("rewardSkuId");
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        try {
                            JSONObject object = new JSONObject(ext);
                            if (object.has("commentScore")) {
                                evaluateStar = object.getInt("commentScore");
                            }

                            if (object.has("commentScoreName")) {
                                evaluateContent = object.getString("commentScoreName");
                            }

                            if (object.has("rewardSkuId")) {
                                commentScoreName = object.getString("rewardSkuId");
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }

                    }

                } else {
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    if (params.containsKey("commentScore")) {
                        // The SDK path converts the score param with Integer.valueOf, so it must
                        // hold an integer string.
                        evaluateStar = Integer.valueOf(params.get("commentScore"));
                    }
                    if (params.containsKey("commentScoreName")) {
                        evaluateContent = params.get("commentScoreName");
                    }

                    if (params.containsKey("rewardSkuId")) {
                        commentScoreName = params.get("rewardSkuId");
                    }

                }
                // The parsed int becomes the bar's rating directly, with the score text written
                // beside it.
                RatingBar ratingBar = helper.getView(R.id.message_patient_evaluate_finish_stars);
                ratingBar.setRating(evaluateStar);
                helper.setText(R.id.message_patient_evaluate_finish_content, evaluateContent);
                // The gift row is hidden before the request, so a reused holder does not keep
                // another row's gift while this row's response is pending, or at all when no gift
                // id exists.
                helper.setVisible(R.id.message_patient_evaluate_finish_gift_ll, false);
                if (!TextUtils.isEmpty(commentScoreName) && !commentScoreName.equals("null")) {
                    RequestParams giftParam = new RequestParams();
                    giftParam.put("giftId",commentScoreName);
                    HttpUtils.get("/apivbp/api/gift/get", giftParam, new HttpCallBack<GiftEntity>() {
                        @Override
                        public void onSuccess(GiftEntity result, int code) {
                            // The gift image and its row appear only for status "200" with data.
                            // Otherwise the row stays hidden.
                            if ("200".equals(result.getStatus()) && result.getData() != null){
                                Glide.with(mContext)
                                        .load(result.getData().getImageUrl())
                                        .transform(new CenterCrop())
                                        .into((ImageView) helper.getView(R.id.message_patient_evaluate_finish_gift));
                                helper.setVisible(R.id.message_patient_evaluate_finish_gift_ll,true);
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg, int errorCode) {

                        }
                    });
                }

                // Own avatar with the default drawable as fallback, since this card is the
                // patient's own message.
                Glide.with(mContext).load(TextUtils.isEmpty(item.getSelfAvator()) ? R.drawable.default_avator : item.getSelfAvator())
                        .transform(new CenterCrop(), new CircleCrop())
                        .into((ImageView) helper.getView(R.id.message_patient_evaluate_finish_img));

                // The detail link is hidden in record mode; its listener is still attached below.
                if (isInquiryRecord) {
                    helper.setVisible(R.id.message_patient_evaluate_finish_todetail, false);
                } else {
                    helper.setVisible(R.id.message_patient_evaluate_finish_todetail, true);
                }

                ClickUtils.setFastOnClickListener(helper.getView(R.id.message_patient_evaluate_finish_todetail), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickMessageEvaluate(item);
                    }
                });
            }
            break;
            // Type 7009 reuses the left text layout with a fixed line and the doctor-side avatar
            // rules; the message content is not read.
            case PUSHTYPE_7009:
                helper.setText(R.id.message_text_left_content, "感谢您对我服务提出建议和评价。");
                if (!TextUtils.isEmpty(thirdDoctorImageUrl)){
                    Glide.with(mContext)
                            .load(thirdDoctorImageUrl)
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_text_left_img));
                }else{
                    Glide.with(mContext)
                            .load(TextUtils.isEmpty(item.getFromAvator()) ? R.drawable.default_avator : item.getFromAvator())
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_text_left_img));
                }
                break;
            // Call-time notice. settingTime is the first value found, in epoch milliseconds, and
            // is shown as yyyy-MM-dd HH:mm:ss inside the hint.
            case PUSHTYPE_7010: {
                String time = "";
                if (item.getEmMessage() == null) {
                    String ext = item.getCustomExt();
                    try {
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("settingTime")) {
                                time = object.getString("settingTime");
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    if (params.containsKey("settingTime")) {
                        time = params.get("settingTime");
                    }
                }

                // An empty settingTime is logged and the hint is written with the word null in
                // place of the time; a non-numeric value makes Long.parseLong throw.
                if (TextUtils.isEmpty(time)) {
                    ALog.e("settingTime is empty");
                    helper.setText(R.id.message_hint_center, "温馨提示：医生将于null与您通话。为保护您和医生的号码隐私，届时平台将以021或023开头的电话依次拨通医生和您的电话。请注意接听！");
                } else {
                    long l = Long.parseLong(time);
                    final String timeStr = DataUtils.long2string(l, "yyyy-MM-dd HH:mm:ss");
                    String m = DataUtils.long2string(l, "HH:mm:ss");
                    String m1 = DataUtils.long2string(l, "MM-dd");
                    helper.setText(R.id.message_hint_center, "温馨提示：医生将于" + timeStr + "与您通话。为保护您和医生的号码隐私，届时平台将以021或023开头的电话依次拨通医生和您的电话。请注意接听！");
                }
            }
            break;
            case PUSHTYPE_7011:
                if (item.getEmMessage() == null) {
                    helper.setText(R.id.message_time, item.getSendTime());
                } else {
                    helper.setText(R.id.message_time, DataUtils.long2string(item.getEmMessage().getMsgTime(), "yyyy-MM-dd HH:mm:ss"));
                }
                break;
            case PUSHTYPE_7012:
                if (item.getEmMessage() == null) {
                    helper.setText(R.id.message_time, item.getSendTime());
                } else {
                    helper.setText(R.id.message_time, DataUtils.long2string(item.getEmMessage().getMsgTime(), "yyyy-MM-dd HH:mm:ss"));
                }
                helper.setText(R.id.message_hint_center, "医生总共最多回复3条消息，有效期24小时，到期结束，请把咨询问题尽量描述清楚，方便医生作答");
                break;
            //取消通话计划
            case PUSHTYPE_7013: {
                // Call-plan cancelled notice: same first-match lookup of settingTime as the
                // call-time notice, shown in full date-time form.
                String settingTime = "";
                if (item.getEmMessage() == null) {
                    String ext = item.getCustomExt();
                    try {
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("settingTime")) {
                                settingTime = object.getString("settingTime");
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    if (params.containsKey("settingTime")) {
                        settingTime = params.get("settingTime");
                    }
                }
                // Empty and non-numeric settingTime behave as in the call-time notice: the hint
                // reads null, or Long.parseLong throws.
                if (TextUtils.isEmpty(settingTime)) {
                    ALog.e("settingTime is empty");
                    helper.setText(R.id.message_hint_center, "温馨提示：医生因故取消null的通话计划，建议您耐心等待医生回复或先以文字与医生进行沟通。");
                } else {
                    long l = Long.parseLong(settingTime);
                    final String timeStr = DataUtils.long2string(l, "yyyy-MM-dd HH:mm:ss");
                    helper.setText(R.id.message_hint_center, "温馨提示：医生因故取消" + timeStr + "的通话计划，建议您耐心等待医生回复或先以文字与医生进行沟通。");
                }
            }
            break;
            // Call time changed notice; settingTime1 is the first settingTime value found, from
            // customExt or the SDK params.
            case PUSHTYPE_7014: {
                String settingTime1 = "";
                if (item.getEmMessage() == null) {
                    String ext = item.getCustomExt();
                    try {
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("settingTime")) {
                                settingTime1 = object.getString("settingTime");
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    if (params.containsKey("settingTime")) {
                        settingTime1 = params.get("settingTime");
                    }
                }
                // An empty settingTime renders the hint with "null" in place of the time. A
                // non-numeric one makes Long.parseLong throw NumberFormatException out of convert.
                if (TextUtils.isEmpty(settingTime1)) {
                    ALog.e("settingTime is empty");
                    helper.setText(R.id.message_hint_center, "温馨提示：您的接诊医生因故修改了电话问诊通话时间，将于null拨打您的电话，届时您会收到（0571或028）开头的来电，请您留意接听。");
                } else {
                    long l1 = Long.parseLong(settingTime1);
                    // Only month-day and time are shown, joined by a space, as MM-dd then
                    // HH:mm:ss.
                    final String timeStr1 = DataUtils.long2string(l1, "HH:mm:ss");
                    String m2 = DataUtils.long2string(l1, "MM-dd");
                    helper.setText(R.id.message_hint_center, "温馨提示：您的接诊医生因故修改了电话问诊通话时间，将于" + m2 + " " + timeStr1 + "拨打您的电话，届时您会收到（0571或028）开头的来电，请您留意接听。");
                }
            }
            break;
            //未接来电
            case PUSHTYPE_7015: {
                // Missed call notice: who missed the call, the appointment time and the number
                // come from the message, and the bubble starts a call flow when tapped.
                String missedCaller = "";
                String appointmentTime = "";
                String telephone = "";
                if (item.getEmMessage() == null) {
                    String ext = item.getCustomExt();
                    try {
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("missedCaller")) {
                                missedCaller = object.getString("missedCaller");
                            }
                            if (object.has("appointmentTime")) {
                                appointmentTime = object.getString("appointmentTime");
                            }
                            if (object.has("mobile")) {
                                telephone = object.getString("mobile");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    if (params.containsKey("missedCaller")) {
                        missedCaller = params.get("missedCaller");
                    }
                    if (params.containsKey("appointmentTime")) {
                        appointmentTime = params.get("appointmentTime");
                    }
                    if (params.containsKey("mobile")) {
                        telephone = params.get("mobile");
                    }
                }
                // All three values must be non-empty for the detailed texts; otherwise a fallback
                // bubble text containing the word null is used and the centre hint is not written.
                if (TextUtils.isEmpty(missedCaller) || TextUtils.isEmpty(appointmentTime) || TextUtils.isEmpty(telephone)) {
                    ALog.e("middsedCaller/appointmentTime/mobile is empty");
                    helper.setText(R.id.message_miss_phone_hint, "null在忙，无法按照约定时间与您通话，您可以与医生在线沟通后重新预约问诊时间或联系客服协调通话时间。");
                } else {
                    // missedCaller must be doctor or patient; any other value writes neither text,
                    // leaving both views as they were.
                    if (missedCaller.equals("doctor")) {
                        helper.setText(R.id.message_miss_phone_hint, "医生在忙，无法按照约定时间与您通话，您可以与医生在线沟通后重新预约问诊时间或联系客服协调通话时间。");
                        helper.setText(R.id.message_hint_center, "温馨提示：医生于" + appointmentTime + "拨打您的电话号码" + telephone + "未接通。建议您尽快与医生文字沟通，确认通话时间后，由医生重新拨打。");
                    } else if (missedCaller.equals("patient")) {
                        helper.setText(R.id.message_miss_phone_hint, "患者在忙，无法按照约定时间与您通话，您可以与医生在线沟通后重新预约问诊时间或联系客服协调通话时间。");
                        helper.setText(R.id.message_hint_center, "温馨提示：患者于" + appointmentTime + "拨打您的电话号码" + telephone + "未接通。建议您尽快与医生文字沟通，确认通话时间后，由医生重新拨打。");
                    }
                }
                // Tapping the bubble requests CALL_PHONE through PermissionManager with request
                // code 161. Once granted, a MessageCallApi obtained from ARouter by path has
                // openKefu called with a one-entry number list; denial and noM do nothing.
                ClickUtils.setFastOnClickListener(helper.getView(R.id.message_miss_phone_call_content), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionManager.getInstance().get(mContext)
                                .requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, new String[]{"允许应用使用拨打电话权限"})
                                .requestCodes(161)
                                .setmRequestPermissionCallBack(new PermissionManager.RequestPermissionCallBack() {
                                    @Override
                                    public void granted() {

                                        //调用客服电话
                                        MessageCallApi callApi = (MessageCallApi) ARouter.getInstance().build("/MessageModuleImpl/MessageModuleImpl").navigation();
                                        // The list holds one fixed number string, passed to
                                        // openKefu along with the context.
                                        ArrayList<String> list = new ArrayList<>();
                                        list.add("4000000000");
                                        callApi.openKefu(list,mContext);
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
            }
            break;
            //接通拨打电话
            case PUSHTYPE_7016: {
                // Connected-call notice: duration and callStartTime are read on every object, so
                // repeated keys keep the later value.
                String callSTartTime = "";
                String duration = "";
                if (item.getEmMessage() == null) {
                    String ext = item.getCustomExt();
                    try {
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("duration")) {
                                duration = object.getString("duration");
                            }
                            if (object.has("callStartTime")) {
                                callSTartTime = object.getString("callStartTime");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    if (params.containsKey("duration")) {
                        duration = params.get("duration");
                    }
                    if (params.containsKey("callStartTime")) {
                        callSTartTime = params.get("callStartTime");
                    }
                }
                // The duration is parsed when non-empty, and it is truncated. For example, "95.6"
                // gives 95 seconds, and "95" gives 95 seconds.
                int i = 0;
                if (!TextUtils.isEmpty(duration)) {
                    double v1 = Double.parseDouble(duration);
                    i = (int) v1;
                }
                // timeToHms(i, true) gives the unit-suffixed form, so 95 seconds appears as
                // 01分35秒, and callSTartTime is inserted as given.
                helper.setText(R.id.message_phone_call_end_hint, "温馨提示：您好，医生于" + callSTartTime + "与您进行通话，通话时长：" + timeToHms(i, true) + "。 若您还有疑问，可在问诊结束前与医生进行沟通。");
            }
            break;
            // Refund notice row: the layout is inflated with its own content, and the content
            // value read below is not written into any view.
            case PUSHTYPE_7017: {

                if (item.getEmMessage() == null) {
                    String ext = item.getCustomExt();
                    JSONArray array = null;
                    try {
                        array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("content")) {
                                String content1 = object.getString("content");
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    if (params.containsKey("content")) {
                        String content1 = params.get("content");
                    }
                }
            }
            break;
            // Extension notice: the first duration value found is inserted as text between the
            // fixed words without parsing, so an empty value leaves a gap in the sentence.
            case PUSHTYPE_7018: {
                //延长问诊
                String settingTime1 = "";
                if (item.getEmMessage() == null) {
                    String ext = item.getCustomExt();
                    try {
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("duration")) {
                                settingTime1 = object.getString("duration");
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    if (params.containsKey("duration")) {
                        settingTime1 = params.get("duration");
                    }
                }

                helper.setText(R.id.message_delay_charges_center, "温馨提示：医生为您延长" + settingTime1 + "分钟问诊时间，您可以继续向医生进行提问。");
            }
            break;
            // Video start card: the first videoId found drives a status lookup that enables or
            // disables the call button.
            case PUSHTYPE_7019: {
                String videoId = "";
                if (item.getEmMessage() == null) {
                    String ext = item.getCustomExt();
                    try {
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("videoId")) {
                                videoId = object.getString("videoId");
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    if (params.containsKey("videoId")) {
                        videoId = params.get("videoId");

                    }
                }
                // With no videoId no status request is made, and the button keeps its current
                // enabled state, text and colour.
                if (!TextUtils.isEmpty(videoId)) {
                    RequestParams params = new RequestParams();
                    params.put("videoId",videoId);
                    HttpUtils.get("/ihospital-patient/ipatient/chargesList/queryVideoStatus", params, new HttpCallBack<VideoStatusBean>() {
                        @Override
                        public void onSuccess(VideoStatusBean bean, int code) {
                            // Statuses 1 and 4 enable the button and give it the theme colour; any
                            // other status, a false result or a failed request disables it and
                            // greys it out.
                            if (bean.isResult() && (bean.getData() == 1 || bean.getData() == 4)) {
                                helper.getView(R.id.message_start_video_fast).setEnabled(true);
                                helper.setText(R.id.message_start_video_fast,"立即通话");
                                helper.setBackgroundColor(R.id.message_start_video_fast, mContext.getResources().getColor(R.color.new_theme));
                            } else {
                                helper.getView(R.id.message_start_video_fast).setEnabled(false);
                                helper.setText(R.id.message_start_video_fast,"视频通话已结束");
                                helper.setBackgroundColor(R.id.message_start_video_fast, mContext.getResources().getColor(R.color.color_ccc));
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg, int errorCode) {
                            helper.getView(R.id.message_start_video_fast).setEnabled(false);
                            helper.setText(R.id.message_start_video_fast,"视频通话已结束");
                            helper.setBackgroundColor(R.id.message_start_video_fast, mContext.getResources().getColor(R.color.color_ccc));
                        }
                    });
                }
                // Each tap re-checks with checkVideoStart using the row's chargesListId. On a true
                // result with data the call starts through MessageCallApi.videoCall with the
                // returned video number; otherwise the server's msg is toasted when present. A
                // failed request shows nothing.
                ClickUtils.setFastOnClickListener(helper.getView(R.id.message_start_video_fast), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestParams p = new RequestParams();
                        if (item.getEmMessage() == null) {
                            // Stored items send their numeric chargesListId; SDK items send the
                            // param only when present, so the request may go out without it.
                            p.put("chargesListId", item.getChargesListId());
                        } else {
                            Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                            if (params.containsKey("chargesListId")) {
                                p.put("chargesListId", params.get("chargesListId"));
                            }
                        }
                        HttpUtils.get("/ihospital-patient/ipatient/appointment/checkVideoStart", p, new HttpCallBack<CheckVideoStartEntity>() {
                            @Override
                            public void onSuccess(CheckVideoStartEntity entity, int code) {

                                if (entity != null && entity.isResult() && entity.getData() != null) {
                                    MessageCallApi callApi = (MessageCallApi) ARouter.getInstance().build("/MessageModuleImpl/MessageModuleImpl").navigation();
                                    callApi.videoCall(entity.getData().getVideoNo());
                                } else {
                                    if (entity != null && !TextUtils.isEmpty(entity.getMsg())) {
                                        Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg, int errorCode) {

                            }
                        });
                    }
                });
            }
            break;
            // Left video row for a cancelled call: the detail block is hidden and only the status
            // label is set, with the doctor-side avatar rules.
            case PUSHTYPE_7020:
                helper.setVisible(R.id.message_video_left_layout, false);

                if (!TextUtils.isEmpty(thirdDoctorImageUrl)) {
                    Glide.with(mContext)
                            .load(thirdDoctorImageUrl)
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_video_left_img));
                } else {
                    Glide.with(mContext)
                            .load(TextUtils.isEmpty(item.getFromAvator()) ? R.drawable.default_avator : item.getFromAvator())
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_video_left_img));
                }
                helper.setText(R.id.message_video_left_timelength, "已取消");
                break;
            // Missed video on the right side: the detail block and both time views are shown, the
            // time line follows the usual item-or-timestamp rule, and label and hint are fixed
            // texts.
            case PUSHTYPE_7021: {
                helper.setVisible(R.id.message_video_right_layout, true);
                helper.setVisible(R.id.message_video_right_time, true);
                helper.setVisible(R.id.message_video_right_time1, true);
                Glide.with(mContext)
                        .load(TextUtils.isEmpty(item.getSelfAvator()) ? R.drawable.default_avator : item.getSelfAvator())
                        .transform(new CenterCrop(), new CircleCrop())
                        .into((ImageView) helper.getView(R.id.message_video_right_img));
                if (item.getEmMessage() == null) {
                    helper.setText(R.id.message_time, item.getSendTime());
                } else {
                    helper.setText(R.id.message_time, DataUtils.long2string(item.getEmMessage().getMsgTime(), "yyyy-MM-dd HH:mm:ss"));
                }
                helper.setText(R.id.message_video_right_timelength, "未接视频通话");

                helper.setText(R.id.message_video_right_sign, "温馨提示：医生向您发起视频通话未接通，您可以在问诊结束前与医生在线沟通后重新预约时间。");
            }
            break;
            // Refused video: the detail block and both time views are hidden and only the label is
            // set.
            case PUSHTYPE_7022: {
                helper.setVisible(R.id.message_video_right_layout, false);
                helper.setVisible(R.id.message_video_right_time, false);
                helper.setVisible(R.id.message_video_right_time1, false);
                Glide.with(mContext)
                        .load(TextUtils.isEmpty(item.getSelfAvator()) ? R.drawable.default_avator : item.getSelfAvator())
                        .transform(new CenterCrop(), new CircleCrop())
                        .into((ImageView) helper.getView(R.id.message_video_right_img));
                helper.setText(R.id.message_video_right_timelength, "已拒绝");
            }
            break;
            // Finished video on the right side: the detail block shows, the time views stay
            // hidden, and the duration fills both the hint and the label.
            case PUSHTYPE_7023: {
                Glide.with(mContext)
                        .load(TextUtils.isEmpty(item.getSelfAvator()) ? R.drawable.default_avator : item.getSelfAvator())
                        .transform(new CenterCrop(), new CircleCrop())
                        .into((ImageView) helper.getView(R.id.message_video_right_img));

                helper.setVisible(R.id.message_video_right_layout, true);
                helper.setVisible(R.id.message_video_right_time, false);
                helper.setVisible(R.id.message_video_right_time1, false);
                // duration is in seconds and truncated to int: the stored path uses getDouble, the
                // SDK path parses the string and keeps positive values only. For example 3725.4
                // becomes 3725.
                int time = 0;
                String dateString = "";
                if (item.getEmMessage() == null) {
                    try {
                        String ext = item.getCustomExt();
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("duration")) {
                                time = (int) object.getDouble("duration");
                            }
                            if (object.has("startTime")) {
                                dateString = object.getString("startTime");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    if (params.containsKey("duration")) {
                        String temp = params.get("duration");
                        if (!TextUtils.isEmpty(temp)) {
                            double v = Double.valueOf(temp);
                            if (v > 0) {
                                time = (int) v;
                            }
                        }
                    }
                    if (params.containsKey("startTime")) {
                        dateString = params.get("startTime");
                    }
                }
                // 3725 seconds renders as 01时02分05秒 in the hint and 01:02:05 after the label text;
                // 0 renders as 0秒 and 00:00.
                helper.setText(R.id.message_video_right_sign, "温馨提示：您好，医生于" + dateString + "与您进行视频，视频时长：" + timeToHms(time, true) + "。 若您还有疑问，可在问诊结束前与医生进行沟通。");
                helper.setText(R.id.message_video_right_timelength, "通话时长" + timeToHms(time, false));
            }
            break;
            // Left-hand mirror of the finished-video row: the same duration and startTime parsing,
            // with the doctor-side avatar rules and the left layout ids.
            case PUSHTYPE_7024: {

                if (!TextUtils.isEmpty(thirdDoctorImageUrl)) {
                    Glide.with(mContext)
                            .load(thirdDoctorImageUrl)
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_video_left_img));
                } else {
                    Glide.with(mContext)
                            .load(TextUtils.isEmpty(item.getFromAvator()) ? R.drawable.default_avator : item.getFromAvator())
                            .transform(new CenterCrop(), new CircleCrop())
                            .into((ImageView) helper.getView(R.id.message_video_left_img));
                }
                helper.setVisible(R.id.message_video_left_layout, true);

                String dateString = "";
                int time = 0;
                if (item.getEmMessage() == null) {
                    try {
                        String ext = item.getCustomExt();
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("duration")) {
                                time = (int) object.getDouble("duration");
                            }
                            if (object.has("startTime")) {
                                dateString = object.getString("startTime");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    if (params.containsKey("duration")) {
                        String temp = params.get("duration");
                        if (!TextUtils.isEmpty(temp)) {
                            double v = Double.valueOf(temp);
                            if (v > 0) {
                                time = (int) v;
                            }
                        }
                    }
                    if (params.containsKey("startTime")) {
                        dateString = params.get("startTime");
                    }
                }
                helper.setText(R.id.message_video_left_sign, "温馨提示：您好，医生于" + dateString + "与您进行视频，视频时长：" + timeToHms(time, true) + "。 若您还有疑问，可在问诊结束前与医生进行沟通。");
                helper.setText(R.id.message_video_left_timelength, "通话时长" + timeToHms(time, false));
            }
            break;
            // Drug list row. Stored items contribute their drugs; SDK items are not parsed here,
            // so their list stays empty.
            case MESSAGE_ETP_DRUGS: {
                ArrayList<MessageEtpConsultingDrugsEntity> etpConsultingDrugsItems = new ArrayList<>();
                if (item.getEmMessage() == null) {
                    String ext = item.getCustomExt();
                    try {
                        JSONArray array = new JSONArray(ext);
                        // Every drugs array in every object is appended. amount is read with
                        // getInt, which accepts numbers and numeric strings; a non-numeric amount
                        // throws and stops parsing, keeping the drugs added so far.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("drugs")) {
                                String drugs = object.getString("drugs");
                                JSONArray drugsArr = new JSONArray(drugs);
                                for (int j = 0; j < drugsArr.length(); j++) {
                                    JSONObject drugsJson = drugsArr.getJSONObject(j);
                                    MessageEtpConsultingDrugsEntity drugsEntity = new MessageEtpConsultingDrugsEntity();
                                    if (drugsJson.has("amount")) {
                                        drugsEntity.setAmount(drugsJson.getInt("amount"));
                                    }
                                    if (drugsJson.has("drugUnit")) {
                                        drugsEntity.setDrugUnit(drugsJson.getString("drugUnit"));
                                    }
                                    if (drugsJson.has("name")) {
                                        drugsEntity.setName(drugsJson.getString("name"));
                                    }
                                    if (drugsJson.has("norms")) {
                                        drugsEntity.setNorms(drugsJson.getString("norms"));
                                    }
                                    etpConsultingDrugsItems.add(drugsEntity);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The hint is shown and set on each bind, independent of the message content.
                helper.setVisible(R.id.message_etp_consulting_drugs_hint, true);
                helper.setText(R.id.message_etp_consulting_drugs_hint, "正在为您转接医生中，医生将根据您的问诊资料诊断开方");
                // A new inner adapter and layout manager are created on each bind, replacing
                // whatever the nested RecyclerView held for a previous row.
                MessageEtpAdapter adapter = new MessageEtpAdapter(R.layout.message_etp_consulting_drugs_items, etpConsultingDrugsItems);
                RecyclerView recyclerView = helper.getView(R.id.message_etp_consulting_drugs);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            break;
            // Fixed hint for the all-used notice; nothing is read from the message.
            case MESSAGE_ALL_HINT:
                helper.setText(R.id.message_hint_center, "您的3条咨询权益已用光，请耐心等待医生回复。若您需要咨询更多问题，请点击对话框顶部【结束咨询】，确认结束咨询后可以向医生正式问诊。");
                break;
            // Withdrawal or cancellation notice: a reason and a cancel type choose between two
            // fixed prefixes followed by the reason.
            case MESSAGE_CANCEL_HINT: {
                String reason = "";
                // Defaults to 1, so a payload without cancelType is shown with the doctor-side
                // text.
                int cancelType = 1;
                if (item.getEmMessage() == null) {
                    try {
                        String ext = item.getCustomExt();
                        JSONArray array = new JSONArray(ext);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object.has("reason")) {
                                reason = object.getString("reason");
                            }
                            if (object.has("cancelType")) {
                                cancelType = object.getInt("cancelType");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
                    if (params.containsKey("reason")) {
                        reason = params.get("reason");
                    }
                    if (params.containsKey("cancelType")) {
                        // The SDK path parses the param with Integer.parseInt, while the stored
                        // path reads it with getInt.
                        cancelType = Integer.parseInt(params.get("cancelType"));
                    }
                }
                //1=医生退诊，其他=患者取消
                if (cancelType == 1) {
                    helper.setText(R.id.message_hint_center, "医生已为您退诊，退诊原因：" + reason);
                } else {
                    helper.setText(R.id.message_hint_center, "患者已取消问诊，取消原因：" + reason);
                }
            }
            break;
            // Fixed end hint; nothing is read from the message.
            case MESSAGE_PATIENT_END_CHARGES:
                helper.setText(R.id.message_patient_end_charges_hint, "温馨提示：本次问诊已到结束时间。如有新的消息，我们将第一时间通知您。");
                break;

        }
    }

    /**
     * 处方卡片点击事件
     * @param prescriptionId
     */
    public void onPrescriptionCardClick(String prescriptionId) {
        // The cached button state is not consulted until the server accepts the prescription as
        // effective; only then is this id's map entry copied into chatprescriptiondata. A card
        // whose status request never succeeded has no entry and only logs.
        RequestParams params = new RequestParams();
        params.put("prescriptionId", prescriptionId);
        HttpUtils.get("/ihospital-patient/ipatient/prescription/checkPrescriptionEffective", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result, int code) {
                chatprescriptiondata = prescriptionStatusMap.get(prescriptionId);
                if (chatprescriptiondata == null) {
                    ALog.e("chatprescriptiondata is null");
                } else if (chatprescriptiondata.getButtonShow() == 0) {
                    // Button-state codes: 0 toasts prescription_hint_passed, 1 calls toNotOrder, 2
                    // calls toUnpaid, 3 opens the Prescribe screen, 4 and 5 toast
                    // prescription_hint_edit, 6 toasts prescription_hint_recall; other codes do
                    // nothing.
                    ToastUtils.make().setBgColor(mContext.getResources().getColor(R.color.color_99000000)).setTextColor(mContext.getResources().getColor(R.color.white)).show(R.string.prescription_hint_passed);
                } else if (chatprescriptiondata.getButtonShow() == 1) { //1=去预定
                    if (chatprescriptiondata != null) {
                        toNotOrder();
                    } else {
                        ALog.e("chatprescriptiondata is null");
                    }
                } else if (chatprescriptiondata.getButtonShow() == 2) { //2=去支付
                    if (chatprescriptiondata != null) {
                        toUnpaid();
                    } else {
                        ALog.e("chatprescriptiondata is null");
                    }
                } else if (chatprescriptiondata.getButtonShow() == 3) { //3=查看订单
                    if (chatprescriptiondata != null) {
                        Bundle bundle = new Bundle();
                        // ordonnanceId is the prescription id converted to a string; dispatch and
                        // payChartFlag are fixed values for this screen.
                        bundle.putString("ordonnanceId", "" + chatprescriptiondata.getPrescriptionId());
                        bundle.putString("dispatch", "2");
                        bundle.putString("payChartFlag", "prescribeDrug");
                        MessageUtils.push(mContext, "RNImUsers", "Prescribe", bundle);
                    } else {
                        ALog.e("chatprescriptiondata is null");
                    }
                } else if (chatprescriptiondata.getButtonShow() == 4) {
                    ToastUtils.make().setBgColor(mContext.getResources().getColor(R.color.color_99000000)).setTextColor(mContext.getResources().getColor(R.color.white)).show(R.string.prescription_hint_edit);
                } else if (chatprescriptiondata.getButtonShow() == 5) {
                    ToastUtils.make().setBgColor(mContext.getResources().getColor(R.color.color_99000000)).setTextColor(mContext.getResources().getColor(R.color.white)).show(R.string.prescription_hint_edit);
                } else if (chatprescriptiondata.getButtonShow() == 6) {
                    ToastUtils.make().setBgColor(mContext.getResources().getColor(R.color.color_99000000)).setTextColor(mContext.getResources().getColor(R.color.white)).show(R.string.prescription_hint_recall);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                // errorMsg is parsed as a JSON BaseBean; its msg is toasted when non-empty,
                // otherwise a fixed text.
                BaseBean bean = new Gson().fromJson(errorMsg, BaseBean.class);
                //返回问诊退诊的状态提示: 问诊已退诊，处方无法查看或预定
                if (!TextUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.make().setBgColor(mContext.getResources().getColor(R.color.color_99000000)).setTextColor(mContext.getResources().getColor(R.color.white)).show(bean.getMsg());

                } else {
                    ToastUtils.make().setBgColor(mContext.getResources().getColor(R.color.color_99000000)).setTextColor(mContext.getResources().getColor(R.color.white)).show("问诊已退诊，处方无法查看或预定");
                }
            }
        });
    }

    /**
     * Applies a prescription's button state to its card and reports it to the listener. visible
     * controls the status image; convert passes true for group chats.
     */
    private void setPrescriptionStatus(BaseViewHolder helper, ChatGroupPrescriptionStatusBean.DataBean chatprescriptiondata, boolean visible, String prescriptionId) {
        if (chatprescriptiondata != null) {
            helper.setVisible(R.id.message_prescription_status_img, visible);
            // The listener is told first, once per applied response, with the button code and the
            // prescription id this card was bound with.
            if (listener != null) {
                listener.onPrescriptionBtnStatus(chatprescriptiondata.getButtonShow() , prescriptionId);
            }
            // Codes 0, 4, 5 and 6 hide the action button; 1, 2 and 3 show it with their own title.
            // Each code picks a status image, with 2 and 3 sharing one and 4 to 6 sharing another.
            if (chatprescriptiondata.getButtonShow() == 0) {
                //不能点击
                helper.setVisible(R.id.message_presctiption_left_bt, false);
                helper.setImageResource(R.id.message_prescription_status_img, R.drawable.img_prescribe_passed);
            } else if (chatprescriptiondata.getButtonShow() == 1) {
                //去预定
                helper.setVisible(R.id.message_presctiption_left_bt, true);
                helper.setText(R.id.message_presctiption_left_bt_title, "去预定");
                helper.setImageResource(R.id.message_prescription_status_img, R.drawable.img_prescribe_finish);//已完成
            } else if (chatprescriptiondata.getButtonShow() == 2) {
                //去支付
                helper.setVisible(R.id.message_presctiption_left_bt, true);
                helper.setText(R.id.message_presctiption_left_bt_title, "去支付");
                helper.setImageResource(R.id.message_prescription_status_img, R.drawable.img_prescribe_used);//已使用
            } else if (chatprescriptiondata.getButtonShow() == 3) {
                //查看订单
                helper.setVisible(R.id.message_presctiption_left_bt, true);
                helper.setText(R.id.message_presctiption_left_bt_title, "查看订单");
                helper.setImageResource(R.id.message_prescription_status_img, R.drawable.img_prescribe_used);//已使用
            } else if (chatprescriptiondata.getButtonShow() == 4) {
                //查看处方
                helper.setVisible(R.id.message_presctiption_left_bt, false);
                helper.setText(R.id.message_presctiption_left_bt_title, "查看处方");
                helper.setImageResource(R.id.message_prescription_status_img, R.drawable.img_prescribe_unused);//未使用
            } else if (chatprescriptiondata.getButtonShow() == 5) {
                //查看处方 无跳转
                helper.setVisible(R.id.message_presctiption_left_bt, false);
                helper.setImageResource(R.id.message_prescription_status_img, R.drawable.img_prescribe_unused);//未使用
            } else if (chatprescriptiondata.getButtonShow() == 6) {
                //查看处方 无跳转
                helper.setVisible(R.id.message_presctiption_left_bt, false);
                helper.setImageResource(R.id.message_prescription_status_img, R.drawable.img_prescribe_unused);//未使用
            }
        } else {
            // Without data both the status image and the action button are hidden.
            helper.setVisible(R.id.message_prescription_status_img, false);
            helper.setVisible(R.id.message_presctiption_left_bt, false);
        }
    }

    /**
     * Callback for the host, receiving a card's button code and its prescription id each time
     * setPrescriptionStatus applies a state.
     */
    public interface ConversationListener {
        void onPrescriptionBtnStatus(int status, String prescriptionId);
    }

    /**
     * Static, so it is shared by all adapter instances. convert only reads it, so ids must be
     * added before evaluation rows bind, or those rows rebound afterwards.
     */
    public static ArrayList<Integer> chargesIds = new ArrayList<>();

    /**
     * Static record-mode flag shared by all instances. When true, convert hides action buttons,
     * detail links and helper bubbles on several row types.
     */
    public static boolean isInquiryRecord = false;


    /**
     * Time pieces for the phone and scheduled description cards, concatenated as relevantDateStr +
     * startTime_description + a dash + endTime_description; they start empty, so an unset value
     * simply drops out of the text.
     */
    public String startTime_description = "";
    public String endTime_description = "";
    public String relevantDateStr = "";

    public String getStartTime_description() {
        return startTime_description;
    }

    public void setStartTime_description(String startTime_description) {
        this.startTime_description = startTime_description;
    }

    public String getEndTime_description() {
        return endTime_description;
    }

    public void setEndTime_description(String endTime_description) {
        this.endTime_description = endTime_description;
    }

    public String getRelevantDateStr() {
        return relevantDateStr;
    }

    public void setRelevantDateStr(String relevantDateStr) {
        this.relevantDateStr = relevantDateStr;
    }

    /**
     * Number shown in the type 4 accepted hint; empty leaves the sentence without a number.
     */
    public String callPhone = "";

    /**
     * 处理评价
     *
     * @param item
     */
    void clickMessageEvaluate(HbasePatientImManagerEntity.DataBean item) {
        // Stored items pass their chargesListId directly; SDK items pass it only when the param
        // exists, parsed with Integer.parseInt, so a non-numeric param throws. The detail screen
        // is opened in both cases.
        Bundle bundle = new Bundle();
        if (item.getEmMessage() == null) {
            bundle.putInt("chargeId", item.getChargesListId());
        } else {
            Map<String, String> params = ((EMCustomMessageBody) item.getEmMessage().getBody()).getParams();
            if (params.containsKey("chargesListId")) {
                bundle.putInt("chargeId", Integer.parseInt(params.get("chargesListId")));
            }
        }
        MessageUtils.push(mContext, "RNImUsers", "ThanksDetail", bundle);
    }

    /**
     * When non-empty, replaces the sender avatar on left-hand rows; null and empty both fall back
     * to the per-item avatar.
     */
    private String thirdDoctorImageUrl;

    public void setThirdDoctorImageUrl(String thirdDoctorImageUrl) {
        this.thirdDoctorImageUrl = thirdDoctorImageUrl;
    }

    /**
     * Set through isUsedThirdWebHospital; when true the accepted notice shows the visit time
     * instead of the type-specific hints.
     */
    private boolean usedThirdWebHospital;

    public void isUsedThirdWebHospital(boolean result) {
        this.usedThirdWebHospital = result;
    }


    /**
     * Formats a seconds count, zero-padding each unit to two digits. Hours appear from 3600 up,
     * minutes from 60 up. Examples: 3725 gives 01时02分05秒 or 01:02:05, 125 gives 02分05秒 or 02:05,
     * 45 gives 45秒 or 00:45, 7 gives 7秒 or 00:07.
     */
    String timeToHms(long time, boolean isChinese) {
        String second = "";
        if (time >= 3600) {//大于等于一个小时
            if (isChinese) {
                // Hours are not capped, so 90000 seconds gives 25时00分00秒.
                second = String.format("%02d", time / 60 / 60) + "时" + String.format("%02d", time / 60 % 60) + "分" + String.format("%02d", time % 60) + "秒";
            } else {
                second = String.format("%02d", time / 60 / 60) + ":" + String.format("%02d", time / 60 % 60) + ":" + String.format("%02d", time % 60);
            }
        } else if (time >= 60) {//大于等于一分钟
            if (isChinese) {
                second = String.format("%02d", time / 60) + "分" + String.format("%02d", time % 60) + "秒";
            } else {
                second = String.format("%02d", time / 60) + ":" + String.format("%02d", time % 60);
            }
        } else {//小于一分钟
            if (isChinese) {
                if (time < 10) {
                    // Below ten seconds the unit-suffixed form has no leading zero; from ten up
                    // both branches agree, since time % 60 equals time in this range.
                    second = time % 60 + "秒";
                } else {
                    second = String.format("%02d", time % 60) + "秒";
                }
            } else {
                // The colon form below a minute still shows a minutes field, time / 60 being 0, so
                // 45 reads 00:45.
                second = String.format("%02d", time / 60) + ":" + String.format("%02d", time % 60);
            }
        }
        return second;
    }

    /**
     * Looks up the order of the prescription held in chatprescriptiondata and opens its detail
     * screen. The loading indicator is dismissed on both callbacks: on success after the parse,
     * since any error in it is caught as a Throwable and dropped. A response without a non-empty
     * data.orderId opens nothing.
     */
    void toUnpaid() {
        LoadingUtils.getLoadingUtils(mContext).showLoading();
        RequestParams params = new RequestParams();
        params.put("ordonnanceId", "" + chatprescriptiondata.getPrescriptionId());
        HttpUtils.get("/apivbp/api/patient/ordonnance/get", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result, int code) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject dataJson = new JSONObject(result);
                        if (dataJson.has("data") && !TextUtils.isEmpty(dataJson.getString("data"))) {
                            // data is read as a string and parsed again, so it may be an embedded
                            // object or a JSON-encoded string.
                            JSONObject jsonObject = new JSONObject(dataJson.getString("data"));
                            if (jsonObject.has("orderId") && !TextUtils.isEmpty(jsonObject.getString("orderId"))) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", jsonObject.getString("orderId"));
                                MessageUtils.push(mContext, "RNMyUsers", "MyOrderDrugDetails", bundle);
                            }
                        }
                    }
                } catch (Throwable e) {
                }
                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
            }
        });
    }

    /**
     * Creates an order confirmation for the prescription held in chatprescriptiondata by POST,
     * then opens the payment screen with the returned confirmId and dispatch. The loading
     * indicator is dismissed on the empty, parsed, JSON-error and failure paths.
     */
    void toNotOrder() {
        LoadingUtils.getLoadingUtils(mContext).showLoading();
        RequestParams params = new RequestParams();
        params.put("ordonnanceId", "" + chatprescriptiondata.getPrescriptionId());
        HttpUtils.post("/order-web/patient/confirm/createConfirm", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data, int code) {
                if (TextUtils.isEmpty(data)) {
                    LoadingUtils.getLoadingUtils(mContext).dismissLoading();
                    ALog.e("数据结果为空");
                } else {
                    try {
                        JSONObject objectJson = new JSONObject(data);
                        // A status ending in Exception is treated as an error: message is toasted
                        // if present, else msg, and no screen opens.
                        if (objectJson.has("status") && objectJson.getString("status").endsWith("Exception")) {
                            if (objectJson.has("message")) {
                                ToastUtils.showShort(objectJson.getString("message"));
                            } else if (objectJson.has("msg")) {
                                ToastUtils.showShort(objectJson.getString("msg"));
                            }
                        } else {
                            // Otherwise data must exist; a missing key makes getString throw
                            // JSONException, which the catch below handles by dismissing the
                            // indicator and logging.
                            String result = objectJson.getString("data");
                            JSONObject jsonObject = new JSONObject(result);
                            Bundle bundle = new Bundle();
                            if (jsonObject.has("confirmId")) {
                                bundle.putString("id", jsonObject.getString("confirmId"));
                            }
                            if (jsonObject.has("dispatch")) {
                                // dispatch is put as an int here, while the Prescribe push in
                                // onPrescriptionCardClick passes dispatch as a string.
                                bundle.putInt("dispatch", jsonObject.getInt("dispatch"));
                            }
                            bundle.putString("payChartFlag", "prescribeDrug");
                            MessageUtils.push(mContext, "RNMyUsers", "PayChart", bundle);
                        }
                        // Dismissed after either branch, so both the error toast and the screen
                        // push happen while the indicator is still shown.
                        LoadingUtils.getLoadingUtils(mContext).dismissLoading();
                    } catch (JSONException e) {
                        LoadingUtils.getLoadingUtils(mContext).dismissLoading();
                        ALog.e("数据结果解析异常");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                LoadingUtils.getLoadingUtils(mContext).dismissLoading();
            }
        });
    }
}
