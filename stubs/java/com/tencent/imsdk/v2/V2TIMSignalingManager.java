// Stand-in for Tencent IM's V2TIMSignalingManager (imsdk-plus, not served): keeps the invitations the app registers
// from its own messages, for the logged-in user only.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class V2TIMSignalingManager {
    private static final int ERR_SVR_SIGNALING_INVALID_INVITEE = 8010;
    private final Map<String, V2TIMSignalingInfo> invitations = new HashMap<>();

    V2TIMSignalingManager() {
    }

    /** Refused when nobody is logged in, the id is empty or the logged-in user is not among the invitees. */
    public void addInvitedSignaling(V2TIMSignalingInfo info, V2TIMCallback callback) {
        V2TIMManager.post(() -> {
            String self = V2TIMManager.getInstance().getLoginUser();
            if (self == null) {
                if (callback != null) callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            } else if (info == null || TextUtils.isEmpty(info.getInviteID())) {
                if (callback != null) callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "invite id is empty");
            } else if (info.getInviteeList() == null || !info.getInviteeList().contains(self)) {
                if (callback != null) callback.onError(ERR_SVR_SIGNALING_INVALID_INVITEE, "not invited");
            } else {
                synchronized (invitations) {
                    invitations.put(info.getInviteID(), info);
                }
                if (callback != null) callback.onSuccess();
            }
        });
    }

    void clear() {
        synchronized (invitations) {
            invitations.clear();
        }
    }
}
