/*
 * Hooks a subclass supplies: a layout id, then view, data and event setup.
 */
package com.obmerel.mlib.baseold;

interface IActivity {
    /**初始化布局文件*/

    int bondLayout();

    /*初始化布局控件*/

    void initView();

    /*数据的初始化实体类*/

    void initData();

    /**
     * 初始化事件
     */
    void initEvent();
}
