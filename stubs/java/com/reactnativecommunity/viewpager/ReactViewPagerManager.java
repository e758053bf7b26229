// Stand-in for @react-native-community/viewpager (npm, not a Maven artifact) ReactViewPagerManager: the app only registers it (RNReactModulesPackage); the React Native stand-in runs no
// JavaScript, so the view is never created here. getName() is the name JavaScript uses for it.
package com.reactnativecommunity.viewpager;

import androidx.viewpager2.widget.ViewPager2;

import com.facebook.react.uimanager.ViewManager;

public class ReactViewPagerManager extends ViewManager<ViewPager2, Object> {
    @Override
    public String getName() {
        return "RNCViewPager";
    }
}
