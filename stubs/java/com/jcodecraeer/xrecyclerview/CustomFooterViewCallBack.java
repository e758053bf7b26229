// Stand-in for com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack (XRecyclerView, not served):
// how an app-supplied footer view follows the load-more state.
package com.jcodecraeer.xrecyclerview;

import android.view.View;

public interface CustomFooterViewCallBack {
    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);

    void onSetNoMore(View yourFooterView, boolean noMore);
}
