// Stand-in for react-native-video (npm; its ScalableVideoView dependency is not served) ReactVideoViewManager: the app only registers it (RNReactModulesPackage); the React Native stand-in runs no
// JavaScript, so the view is never created here. getName() is the name JavaScript uses for it.
package com.brentvatne.react;

import android.widget.VideoView;

import com.facebook.react.uimanager.ViewManager;

public class ReactVideoViewManager extends ViewManager<VideoView, Object> {
    @Override
    public String getName() {
        return "RCTVideo";
    }
}
