package com.telteria.mcbase.utils;

import java.util.Iterator;
import java.util.Map;

/**
 * Strips entries Retrofit's @QueryMap rejects, in place.
 */
public class MapRemoveNullUtil {

    private MapRemoveNullUtil() {
    }

    /** Removes entries whose key is null or "". */
    public static void removeNullKey(Map<String, ?> map) {
        map.keySet().removeIf(key -> key == null || key.isEmpty());
    }

    /** Removes entries whose value is null or whose text is "". */
    public static void removeNullValue(Map<String, ?> map) {
        Iterator<? extends Map.Entry<String, ?>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Object value = it.next().getValue();
            if (value == null || value.toString().isEmpty()) {
                it.remove();
            }
        }
    }
}
