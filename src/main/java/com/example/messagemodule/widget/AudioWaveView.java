/*
 * A bar-style audio level view that keeps a rolling list of 20 heights and draws each as a black
 * bar centred vertically. setData shifts in a new volume but does not redraw, so callers follow it
 * with notifityChangeData, which triggers onDraw. The handler pushes a random height and redraws
 * whenever it gets a message. onDraw reads rectWidth and viewHeight, which are set in onMeasure.
 * The oldest height is drawn furthest right and the newest furthest left.
 */
package com.example.messagemodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;
import java.util.Random;

public class AudioWaveView extends View {

    private Paint paint;
    /**
     * Number of bars and the fixed size of randomHeight. onDraw assumes exactly 20 entries, one
     * per rectF field.
     */
    private int columnCount = 20;
    private int viewWidth;
    private int viewHeight;
    private RectF rectF1;
    private RectF rectF2;
    private RectF rectF3;
    private RectF rectF4;
    private RectF rectF5;
    private RectF rectF6;
    private RectF rectF7;
    private RectF rectF8;
    private RectF rectF9;
    private RectF rectF10;
    private RectF rectF11;
    private RectF rectF12;
    private RectF rectF13;
    private RectF rectF14;
    private RectF rectF15;
    private RectF rectF16;
    private RectF rectF17;
    private RectF rectF18;
    private RectF rectF19;
    private RectF rectF20;
    private final int space = 6;
    private int rectWidth;
    private Random random;

    public AudioWaveView(Context context) {
        super(context);
        init();
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Bar width is fixed at 5 pixels whatever the measured width.
        rectWidth = 5;
    }

    /**
     * randomHeight is declared further down, but field initialisers run before the constructor
     * body, so the list already exists here.
     */
    private void init(){

        // init data
        for (int i = 0; i < columnCount; i++) {
            // Seeds all 20 slots with height 30, so the first draw shows flat bars and the later
            // removeFirst calls never hit an empty list.
            randomHeight.addFirst(30);
        }

        // init view
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        random = new Random();
        initRect();
    }

    private void initRect(){
        rectF1 = new RectF();
        rectF2 = new RectF();
        rectF3 = new RectF();
        rectF4 = new RectF();
        rectF5 = new RectF();
        rectF6 = new RectF();
        rectF7 = new RectF();
        rectF8 = new RectF();
        rectF9 = new RectF();
        rectF10 = new RectF();
        rectF11 = new RectF();
        rectF12 = new RectF();
        rectF13 = new RectF();
        rectF14 = new RectF();
        rectF15 = new RectF();
        rectF16 = new RectF();
        rectF17 = new RectF();
        rectF18 = new RectF();
        rectF19 = new RectF();
        rectF20 = new RectF();
    }

    private LinkedList<Integer> randomHeight = new LinkedList<>();

    /**
     * Drops the oldest height and appends the new one, so the list stays at 20 entries. Volumes
     * below 10 are raised to 10, so a bar never shrinks below 10 pixels. Values are not capped,
     * and a volume taller than viewHeight gives a bar that runs past the top and bottom edges.
     */
    public void setData(int volume){
        randomHeight.removeFirst();
        if (volume<10){
            randomHeight.addLast(10);
        }else {
            randomHeight.addLast(volume);

        }
    }

