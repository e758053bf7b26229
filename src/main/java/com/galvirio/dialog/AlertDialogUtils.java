/*
 * Both methods read the given context's DisplayMetrics and return raw pixel counts, with no dp
 * conversion, for sizing dialogs.
 */
package com.galvirio.dialog;

import android.content.Context;

/**
 * Screen size in pixels, for sizing the dialogs.
 */
public class AlertDialogUtils {
    private AlertDialogUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
