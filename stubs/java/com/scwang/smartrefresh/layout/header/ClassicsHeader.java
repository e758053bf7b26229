// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), built on the served 2.x kernel
// (com.scwang.smart.refresh.layout): the classic arrow-and-text header; its texts come from the
// static REFRESH_HEADER_* strings it inherits from the 2.x header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
