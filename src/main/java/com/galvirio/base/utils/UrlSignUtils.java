package com.galvirio.base.utils;

import com.galvirio.base.network.RequestParams;
import com.galvirio.base.network.https.NetAttestationUtils;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * 参数签名: the body gets "timestamp" (ms) and "sign" = MD5 of key+value of every body field plus
 * "salt" (the stored salt), keys in ascending order, the same rule HttpLogInterceptor applies to a
 * GET query. The salt itself is not sent.
 */
public class UrlSignUtils {

    private static final String SIGN = "sign";
    private static final String SALT = "salt";
    private static final String TIMESTAMP = "timestamp";

    private UrlSignUtils() {
    }

    public static void sign(RequestParams params) {
        params.remove(SIGN);
        params.put(TIMESTAMP, System.currentTimeMillis());
        TreeMap<String, String> sorted = new TreeMap<>();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            sorted.put(key, params.optString(key));
        }
        sorted.put(SALT, NetAttestationUtils.getInstance().getSALT());
        StringBuilder sb = new StringBuilder();
        for (String key : sorted.keySet()) {
            sb.append(key).append(sorted.get(key));
        }
        params.put(SIGN, MD5Utils.md5(sb.toString()));
    }
}
