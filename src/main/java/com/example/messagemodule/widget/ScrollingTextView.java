/*
 * A TextView that always reports itself as focused and ignores focus loss, so marquee scrolling
 * keeps running without real focus.
 */
package com.example.messagemodule.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可以滚动的textviwe
 */

public class ScrollingTextView extends AppCompatTextView {
    public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ScrollingTextView(Context context) {
        super(context);
    }

    // 忽略失去焦点，保持跑马灯滚动
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus-loss events are dropped so the base class never reacts to losing focus. Gaining
        // focus still passes through.
        if (focused)
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
    @Override
    public void onWindowFocusChanged(boolean focused) {
        // Losing window focus is dropped as well, and only regaining it reaches the base class.
        if (focused)
            super.onWindowFocusChanged(focused);
    }
    @Override
    public boolean isFocused()
    {
        // This always returns true, because TextView runs its marquee only while focused.
        return true;
    }
}
