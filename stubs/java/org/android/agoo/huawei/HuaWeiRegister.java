// Stand-in for the Umeng Huawei channel (com.umeng.umsdk:huawei-umengaccs, not served): records the registration.
package org.android.agoo.huawei;

import android.app.Application;

import org.android.agoo.VendorChannels;

public class HuaWeiRegister {
    public static void register(Application application) {
        VendorChannels.register("huawei");
    }
}
