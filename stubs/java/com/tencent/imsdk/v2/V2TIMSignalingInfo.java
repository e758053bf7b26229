// Stand-in for Tencent IM's V2TIMSignalingInfo (imsdk-plus, not served): one call invitation.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores one invitation; inviter, group and data lack getters, unlike the SDK's class.
 */
public class V2TIMSignalingInfo {
    private String inviteID;
    private String inviter;
    private String groupID;
    private String data;
    private List<String> inviteeList = new ArrayList<>();

    public String getInviteID() {
        return inviteID;
    }

    public void setInviteID(String inviteID) {
        this.inviteID = inviteID;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<String> getInviteeList() {
        return inviteeList;
    }

    public void setInviteeList(List<String> inviteeList) {
        this.inviteeList = inviteeList;
    }
}
