// Stand-in for CallModel of Tencent's TUICalling module (demo source module, app-customised; not published):
// one call invitation as the calling engine received it.
package com.tencent.liteav.trtccalling.model.impl.base;

import java.util.ArrayList;
import java.util.List;

public class CallModel {
    public String callId;
    public String sender;
    public String groupId;
    public List<String> invitedList = new ArrayList<>();
    public int callType;
    public int roomId;
}
