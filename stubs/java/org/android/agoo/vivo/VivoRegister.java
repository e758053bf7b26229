// Stand-in for the Umeng vivo channel (com.umeng.umsdk:vivo-umengaccs, not served): records the registration.
package org.android.agoo.vivo;

import android.content.Context;

import org.android.agoo.VendorChannels;

public class VivoRegister {
    public static void register(Context context) {
        VendorChannels.register("vivo");
    }
}
