// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), built on the served 2.x kernel
// (com.scwang.smart.refresh.layout): a footer of three balls that pulse while loading.
package com.scwang.smartrefresh.layout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Draws three dots that pulse while loading, always in one fixed gray; the library's footer also
 * has setters for its normal and animating colors, which this class lacks.
 */
public class BallPulseFooter extends SimpleComponent implements RefreshFooter {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ValueAnimator animator;
    private float phase;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#FF999999"));
        setMinimumHeight((int) (60 * density));
        setWillNotDraw(false);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style.kernel;
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float r = 4 * density, gap = 12 * density, cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            float scale = animator == null ? 1f : 0.5f + 0.5f * (float) Math.abs(Math.sin(Math.PI * (phase - i / 3f)));
            canvas.drawCircle(cx + (i - 1) * (2 * r + gap), cy, r * scale, paint);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(750);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
        return 0;
    }
}
