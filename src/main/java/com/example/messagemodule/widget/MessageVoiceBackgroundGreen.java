/*
 * Fills a voice-message bubble with R.color.color_94EB68 behind this layout's children. A
 * 30-pixel-tall pointer is centred under the body, which covers y 0 to height-30. Each quadTo has
 * its start point as control, so the corners are straight chamfers, and four radius-30 circles
 * drawn in the same paint round them.
 */
package com.example.messagemodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.example.messagemodule.R;

public class MessageVoiceBackgroundGreen extends LinearLayout {

    public MessageVoiceBackgroundGreen(Context context) {
        super(context);
    }

    public MessageVoiceBackgroundGreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageVoiceBackgroundGreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.color_94EB68));
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);

        int width = getWidth();
        int height = getHeight();

        Path path = new Path();
        path.moveTo(30, 0);
        path.quadTo( 30, 0,0, 30);
        path.lineTo(0, height - 60);
        path.quadTo(0, height - 60, 30, height-30);

        //底部三角箭头
        path.lineTo(width / 2 - 15, height-30);
        // The tip sits at the bottom centre on a base 30 pixels wide. For example, width 200 gives
        // a base from x 85 to 115 at height-30 and a tip at (100, height).
        path.lineTo(width / 2, height);
        path.lineTo(width /2+15, height-30);

        //向右
        path.lineTo( width - 30, height-30);
        path.quadTo(width - 30, height-30, width, height - 60);
        path.lineTo(width, height - 60);
        path.lineTo(width, 30);
        path.quadTo(width, 30, width - 30, 0);
        path.lineTo(30, 0);

        canvas.drawCircle(30, 30, 30, paint);
        // The lower circles sit at height-60 so that they end at height-30, the bottom edge of the
        // body. The left side runs from y 30 to height-60, so the height needs to be at least 90.
        canvas.drawCircle(30,  height - 60, 30, paint);
        canvas.drawCircle( width - 30,  height - 60, 30, paint);
        canvas.drawCircle( width - 30,  30, 30, paint);
        path.close();
        canvas.drawPath(path, paint);
    }
}
