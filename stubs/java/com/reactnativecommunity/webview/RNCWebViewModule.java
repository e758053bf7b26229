// Stand-in for react-native-webview (npm react-native-webview, not a Maven artifact) RNCWebViewModule: the app only registers it (RNReactModulesPackage); the React Native stand-in runs no
// JavaScript, so no script calls the module here. getName() is the name JavaScript uses for it.
package com.reactnativecommunity.webview;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNCWebViewModule extends ReactContextBaseJavaModule {
    public RNCWebViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNCWebView";
    }
}
