// Stand-in for the Umeng common SDK (com.umeng.umsdk:common) UMConfigure: keeps the app key, channel and device
// type the app starts it with. Nothing is reported anywhere (no network connection is opened).
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static boolean initialized;

    /** Before the user agrees: only the key and channel are kept, nothing is collected. */
    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int type, String pushSecret) {
        if (context == null || key == null || key.isEmpty()) {
            throw new IllegalArgumentException("UMConfigure.init needs a context and an app key");
        }
        appKey = key;
        channel = channelName;
        deviceType = type;
        initialized = true;
    }

    public static boolean getInitStatus() {
        return initialized;
    }
}
