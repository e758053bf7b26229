/*
 * handler and scrollTask drive the turning. schedule is the only place that posts the task, and it
 * removes any pending post first, so at most one turn is queued at a time; touches, attach and
 * setInterval all go through it.
 */
package com.obmerel.mlib.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that turns to the next page every interval milliseconds once startAutoScroll is
 * called, going back to the first page after the last. Scrolling pauses while the user touches
 * the pager and while it is detached from the window.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Milliseconds between turns until setInterval changes it.
     */
    public static final int DEFAULT_INTERVAL = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    private boolean autoScroll;
    private boolean touching;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // Rescheduling after each turn makes the interval count from the previous turn, and
            // ends the chain while the user touches or once the view is detached.
            schedule();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect at once when already scrolling: the pending turn is dropped and a full new
     * interval starts.
     */
    public void setInterval(int interval) {
        this.interval = interval;
        if (autoScroll) {
            schedule();
        }
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(scrollTask);
        // All three conditions must hold; before attachment startAutoScroll only sets the flag,
        // and onAttachedToWindow does the posting.
        if (autoScroll && !touching && isAttachedToWindow()) {
            handler.postDelayed(scrollTask, interval);
        }
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With zero or one page there is nothing to turn to, but the task still reschedules
        // itself.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // Wrapping jumps without animation; with 3 pages, item 2 goes straight to 0 instead of
        // sliding back across item 1.
        if (next >= count) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            // Cancelling on down stops a turn from firing under the finger.
            handler.removeCallbacks(scrollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so no turn is left queued on the main looper after detach.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
