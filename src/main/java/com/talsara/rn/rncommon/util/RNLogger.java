/*
 * Static logging entry points for debug, error, info and warning levels. Only the one-argument
 * error method delegates, forwarding to the two-argument form with the class tag.
 */
package com.talsara.rn.rncommon.util;

public final class RNLogger {

    private final static String TAG = "RNLogger";

    public static void d(String desc) {
    }

    public static void d(String tag, String desc) {
    }

    public static void e(String desc) {
        e(TAG, desc);
    }

    public static void e(String tag, String desc) {
    }

    public static void i(String desc) {
    }

    public static void w(String desc) {
    }
}
