/*
 * XRecyclerView that logs its touch events. While the static HomeViewModel.isDrugsTlFixed flag is
 * false, it runs each touch event through the normal list handling but reports it as not consumed,
 * and it lets its parent intercept again. When the flag is true, touch handling is unchanged.
 */
package com.example.homemodule.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.homemodule.viewmodel.HomeViewModel;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galvirio.base.utils.ALog;

public class DrugListXRecyclerView extends XRecyclerView {

    public DrugListXRecyclerView(@NonNull Context context) {
        super(context);
    }

    public DrugListXRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrugListXRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ALog.e("oakkk", "child intercept touch event: " + ev.getAction());
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ALog.e("oakkk", "child dispatch touch event: " + ev.getAction());
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ALog.e("oakkk", "child on touch event: " + ev.getAction());
        // The flag is static state in HomeViewModel and is read fresh on every event, so its value
        // can change partway through a gesture.
        if(HomeViewModel.isDrugsTlFixed==false) {
            // The super call still runs so the list's internal touch state stays in step, but its
            // return value is discarded.
            super.onTouchEvent(ev);
            // Clears any disallow-intercept request made during this gesture, so the parent's
            // onInterceptTouchEvent is asked again about the events that follow.
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
        return super.onTouchEvent(ev);
    }

}
