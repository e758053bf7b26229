package com.telteria.mcbase.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.telteria.mcbase.utils.toolbar.ToolbarUtil;

/**
 * Toolbar setup contract. BaseActivity forwards every call to its ToolbarUtil.
 */
public interface IToolbar {
    /**
     * In BaseActivity this form sets an empty title.
     */
    void setToolbar();

    Toolbar getToolbar();

    /**
     * Gives direct access for toolbar settings that these methods do not cover.
     */
    ToolbarUtil getToolbarUtil();


    /**
     * @param title 标题
     */
    void setToolbar(String title);

    /**
     * @param title 标题
     */
    void setToolbar(String title, boolean isShowBack);

    /**
     * @param title 标题
     */
    void setToolbar(String title, boolean isShowBack, View.OnClickListener listener);

    /**
     * 设置右上按钮的字体颜色
     */
    void setMenuTextColor(int color);

    /**
     * 设置Toolbar的主题
     */
    void setToolbarTheme(boolean isShowBack, int iconResId, int textMenuColor, int textTitleColor, int backgroundColor);

    /**
     * 设置Toolbar右侧操作按钮的文字
     * @param text 文字内容
     * @param textColorRes 文字颜色
     * @param listener 点击事件
     */
    void setToolbarPositiveAction(String text, int textColorRes, View.OnClickListener listener);

    /**
     * 是否显示右上角关于版本的按钮
     */
    void setToolbarPositiveActionVersion(boolean isVisible);
}
