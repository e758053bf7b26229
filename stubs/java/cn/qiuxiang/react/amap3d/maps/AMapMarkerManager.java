// Stand-in for react-native-amap3d (npm; needs the native AMap 3D map) AMapMarkerManager: the app only registers it (RNReactModulesPackage); the React Native stand-in runs no
// JavaScript, so the view is never created here. getName() is the name JavaScript uses for it.
package cn.qiuxiang.react.amap3d.maps;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.ViewManager;

public class AMapMarkerManager extends ViewManager<FrameLayout, Object> {
    @Override
    public String getName() {
        return "AMapMarker";
    }
}
