/*
 * Connects the video-calling component to incoming IM messages and is used as a single shared
 * instance. init obtains the shared TRTCCalling, registers the call delegate on it and registers
 * an advanced message listener. The listener looks at custom messages whose JSON carries a "syn"
 * field. "ASK-SYN" only marks the sender's one-to-one conversation as read. "ANSWER-SYN" also
 * rebuilds a signaling invitation in the shared info object, registers it with the signaling
 * manager, and on success passes it to processInvite. Messages are handled only after init has
 * registered the listener.
 */
package com.tencent.liteav.trtccalling;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSignalingInfo;
import com.tencent.liteav.trtccalling.delegate.TRTCCallDelegateImpl;
import com.tencent.liteav.trtccalling.model.TRTCCalling;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.utils.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TRTCCallingManager{

    private static TRTCCallingManager mTRTCCallingManager;

    /**
     * Creates the instance lazily on the first call. The second null check inside the lock makes a
     * thread that waited on the lock reuse the instance the first thread created.
     */
    public static TRTCCallingManager getInstance() {
        if(mTRTCCallingManager==null){
            synchronized (TRTCCallingManager.class){
                if(mTRTCCallingManager==null) {
                    mTRTCCallingManager = new TRTCCallingManager();
                }
            }
        }
        return mTRTCCallingManager;
    }


    /**
     * One invitation object is shared by every ANSWER-SYN message. Its fields are overwritten only
     * when a message brings a new inviteID.
     */
    private final V2TIMSignalingInfo info=new V2TIMSignalingInfo();
    /**
     * Stays null until init succeeds, so the signaling callback checks it before use.
     */
    private TRTCCalling mTRTCCalling;

    /**
     * If sharedInstance throws, the delegate and the message listener are never registered,
     * because the exception skips both later calls.
     */
    public void init(){
        try{
            mTRTCCalling = TRTCCalling.sharedInstance(MCBase.getApplication());
            mTRTCCalling.addDelegate2(mTRTCCallDelegateImpl);
            V2TIMManager.getMessageManager().addAdvancedMsgListener(mV2TIMAdvancedMsgListener);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Parses custom message payloads as JSON and turns ANSWER-SYN payloads into locally registered
     * signaling invitations.
     */
    private final V2TIMAdvancedMsgListener mV2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
            super.onRecvNewMessage(v2TIMMessage);
            if (v2TIMMessage != null) {
                // Only custom messages are inspected. Within one, elements are scanned in order
                // until the first CustomElement whose JSON contains "syn".
                if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    Message entity = v2TIMMessage.getMessage();
                    List<MessageBaseElement> baseElements = entity.getMessageBaseElements();
                    for (int i = 0; i < baseElements.size(); i++) {
                        MessageBaseElement e = baseElements.get(i);
                        if (e instanceof CustomElement) {
                            byte[] data = ((CustomElement) e).getData();
                            if (data != null) {
                                try {
                                    // Bytes are decoded with the platform default charset. A
                                    // payload that is not valid JSON lands in the catch below, and
                                    // the loop moves on to the next element.
                                    JSONObject customJson = new JSONObject(new String(data));
                                    LogUtils.i(customJson);
                                    if (customJson.has("syn")) {
                                        String syn = customJson.optString("syn");
                                        if ("ASK-SYN".equals(syn)) {
                                            V2TIMManager.getMessageManager().markC2CMessageAsRead(entity.getSenderUserID(), null);
                                        }else if("ANSWER-SYN".equals(syn)){
                                            V2TIMManager.getMessageManager().markC2CMessageAsRead(entity.getSenderUserID(), null);
                                            // getJSONObject and getJSONArray throw if "data" or
                                            // "inviteeList" is missing. The message has then
                                            // already been marked read, but no invitation is
                                            // registered and the loop continues.
                                            JSONObject dataJson = customJson.getJSONObject("data");
                                            JSONArray inviteeList = dataJson.getJSONArray("inviteeList");
                                            String inviteID = dataJson.optString("inviteID");
                                            LogUtils.i(inviteID);
                                            String inviter = dataJson.optString("inviter");
                                            String groupID = dataJson.optString("groupID");
                                            String data1 = dataJson.optString("data");
                                            List<String> strings =new ArrayList<>();
                                            // Each invitee entry is stringified, so ["a","b"]
                                            // becomes the list [a, b].
                                            for (int j = 0; j < inviteeList.length(); j++) {
                                                strings.add(inviteeList.get(j).toString());
                                            }
                                            // A repeated inviteID leaves info untouched. The
                                            // callback still passes this message's inviter, group,
                                            // invitees and data together with info's inviteID.
                                            if(!inviteID.equals(info.getInviteID())){
                                                info.setData(data1);
                                                info.setGroupID(groupID);
                                                info.setInviter(inviter);
                                                info.setInviteID(inviteID);
                                                ArrayList<String> inviteList=new ArrayList<>(strings);
                                                info.setInviteeList(inviteList);
                                            }
                                            // processInvite runs only after the signaling SDK
                                            // accepts the invitation. A failure reported to
                                            // onError is logged.
                                            V2TIMManager.getSignalingManager().addInvitedSignaling(info, new V2TIMCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    // processInvite receives the local copies captured
                                                    // from this message, not the values stored in info.
                                                    if(mTRTCCalling!=null) {
                                                        mTRTCCalling.processInvite(info.getInviteID(), inviter, groupID, strings, data1);
                                                    }
                                                }

                                                @Override
                                                public void onError(int i, String s) {
                                                    LogUtils.e("addInvitedSignaling failed, inviteID=" + info.getInviteID() + ", code=" + i + ", desc=" + s);
                                                }
                                            });
                                        }
                                        // Any message with a "syn" field stops the scan here, even
                                        // when its value is neither ASK-SYN nor ANSWER-SYN.
                                        return;
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Field initializers run before any method can be called, so init always registers a non-null
     * delegate.
     */
    private final TRTCCallDelegateImpl mTRTCCallDelegateImpl=new TRTCCallDelegateImpl();
}
