// Stand-in for React Native (com.facebook.react:react-android) ReactConstants.
package com.facebook.react.common;

public class ReactConstants {
    public static final String TAG = "ReactNative";
}
