/*
 * Wraps android.util.Log behind a global switch and splits long messages into chunks. Each level
 * (v, d, i, w, e) runs the same body. Nothing is written unless isEnableLog is true. A null
 * message is logged as the text null and an empty one as two quote marks. A message longer than
 * LOG_MAXLENGTH characters goes out as consecutive pieces. Every tag is prefixed with getTag(),
 * which adds a fixed label and the current time, so the level and the caller's tag remain the only
 * other parts of each entry's header.
 */
package com.galvirio.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class ALog {
    /**
     * Defaults to false, so all output from this class stays off until some code sets it.
     */
    public static boolean isEnableLog;
    public static final String TAG = "ALog";
    /**
     * Chunk size in characters; longer messages are written as several entries instead of one
     * large one.
     */
    private static int LOG_MAXLENGTH = 3000;

    /**
     * The one-argument overloads of every level use TAG as the caller's tag.
     */
    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (isEnableLog) {
            // Checked before isEmpty so that a null message and an empty one produce different
            // output.
            if (null == msg) {
                Log.v(getTag() + tag, "null");
                return;
            }
            if (TextUtils.isEmpty(msg)) {
                Log.v(getTag() + tag, "\"\"");
                return;
            }

            int strLength = msg.length();
            // Example: a 7000-character message is written as pieces of 3000, 3000 and 1000
            // characters, in order, under the same tag.
            if (strLength > LOG_MAXLENGTH) {
                int start = 0;
                while (strLength > start) {
                    // When the remainder is exactly LOG_MAXLENGTH, this branch takes it whole and
                    // start reaches strLength, ending the loop.
                    if (start + LOG_MAXLENGTH <= strLength) {
                        Log.v(getTag() + tag, msg.substring(start, start + LOG_MAXLENGTH));
                        start = start + LOG_MAXLENGTH;
                    } else {
                        Log.v(getTag() + tag, msg.substring(start, strLength));
                        // Jumping start to the end terminates the loop after the last short piece.
                        start = strLength;
                    }
                }
            } else {
                Log.v(getTag() + tag, msg);
            }
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    /**
     * Same steps as v, written at debug level.
     */
    public static void d(String tag, String msg) {
        if (isEnableLog) {
            if (null == msg) {
                Log.d(getTag() + tag, "null");
                return;
            }
            if (TextUtils.isEmpty(msg)) {
                Log.d(getTag() + tag, "\"\"");
                return;
            }

            int strLength = msg.length();
            if (strLength > LOG_MAXLENGTH) {
                int start = 0;
                while (strLength > start) {
                    if (start + LOG_MAXLENGTH <= strLength) {
                        Log.d(getTag() + tag, msg.substring(start, start + LOG_MAXLENGTH));
                        start = start + LOG_MAXLENGTH;
                    } else {
                        Log.d(getTag() + tag, msg.substring(start, strLength));
                        start = strLength;
                    }
                }
            } else {
                Log.d(getTag() + tag, msg);
            }
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    /**
     * Unlike the String overload, nothing at all is logged when context is null or str is empty.
     * Otherwise the tag is the simple class name of the context.
     */
    public static void i(Context context, String str) {
        if (null != context && !TextUtils.isEmpty(str)) {
            i(context.getClass().getSimpleName(), str);
        }
    }

    /**
     * Same steps as v, written at info level.
     */
    public static void i(String tag, String msg) {
        if (isEnableLog) {
            if (null == msg) {
                Log.i(getTag() + tag, "null");
                return;
            }
            if (TextUtils.isEmpty(msg)) {
                Log.i(getTag() + tag, "\"\"");
                return;
            }

            int strLength = msg.length();
            if (strLength > LOG_MAXLENGTH) {
                int start = 0;
                while (strLength > start) {
                    if (start + LOG_MAXLENGTH <= strLength) {
                        Log.i(getTag() + tag, msg.substring(start, start + LOG_MAXLENGTH));
                        start = start + LOG_MAXLENGTH;
                    } else {
                        Log.i(getTag() + tag, msg.substring(start, strLength));
                        start = strLength;
                    }
                }
            } else {
                Log.i(getTag() + tag, msg);
            }
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    /**
     * Same steps as v, written at warning level.
     */
    public static void w(String tag, String msg) {
        if (isEnableLog) {
            if (null == msg) {
                Log.w(getTag() + tag, "null");
                return;
            }
            if (TextUtils.isEmpty(msg)) {
                Log.w(getTag() + tag, "\"\"");
                return;
            }

            int strLength = msg.length();
            if (strLength > LOG_MAXLENGTH) {
                int start = 0;
                while (strLength > start) {
                    if (start + LOG_MAXLENGTH <= strLength) {
                        Log.w(getTag() + tag, msg.substring(start, start + LOG_MAXLENGTH));
                        start = start + LOG_MAXLENGTH;
                    } else {
                        Log.w(getTag() + tag, msg.substring(start, strLength));
                        start = strLength;
                    }
                }
            } else {
                Log.w(getTag() + tag, msg);
            }
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    /**
     * Same steps as v, written at error level.
     */
    public static void e(String tag, String msg) {
        if (isEnableLog) {
            if (null == msg) {
                Log.e(getTag() + tag, "null");
                return;
            }
            if (TextUtils.isEmpty(msg)) {
                Log.e(getTag() + tag, "\"\"");
                return;
            }

            int strLength = msg.length();
            if (strLength > LOG_MAXLENGTH) {
                int start = 0;
                while (strLength > start) {
                    if (start + LOG_MAXLENGTH <= strLength) {
                        Log.e(getTag() + tag, msg.substring(start, start + LOG_MAXLENGTH));
                        start = start + LOG_MAXLENGTH;
                    } else {
                        Log.e(getTag() + tag, msg.substring(start, strLength));
                        start = strLength;
                    }
                }
            } else {
                Log.e(getTag() + tag, msg);
            }
        }
    }

    /**
     * Evaluated for every entry, including each piece of a split message, so pieces can show
     * different seconds.
     */
    static String getTag() {
        return "hytx-doctor" + " [" + DataUtils.long2string(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "]: ";
    }

}
