/*
 * Implements a draggable floating ball that shows an image and, on a second tap, opens a promotion
 * link. The touch listener set in init moves the view by rewriting its FrameLayout margins during
 * a drag. On release it either records a tap or snaps the ball to the nearer side edge, no higher
 * than MAX_TOP, and the clickormove flag it leaves behind gates show(). show() switches between
 * two states held in isClickShow: from collapsed it plays the show animation and marks the ball
 * expanded, and from expanded it turns activityUrl into an in-app scheme and navigates. hide()
 * returns the ball to collapsed, and isHiddenSuspendedBallView asks the server whether the ball
 * should appear for a location and reports the icon and link through HiddenCallBack.
 */
package com.obmerel.mlib.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.obmerel.mlib.R;
import com.obmerel.mlib.bean.PromoteSourceV0;
import com.obmerel.mlib.utils.SchemeUtil;
import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.HttpCallBack;
import com.galvirio.base.network.https.HttpUtils;
import com.galvirio.base.utils.ALog;
import com.galvirio.base.utils.ScreenUtils;
import com.galvirio.base.utils.SharedPreferencesUtils;

/**
 * 约束：
 * 1、底部固定栏高度70dp
 * 2、原则上在主页的tab和底部不能完全把ball盖住
 */
public class SuspendedBallView extends FrameLayout {

    /**
     * Smallest top margin, in pixels, that a drag may leave the ball at; ACTION_UP pushes any
     * higher drop down to this value. It is static and not final, so every instance shares it.
     */
    private static int MAX_TOP = 300;
    private int screenHeight, screenWidth;
    private ImageView gitIv;
    private View contentView;
    private Context context;
    /**
     * lastX/lastY hold the raw pointer position of the previous event, so each ACTION_MOVE applies
     * only the change since then; downX/downY keep the ACTION_DOWN position for tap detection;
     * lastTop/lastLeft are the margins written by the latest move and are read on release.
     */
    private int lastX, lastY, lastTop, lastLeft, downX, downY;
    private Animation hideAnim;
    private Animation showAnim;
    private Handler handler;
    private Runnable hideRunnable;
    private final int showDuration = 3000;
    /**
     * False means collapsed and true means expanded; show() uses it to choose between expanding
     * and navigating.
     */
    private boolean isClickShow = false;
    private String activityUrl;
    private int mainTabH = 0;
    /**
     * Size captured at ACTION_DOWN and written back into the layout params on every move, so
     * changing the margins never changes the ball's size; ballT is the lowest allowed top, also
     * computed at ACTION_DOWN.
     */
    int ballH,ballW,ballL,ballT;
    /**
     * True when the last gesture ended within 5 px of where it began; show() does nothing while it
     * is false, so a drag does not count as a click.
     */
    private boolean clickormove = true;

    public SuspendedBallView(Context context) {
        super(context);
        init(context);
    }

