// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), built on the served 2.x kernel
// (com.scwang.smart.refresh.layout): how a header/footer moves while pulled (the style the app uses).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale);

    public final com.scwang.smart.refresh.layout.constant.SpinnerStyle kernel;

    SpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle kernel) {
        this.kernel = kernel;
    }
}
