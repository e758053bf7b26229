// Stand-in for the Umeng Xiaomi channel (com.umeng.umsdk:xiaomi-umengaccs, not served): records the registration
// with its app id and key.
package org.android.agoo.xiaomi;

import android.content.Context;

import org.android.agoo.VendorChannels;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        VendorChannels.register("xiaomi", appId, appKey);
    }
}
