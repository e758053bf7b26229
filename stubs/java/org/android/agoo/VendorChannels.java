// Stand-in helper for the Umeng vendor-channel registrars (org.android.agoo.*, com.umeng.umsdk:*-umengaccs, not
// served): records which vendor channel the app registered, with its keys. No vendor service runs here and no
// network connection is opened.
package org.android.agoo;

import java.util.LinkedHashMap;
import java.util.Map;

public final class VendorChannels {
    private static final Map<String, String[]> registered = new LinkedHashMap<>();

    private VendorChannels() {
    }

    public static synchronized void register(String vendor, String... keys) {
        registered.put(vendor, keys);
    }

    public static synchronized boolean isRegistered(String vendor) {
        return registered.containsKey(vendor);
    }
}
