// Stand-in for React Native (com.facebook.react:react-android): an array JavaScript passed to native code.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    String getString(int index);
}
