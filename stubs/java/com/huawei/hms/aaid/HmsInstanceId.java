// Stand-in for the Huawei HMS push SDK (com.huawei.hms:push, not served) HmsInstanceId. There is no HMS Core here
// and no network connection is opened: getToken fails as on a device without HMS Core until the push service side
// hands out a token, which a test does with deliverToken.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    /** HMS Core is not installed. */
    public static final int HMS_CORE_NOT_AVAILABLE = 907135000;
    private static volatile String token;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty() || !"HCM".equals(scope)) {
            throw new ApiException(907135001, "invalid app id or scope");
        }
        String t = token;
        if (t == null) throw new ApiException(HMS_CORE_NOT_AVAILABLE, "HMS Core is not available");
        return t;
    }

    /** The push service side: the token this device is given. */
    public static void deliverToken(String newToken) {
        token = newToken;
    }
}
