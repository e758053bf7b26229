// Stand-in for React Native (com.facebook.react:react-android) Arguments: maps are Java-backed (JavaOnlyMap).
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
