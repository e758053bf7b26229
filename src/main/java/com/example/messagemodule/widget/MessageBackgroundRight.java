/*
 * Fills a message bubble behind this layout's children using R.color.new_theme. The bubble has a
 * body spanning x 0 to width-15 and a small pointer on the right edge. Each onDraw builds a new
 * Paint and Path from the current size, so the shape follows any resize.
 */
package com.example.messagemodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.example.messagemodule.R;

public class MessageBackgroundRight extends LinearLayout {
    public MessageBackgroundRight(Context context) {
        super(context);
    }

    public MessageBackgroundRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageBackgroundRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.new_theme));
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);

        int width = getWidth();
        int height = getHeight();

        Path path = new Path();
        path.moveTo(0, 20);
        path.lineTo(0, height - 20);
        path.quadTo(0, height - 20, 20, height);
        // The right edge of the body sits at width-15, leaving a 15-pixel strip for the pointer.
        // The corner circles centred at width-35 with radius 20 reach exactly to that edge.
        path.lineTo(width - 35, height);
        path.quadTo(width - 35, height, width - 15, height - 20);
        // The pointer spans y 50 to 70 with its tip at (width, 60). These are fixed pixel offsets,
        // so the height must be at least 90 for the pointer to end above the lower corner at
        // height-20.
        path.lineTo(width - 15, 70);
        path.lineTo(width + 0, 60);
        path.lineTo(width - 15, 50);
        path.lineTo(width - 15, 20);
        path.quadTo(width - 15, 20, width - 35, 0);
        path.lineTo(20, 0);
        path.quadTo(20, 0, 0, 20);

        // Each quadTo uses its own start point as the control point, so the corners are cut as
        // straight chamfers. These radius-20 circles, in the same paint, round the corners off.
        canvas.drawCircle(20, 20, 20, paint);
        canvas.drawCircle(width - 35, 20, 20, paint);
        canvas.drawCircle(20, height - 20, 20, paint);
        canvas.drawCircle(width - 35, height - 20, 20, paint);
        path.close();
        canvas.drawPath(path, paint);
    }
}
