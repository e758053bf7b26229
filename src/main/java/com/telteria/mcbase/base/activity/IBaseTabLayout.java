/*
 * Defines how a tab helper works: build a view for each tab, load tab data with a TabLayout mode,
 * optionally style a custom indicator, react to page selection, and release page-change listeners
 * in onDestroy.
 */
package com.telteria.mcbase.base.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.telteria.mcbase.bean.TabBean;

import java.util.List;

public interface IBaseTabLayout {
    /**
     * 自定义样式
     */
    View makeTabView(TabBean tabBean, TabLayout tabLayout);

    /**
     * 设置数据
     */
    void setData(int mode, List<TabBean> data);

    /**
     * 设置指示器样式 （如果不需要可以不调用-使用默认）
     */
    void setCustomIndicator(int tabWidth, int colorRes);

    /**
     * 页面选中
     */
    void onPageSelected(TabBean tabBean, int position);

    /**
     * 释放页面切换监听
     */
    public abstract void onDestroy();
}
