/*
 * Paints a filled bubble with a left-pointing tip behind a TextView's text. The body spans x 15 to
 * width, and radius-20 circles round its corners. The tip runs from (15, 50) through (0, 60) to
 * (15, 70).
 */
package com.example.messagemodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

public class MessageTextLeft extends TextView {
    public MessageTextLeft(Context context) {
        super(context);
    }

    public MessageTextLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageTextLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
        paint.setColor(-1);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);

        int width = getWidth();
        int height = getHeight();

        Path path = new Path();
        path.moveTo(15, 20);
        path.lineTo(15, 50);
        path.lineTo(0, 60);
        path.lineTo(15, 70);
        // The offsets are fixed pixels, so the view needs a height of at least 90. Below that, the
        // pointer's end at y 70 would fall below the lower corner at height-20.
        path.lineTo(15, height - 20);
        path.quadTo(15, height - 20, 35, height);
        path.lineTo(width - 20, height);
        path.quadTo(width - 20, height, width, height - 20);
        path.lineTo(width, 20);
        path.quadTo(width, 20, width - 20, 0);
        path.lineTo(35, 0);
        path.quadTo(35, 0, 15, 20);

        canvas.drawCircle(35, 20, 20, paint);
        canvas.drawCircle(35, height - 20, 20, paint);
        canvas.drawCircle(width - 20, height - 20, 20, paint);
        canvas.drawCircle(width - 20, 20, 20, paint);
        path.close();
        canvas.drawPath(path, paint);
        // This runs after the fill so the text is painted on top of the bubble. Calling it first
        // would bury the text under the fill.
        super.onDraw(canvas);
    }
}
