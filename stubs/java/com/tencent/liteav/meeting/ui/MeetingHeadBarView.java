// Stand-in for MeetingHeadBarView of Tencent's TUIMeeting module (demo source module; not published): the meeting
// screen's top bar, its title and an exit action.
package com.tencent.liteav.meeting.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its two views in code: the title takes all width left beside the exit label, and 12 dp of
 * padding goes on every side.
 */
public class MeetingHeadBarView extends LinearLayout {
    private final TextView title;
    private final TextView exit;

    public MeetingHeadBarView(Context context) {
        this(context, null);
    }

    public MeetingHeadBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextSize(18);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        exit = new TextView(context);
        exit.setText("离开会议");
        exit.setTextColor(0xFFE8453C);
        addView(exit);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setOnExitClickListener(OnClickListener listener) {
        exit.setOnClickListener(listener);
    }
}
