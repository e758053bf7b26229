// Stand-in for Huawei AppGallery Connect crash (com.huawei.agconnect:agconnect-crash, not served): keeps the
// custom keys and user id a crash report would carry; no report is sent (no network connection is opened).
package com.huawei.agconnect.crash;

import java.util.HashMap;
import java.util.Map;

public class AGConnectCrash {
    private static final AGConnectCrash INSTANCE = new AGConnectCrash();
    private final Map<String, String> customKeys = new HashMap<>();
    private String userId;

    public static AGConnectCrash getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }
}
