// Stand-in for the Polyv live SDK's bundled copy of AndroidUtilCode SizeUtils.
package com.plv.thirdpart.blankj.utilcode.util;

import android.content.res.Resources;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
