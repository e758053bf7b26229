// Stand-in for com.uuzuche.lib_zxing.activity.ZXingLibrary (lib_zxing, not served): keeps the
// display metrics the scan screen sizes its viewfinder with.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {
    static float density;
    static int screenWidthPx;
    static int screenHeightPx;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
    }

    static int dip2px(Context context, float dp) {
        float d = density > 0 ? density : context.getResources().getDisplayMetrics().density;
        return (int) (dp * d + 0.5f);
    }
}
