/*
 * Binds an activity's or fragment's toolbar (found by R.id.toolbar) as the support action bar and
 * drives a centered title TextView and a right-hand TextView that sit beside it in the toolbar's
 * parent layout. setToolbar must run first because it fills mToolbar, and the other setters either
 * return false or fail while mToolbar is null. Theming sets the toolbar background, tints the back
 * arrow, colours the title and menu items, and sets the status-bar mode and colour through
 * StatusBarUtil against the stored activity. A fragment host has its activity filled in on the
 * first setToolbar call.
 */
package com.telteria.mcbase.utils.toolbar;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.leaf.library.StatusBarUtil;
import com.telteria.mcbase.MCBase;
import com.telteria.mcbase.R;
import com.telteria.mcbase.base.IToolbar;

/**
 * 标题封装
 */

public class ToolbarUtil implements IToolbar {

    /**
     * Null until setToolbar finds the view; the null checks in the public setters read this field
     * through getToolbar.
     */
    private Toolbar mToolbar;
    /**
     * Set by the constructor when the host is an activity, or by setToolbar from a fragment's
     * activity; the back-press fallback and StatusBarUtil use it.
     */
    private AppCompatActivity activity;
    private Fragment fragment;

    /**
     * A host that is neither an AppCompatActivity nor a Fragment leaves both fields null, so
     * setToolbar later finds no toolbar.
     */
    public ToolbarUtil(IToolbar toolbar) {
        if (toolbar instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) toolbar;
        }
        if (toolbar instanceof Fragment) {
            this.fragment = (Fragment) toolbar;
        }
    }

    /**
     * Resolves android.R.attr.actionBarSize from the application theme and converts it to pixels
     * with the app's display metrics; returns 0 when the theme does not define the attribute. It
     * is static, so it works without an instance.
     */
    public static int getHeight() {
        @SuppressWarnings("deprecation")
        TypedValue abt = new TypedValue();
        if (MCBase.getApplication().getTheme().resolveAttribute(android.R.attr.actionBarSize, abt, true)) {
            return TypedValue.complexToDimensionPixelSize(abt.data, MCBase.getApplication().getResources().getDisplayMetrics());
        } else {
            return 0;
        }
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void setToolbar(String title) {
        // Applies the white theme by default.
        setToolbar(title, true);
    }

    @Override
    public void setToolbar(String title, boolean setThemeForWhite, @Nullable View.OnClickListener onClick) {
        // An activity host is checked first; a fragment is used only once it is attached, and its
        // own view is searched rather than the activity's.
        if (activity != null) {
            mToolbar = activity.findViewById(R.id.toolbar);
            activity.setSupportActionBar(mToolbar);
        } else if (fragment != null && fragment.getActivity() != null) {
            mToolbar = fragment.getView().findViewById(R.id.toolbar);
            // Lets the fragment take part in options-menu callbacks for the toolbar it now shares
            // with the activity.
            fragment.setHasOptionsMenu(true);
            activity = (AppCompatActivity) fragment.getActivity();
            activity.setSupportActionBar(mToolbar);
        }
        // With no host or no toolbar view, a white-theme request still calls setToolbarTheme,
        // which then throws its IllegalArgumentException about layout_toolbar.
        if (activity == null || mToolbar == null) {
            if (setThemeForWhite) {
                setToolbarWhiteTheme();
            }
            return;
        }
        // Both built-in titles are cleared so the text shows only in the centered tv_bar_title
        // view.
        activity.getSupportActionBar().setTitle(null);
        mToolbar.setTitle(null);
        setToolbarTitle(title);
        // Removes the start and end content insets so custom children can reach the toolbar edges.
        mToolbar.setContentInsetsAbsolute(0, 0);
        // The listener reads activity at click time; without a custom onClick, the navigation icon
        // acts like the system back button.
        mToolbar.setNavigationOnClickListener(v -> {
            if (onClick != null) {
                onClick.onClick(v);
            } else {
                activity.onBackPressed();
            }
        });
        if (setThemeForWhite) {
            setToolbarWhiteTheme();
        }
    }

    @Override
    public void setToolbar() {
        // Uses an empty title, the white theme and the default back behaviour.
        setToolbar("");
    }

    @Override
    public void setToolbar(String title, boolean setThemeForWhite) {
        setToolbar(title, setThemeForWhite, null);
    }

    public TextView getTitleView() {
        // Searches the toolbar's parent, not the toolbar, so the title view must sit in the same
        // parent layout; this needs setToolbar to have found the toolbar.
        TextView tvTitle = ((ViewGroup) getToolbar().getParent()).findViewById(R.id.tv_bar_title);
        return tvTitle;
    }

    public TextView getRightTextView() {
        TextView right_tv = ((ViewGroup) getToolbar().getParent()).findViewById(R.id.right_tv);
        return right_tv;
    }

    /**
     * 设置Toolbar中间标题。
     *
     * @param title
     */
    public boolean setToolbarTitle(CharSequence title) {
        // Returns false instead of failing when setToolbar has not found a toolbar.
        if (getToolbar() == null) {
            return false;
        }
        getTitleView().setText(title);
        return true;
    }

    public boolean setToolbarTitle(int titleId) {
        // Resolves the string from the application's resources before delegating to the
        // CharSequence overload.
        return setToolbarTitle(MCBase.getApplication().getResources().getString(titleId));
    }

    /**
     * 修改Toolbar菜单文本颜色，
     *
     * @param colorRes
     */
    @Override
    public void setMenuTextColor(int colorRes) {
        // colorRes is a colour resource id, resolved once and applied to every item.
        Menu mMenu = getToolbar().getMenu();
        int color = ContextCompat.getColor(MCBase.getApplication(), colorRes);
        for (int i = 0; i < mMenu.size(); i++) {
            MenuItem item = mMenu.getItem(i);
            if (item != null) {
                CharSequence s = mMenu.getItem(i).getTitle();
                // Rebuilds each title from its plain string, which drops any spans it already had,
                // then spans the whole title; for example, a title "Save" gets one span over 0..4.
                SpannableString spanString = new SpannableString(s.toString());
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                spanString.setSpan(span, 0, spanString.length(), 0);
                item.setTitle(spanString);
            }
        }
    }


    private void setToolbarWhiteTheme() {
        // Dark status-bar mode on a white status bar, a white toolbar, text_main for the title and
        // menu text, and a black back arrow.
        setToolbarTheme(true, R.color.white, R.color.white, R.color.text_main, R.color.black);
    }

    /**
     * 设置Toolbar主题
     *
     * @param isDarkMode             状态栏黑色字体
     * @param statusBarColorRes      状态栏背景色
     * @param toolbarBackgroundRes   标题栏背景色
     * @param toolbarTitleTextColor  标题文本颜色
     * @param toolbarBackTintTextRes 返回按钮颜色
     */
    @Override
    public void setToolbarTheme(boolean isDarkMode, int statusBarColorRes, int toolbarBackgroundRes, int toolbarTitleTextColor, int toolbarBackTintTextRes) {
        // Throws instead of returning false, since every later step needs the toolbar.
        if (getToolbar() == null) {
            throw new IllegalArgumentException("没有正确配置layout_toolbar，请在Layout中include layout_toolbar.xml");
        }
        getToolbar().setBackgroundResource(toolbarBackgroundRes);

        Drawable upArrow;
        Drawable backArrow = ContextCompat.getDrawable(MCBase.getApplication(), R.mipmap.mc_ic_back);
        // Wrapped so that DrawableCompat can apply the tint through the compat path.
        backArrow = DrawableCompat.wrap(backArrow);
        // 返回按钮着色
        DrawableCompat.setTint(backArrow, ContextCompat.getColor(MCBase.getApplication(), toolbarBackTintTextRes));
        upArrow = backArrow;
        getToolbar().setNavigationIcon(upArrow);

        getTitleView().setTextColor(ContextCompat.getColor(MCBase.getApplication(), toolbarTitleTextColor));
        // Menu titles use the same colour as the toolbar title.
        setMenuTextColor(toolbarTitleTextColor);

        // The status-bar text mode is set before the colour; both calls use activity, which for a
        // fragment host is filled in by setToolbar.
        if (isDarkMode) {
            StatusBarUtil.setDarkMode(activity);
        } else {
            StatusBarUtil.setLightMode(activity);
        }
        StatusBarUtil.setColor(activity, ContextCompat.getColor(activity, statusBarColorRes));
    }

    /**
     * 初始化右侧文本
     */
    @Override
    public void setToolbarPositiveAction(String actionText, int textColorRes, @Nullable View.OnClickListener onClick) {
        // Its boolean result is discarded, so a missing toolbar is silently ignored here.
        initToolbarPositiveTextView(actionText, textColorRes, onClick);

    }

    /**
     * 设置Toolbar右侧文本的显示与隐藏。
     */
    @Override
    public void setToolbarPositiveActionVersion(boolean visible) {
        TextView view2 = getRightTextView();
        // GONE also frees the space the view took in the layout.
        view2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置Toolbar右侧文本
     *
     * @param text
     */
    public boolean setToolbarPositiveText(CharSequence text) {
        if (getToolbar() == null) {
            return false;
        }
        TextView view2 = getRightTextView();
        // Setting text always makes the view visible, even after setToolbarPositiveActionVersion
        // hid it.
        view2.setVisibility(View.VISIBLE);
        view2.setText(text);
        return true;
    }

    /**
     * 设置Toolbar右侧按钮
     *
     * @param resId 图片资源id
     * @param flag  0 左、1 上、2 右、3 下
     */
    public boolean setToolbarPositiveImg(int resId, int flag) {
        if (getToolbar() == null) {
            return false;
        }
        TextView view2 = getRightTextView();
        Drawable drawable = ContextCompat.getDrawable(mToolbar.getContext(), resId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
        // minimum size first; the default bounds are empty and the image would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // flag picks the side in left, top, right, bottom order, so 2 puts the image right of the
        // text; each case clears the other three sides, and any other flag leaves the current
        // drawables unchanged.
        switch (flag) {
            case 0:
                view2.setCompoundDrawables(drawable, null, null, null);
                break;
            case 1:
                view2.setCompoundDrawables(null, drawable, null, null);
                break;
            case 2:
                view2.setCompoundDrawables(null, null, drawable, null);
                break;
            case 3:
                view2.setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                break;
        }
        return true;
    }


    public boolean setToolbarPositiveTextColor(int textColorRes) {
        if (getToolbar() == null) {
            return false;
        }
        // A value of 0 means no colour was given; the current colour stays and false is returned.
        if (textColorRes == 0) {
            return false;
        }
        TextView view2 = getRightTextView();
        view2.setTextColor(ContextCompat.getColor(view2.getContext(), textColorRes));
        return true;
    }

    /**
     * 初始化Toolbar右侧文本。
     *
     * @param text
     * @param textColorRes
     * @param onClick
     */
    public boolean initToolbarPositiveTextView(CharSequence text
            , int textColorRes
            , View.OnClickListener onClick
    ) {
        if (getToolbar() == null) {
            return false;
        }
        // These results are not checked because the toolbar was verified just above; a colour of 0
        // simply leaves the colour unchanged.
        setToolbarPositiveText(text);
        setToolbarPositiveTextColor(textColorRes);
        setToolbarPositiveClickListener(onClick);
        return true;
    }

    /**
     * 初始化Toolbar右侧文本和图片。
     *
     * @param text
     * @param textColorRes
     * @param resId
     * @param flag
     * @param onClick
     */
    public boolean initToolbarPositiveTextView(CharSequence text
            , int textColorRes
            , int resId, int flag
            , View.OnClickListener onClick
    ) {
        if (getToolbar() == null) {
            return false;
        }
        // The image is set before the text; both go on the same right-hand TextView.
        setToolbarPositiveImg(resId, flag);
        setToolbarPositiveText(text);
        setToolbarPositiveTextColor(textColorRes);
        setToolbarPositiveClickListener(onClick);
        return true;
    }


    /**
     * 设置Toolbar的背景颜色
     *
     * @param textColorRes
     */
    public boolean setToolbarBGColor(int textColorRes) {
        if (getToolbar() == null) {
            return false;
        }
        // Follows the same 0 rule as the text colour; the resource is resolved as a colour and
        // applied as the toolbar background.
        if (textColorRes == 0) {
            return false;
        }
        getToolbar().setBackgroundColor(ContextCompat.getColor(getToolbar().getContext(), textColorRes));
        return true;
    }

    /**
     * 设置Toolbar右侧文本的监听
     *
     * @param onClick
     */
    private boolean setToolbarPositiveClickListener(View.OnClickListener onClick) {
        if (getToolbar() == null) {
            return false;
        }
        // Passing null removes any earlier listener.
        getRightTextView().setOnClickListener(onClick);
        return true;
    }

    @Override
    public ToolbarUtil getToolbarUtil() {
        // Lets IToolbar callers reach the helper methods that are not on the interface.
        return this;
    }

}
