/*
 * Opens preference files by name in MODE_PRIVATE, so each name is its own file readable only by
 * this app. Each helper reopens the file and reads one key with a fixed or given default.
 */
package com.talsara.rn.rncommon.network.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Private SharedPreferences files by name, e.g. one file per plugin name.
 */
public final class SharePreferenceUtils {

    public static SharedPreferences getPreference(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Changes made on the returned Editor are stored only after the caller calls apply or commit.
     */
    public static SharedPreferences.Editor edit(Context context, String name) {
        return getPreference(context, name).edit();
    }

    /**
     * "" when the key is not stored.
     */
    public static String getString(Context context, String name, String key) {
        return getPreference(context, name).getString(key, "");
    }

    public static boolean getBoolean(Context context, String name, String key) {
        return getPreference(context, name).getBoolean(key, false);
    }

    public static long getLong(Context context, String name, String key, long defValue) {
        return getPreference(context, name).getLong(key, defValue);
    }
}
