package com.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * The mall page's scroller. Once the drug list is pinned at the top (setNeedScroll(false)) it stops
 * taking drags, so they reach the list; it still scrolls back when the list hands on nested scroll.
 */
public class MallNestedScrollView extends NestedScrollView {
    private boolean needScroll = true;

    public MallNestedScrollView(Context context) {
        super(context);
    }

    public MallNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return needScroll && super.onInterceptTouchEvent(ev);
    }
}
