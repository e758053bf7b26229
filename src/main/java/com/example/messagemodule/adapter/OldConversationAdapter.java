package com.example.messagemodule.adapter;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.messagemodule.R;
import com.example.messagemodule.entity.OldConversationEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row shows one past conversation with a doctor: name, department, time, avatar, unread
 * marker and a preview of the last message.
 */
public class OldConversationAdapter extends BaseQuickAdapter<OldConversationEntity.DataBean.PatientImMsgListBean, BaseViewHolder> {
    public OldConversationAdapter(@Nullable List<OldConversationEntity.DataBean.PatientImMsgListBean> data) {
        super(R.layout.convetsation_normal, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final OldConversationEntity.DataBean.PatientImMsgListBean item) {
        helper.setText(R.id.conversationName, item.getDoctorName());
        helper.setText(R.id.conversationAge, item.getDepartmentName());
        helper.setText(R.id.conversationTime, item.getUpdateTime());
        final TextView nameTv = helper.getView(R.id.conversationName);
        // Text widths are only known after layout, so the name's width limit is set in a global
        // layout callback.
        nameTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so it runs once per bind.
                nameTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The name gets whatever width the row leaves after the age and time views; a
                // 300px row with an 80px age and a 100px time leaves 120px for the name.
                int maxWidth = helper.getView(R.id.conversationName_LL).getMeasuredWidth()
                        - helper.getView(R.id.conversationAge).getMeasuredWidth()
                        - helper.getView(R.id.conversationTime).getMeasuredWidth();
                nameTv.setMaxWidth(maxWidth);
            }
        });
        // CenterCrop runs before CircleCrop, so the avatar is filled to a square and then cut to a
        // circle.
        Glide.with(mContext)
                .load(item.getDoctorImageUrl())
                .transform(new CenterCrop(), new CircleCrop())
                .into((ImageView) helper.getView(R.id.conversationAvatar));
        helper.setVisible(R.id.conversationUnread, item.isRead());
        if (item.getImRecordHbaseDTO() != null) {
            OldConversationEntity.DataBean.PatientImMsgListBean.ImRecordHbaseDTOBean ImRecordHbaseDTO = item.getImRecordHbaseDTO();
            // Type 100 is a custom event and its preview text comes from selectCustomeContent.
            // Types 0, 1, 2, 3 and 6 map to text, image, voice, video and file; any other type
            // leaves the preview text unset.
            if (ImRecordHbaseDTO.getMsgType() == 100) {
                helper.setText(R.id.conversationContent, selectCustomeContent(ImRecordHbaseDTO.getCustomEvent(), ImRecordHbaseDTO.getCustomExt()));
            } else if (ImRecordHbaseDTO.getMsgType() == 0) {
                if (ImRecordHbaseDTO.getContent() != null) {
                    helper.setText(R.id.conversationContent, ImRecordHbaseDTO.getContent());
                }
            } else if (ImRecordHbaseDTO.getMsgType() == 1) {
                helper.setText(R.id.conversationContent, "[图片消息]");
            } else if (ImRecordHbaseDTO.getMsgType() == 2) {
                helper.setText(R.id.conversationContent, "[语音消息]");
            } else if (ImRecordHbaseDTO.getMsgType() == 3) {
                helper.setText(R.id.conversationContent, "[视频消息]");
            } else if (ImRecordHbaseDTO.getMsgType() == 6) {
                helper.setText(R.id.conversationContent, "[文件]");
            }

        } else {
            // No last record means the preview is cleared.
            helper.setText(R.id.conversationContent, "");
        }

    }

    /**
     * Maps a custom event name to its preview text. customEvent must not be null, because equals
     * is called on it. An event that matches no branch gives an empty string.
     */
    String selectCustomeContent(String customEvent, String customExt) {
        // The default value is what the last_charges_template and stop_send_template branch
        // returns.
        String str = "[问诊模版结束]";
        if (customEvent.equals("chargesList")) {//问诊单
            str = "[问诊单]";
        } else if (customEvent.equals("delay_charges")) {//延长问诊模版
            // customExt 是 JSON 数组，取第一个含 duration 的元素
            String alter_duration = "";
            // customExt is parsed as a JSON array and the first object holding "duration" is used.
            // For [{"duration":"15"}] the text reads "医生为您延长15分钟问诊时间…".
            try {
                JSONArray array = new JSONArray(customExt);
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject json = array.getJSONObject(i);
                    if (json.has("duration")) {
                        alter_duration = json.getString("duration");
                        break;
                    }
                }
            } catch (JSONException e) {
                // If parsing fails or no element has "duration", the duration stays empty and the
                // sentence is still built without a number.
                e.printStackTrace();
            }

            str = "医生为您延长" + alter_duration + "分钟问诊时间，你可以继续向医生进行提问";
        } else if (customEvent.equals("patient_update_charges")) {//修改病情描述
            str = "您的病情信息已修改成功";
        } else if (customEvent.equals("finish")) {//结束问诊
            str = "[结束问诊]";
        } else if (customEvent.equals("last_charges_template") || customEvent.equals("stop_send_template")) {//最后一条模版
            return str;
        } else if (customEvent.equals("cancel")) {
            return "[问诊已取消]";
        } else if (customEvent.equals("refund")) {
            return "[已退诊]";
        } else if (customEvent.equals("received")) {
            return "[已接诊]";
        } else if (customEvent.equals("to_evaluate")) {
            return "您好，请您对我的问诊服务做出评价";
        } else if (customEvent.equals("patient_evaluate_finish")) {
            return "医生您好，我已对您的服务作出评价了哦...";
        } else if (customEvent.equals("doctor_evaluate_thanks")) {
            return "感谢您对我的评价和感谢";

        }
         else if (customEvent.equals("doctor_prescribing")) {//医生开方推送
            return "[系统消息]医生开方";
        } else if (customEvent.equals("doctor_edit_prescribing")) {//医生编辑处方推送
            return "[系统消息]医生编辑处方";
        } else if (customEvent.equals("doctor_prescribing")){
            return "[系统消息]处方已开具,药师正在审核中";
        } else if (customEvent.equals("pharmacist_audit")) {//药师审核通过
            return "[系统消息]处方审核通过";
        } else if (customEvent.equals("setting_phone_time")) {//设置电话通话时间
            return "[系统消息]医生已设置通话时间";
        } else if (customEvent.equals("update_phone_time")) {//修改电话通话时间
            return "[系统消息]医生修改拨打通话时间";
        } else if (customEvent.equals("cancel_appointment_call")) {//取消预约电话
            return "[系统消息]取消预约拨打时间";
        } else if (customEvent.equals("miss_phone_call")) {//未接电话
            return "[系统消息]电话未接通";
        } else if (customEvent.equals("phone_call_end")) {//结束电话
            return "[系统消息]结束通话";
        } else if (customEvent.equals("pharmacist_audit_fail")) {//药师审核不通过
            return "[系统消息]处方审核不通过请重新编辑";
        } else if (customEvent.equals("sf_submit")) {
            return "[随访中]";
        } else if (customEvent.equals("sf_finish")) {
            return "[随访已结束]";
        } else if (customEvent.equals("charges")) {
            return "请进入聊天界面查看详情";
        } else if (customEvent.equals("start_video")) {
            return "医生发起了视频问诊";
        } else if (customEvent.equals("patient_reject_video")) {
            return "患者拒绝视频通话";
        } else if (customEvent.equals("patient_missed_video")) {
            return "患者未接视频通话";
        } else if (customEvent.equals("video_hang_up")) {//视频挂断
            return "挂断视频问诊";
        } else {
            str = "";
        }
        return str;
    }

}
