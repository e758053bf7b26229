/*
 * Static pass-throughs to AndroidUtilCode's ToastUtils, plus a RelativeLayout whose measured width
 * is capped so that its content can't span the whole screen.
 */
package com.galvirio.base.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The project's copy of AndroidUtilCode's ToastUtils: hands on to com.blankj.utilcode.util.ToastUtils.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    /**
     * Returns the library's own object for toasts that need settings beyond the short and long
     * shortcuts.
     */
    public static com.blankj.utilcode.util.ToastUtils make() {
        return com.blankj.utilcode.util.ToastUtils.make();
    }

    public static void showShort(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void showLong(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showLong(text);
    }

    /**
     * Root of base_utils_toast_view: a RelativeLayout no wider than the screen less 80dp.
     */
    public static final class UtilsMaxWidthRelativeLayout extends RelativeLayout {

        public UtilsMaxWidthRelativeLayout(Context context) {
            super(context);
        }

        public UtilsMaxWidthRelativeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Recomputed on every measure pass. For example, a 1080px screen at density 3 gives
            // 1080 − 240 = 840px.
            int maxWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(getContext(), 80f);
            // The parent's width spec is replaced outright, mode included, so any width limit the
            // parent set is not used. AT_MOST still lets content be narrower than maxWidth, and
            // the height spec is kept as given.
            super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
        }
    }
}
