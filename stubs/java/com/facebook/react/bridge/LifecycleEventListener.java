// Stand-in for React Native (com.facebook.react:react-android): host activity lifecycle, told by ReactContext.
package com.facebook.react.bridge;

public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
