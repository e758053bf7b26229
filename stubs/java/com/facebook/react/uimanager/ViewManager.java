// Stand-in for React Native (com.facebook.react:react-android) ViewManager: a native view type JavaScript may use,
// by name. Registered managers are kept (NativeModuleRegistry.getViewManagers); no JavaScript renders them here.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();
}
