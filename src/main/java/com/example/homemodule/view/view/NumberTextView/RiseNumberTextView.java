/*
 * Animates text from 0 to a stored number with a decelerating ValueAnimator, formatting each frame
 * as an int, a two-decimal float or a plain float. The withNumber and setDuration calls only store
 * settings and return this, so they chain before start(). A later start or a detach cancels the
 * running animation, and a cancelled run neither writes the final text nor calls the end listener.
 */
package com.example.homemodule.view.view.NumberTextView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A number that counts up from 0 to the value given by withNumber when start() is called. At the
 * end the text is exactly the value (an int as "128"), then the end listener is told.
 */
public class RiseNumberTextView extends AppCompatTextView implements RiseNumberBase {
    private static final long DEFAULT_DURATION = 1000;
    /**
     * Stored as a float for both kinds, so an int above 2^24 can lose precision on the way
     * through.
     */
    private float number;
    /**
     * Chooses the format and is set by whichever withNumber overload was called last.
     */
    private boolean isInt;
    /** For a float value: true shows two decimals ("12.50"), false the value as it is ("12.5"). */
    private boolean twoDecimals;
    private long duration = DEFAULT_DURATION;
    private EndListener endListener;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RiseNumberTextView withNumber(float number) {
        // The one-argument float form shows the value without forced decimals.
        return withNumber(number, false);
    }

    @Override
    public RiseNumberTextView withNumber(float number, boolean ifBless) {
        this.number = number;
        this.isInt = false;
        this.twoDecimals = ifBless;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(int number) {
        // twoDecimals is left as it was, because format ignores it for ints.
        this.number = number;
        this.isInt = true;
        return this;
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener callback) {
        this.endListener = callback;
    }

    @Override
    public void start() {
        if (animator != null) {
            animator.cancel();
        }
        // Always counts from 0, so withNumber(-5) counts down from 0 to -5.
        animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        // Int frames are truncated, so 127.9 shows as 127; the exact final value appears only
        // through onAnimationEnd.
        animator.addUpdateListener(animation -> setText(format((float) animation.getAnimatedValue())));
        animator.addListener(new AnimatorListenerAdapter() {
            // One flag per start call, because each start builds a new animator and a new
            // listener.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also triggers onAnimationEnd, so without this flag a cancelled run
                // would still jump to the final number and call the listener.
                if (cancelled) {
                    return;
                }
                setText(format(number));
                if (endListener != null) {
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    private String format(float value) {
        if (isInt) {
            return String.valueOf((int) value);
        }
        // Locale.US fixes the decimal point: 12.5 gives "12.50", not "12,50" in locales that use a
        // comma.
        return twoDecimals ? String.format(Locale.US, "%.2f", value) : String.valueOf(value);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frames being written to a view that has left the window.
        if (animator != null) {
            animator.cancel();
        }
    }

    public interface EndListener {
        void onEndFinish();
    }
}
