/*
 * Signs a request body in place in a fixed order: skip listed methods, drop any old sign, stamp
 * the time, hash the sorted fields with the salt, and store the hash as sign.
 */
package com.telteria.mcbase.utils;

import com.telteria.mcbase.network.RequestParams;
import com.telteria.mcbase.utils.yili.SpUtils2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * 参数签名 of the live API bodies: adds "timestamp" (ms) and "sign" = MD5 (32 lower-case hex) of
 * key+value of every body field plus "salt" (the stored salt, not sent), keys in ascending order.
 * Methods in NO_SIGN are sent unsigned.
 */
public class UrlSignUtils {
    /**
     * Matched as substrings of methodName, so any method containing this path is skipped; a null
     * methodName is always signed.
     */
    private static final String[] NO_SIGN = {"media-county/api/live/viewer-count"};
    private static final String SIGN = "sign";
    private static final String SALT = "salt";
    private static final String TIMESTAMP = "timestamp";
    private static final String SP_SALT = "sp_salt";

    private UrlSignUtils() {
    }

    public static void sign(String methodName, RequestParams params) {
        for (String noSign : NO_SIGN) {
            if (methodName != null && methodName.contains(noSign)) {
                return;
            }
        }
        // The existing sign is removed first so that it never feeds into its own hash.
        params.remove(SIGN);
        params.put(TIMESTAMP, System.currentTimeMillis());
        // The timestamp is put in before the copy, so it is part of the hash; a body {b:2, a:1}
        // with salt s and time t hashes "a1b2salt" + s + "timestamp" + t.
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            sorted.put(key, params.optString(key));
        }
        // Put after the body fields, so a body key named salt is replaced in the hash input but
        // stays unchanged in params.
        sorted.put(SALT, SpUtils2.getInstance().getUment_String(SP_SALT, ""));
        StringBuilder sb = new StringBuilder();
        for (String key : sorted.keySet()) {
            sb.append(key).append(sorted.get(key));
        }
        params.put(SIGN, md5(sb.toString()));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // b & 0xff maps the signed byte to 0–255 and %02x pads it to two digits, so 10
                // becomes "0a" and 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
