/*
 * Builds a title bar from an inflated toolbar layout. XML attributes set the colours, the title
 * and its size, which side controls show, and the divider's colour and thickness. The left button
 * closes the host Activity. A second child declared inside the bar in XML is moved into a side
 * container. The title's margins are recomputed from the side controls' widths whenever the view
 * changes size or the title is set, so the title sits centred when there is room and otherwise
 * fits between the controls.
 */
package com.obmerel.mlib.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmerel.mlib.R;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ScreenUtils;

public class AppTitleBar extends FrameLayout{
    public TextView txt_title,line;
    public LinearLayout linear_app;
    public ImageView bar_left_btn;
    public TextView bar_right_text;
    public ImageView bar_right_btn;
    public LinearLayout appBar;
    /**
     * Receives the child moved in by onFinishInflate; when it holds a child, its measured width
     * counts toward the right side in confirmTitle.
     */
    public RelativeLayout view_container;


    public AppTitleBar(Context context) {
        this(context, null);
    }

    public AppTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this FrameLayout makes the toolbar layout child 0, which onFinishInflate
        // relies on when it looks for an XML-declared child at index 1.
        LayoutInflater.from(context).inflate(R.layout.customview_layout_toolbar, this);
        appBar = findViewById(R.id.appBar);
        txt_title = findViewById(R.id.txt_title);
        bar_left_btn = findViewById(R.id.bar_left_btn);
        bar_right_text = findViewById(R.id.bar_right_text);
        bar_right_btn = findViewById(R.id.bar_right_btn);
        view_container = findViewById(R.id.view_container);
        linear_app=findViewById(R.id.linear_app);
        line=findViewById(R.id.line);
        init(attrs);
        ALog.i("运行","11111");
        setFinishActivity();
    }
    /**
     * The left button finishes the Activity only when its context is an Activity; for any other
     * context the click does nothing.
     */
    public void setFinishActivity(){
        bar_left_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context=bar_left_btn.getContext();
                if(context instanceof Activity){
                    ((Activity)context).finish();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ALog.i("值",getChildCount()+"");
        // Children written inside this bar's XML tag are added after the toolbar layout, so index
        // 1 is the first of them. Only that one is moved into view_container; any later ones stay
        // direct children.
        if (getChildCount() > 1) {
            View child = getChildAt(1);
            removeViewInLayout(child);
            if(child!=null) {
                view_container.addView(child);
            }

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Measured widths exist only after a measure pass, so the title placement is redone here
        // once sizes are known. A blank title skips this.
        if (!TextUtils.isEmpty(txt_title.getText().toString().trim())) {
            confirmTitle();
        }
    }

    /**
     * The left side needs dp_35 when the back button is visible. The right side needs linear_app's
     * width unless both right controls are GONE, plus view_container's width when it has a child.
     * If the title fits between two copies of the wider side, both margins get that width.
     * Otherwise each margin gets its own side's width, and an empty side gets dp_35. Example with
     * screen 1080, left 105 and right 240: 1080 - 480 = 600, so a 500-wide title gets 240/240 and
     * a 700-wide title gets 105/240.
     */
    public void confirmTitle() {
        int backWidth = 0, fowardWidth = 0, maxWidth = 0;
        if (bar_left_btn.getVisibility() == VISIBLE) {
            backWidth = (int) getResources().getDimension(R.dimen.dp_35);
        }
        //只有 左图标
        if(bar_right_btn.getVisibility()==GONE&&bar_right_text.getVisibility()==GONE){

        }else{
            fowardWidth=linear_app.getMeasuredWidth();
        }
        if (view_container.getChildCount() > 0) {
            fowardWidth += view_container.getMeasuredWidth();
        }
        maxWidth = Math.max(backWidth, fowardWidth);
        // The comparison uses the whole screen's width, not this view's own width.
        int screenWidth = ScreenUtils.getScreenWidth();
        int textWidth = (int) txt_title.getPaint().measureText(txt_title.getText().toString().trim());
        if (textWidth == 0) {
            return;
        }
        if (screenWidth - maxWidth * 2 > textWidth) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txt_title.getLayoutParams();
            layoutParams.leftMargin = maxWidth;
            layoutParams.rightMargin = maxWidth;
            txt_title.setLayoutParams(layoutParams);
            ALog.i("现在的运行"," ---- 上");
        } else {
            if (fowardWidth == 0) {
                fowardWidth =(int)( getResources().getDimension(R.dimen.dp_35));
            }
            if (backWidth == 0) {
                backWidth =  (int)( getResources().getDimension(R.dimen.dp_35));
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txt_title.getLayoutParams();
            layoutParams.leftMargin = backWidth;
            layoutParams.rightMargin = fowardWidth;
            txt_title.setLayoutParams(layoutParams);
            ALog.i("现在的运行"," ---- 下"+backWidth+"******"+fowardWidth);
        }
        ALog.i("现在的运行","左边的距离 == "+backWidth);
        ALog.i("现在的运行","右右边边的距离 == "+fowardWidth);

        ALog.i("现在的运行","文本长度 == "+textWidth);
        ALog.i("现在的运行","屏幕宽度 == "+screenWidth);
    }
    /**
     * Called before the first measure pass, the side widths read 0; onSizeChanged repeats the
     * placement once sizes exist.
     */
    public void setTitle(String title){
        txt_title.setText(title);
        confirmTitle();
    }

    /**
     * Each attribute has a default. With no attributes the bar gets a white background, a black
     * 16sp title, a visible black back button, no right text or icon, and a dp_2 divider in
     * Color_818181.
     */
    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
        //背景
        int appBarColor = typedArray.getColor( R.styleable.TitleBar_hl_background,
            Color.WHITE);
        appBar.setBackgroundColor(appBarColor);
        //字体颜色
        int titleTextColor = typedArray.getColor(
            R.styleable.TitleBar_hl_textTitleColor,
            Color.BLACK);
        txt_title.setTextColor(titleTextColor);

        float titleTextSize = typedArray.getDimension( R.styleable.TitleBar_hl_textTitleSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        // The attribute dimension is already in pixels, so the size is set in COMPLEX_UNIT_PX to
        // avoid scaling it again.
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        //左返回颜色
        int backColor= typedArray.getColor(R.styleable.TitleBar_hl_backColor,
            Color.BLACK);
        bar_left_btn.setColorFilter(backColor);
        //标题
        String title_str= typedArray.getString(R.styleable.TitleBar_hl_textTitle);
        if(TextUtils.isEmpty(title_str)){
            txt_title.setText("");
        }else {
            txt_title.setText(title_str);
        }

        //是否展示返回
        boolean showLeftBtn= typedArray.getBoolean(R.styleable.TitleBar_hl_showLeftBtn,true);
        if(showLeftBtn){
            bar_left_btn.setVisibility(VISIBLE);
        }else {
            bar_left_btn.setVisibility(GONE);
        }
        Drawable drawableLeftBtn=typedArray.getDrawable(R.styleable.TitleBar_hl_leftBtnDrawable);
        if(drawableLeftBtn!=null) {
            bar_left_btn.setImageDrawable(drawableLeftBtn);
        }
        //展示文本
        String rightText=typedArray.getString(R.styleable.TitleBar_hl_showRightText);
        if(TextUtils.isEmpty(rightText)){
            bar_right_text.setVisibility(GONE);
        }else{
            bar_right_text.setText(rightText);
        }

        //右边Btn
        Drawable rightDrawable=typedArray.getDrawable(R.styleable.TitleBar_hl_rightBtnDrawable);
        if(rightDrawable==null){
            bar_right_btn.setVisibility(GONE);
        }else{
            bar_right_btn.setVisibility(VISIBLE);
            bar_right_btn.setImageDrawable(rightDrawable);

        }
        //分割线
        int lineColor=typedArray.getColor(R.styleable.TitleBar_hl_divideColor,getContext().getResources().getColor(R.color.Color_818181));
        ALog.i(""+R.styleable.TitleBar_hl_divideWidth);
        int lineHeight=(int)typedArray.getDimension(R.styleable.TitleBar_hl_divideWidth,getContext().getResources().getDimension(R.dimen.dp_2));
        line.setBackgroundColor(lineColor);
        // The cast requires the divider's parent in the toolbar layout to be a LinearLayout.
        LinearLayout.LayoutParams layputParams= (LinearLayout.LayoutParams) line.getLayoutParams();
        layputParams.height=lineHeight;
        line.setLayoutParams(layputParams);
        // Recycled only after every attribute has been read.
        typedArray.recycle();
    }

}
