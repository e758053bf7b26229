/*
 * Paints a white chat bubble with a pointer on its left edge behind this layout's children. onDraw
 * runs after the background and before the children are drawn. It fills a path inset 15 px from
 * the left with a tip at (0, 60), then adds radius-20 circles to round the four corners. All
 * coordinates are raw pixels.
 */
package com.example.messagemodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MessageBackgroundLeft extends LinearLayout {
    public MessageBackgroundLeft(Context context) {
        super(context);
    }

    public MessageBackgroundLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageBackgroundLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        //描边宽度
        paint.setStrokeWidth(5);
        //填满
        paint.setStyle(Paint.Style.FILL);

        final int w = getWidth();
        final int h = getHeight();
        //左侧带尖角的圆角气泡
        final Path path = new Path();
        // The left edge runs down to y 50, out to the tip at x 0, y 60, and back in at y 70.
        path.moveTo(15, 20);
        path.lineTo(15, 50);
        path.lineTo(0, 60);
        path.lineTo(15, 70);
        path.lineTo(15, h - 20);
        // Each quadTo has its control point on its start point, so it draws a straight chamfer.
        // The corner circles, whose edges pass through both ends of each chamfer, supply the
        // curve.
        path.quadTo(15, h - 20, 35, h);
        path.lineTo(w - 20, h);
        path.quadTo(w - 20, h, w, h - 20);
        path.lineTo(w, 20);
        path.quadTo(w, 20, w - 20, 0);
        path.lineTo(35, 0);
        path.quadTo(35, 0, 15, 20);
        canvas.drawCircle(35, 20, 20, paint);
        canvas.drawCircle(35, h - 20, 20, paint);
        canvas.drawCircle(w - 20, h - 20, 20, paint);
        canvas.drawCircle(w - 20, 20, 20, paint);
        // Closing joins the last point (15, 20) back to the start, so the fill has no gap.
        path.close();
        canvas.drawPath(path, paint);
    }
}
