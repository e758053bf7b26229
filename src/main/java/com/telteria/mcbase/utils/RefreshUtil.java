package com.telteria.mcbase.utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

/**
 * Drives a SmartRefreshLayout for a list screen: the screen gets every refresh and load-more
 * callback, loading more starts by itself at the end of the list, and autoRefresh pulls the header
 * down as if the user had.
 */
public class RefreshUtil {
    private final RefreshLayout mRefreshLayout;

    public RefreshUtil(RefreshLayout refreshLayout, OnMultiListener listener) {
        this.mRefreshLayout = refreshLayout;
        refreshLayout.setOnMultiListener(listener);
        refreshLayout.setEnableAutoLoadMore(true);
        // A list shorter than the screen has no more pages to pull up for.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    /** Shows the refresh header and calls the listener's onRefresh. */
    public boolean autoRefresh() {
        return mRefreshLayout.autoRefresh();
    }
}
