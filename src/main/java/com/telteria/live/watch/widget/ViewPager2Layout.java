package com.telteria.live.watch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds a ViewPager2 (a final class, so it is wrapped rather than extended) inside a vertically dragged parent
 * such as the pull-to-refresh layout: a mostly horizontal drag is kept for the pager, a vertical one goes to the
 * parent.
 */
public class ViewPager2Layout extends FrameLayout {
    private final ViewPager2 viewPager2;
    private final int touchSlop;
    private float startX;
    private float startY;

    public ViewPager2Layout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        viewPager2.setId(generateViewId());
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            startX = e.getX();
            startY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - startX);
            float dy = Math.abs(e.getY() - startY);
            if (dx > touchSlop || dy > touchSlop) {
                getParent().requestDisallowInterceptTouchEvent(dx > dy);
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
