/*
 * NestedScrollView that decides by gesture direction whether to take a touch gesture away from its
 * children. From ACTION_DOWN it sums the absolute x and y travel of each move. Once vertical
 * travel passes the system touch slop, it leaves mostly horizontal gestures to the child. For a
 * vertical gesture it intercepts or not according to a flag that setNeedScroll sets. Every
 * dispatch, touch and intercept event is also logged.
 */
package com.example.homemodule.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.galvirio.base.utils.ALog;

public class CustomNestedScrollView extends NestedScrollView {

    /**
     * True by default, so vertical drags are intercepted until setNeedScroll(false) is called.
     */
    private boolean isNeedScroll = true;

    private float xDistance, yDistance, xLast, yLast; //x轴滑动的距离，y轴滑动的距离，上次点击的x,y坐标

    /**
     * Touch slop in pixels, scaled for the device density; vertical travel must exceed it before
     * the direction test runs.
     */
    private int scrollSafeY;

    public CustomNestedScrollView(@NonNull Context context) {
        super(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        scrollSafeY = config.getScaledTouchSlop(); //获取可以看做滑动的最小距离
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        scrollSafeY = config.getScaledTouchSlop();
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration config = ViewConfiguration.get(context);
        scrollSafeY = config.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ALog.e("oakkk", "parent dispatch touch event: " + ev.getAction());
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ALog.e("oakkk", "parent on touch event: " + ev.getAction());
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ALog.e("oakkk", "parent intercept touch event: " + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each new gesture so travel from an earlier gesture never counts.
                yDistance = xDistance = 0.0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Distances are path lengths, not net offsets. Example with slop 8: moves of
                // (+5,+3) then (-4,+6) give xDistance 9 and yDistance 9. Since 9 > 8 and 9 is not
                // greater than 9, the gesture counts as vertical.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                if (yDistance > scrollSafeY) { //竖直方向移动超过最小滑动距离
                    if (xDistance > yDistance) { //判定为左右滑动，不拦截
                        return false;
                    } else { //判定为上下滑动，按isNeedScroll决定是否拦截
                        // Returning true takes the rest of the gesture from the child; this view's
                        // own onTouchEvent then receives the later events.
                        return isNeedScroll;
                    }
                }
                break;
        }
        // Used below the slop and for any other action, so NestedScrollView's own interception
        // logic still applies in those cases.
        return super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean isScroll) {
        isNeedScroll = isScroll;
    }
}
