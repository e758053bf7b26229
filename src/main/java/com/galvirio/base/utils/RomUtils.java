package com.galvirio.base.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Which phone maker's ROM the app runs on, from Build.MANUFACTURER and Build.BRAND (push channel and
 * store-upgrade choices depend on it).
 */
public class RomUtils {

    public static boolean isHuawei() {
        return is("huawei") || is("honor");
    }

    public static boolean isXiaomi() {
        return is("xiaomi") || is("redmi");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isOppo() {
        return is("oppo") || is("realme") || is("oneplus");
    }

    public static boolean isMeizu() {
        return is("meizu");
    }

    public static boolean is360() {
        return is("360") || is("qiku");
    }

    private static boolean is(String maker) {
        return lower(Build.MANUFACTURER).contains(maker) || lower(Build.BRAND).contains(maker);
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