    /**
     * Only requests a redraw. Call it after setData, because setData does not invalidate on its
     * own.
     */
    public void notifityChangeData(){
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Bar for list index k sits at slot n = 20 - k, with left = n*(rectWidth+6) and width
        // rectWidth. Top is (viewHeight - h)/2 in integer division, and bottom is top + h. For
        // example, with rectWidth 5, viewHeight 100 and h 30, this bar spans x 220 to 225 and y 35
        // to 65.
        rectF1.set(rectWidth*20+6*20, ((viewHeight-randomHeight.get(0)))/2,
                (rectWidth*20+rectWidth+6*20), randomHeight.get(0)+(viewHeight-randomHeight.get(0))/2);

        rectF2.set(rectWidth*19+6*19, ((viewHeight-randomHeight.get(1)))/2,
                (rectWidth*19+rectWidth+6*19), randomHeight.get(1)+(viewHeight-randomHeight.get(1))/2);

        rectF3.set(rectWidth*18+6*18, ((viewHeight-randomHeight.get(2)))/2,
                (rectWidth*18+rectWidth+6*18), randomHeight.get(2)+(viewHeight-randomHeight.get(2))/2);

        rectF4.set(rectWidth*17+6*17, ((viewHeight-randomHeight.get(3)))/2,
                (rectWidth*17+rectWidth+6*17), randomHeight.get(3)+(viewHeight-randomHeight.get(3))/2);

        rectF5.set(rectWidth*16+6*16, ((viewHeight-randomHeight.get(4)))/2,
                (rectWidth*16+rectWidth+6*16), randomHeight.get(4)+(viewHeight-randomHeight.get(4))/2);

        rectF6.set(rectWidth*15+6*15, ((viewHeight-randomHeight.get(5)))/2,
                (rectWidth*15+rectWidth+6*15), randomHeight.get(5)+(viewHeight-randomHeight.get(5))/2);

        rectF7.set(rectWidth*14+6*14, ((viewHeight-randomHeight.get(6)))/2,
                (rectWidth*14+rectWidth+6*14), randomHeight.get(6)+(viewHeight-randomHeight.get(6))/2);

        rectF8.set(rectWidth*13+6*13, ((viewHeight-randomHeight.get(7)))/2,
                (rectWidth*13+rectWidth+6*13), randomHeight.get(7)+(viewHeight-randomHeight.get(7))/2);

        rectF9.set(rectWidth*12+6*12, ((viewHeight-randomHeight.get(8)))/2,
                (rectWidth*12+rectWidth+6*12), randomHeight.get(8)+(viewHeight-randomHeight.get(8))/2);

        rectF10.set(rectWidth*11+6*11, ((viewHeight-randomHeight.get(9)))/2,
                (rectWidth*11+rectWidth+6*11), randomHeight.get(9)+(viewHeight-randomHeight.get(9))/2);

        rectF11.set(rectWidth*10+6*10, ((viewHeight-randomHeight.get(10)))/2,
                (rectWidth*10+rectWidth+6*10), randomHeight.get(10)+(viewHeight-randomHeight.get(10))/2);

        rectF12.set(rectWidth*9+6*9, ((viewHeight-randomHeight.get(11)))/2,
                (rectWidth*9+rectWidth+6*9), randomHeight.get(11)+(viewHeight-randomHeight.get(11))/2);

        rectF13.set(rectWidth*8+6*8, ((viewHeight-randomHeight.get(12)))/2,
                (rectWidth*8+rectWidth+6*8), randomHeight.get(12)+(viewHeight-randomHeight.get(12))/2);

        rectF14.set(rectWidth*7+6*7, ((viewHeight-randomHeight.get(13)))/2,
                (rectWidth*7+rectWidth+6*7), randomHeight.get(13)+(viewHeight-randomHeight.get(13))/2);

        rectF15.set(rectWidth*6+6*6, ((viewHeight-randomHeight.get(14)))/2,
                (rectWidth*6+rectWidth+6*6), randomHeight.get(14)+(viewHeight-randomHeight.get(14))/2);

        rectF16.set(rectWidth*5+6*5, ((viewHeight-randomHeight.get(15)))/2,
                (rectWidth*5+rectWidth+6*5), randomHeight.get(15)+(viewHeight-randomHeight.get(15))/2);

        rectF17.set(rectWidth*4+6*4, ((viewHeight-randomHeight.get(16)))/2,
                (rectWidth*4+rectWidth+6*4), randomHeight.get(16)+(viewHeight-randomHeight.get(16))/2);

        rectF18.set(rectWidth*3+6*3, ((viewHeight-randomHeight.get(17)))/2,
                (rectWidth*3+rectWidth+6*3), randomHeight.get(17)+(viewHeight-randomHeight.get(17))/2);

        rectF19.set(rectWidth*2+6*2, ((viewHeight-randomHeight.get(18)))/2,
                (rectWidth*2+rectWidth+6*2), randomHeight.get(18)+(viewHeight-randomHeight.get(18))/2);

        // The newest entry, index 19, lands in slot 1 at x 11 to 16 when rectWidth is 5. So new
        // data enters on the left and moves right one slot per update.
        rectF20.set(rectWidth*1+6*1, ((viewHeight-randomHeight.get(19)))/2,
                (rectWidth*1+rectWidth+6*1), randomHeight.get(19)+(viewHeight-randomHeight.get(19))/2);

        // Bars are drawn in list order from oldest to newest. They do not overlap, so the order
        // has no visible effect.
        canvas.drawRect(rectF1,paint);
        canvas.drawRect(rectF2,paint);
        canvas.drawRect(rectF3,paint);
        canvas.drawRect(rectF4,paint);
        canvas.drawRect(rectF5,paint);
        canvas.drawRect(rectF6,paint);
        canvas.drawRect(rectF7,paint);
        canvas.drawRect(rectF8,paint);
        canvas.drawRect(rectF9,paint);
        canvas.drawRect(rectF10,paint);
        canvas.drawRect(rectF11,paint);
        canvas.drawRect(rectF12,paint);
        canvas.drawRect(rectF13,paint);
        canvas.drawRect(rectF14,paint);
        canvas.drawRect(rectF15,paint);
        canvas.drawRect(rectF16,paint);
        canvas.drawRect(rectF17,paint);
        canvas.drawRect(rectF18,paint);
        canvas.drawRect(rectF19,paint);
        canvas.drawRect(rectF20,paint);
    }

    /**
     * Each message replaces the oldest height with a random one from 0 up to viewHeight - 1 and
     * redraws. nextInt throws when its bound is not positive, so a message must not arrive before
     * onMeasure has set a positive viewHeight.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            randomHeight.removeFirst();
            randomHeight.addLast(random.nextInt(viewHeight));
            invalidate();
        }
    };

}
