/*
 * Draws a watermark of repeated diagonal text, the part of an e-mail address before the "@",
 * across the whole view. The name is set by refreshEmail or fetched by getEmployeeAccount, and
 * both request a redraw. onDraw lays the text along short upward diagonal paths on a grid of
 * square cells and draws nothing while the name is empty.
 */
package com.obmerel.mlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obmerel.mlib.R;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WaterMaskView extends View {
    Paint paint;
    Path path = new Path();
    int rows = 0;
    /**
     * Number of grid cells across the width; rows and colWidth are recomputed from it on every
     * draw.
     */
    int cols = 4;
    int colWidth = 0;
    /**
     * Watermark text; while it is empty, onDraw returns before drawing.
     */
    String emailName = "";

    public WaterMaskView(Context context) {
        super(context);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // setAlpha must come after setColor, because setColor also sets the paint's alpha from the
        // color; 120 of 255 makes the text semi-transparent.
        paint.setColor(getResources().getColor(R.color.water_text));
        // 设置画笔透明度
        paint.setAlpha(120);
        // 描边线宽
        paint.setStrokeWidth(10);
        // 文字大小
        paint.setTextSize(ScreenUtils.dip2px(getContext(), 16));
    }

    public WaterMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.water_text));
        // 设置画笔透明度
        paint.setAlpha(120);
        // 描边线宽
        paint.setStrokeWidth(10);
        // 文字大小
        paint.setTextSize(ScreenUtils.dip2px(getContext(), 16));
    }

    public WaterMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.water_text));
        // 设置画笔透明度
        paint.setAlpha(120);
        // 描边线宽
        paint.setStrokeWidth(10);
        // 文字大小
        paint.setTextSize(ScreenUtils.dip2px(getContext(), 16));
    }

    public WaterMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.water_text));
        // 设置画笔透明度
        paint.setAlpha(120);
        // 描边线宽
        paint.setStrokeWidth(10);
        // 文字大小
        paint.setTextSize(ScreenUtils.dip2px(getContext(), 16));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (TextUtils.isEmpty(emailName)) return;
        // Cells are squares whose side is width/cols, and rows adds one so the last partial row is
        // covered. For example, 1080 x 1920 gives a colWidth of 270 and rows of 1920/270 + 1 = 8.
        colWidth = getWidth() / cols;
        rows = getHeight() / colWidth + 1;

        for (int i = 0; i < rows; i++) {
            // j runs up to 4, one more than the last cell index, so the last path of each row
            // starts at the right edge, x = cols * colWidth.
            for (int j = 0; j < 5; j++) {
                // Each path runs from the cell's corner (j*colWidth, i*colWidth) one cell right
                // and one cell up, so the text rises at 45 degrees. The path is reset after each
                // use so that segments do not join.
                path.moveTo(j * colWidth, i * colWidth);
                path.lineTo(j * colWidth + colWidth, i * colWidth - colWidth);
                canvas.drawTextOnPath(emailName, path, 0, 0, paint);
                canvas.drawPath(path, paint);
                path.reset();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Replaces the watermark text and schedules a redraw; postInvalidate can be called from any
     * thread.
     */
    public void refreshEmail(String emailName) {
        this.emailName = emailName;
        postInvalidate();
    }

    /**
     * Requests the employee account. When data.email has an "@" after at least one character, it
     * keeps the text before the first "@", so "abc@def" gives "abc". A missing field, an address
     * without a usable "@" or a failed request keeps the current name and only redraws. A JSON
     * parse error is printed and skips the redraw.
     */
    public void getEmployeeAccount(){
        HttpUtils.get("/apivbp/api/patient/employee/account", new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response, int eCode) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    if (responseObj.has("data")){
                        JSONObject dataObj = responseObj.getJSONObject("data");
                        if (dataObj.has("email")){
                            String email = dataObj.getString("email");
                            if (!TextUtils.isEmpty(email) && email.indexOf("@") > 0) {
                                String[] split = email.split("@");
                                emailName = split[0];
                            }
                        }
                    }
                    postInvalidate();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String eMsg, int eCode) {
                postInvalidate();
            }
        });
    }
}
