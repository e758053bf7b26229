// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), built on the served 2.x kernel
// (com.scwang.smart.refresh.layout): the 1.x footer type (the 2.x one under its old name).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
