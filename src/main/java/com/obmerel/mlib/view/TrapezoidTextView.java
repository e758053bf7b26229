/*
 * Renders a text view cut into a trapezoid: after the normal drawing, it erases a triangle along
 * one side. Attributes read in init choose the side, whether to cut at all, and the tilt width in
 * dp. onLayout caches the size that onDraw uses for the triangle.
 */
package com.obmerel.mlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.obmerel.mlib.R;
import com.galvirio.base.utils.ScreenUtils;

public class TrapezoidTextView extends AppCompatTextView {

    private Context context;
    private Path linePath;
    private Paint clearPaint;
    private boolean isLeft = true;
    private boolean isNoTrapezoid = false;
    /**
     * Default tilt in dp, converted to pixels at draw time.
     */
    private static final int TILT_WIDTH = 10;
    private int tiltWidth = TILT_WIDTH;
    private int width;
    private int height;

    public TrapezoidTextView(Context context) {
        super(context);
        init(context, null);
    }

    public TrapezoidTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TrapezoidTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrapezoidTextView);
        isLeft = typedArray.getBoolean(R.styleable.TrapezoidTextView_isLeft, true);
        isNoTrapezoid = typedArray.getBoolean(R.styleable.TrapezoidTextView_isNoTrapezoid, false);
        tiltWidth = typedArray.getInteger(R.styleable.TrapezoidTextView_tiltWidth, TILT_WIDTH);

        typedArray.recycle();

        // A software layer gives the view its own bitmap, so the CLEAR paint below erases the
        // view's own pixels to transparency.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        linePath = new Path();
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Turns the cut on or off at run time; the scheduled redraw picks up the change.
     */
    public void setNoTrapezoid(boolean noTrapezoid) {
        isNoTrapezoid = noTrapezoid;
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw. Both are 0 until the first layout, so a draw before then produces an
        // empty triangle.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isNoTrapezoid) {
            return;
        }
        linePath.reset();
        // When isLeft is set, a triangle at the right edge slants the bottom-right corner: with
        // width 300 and a 10 dp tilt at density 3 (30 px), the points are (300,0), (270,h) and
        // (300,h). Otherwise the triangle (0,0), (30,0), (0,h) cuts off the top-left corner.
        if (isLeft) {
            linePath.moveTo(width, 0);
            linePath.lineTo(width - ScreenUtils.dip2px(context, tiltWidth), height);
            linePath.lineTo(width, height);
            linePath.close();
            canvas.drawPath(linePath, clearPaint);
        } else {
            linePath.moveTo(0, 0);
            linePath.lineTo(ScreenUtils.dip2px(context, tiltWidth), 0);
            linePath.lineTo(0, height);
            linePath.close();
            canvas.drawPath(linePath, clearPaint);
        }
    }
}
