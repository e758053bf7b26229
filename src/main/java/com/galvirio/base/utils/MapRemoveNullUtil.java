/*
 * Removes "empty" entries from a map in place. It first drops entries whose key is empty, then
 * entries whose value is empty. A value counts as empty when it is null, an empty string, an empty
 * collection, an empty map or an empty object array. Both passes delete through the key-set
 * iterator, so the map must support iterator removal.
 */
package com.galvirio.base.utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class MapRemoveNullUtil {

    public static void removeNullEntry(Map map) {
        removeNullKey(map);
        removeNullValue(map);
    }

    public static void removeNullKey(Map map) {
        Iterator<String> itera = map.keySet().iterator();
        while (itera.hasNext()) {
            Object key = itera.next();
            remove(key, itera);
        }
    }



    public static void removeNullValue(Map map) {
        Iterator<String> itera = map.keySet().iterator();
        while (itera.hasNext()) {
            // Removing through the iterator rather than the map keeps the ongoing iteration valid.
            Object value = map.get(itera.next());
            remove(value, itera);
        }
    }
    /**
     * For example, a value of "" or an empty list is removed, while Integer 0 matches no branch
     * and is kept.
     */
    private static void remove(Object object, Iterator<String> itera) {
        if (object instanceof String) {
            if (isEmpty((String) object)) {
                itera.remove();
            }
        } else if (object instanceof Collection) {
            Collection coll = (Collection) object;
            if (coll == null || coll.isEmpty()) {
                itera.remove();
            }
        } else if (object instanceof Map) {
            Map temp = (Map) object;
            if (temp == null || temp.isEmpty()) {
                itera.remove();
            }
        } else if (object instanceof Object[]) {
            Object[] array = (Object[]) object;
            if (array == null || array.length <= 0) {
                itera.remove();
            }
        } else if (object == null) {
            itera.remove();
        }
    }

    public static boolean isEmpty(final Object str){
        // Decides by toString, so any object whose string form is empty counts as empty.
        return str == null || str.toString().length() == 0;
    }

}
