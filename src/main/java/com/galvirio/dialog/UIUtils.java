/*
 * Rounds dp times density to the nearest pixel; 3dp at density 1.5 gives 4.5 + 0.5, which is 5.
 */
package com.galvirio.dialog;

import android.content.Context;

/**
 * dp to pixels.
 */
public class UIUtils {
    private UIUtils() {
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
