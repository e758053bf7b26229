/*
 * A HorizontalScrollView whose scrollBy and computeScroll do nothing, so relative scroll requests
 * and the per-frame scroll step have no effect. The four constructors only pass their arguments to
 * the superclass.
 */
package com.renvavan.patientdrug.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 禁止滑动
 * **/
public class CustomHorizontalScrollView extends HorizontalScrollView {

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void scrollBy(int x, int y) {
        return; // 重写此方法并不做处理，HorizontalScrollView就不会滑动
    }

    @Override
    public void computeScroll() {
        return; // 重写此方法并不做处理，HorizontalScrollView就没有惯性滑动效果
    }
}
