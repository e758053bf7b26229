// Stand-in for React Native (com.facebook.react:react-android): an interface whose calls go to JavaScript
// (ReactContext.getJSModule records them, as no JavaScript runs here).
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
