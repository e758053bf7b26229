/*
 * Builds one TextView per notice inside a ViewFlipper, which rolls through them with the
 * flipper_in and filpper_out animations once start() is called. setNoticeList stops rolling and
 * rebuilds the children, so start must be called again after each new list. pause and start can
 * then follow the screen's visibility. Each row keeps its own index for the click listener.
 */
package com.example.homemodule.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.example.homemodule.R;

import java.util.List;

/**
 * One-line notices that roll upwards one after another (the home to-do bar). A tap reports the
 * notice showing at that moment.
 */
public class NoticeView extends ViewFlipper {
    /**
     * Flip interval in milliseconds, so each notice stays for three seconds.
     */
    private static final int INTERVAL = 3000;
    private OnItemClickListener onItemClickListener;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.flipper_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.filpper_out));
    }

    /**
     * Replaces the notices, one line each, and shows the first one. Rolling is left to start().
     */
    public void setNoticeList(List<String> notices) {
        // Because rolling is stopped here, a list set while notices are rolling stays still until
        // start is called again.
        stopFlipping();
        removeAllViews();
        // A null list leaves the view empty and stopped; an empty list also ends with no children.
        if (notices == null) {
            return;
        }
        for (int i = 0; i < notices.size(); i++) {
            // Copied into a final local so each row's listener reports its own index; for example,
            // the third notice reports 2.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setNoticeList still
                    // receives the clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(textView, position);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setDisplayedChild(0);
    }

    /** Index of the notice showing now. */
    public int getCurrentNotice() {
        // Follows the flipper as it rolls: with three notices it goes 0, 1, 2, then wraps back to
        // 0.
        return getDisplayedChild();
    }

    public void start() {
        // A single notice never rolls, and a flipper that is already running is not restarted, so
        // repeated calls have no effect.
        if (getChildCount() > 1 && !isFlipping()) {
            startFlipping();
        }
    }

    public void pause() {
        if (isFlipping()) {
            stopFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(TextView textView, int position);
    }
}
