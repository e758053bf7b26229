// Stand-in for react-native-linear-gradient (npm, not a Maven artifact) LinearGradientManager: the app only registers it (RNReactModulesPackage); the React Native stand-in runs no
// JavaScript, so the view is never created here. getName() is the name JavaScript uses for it.
package com.BV.LinearGradient;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;

public class LinearGradientManager extends ViewManager<View, Object> {
    @Override
    public String getName() {
        return "BVLinearGradient";
    }
}
