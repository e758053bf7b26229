// Stand-in for RemoteUserListView of Tencent's TUIMeeting module (demo source module; not published): the list of
// the users in the meeting room, each with its microphone and camera state.
package com.tencent.liteav.meeting.ui.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class RemoteUserListView extends LinearLayout {

    public RemoteUserListView(Context context) {
        this(context, null);
    }

    public RemoteUserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** users: name -> {microphone on, camera on}. */
    public void setUsers(Map<String, boolean[]> users) {
        removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (Map.Entry<String, boolean[]> e : users.entrySet()) {
            TextView row = new TextView(getContext());
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setText(e.getKey() + "  " + (e.getValue()[0] ? "麦克风开" : "麦克风关") + "  " + (e.getValue()[1] ? "摄像头开" : "摄像头关"));
            addView(row);
        }
    }
}
