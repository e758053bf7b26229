package com.galvirio.base.utils;

import android.content.Context;

/**
 * Unit conversion for layout code.
 */
public class UIUtils {

    public static int dp2px(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }
}
