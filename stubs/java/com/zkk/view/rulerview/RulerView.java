// Stand-in for ZkkRulerView (com.zkk.view.rulerview.RulerView): a horizontal ruler dragged under a centre mark to pick a value.
package com.zkk.view.rulerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * Layout attributes (app namespace, all float): rulerMinValue, rulerMaxValue, rulerPerValue (one tick),
 * rulerValue (start). Every tenth tick is long and labelled. Dragging moves the scale; the value
 * under the centre mark snaps to a whole tick and is reported to the listener whenever it changes.
 */
public class RulerView extends View {
    private static final String[] ATTRS = {"rulerMinValue", "rulerMaxValue", "rulerPerValue", "rulerValue"};
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickGap;
    private float minValue = 0;
    private float maxValue = 100;
    private float perValue = 1;
    private float value = 0;
    /** The scale's position in ticks from minValue, fractional while dragging. */
    private float offsetTicks;
    private float lastX;
    private OnValueChangeListener listener;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        tickGap = 8 * density;
        tickPaint.setColor(Color.parseColor("#FFBBBBBB"));
        tickPaint.setStrokeWidth(density);
        markPaint.setColor(Color.parseColor("#FF2F7CF6"));
        markPaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.parseColor("#FF666666"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (attrs != null) readAttributes(context, attrs);
        setValue(value);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            minValue = a.getFloat(Arrays.binarySearch(sorted, ids[0]), minValue);
            maxValue = a.getFloat(Arrays.binarySearch(sorted, ids[1]), maxValue);
            perValue = a.getFloat(Arrays.binarySearch(sorted, ids[2]), perValue);
            value = a.getFloat(Arrays.binarySearch(sorted, ids[3]), minValue);
        } finally {
            a.recycle();
        }
        if (perValue <= 0) perValue = 1;
        if (maxValue < minValue) maxValue = minValue;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the scale to value (snapped to a tick, within the range) without telling the listener. */
    public void setValue(float value) {
        offsetTicks = Math.round((clamp(value) - minValue) / perValue);
        this.value = tickValue(Math.round(offsetTicks));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    private float clamp(float v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    /** The value of tick n, rounded to the tick's decimals so 0.1 steps do not drift. */
    private float tickValue(int n) {
        double scale = Math.pow(10, decimals());
        return (float) (Math.round((minValue + n * perValue) * scale) / scale);
    }

    private int decimals() {
        int d = 0;
        float p = perValue;
        while (d < 3 && Math.abs(p - Math.round(p)) > 1e-4) {
            p *= 10;
            d++;
        }
        return d;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float maxTicks = (maxValue - minValue) / perValue;
                offsetTicks = Math.max(0, Math.min(maxTicks, offsetTicks - (event.getX() - lastX) / tickGap));
                lastX = event.getX();
                report(tickValue(Math.round(offsetTicks)));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offsetTicks = Math.round(offsetTicks);
                report(tickValue(Math.round(offsetTicks)));
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void report(float newValue) {
        if (newValue != value) {
            value = newValue;
            if (listener != null) listener.onValueChange(value);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centre = width / 2f;
        int maxTick = Math.round((maxValue - minValue) / perValue);
        int first = Math.max(0, (int) Math.floor(offsetTicks - centre / tickGap));
        int last = Math.min(maxTick, (int) Math.ceil(offsetTicks + centre / tickGap));
        int decimals = decimals() > 0 && maxTick >= 10 ? Math.max(0, decimals() - 1) : decimals();
        for (int n = first; n <= last; n++) {
            float x = centre + (n - offsetTicks) * tickGap;
            boolean major = n % 10 == 0;
            float tick = major ? height * 0.45f : height * 0.25f;
            canvas.drawLine(x, 0, x, tick, tickPaint);
            if (major) {
                float v = minValue + n * perValue;
                String label = decimals == 0 ? String.valueOf(Math.round(v)) : String.format("%." + decimals + "f", v);
                canvas.drawText(label, x, tick + textPaint.getTextSize() + 4, textPaint);
            }
        }
        canvas.drawLine(centre, 0, centre, height * 0.6f, markPaint);
    }
}
