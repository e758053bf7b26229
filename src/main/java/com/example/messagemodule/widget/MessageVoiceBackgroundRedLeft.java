/*
 * Fills a voice bubble with R.color.color_FC5252 behind this layout's children, with the bottom
 * pointer at a fixed offset from the left edge. It uses the same outline as the right-pointer
 * variants. The body covers y 0 to height-30, and radius-30 circles are drawn over the chamfered
 * path corners to round them.
 */
package com.example.messagemodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.example.messagemodule.R;

public class MessageVoiceBackgroundRedLeft extends LinearLayout {


    public MessageVoiceBackgroundRedLeft(Context context) {
        super(context);
    }

    public MessageVoiceBackgroundRedLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageVoiceBackgroundRedLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.color_FC5252));
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);

        int width = getWidth();
        int height = getHeight();

        Path path = new Path();
        path.moveTo(30, 0);//左上
        path.quadTo( 30, 0,0, 30);//左上
        path.lineTo(0, height - 60);//左
        path.quadTo(0, height - 60, 30, height-30);//左

        //底部三角箭头，靠左
        path.lineTo( 120 , height-30);
        // The base runs from x 120 to 150 with the tip at (135, height), whatever the width. The
        // base's right end must stay left of the lower-right corner at width-30, so the width
        // needs to be at least 180.
        path.lineTo(135, height);
        path.lineTo(150, height-30);

        //向右
        path.lineTo( width - 30, height-30);
        path.quadTo(width - 30, height-30, width, height - 60);
        path.lineTo(width, height - 60);
        path.lineTo(width, 30);
        path.quadTo(width, 30, width - 30, 0);
        path.lineTo(30, 0);

        canvas.drawCircle(30, 30, 30, paint);
        // The lower circles are centred at height-60 and reach height-30, the bottom edge of the
        // body. The height needs to be at least 90 for the straight sides to run downward.
        canvas.drawCircle(30,  height - 60, 30, paint);
        canvas.drawCircle( width - 30,  height - 60, 30, paint);
        canvas.drawCircle( width - 30,  30, 30, paint);
        path.close();
        canvas.drawPath(path, paint);
    }
}
