// Stand-in for React Native (com.facebook.react:react-android) JavaOnlyArray: ReadableArray on an ArrayList.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers only size and getString; React Native's class also reads numbers, booleans, maps and
 * arrays.
 */
public class JavaOnlyArray implements ReadableArray {
    private final ArrayList<Object> mBackingList = new ArrayList<>();

    public static JavaOnlyArray from(List<?> list) {
        JavaOnlyArray result = new JavaOnlyArray();
        for (Object value : list) {
            result.mBackingList.add(JavaOnlyMap.toBridge(value));
        }
        return result;
    }

    @Override
    public int size() {
        return mBackingList.size();
    }

    @Override
    public String getString(int index) {
        return (String) mBackingList.get(index);
    }

    public ArrayList<Object> toArrayList() {
        ArrayList<Object> result = new ArrayList<>();
        for (Object value : mBackingList) {
            result.add(JavaOnlyMap.toJava(value));
        }
        return result;
    }
}
