package com.example.homemodule.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.example.homemodule.R;

/**
 * LinearLayout that paints a filled speech-bubble background in the theme colour beneath its
 * children. The body fills the top h-30 pixels and has 30-pixel rounded corners. A triangular
 * tail, 30 wide and 30 tall, points down from the middle of the bottom edge. One path traces the
 * outline with cut corners, and four radius-30 circles fill out the rounded corners.
 */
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
        // One fill paint draws both the circles and the path, so they merge into a single shape of
        // one colour.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.them));
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);

        int w = this.getWidth();
        int h = this.getHeight();

        Path path = new Path();    //新建Path对象
        path.moveTo(30, 0);         //将当前位置移动到制定坐标
        // The control point equals the start point, so this curve is in effect a straight diagonal
        // across the corner; the circle drawn below supplies the rounding.
        path.quadTo(30, 0, 0, 30);  //绘制二阶贝塞尔曲线
        path.lineTo(0, h - 60);           //绘制线段,上一次使用quadTo的终点,为此线段的起点

        path.quadTo(0, h - 60, 30, h - 30);
        // The tail: its base runs from w/2-15 to w/2+15 on the body's bottom edge and its tip
        // touches the view's bottom. For example, with w=200 and h=100 the base spans x 85 to 115
        // at y 70 and the tip sits at (100,100).
        path.lineTo(w / 2 - 15, h - 30);
        path.lineTo(w / 2, h);
        path.lineTo(w / 2 + 15, h - 30);
        path.lineTo(w - 30, h - 30);
        path.quadTo(w - 30, h - 30, w, h - 60);
        path.lineTo(w, h - 60);
        path.lineTo(w, 30);
        path.quadTo(w, 30, w - 30, 0);
        path.lineTo(30, 0);

        /*
        画拐角4个圆
        */
        canvas.drawCircle(30, 30, 30, paint);           //左上角圆
        // The bottom circles are centred at h-60, so with radius 30 they reach exactly to the
        // body's bottom edge at h-30, not to the view's bottom.
        canvas.drawCircle(30, h - 60, 30, paint);        //左下角圆
        canvas.drawCircle(w - 30, h - 60, 30, paint);    //右下脚圆
        canvas.drawCircle(w - 30, 30, 30, paint);       //右上角圆
        path.close();    //封闭当前Path曲线
        canvas.drawPath(path, paint);
    }
}
