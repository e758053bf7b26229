// Stand-in for React Native (com.facebook.react:react-android): holds the JavaScript event emitter interface;
// ReactContext.getJSModule(RCTDeviceEventEmitter.class) records each emit (ReactContext.getEmittedEvents).
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
