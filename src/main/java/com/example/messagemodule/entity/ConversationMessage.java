/*
 * Wraps a chat SDK message and two avatar strings, and turns the message into an int view-type
 * code for the adapter library's multi-item interface. getItemType first picks a base code from
 * the message type and, for custom messages, from the event name. It then appends one digit: 1
 * when the sender equals the account saved under imAccount in shared preferences, 0 otherwise. The
 * base code picks the kind of row and the last digit picks the sender side.
 */
package com.example.messagemodule.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.galvirio.base.utils.SharedPreferencesUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
消息实体关系
 */
public class ConversationMessage implements MultiItemEntity {

    /**
     * Read on every getItemType call, so it must be non-null by then.
     */
    public EMMessage emMessage;
    public String seftAvator;  //自己的头像
    public String fromAvator; //对方的头像


    public ConversationMessage(EMMessage emMessage, String seftAvator, String fromAvator) {
        this.emMessage = emMessage;
        this.seftAvator = seftAvator;
        this.fromAvator = fromAvator;
    }

    public EMMessage getEmMessage() {
        return emMessage;
    }

    public void setEmMessage(EMMessage emMessage) {
        this.emMessage = emMessage;
    }

    public String getSeftAvator() {
        return seftAvator;
    }

    public void setSeftAvator(String seftAvator) {
        this.seftAvator = seftAvator;
    }

    public String getFromAvator() {
        return fromAvator;
    }

    public void setFromAvator(String fromAvator) {
        this.fromAvator = fromAvator;
    }

    /**
     * The result is the base code times ten plus the sender digit. For example, an IMAGE message
     * from another account has base 2 and gives 20; from the saved account it gives 21. Unlisted
     * message types and unmatched custom events keep base 0, so they end as 0 or 1.
     */
    @Override
    public int getItemType() {
        int type = 0;
        if (emMessage.getType() == EMMessage.Type.TXT) { //文本消息
            // Uses the same preference key as the sender digit below, so both checks agree on who
            // the current user is.
            String currentUserId = SharedPreferencesUtils.getInstance().getString("imAccount", "");
            Map<String, Object> ext = emMessage.ext();
            JSONObject jsonObject = null;
            // templateExt must be a String holding JSON; bad JSON is only logged and leaves
            // jsonObject null, so the message stays at base 1.
            if(ext.containsKey("templateExt")) {
                String templateExt = (String) ext.get("templateExt");
                try {
                    jsonObject = new JSONObject(templateExt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            type = 1;
            //获取扩展消息
            try {
                // Base 11 needs all of these: a sender other than the current user, a templateExt
                // that parsed, and a first entry that is boolean true or the text true. Because
                // the sender is never the current user here, the suffix is 0 and the result is
                // 110.
                if (!emMessage.getFrom().equals(currentUserId) && ext != null && jsonObject != null&& jsonObject.has("first") && (jsonObject.getBoolean("first") || "true".equals(jsonObject.getString("first")))) {
                    type = 11;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException while reading first, such as a value that is not boolean, falls
                // back to the ordinary text base.
                type = 1;
            }
        } else if (emMessage.getType() == EMMessage.Type.IMAGE) { //图片消息
            type = 2;
        } else if (emMessage.getType() == EMMessage.Type.VIDEO) { //视频消息
            type = 3;
        } else if (emMessage.getType() == EMMessage.Type.LOCATION) { //位置信息
            type = 4;
        } else if (emMessage.getType() == EMMessage.Type.VOICE) { //语音文件
            type = 5;
        } else if (emMessage.getType() == EMMessage.Type.FILE) { //文件信息
            type = 6;
        } else if (emMessage.getType() == EMMessage.Type.CMD) { //cmd消息
            type = 7;
        } else if(emMessage.getType() == EMMessage.Type.CUSTOM){ //自定义消息
            // Each branch below compares the event name exactly and case-sensitively, and the
            // first match wins.
            EMCustomMessageBody customMessageBody = (EMCustomMessageBody) emMessage.getBody();
            if (customMessageBody.event().equals("pharmacist_audit")) { //药师审核通过
                type = 0;
            } else if (customMessageBody.event().equals("to_evaluate")) { //去评价
                type = 802;
            } else if (customMessageBody.event().equals("chargesList")) {
                Map<String, String> params = customMessageBody.getParams();
                if (params != null && params.containsKey("type")) {
                    String type1 = params.get("type");
                    // The type parameter must be numeric text: 0, 2 or 4 give 8003 and any other
                    // number gives 803, so 2 from another account ends as 80030. Non-numeric text
                    // throws a NumberFormatException that is not caught here.
                    if (Integer.parseInt(type1) == 0 || Integer.parseInt(type1) == 2 || Integer.parseInt(type1) == 4) {
                        type = 8003;
                    } else {
                        type = 803;
                    }
                } else {
                    type = 803;
                }
            } else if (customMessageBody.event().equals("patient_evaluate_finish")) { //患者评价完成
                type = 804;
            } else if (customMessageBody.event().equals("received")) { //收货成功
                type = 805;
            } else if (customMessageBody.event().equals("finish")) { //退款完毕
                type = 806;
            } else if (customMessageBody.event().equals("stop_send_template")) { //停止推送模板
                type = 807;
            } else if (customMessageBody.event().equals("doctor_prescribing")) { //医生开方中
                type = 808;
            } else if (customMessageBody.event().equals("doctor_evaluate_thanks") || customMessageBody.event().equals("doctor_edit_prescribing") || customMessageBody.event().equals("cancel")) {
                type = 0;
            } else if (customMessageBody.event().equals("delay_charges")) { //延长问诊时长
                type = 901;
            } else if (customMessageBody.event().equals("refund")) { //退款中
                type = 904;
            } else if (customMessageBody.event().equals("last_charges_template")) { //最后一次对话的模板
                type = 906;
            } else if (customMessageBody.event().equals("pharmacist_audit_fail")) { //处方未通过
                type = 907;
            } else if (customMessageBody.event().equals("patient_update_charges")) { //补充病史
                type = 909;
            } else if (customMessageBody.event().equals("recall")) { //撤回
                type = 908;
            } else if (customMessageBody.event().equals("setting_phone_time") || customMessageBody.event().equals("phone_call_end")) { //设置通话时间、通话结束
                type = 0;
            }else if(customMessageBody.event().equals("miss_phone_call")){ //呼叫没有接听
                type = 0;
            }
        }
        String fromAcount = emMessage.getFrom();
        String myImAcount = SharedPreferencesUtils.getInstance().getString("imAccount", "");
        // Appends the sender digit as text and parses the result back: base 808 from the saved
        // account becomes 8081.
        type = Integer.parseInt(type + "" + (fromAcount.equals(myImAcount) ? 1 : 0));
        return type;
    };
}
