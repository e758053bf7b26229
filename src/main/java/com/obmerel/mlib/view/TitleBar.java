/*
 * Provides a title bar that inflates a fixed layout with a background, a title and a back button,
 * and exposes setters for the background color, the title text and color, and the back click
 * action.
 */
package com.obmerel.mlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obmerel.mlib.R;

public class TitleBar extends RelativeLayout {

    private RelativeLayout titleBarBg;
    private TextView titleBarTitle;
    private ImageView titleBarBack;

    public TitleBar(Context context) {
        // Delegates to the two-argument constructor, which does the inflation and view lookup.
        this(context, null);
    }

    /**
     * Inflates the layout and binds the three views that the setters use.
     */
    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title_bar_layout, this);
        titleBarBg = findViewById(R.id.title_bar_bg);
        titleBarTitle = findViewById(R.id.title_bar_title);
        titleBarBack = findViewById(R.id.title_bar_back);
    }

    /**
     * Repeats the inflation itself because it calls a different super constructor; keep it in step
     * with the two-argument constructor.
     */
    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.title_bar_layout, this);
        titleBarBg = findViewById(R.id.title_bar_bg);
        titleBarTitle = findViewById(R.id.title_bar_title);
        titleBarBack = findViewById(R.id.title_bar_back);
    }

    /**
     * Takes a color resource id, not a color value: it is resolved through getResources(), so a
     * raw ARGB int fails to resolve and throws.
     */
    public void setTitleBarBg(int color) {
        titleBarBg.setBackgroundColor(getResources().getColor(color));
    }

    public void setTitleBarTitle(String text) {
        titleBarTitle.setText(text);
    }

    /**
     * Also takes a color resource id, resolved the same way as in setTitleBarBg.
     */
    public void setTitleBarColor(int color) {
        titleBarTitle.setTextColor(getResources().getColor(color));
    }

    public void setTitleBarBackClick(View.OnClickListener onClickListener) {
        titleBarBack.setOnClickListener(onClickListener);
    }

}
