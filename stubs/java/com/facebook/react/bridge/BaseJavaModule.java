// Stand-in for React Native (com.facebook.react:react-android) BaseJavaModule: the hooks a module may override.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
    /** Constants handed to JavaScript with the module; none unless overridden. */
    public Map<String, Object> getConstants() {
        return null;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }
}
