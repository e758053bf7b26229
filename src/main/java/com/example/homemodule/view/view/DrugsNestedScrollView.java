/*
 * NestedScrollView that logs touch events. While HomeViewModel.isDrugsTlFixed is false, it clears
 * any request that stops its parent from intercepting before each event is dispatched. Unlike the
 * list view, it still handles and consumes events through the normal NestedScrollView path.
 */
package com.example.homemodule.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.example.homemodule.viewmodel.HomeViewModel;
import com.galvirio.base.utils.ALog;

public class DrugsNestedScrollView extends NestedScrollView {

    public DrugsNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public DrugsNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrugsNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ALog.e("oakkk", "child intercept touch event: " + ev.getAction());
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ALog.e("oakkk", "child dispatch touch event: " + ev.getAction());
        // The parent has already made its intercept decision for the current event before this
        // runs, so the cleared request only affects later events in the gesture.
        if(HomeViewModel.isDrugsTlFixed==false) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ALog.e("oakkk", "child on touch event: " + ev.getAction());
        return super.onTouchEvent(ev);
    }
}
