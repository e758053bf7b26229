/*
 * Renders one conversation row per entry: a title and round avatar chosen by whether the entry has
 * a team id, then department, update time, an unread marker and a one-line preview of the latest
 * record. The preview comes from the record's message type, and for custom events from
 * selectCustomeContent, which maps the event name to fixed text or, for a delay event, builds a
 * sentence from a duration read out of the JSON extra. After layout, the name view's maximum width
 * is capped to the space the department and time views leave in the row.
 */
package com.example.messagemodule.adapter;

import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.messagemodule.R;
import com.example.messagemodule.entity.ConversationEntity;
import com.galvirio.base.utils.ALog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationAdapter extends BaseQuickAdapter<ConversationEntity.DataBean, BaseViewHolder> {
    public ConversationAdapter(List<ConversationEntity.DataBean> data) {
        super(R.layout.convetsation_normal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConversationEntity.DataBean item) {
        //头像处理
        if (!TextUtils.isEmpty(item.getImTeamId())) {
            //群聊
            if (!TextUtils.isEmpty(item.getWorkName())) {
                //用药咨询
                helper.setText(R.id.conversationName, item.getWorkName());
            } else {
                //设置默认标题
                helper.setText(R.id.conversationName, "用药咨询");
            }
            // Group rows fall back to the doctor-helper drawable when loading fails; CenterCrop
            // fills the square before CircleCrop clips it to a circle.
            Glide.with(mContext).load(item.getDoctorImageUrl()).transform(new CenterCrop(), new CircleCrop()).error(R.drawable.message_doctor_helper_left2).into((ImageView) helper.getView(R.id.conversationAvatar));
        } else {
            // One-to-one rows are titled with the doctor's name and fall back to the group_head
            // drawable instead.
            helper.setText(R.id.conversationName, item.getDoctorName());
            Glide.with(mContext).load(item.getDoctorImageUrl()).transform(new CenterCrop(), new CircleCrop()).error(R.drawable.group_head).into((ImageView) helper.getView(R.id.conversationAvatar));
        }
        //问诊科室
        helper.setText(R.id.conversationAge, item.getDepartmentName());
        //消息时间
        helper.setText(R.id.conversationTime, item.getUpdateTime());
        final TextView nameTv = helper.getView(R.id.conversationName);
        // Measured widths exist only after layout, so the cap is computed in a global layout
        // listener rather than directly during bind.
        nameTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so each registered listener computes the cap once; without this it
                // would rerun on every later layout pass of the tree.
                nameTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: a 600 px container with a 120 px department view and a 100 px time view
                // leaves the name at most 380 px.
                int width = helper.getView(R.id.conversationName_LL).getMeasuredWidth() - helper.getView(R.id.conversationAge).getMeasuredWidth() - helper.getView(R.id.conversationTime).getMeasuredWidth();
                nameTv.setMaxWidth(width);
            }
        });
        // The unread marker shows only while isHaveRead is false.
        helper.setVisible(R.id.conversationUnread, !item.isHaveRead());
        if (item.getImRecordHbaseDTO() != null) {
            ConversationEntity.DataBean.ImRecordHbaseDTOBean imRecordHbaseDTO = item.getImRecordHbaseDTO();
            // Logs the doctor name at error level on every bind that has a record.
            ALog.e("getDoctorName ===", item.getDoctorName());
            // Type 100 is a custom event whose preview text comes from selectCustomeContent. Types
            // 0, 1, 2, 3 and 6 map to text or fixed placeholders, and other types leave the preview
            // empty.
            if (imRecordHbaseDTO.getMsgType() == 100) {
                // Type 100 previews come entirely from the event name and extra JSON, not from the
                // record's content.
                helper.setText(R.id.conversationContent, selectCustomeContent(imRecordHbaseDTO.getCustomEvent(), imRecordHbaseDTO.getCustomExt()));
            } else {
                // Cleared first so a recycled row keeps no old preview when the type is unlisted
                // or type-0 content is null.
                helper.setText(R.id.conversationContent, "");
                if (imRecordHbaseDTO.getMsgType() == 0) {
                    if (imRecordHbaseDTO.getContent() != null) {
                        helper.setText(R.id.conversationContent, imRecordHbaseDTO.getContent());
                    }
                } else if (imRecordHbaseDTO.getMsgType() == 1) {
                    helper.setText(R.id.conversationContent, "[图片消息]");
                } else if (imRecordHbaseDTO.getMsgType() == 2) {
                    helper.setText(R.id.conversationContent, "[语音消息]");
                } else if (imRecordHbaseDTO.getMsgType() == 3) {
                    helper.setText(R.id.conversationContent, "[视频消息]");
                } else if (imRecordHbaseDTO.getMsgType() == 6) {
                    helper.setText(R.id.conversationContent, "[文件]");
                }
            }
        } else {
            // No record means an empty preview, which also clears text left from a recycled row.
            helper.setText(R.id.conversationContent, "");
        }
    }

    /**
     * Maps a custom event name to preview text by an ordered chain of equality checks, returning
     * an empty string for any name it does not list. customEvent must be non-null because equals
     * is called on it; customExt is parsed only for delay_charges.
     */
    String selectCustomeContent(String customEvent, String customExt) {
        String concent = "";
        //问诊单
        if (customEvent.equals("chargesList")) {
            concent = "[问诊单]";
        } else if (customEvent.equals("delay_charges")) {
            String delayTime = "";
            //延长时间
            try {
                // customExt is read as a JSON array of objects; the first object with a duration
                // key supplies the value, e.g. [{"x":1},{"duration":"10"}] yields "10".
                JSONArray jsonArray = new JSONArray(customExt);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("duration")) {
                        delayTime = jsonObject.getString("duration");
                        break;
                    }
                }
            } catch (JSONException e) {
                // On malformed JSON the stack trace is printed and delayTime stays empty, so the
                // sentence is still built without a number.
                e.printStackTrace();
            }
            // With delayTime "10" this reads 医生为您延长10分钟问诊时间…; when no duration was found the
            // number slot is simply empty.
            concent = "医生为您延长" + delayTime + "分钟问诊时间，你可以继续向医生进行提问";

        } else if (customEvent.equals("patient_update_charges")) {
            //修改病人信息
            concent = "您的病情信息已修改成功";
        } else if (customEvent.equals("finish")) {
            concent = "[结束问诊]";
        } else if (customEvent.equals("pharmacist_audit")) {
            //审核通过
            concent = "[系统消息]处方审核通过";
        } else if (customEvent.equals("setting_phone_time")) {
            //设置通话时间
            concent = "[系统消息]医生已设置通话时间";
        } else if (customEvent.equals("update_phone_time")) {
            //医生修改拨打通话时间
            concent = "[系统消息]医生修改拨打通话时间";
        } else if (customEvent.equals("cancel_appointment_call")) {
            //取消拨打通话时间
            concent = "[系统消息]取消预约拨打时间";
        } else if (customEvent.equals("miss_phone_call")) {
            //电话未接通
            concent = "[系统消息]电话未接通";
        } else if (customEvent.equals("phone_call_end")) {
            //结束通话
            concent = "[系统消息]结束通话";
        } else if (customEvent.equals("pharmacist_audit_fail")) {
            //审核不通过
            concent = "[系统消息]处方审核不通过";
        } else if (customEvent.equals("last_charges_template") || customEvent.equals("stop_send_template")) {
            // Two event names share this preview.
            concent = "[问诊模版结束]";
        } else if (customEvent.equals("cancel")) {
            //已取消
            concent = "[问诊已取消]";
        } else if (customEvent.equals("refund")) {
            //已退诊
            concent = "[已退诊]";
        } else if (customEvent.equals("cancel_charges")) {
            //已取消
            concent = "[已取消]";
        } else if (customEvent.equals("received")) {
            //已接诊
            concent = "[已接诊]";
        } else if (customEvent.equals("to_evaluate")) {
            concent = "您好，请您对我的问诊服务做出评价";
        } else if (customEvent.equals("patient_evaluate_finish")) {
            concent = "医生您好，我已对您的服务作出评价了哦...";
        } else if (customEvent.equals("doctor_evaluate_thanks")) {
            concent = "感谢您对我的评价和感谢";
        } else if (customEvent.equals("doctor_prescribing")) {
            concent = "[系统消息]医生开方";
        } else if (customEvent.equals("doctor_edit_prescribing")) {
            concent = "[系统消息]医生编辑处方";
        } else if (customEvent.equals("finish")) {
            concent = "[结束问诊]";
        } else if (customEvent.equals("doctor_prescribing")) {
            concent = "[系统消息]处方已开具,药师正在审核中";
        } else if (customEvent.equals("sf_submit")) {
            concent = "[随访中]";
        } else if (customEvent.equals("sf_finish")) {
            concent = "[随访已结束]";
        } else if (customEvent.equals("charges")) {
            concent = "请进入聊天界面查看详情";
        } else if (customEvent.equals("start_video")) {
            concent = "医生发起了视频问诊";
        } else if (customEvent.equals("patient_reject_video")) {
            concent = "患者拒绝视频通话";
        } else if (customEvent.equals("patient_missed_video")) {
            concent = "患者未接视频通话";
        } else if (customEvent.equals("video_hang_up")) {
            concent = "挂断视频问诊";
        } else if (customEvent.equals("patient_missed_video")) {
            concent = "患者未未接听挂断";
        } else if (customEvent.equals("doctor_reject_video")) {
            concent = "医生未接通挂断 ";
        }
        // Logs every event and its chosen text at error level, including unlisted names with an
        // empty result.
        ALog.e("getDoctorName ===", customEvent + " === " + concent);

        return concent;
    }
}
