/*
 * Fills a bubble in R.color.black behind this layout's children, with a downward pointer at the
 * bottom centre. The body takes the full width and y 0 to height-15, and the last 15 pixels hold
 * the pointer. The path cuts the corners, and four radius-15 circles in the same paint round them.
 */
package com.example.messagemodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.example.messagemodule.R;

public class MessagePopSign extends LinearLayout {
    public MessagePopSign(Context context) {
        super(context);
    }

    public MessagePopSign(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessagePopSign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.black));
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);

        int width = getWidth();
        int height = getHeight();

        Path path = new Path();
        path.moveTo(15, 0);
        path.quadTo(15, 0, 0, 15);
        path.lineTo(0, height - 30);
        path.quadTo(0, height - 30, 15, height - 15);
        // The pointer base runs from width/2-10 to width/2+10, with its tip on the bottom edge.
        // For example, width 100 and height 60 give a base from x 40 to 60 at y 45 and a tip at
        // (50, 60).
        path.lineTo(width / 2 -10, height - 15);
        path.lineTo(width/2, height);
        path.lineTo(width/2+ 10, height - 15);
        path.lineTo(width - 15, height - 15);
        path.quadTo(width - 15, height - 15, width, height - 30);
        path.lineTo(width, height - 30);
        path.lineTo(width, 15);
        path.quadTo(width, 15, width - 15, 0);
        path.lineTo(15, 0);

        // The lower circles are centred at height-30, so their lowest point, height-15, meets the
        // bottom edge of the body.
        canvas.drawCircle(15, 15, 15, paint);
        canvas.drawCircle(15, height - 30, 15, paint);
        canvas.drawCircle(width - 15, height - 30, 15, paint);
        canvas.drawCircle(width - 15, 15, 15, paint);
        path.close();
        canvas.drawPath(path, paint);
    }
}
