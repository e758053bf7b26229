// Stand-in for react-native-amap3d (npm; needs the native AMap 3D map) AMapOfflineModule: the app only registers it (RNReactModulesPackage); the React Native stand-in runs no
// JavaScript, so no script calls the module here. getName() is the name JavaScript uses for it.
package cn.qiuxiang.react.amap3d;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class AMapOfflineModule extends ReactContextBaseJavaModule {
    public AMapOfflineModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AMapOffline";
    }
}