    public SuspendedBallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuspendedBallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SuspendedBallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_suspended_ball, this);
        gitIv = contentView.findViewById(R.id.iv_gif);
        screenHeight = ScreenUtils.getScreenHeight();
        screenWidth = ScreenUtils.getScreenWidth();
        // Height kept free at the bottom of the screen for the 70 dp fixed bar, converted to
        // pixels.
        mainTabH = ScreenUtils.dip2px(context,70);

        handler = new Handler();
        hideRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        // 初始化显示
        show();
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        ballH = getHeight();
                        ballW = getWidth();
                        ballL = getLeft();
                        // Lowest top the ball may reach while staying above the bottom bar; for
                        // example, a screen height of 2000, a ball height of 150 and a 210 px bar
                        // give 1640.
                        ballT = screenHeight-ballH-mainTabH;
                        downX =  lastX;
                        downY =  lastY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used because the view itself moves during the
                        // drag, so coordinates relative to the view would shift under the finger.
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        int left = getLeft() + dx;
                        int top = getTop() + dy;
                        int right = getRight() + dx;
                        int bottom = getBottom() + dy;

                        // Left and right are clamped to the screen edges. Vertically only the
                        // lower bound ballT is applied during the move; the upper bound MAX_TOP is
                        // applied on release.
                        if (left < 0) {
                            left = 0;
                            right = left + getWidth();
                        }

                        if (right > screenWidth) {
                            right = screenWidth;
                            left = screenWidth - getWidth();
                        }
                        if (top > ballT){
                            top = ballT;
                        }

                        FrameLayout.LayoutParams layoutParams= (LayoutParams) getLayoutParams();
                        // NO_GRAVITY makes the parent FrameLayout place the child by its margins
                        // alone, so leftMargin and topMargin act as absolute positions. The cast
                        // requires the parent to be a FrameLayout, or it throws
                        // ClassCastException.
                        layoutParams.gravity = Gravity.NO_GRAVITY;
                        layoutParams.height = ballH;
                        layoutParams.width = ballW;
                        layoutParams.leftMargin = left;
                        layoutParams.topMargin = top;
                        setLayoutParams(layoutParams);

                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();

                        // Saved for ACTION_UP, which snaps the ball from the last position the
                        // move reached.
                        lastTop = top;
                        lastLeft = left;

                        break;

                    case MotionEvent.ACTION_UP:

                        // Movement of at most 5 px on both axes counts as a tap, and the ball is
                        // left where it is.
                        if (Math.abs((int) (event.getRawX()-downX)) <=5 && Math.abs((int) (event.getRawY()-downY)) <=5){
                            clickormove = true;
                        }else{
                            clickormove = false;

                            LayoutParams layoutParams1= (LayoutParams) getLayoutParams();
                            layoutParams1.gravity = Gravity.NO_GRAVITY;
                            layoutParams1.height = ballH;
                            layoutParams1.width = ballW;

                            // After a drag the top is raised to at least MAX_TOP, so a drop at 120
                            // becomes 300. The ball then snaps to the side its left edge is nearer
                            // to: on a 1080 px screen a left of 400 goes to 0, and a left of 600
                            // goes to 1080 minus the ball width.
                            if (lastTop < MAX_TOP) {
                                layoutParams1.topMargin = MAX_TOP;
                            } else {
                                layoutParams1.topMargin = lastTop;
                            }
                            if (lastLeft < (int) (screenWidth*0.5)) {
                                layoutParams1.leftMargin = 0;
                            } else {
                                layoutParams1.leftMargin = screenWidth - ballW;
                            }
                            setLayoutParams(layoutParams1);
                        }

                        break;
                }
                postInvalidate();
                // Returning false leaves the event to the view's own touch handling, such as click
                // processing.
                return false;
            }
        });
    }

    /**
     * Plays the hide animation on the inflated content and marks the ball collapsed, so the next
     * show() expands it instead of navigating. The animation is loaded once and reused.
     */
    public void hide() {
        isClickShow = false;
        if (hideAnim == null) {
            hideAnim = AnimationUtils.loadAnimation(context, R.anim.hide_supended_ball);
        }
        contentView.startAnimation(hideAnim);
    }

    /**
     * Ignored right after a drag. When expanded it navigates to activityUrl and stays expanded;
     * when collapsed it expands.
     */
    public void show() {
        if (!clickormove){
            return;
        }
        if (isClickShow) {
            // 展开状态下点击事件跳转
            ALog.i("展开状态下二次点击事件跳转处理", "show & click listener: " + activityUrl);
            if (!TextUtils.isEmpty(activityUrl)) {
                // A plain web link is wrapped in the in-app url scheme, with the address as the
                // load parameter.
                if (activityUrl.startsWith("http") || activityUrl.startsWith("https")) {
                    SchemeUtil.navigation(context, "com.patient.scheme://url?load=" + activityUrl);
                } else {// 当前返回的tip为apk的scheme
                    // 获取promotionId
                    String promotionId = "";

                    // For the four known scheme prefixes, the id is the text after the first
                    // "load=" and before any later "load="; for example,
                    // "com.patient.scheme:cms?load=123" gives "123".
                    if (activityUrl.contains("com.patient.scheme:cms?load=")) {
                        String[] split = activityUrl.split("load=", -1);
                        promotionId = split[1];
                    } else if (activityUrl.contains("com.doctor.scheme:cms?load=")) {
                        String[] split = activityUrl.split("load=", -1);
                        promotionId = split[1];
                    } else if (activityUrl.contains("com.patient.scheme:url?load=")) {
                        String[] split = activityUrl.split("load=", -1);
                        promotionId = split[1];
                        // In both url-scheme branches, a load value that is itself a web address
                        // opens as a web page. Any other value falls through and is used as a
                        // promotion id below.
                        if (promotionId.startsWith("http") || promotionId.startsWith("https")) {
                            SchemeUtil.navigation(context, "com.patient.scheme://url?load=" + promotionId);
                            return;
                        }
                    } else if (activityUrl.contains("com.doctor.scheme:url?load=")) {
                        String[] split = activityUrl.split("load=", -1);
                        promotionId = split[1];
                        if (promotionId.startsWith("http") || promotionId.startsWith("https")) {
                            SchemeUtil.navigation(context, "com.patient.scheme://url?load=" + promotionId);
                            return;
                        }
                    } else { // 直接通过 scheme 跳转的cms
                        // Any other link is parsed as a URI and yields an id only when its path is
                        // the CMS module path. A missing query parameter gives null, which the
                        // isEmpty check below treats as empty.
                        String regex = "promotionId";
                        try {
                            Uri uri = Uri.parse(activityUrl);
                            String path = uri.getPath();
                            if ("/submy/cmsModule/main".equals(path)) {
                                promotionId = uri.getQueryParameter(regex);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ALog.e("okhttp:", "promotion id: " + promotionId);
                    // When no id was found, the tap does nothing.
                    if (!TextUtils.isEmpty(promotionId)) {
                        SchemeUtil.navigation(context, "com.patient.scheme://cms?load=" + promotionId);
                    }
                }
            }
            return;
        }

        // 收起状态下点击展开操作，不执行跳转
        isClickShow = true;
        // Stops any hide animation still running before the show animation replaces it.
        if (hideAnim != null) {
            // 取消隐藏动画
            hideAnim.cancel();
        }
        if (showAnim == null) {
            // Loaded once and reused; the listener only logs the content's alpha.
            showAnim = AnimationUtils.loadAnimation(context, R.anim.show_supendend_ball);
            showAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ALog.e("oakkk", "alpha start: " + contentView.getAlpha());
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ALog.e("oakkk", "alpha end: " + contentView.getAlpha());

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        contentView.startAnimation(showAnim);

        // Removing the runnable before posting it keeps at most one pending, so its showDuration
        // delay restarts from the latest expand.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, showDuration);
    }

    /**
     * Loads an image from a URL into the ball with Glide and shows the default square icon if
     * loading fails. An empty or null URL is logged and ignored.
     */
    public void setGifIcon(String url) {
        if (gitIv == null) {
            ALog.e(getClass().getSimpleName().toString(), "gitIv is null");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ALog.e(getClass().getSimpleName().toString(), "url is null");
            return;
        }
        Glide.with(this)
                .load(url)
                .error(R.drawable.icon_default_square)
                .into(gitIv);

    }

    /**
     * Same as the URL version but for a drawable resource; 0 is treated as no resource.
     */
    public void setGifIcon(int resId) {
        if (gitIv == null) {
            ALog.e(getClass().getSimpleName().toString(), "gitIv is null");
            return;
        }
        if (resId == 0) {
            ALog.e(getClass().getSimpleName().toString(), "icon is 0");
            return;
        }
        Glide.with(this)
                .load(resId)
                .error(R.drawable.icon_default_square)
                .into(gitIv);

    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    /**
     * Fetches the float icon settings for a screen location, sending the stored passport id, or
     * "0" when none is stored. On success it shows or hides this view and its image to match
     * showFloatIcon and calls hidden with the opposite value. When the ball is shown it also
     * passes the icon and link, with null for empty ones. On failure it only reports hidden(true)
     * and leaves visibility unchanged.
     */
    public void isHiddenSuspendedBallView(int location, final HiddenCallBack hiddenCallBack) {
        String account_passportId = SharedPreferencesUtils.getInstance().getString("account_passportId", "0");
        RequestParams params = new RequestParams();
        params.put("sessUid", account_passportId);
        params.put("location", location + "");

        HttpUtils.get("/apivbp/api/patient/promotion/getPromoteResource", params, new HttpCallBack<PromoteSourceV0>() {
            @Override
            public void onSuccess(PromoteSourceV0 response, int eCode) {
                PromoteSourceV0.DataBean data = response.getData();
                if (data.isShowFloatIcon()) {
                    hiddenCallBack.hidden(false);
                    SuspendedBallView.this.setVisibility(VISIBLE);
                    gitIv.setVisibility(View.VISIBLE);
                    postInvalidate();

                    if (!TextUtils.isEmpty(data.getFloatIcon())) {
                        hiddenCallBack.setIcon(data.getFloatIcon());
                    } else {
                        hiddenCallBack.setIcon(null);
                    }
                    if (!TextUtils.isEmpty(data.getIconUrl())) {
                        hiddenCallBack.getUrl(data.getIconUrl());
                    } else {
                        hiddenCallBack.getUrl(null);
                    }
                } else {
                    hiddenCallBack.hidden(true);
                    SuspendedBallView.this.setVisibility(GONE);
                    gitIv.setVisibility(View.GONE);
                    postInvalidate();
                }
            }

            @Override
            public void onFailure(String eMsg, int eCode) {
                hiddenCallBack.hidden(true);
            }
        });
    }

    /**
     * Receives the result of isHiddenSuspendedBallView; setIcon and getUrl are called only when
     * the ball is shown, after hidden(false).
     */
    public interface HiddenCallBack {
        void hidden(boolean isHidden);

        void setIcon(String floatIcon);

        void getUrl(String iconUrl);
    }

}
