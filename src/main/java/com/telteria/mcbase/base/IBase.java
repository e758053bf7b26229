/*
 * Declares the loading and error display contract: a modal wait dialog, an inline progress view,
 * an error or empty view, and control over where the tips layout is placed. TipsProgressBinding
 * implements it and forwards wait dialog dismissal to the host's onWaitDialogDismiss.
 */
package com.telteria.mcbase.base;

import android.view.View;

public interface IBase {

    /**
     * 显示加载工具 ProgressBar
     */
    void showLoadingDialog();

    void showLoadingDialog(String title);

    void hideLoadingDialog();

    /**
     * 显示内容区域加载动画 ProgressBar
     */
    void showLoadingView();

    void hideLoadingView();

    /**
     * 显示错误界面
     */
    void showErrorView(int imageID, String description, String buttonText, View.OnClickListener listener);

    /**
     * Same as the four-argument form plus a background resource; the binding's four-argument form
     * fills in a default gray background.
     */
    void showErrorView(int bgResID, int imageID, String description, String buttonText, View.OnClickListener listener);

    /**
     * 列表无内容
     */
    void showDefaultEmptyView(String emptyHint);

    /**
     * 列表请求网络错误
     */
    void showDefaultNetworkErrView(View.OnClickListener listener);

    /**
     * 关闭错误界面
     */
    void hideErrView();

    /**
     * 指定对齐位置的View ID
     */
    void setTipsProgressBindParentViewId(int tipsProgressBindParentViewId);

    /**
     * @return 设置和返回 Tips内容控件
     */
    View handleTipsView();

    /**
     * 加载对话框关闭时回调
     */
    void onWaitDialogDismiss();
}
