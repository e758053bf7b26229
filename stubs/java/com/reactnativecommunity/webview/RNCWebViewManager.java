// Stand-in for react-native-webview (npm react-native-webview, not a Maven artifact) RNCWebViewManager: the app only registers it (RNReactModulesPackage); the React Native stand-in runs no
// JavaScript, so the view is never created here. getName() is the name JavaScript uses for it.
package com.reactnativecommunity.webview;

import android.webkit.WebView;

import com.facebook.react.uimanager.ViewManager;

public class RNCWebViewManager extends ViewManager<WebView, Object> {
    @Override
    public String getName() {
        return "RNCWebView";
    }
}
