package com.obmerel.mlib.customview.surface;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener that reports two taps in quick succession (within the system double-tap time)
 * as one double click.
 */
public class OnDoubleClickListener implements View.OnTouchListener {

    private final DoubleClickCallback callback;
    private long lastDownTime;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = event.getEventTime();
            if (lastDownTime != 0 && now - lastDownTime <= ViewConfiguration.getDoubleTapTimeout()) {
                // A third tap starts a new pair rather than counting as another double click.
                lastDownTime = 0;
                if (callback != null) {
                    callback.onDoubleClick();
                }
            } else {
                lastDownTime = now;
            }
        }
        return true;
    }

    public interface DoubleClickCallback {
        void onDoubleClick();
    }
}
