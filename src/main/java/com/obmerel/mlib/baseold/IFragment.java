package com.obmerel.mlib.baseold;

/**
 * ModuleBaseFragment inflates bondLayout, then calls the rest in order.
 */
interface IFragment {
    //布局文件
    int bondLayout();

    //初始化控件
    void initView();

    //初始化数据数据
    void initData();

    //初始化事件
    void initEvent();
}
