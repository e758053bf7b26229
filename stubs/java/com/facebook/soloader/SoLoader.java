// Stand-in for SoLoader (com.facebook.soloader:soloader): React Native's native libraries are Android builds that
// cannot load on this JVM (the React engine is a stand-in too), so init only records that it ran.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    private static volatile Context sApplicationContext;

    public static void init(Context context, boolean nativeExopackage) {
        sApplicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return sApplicationContext != null;
    }
}
