/*
 * Thin subclass of React Native's ReactDelegate that passes the activity, host, component name and
 * launch options straight to the base class.
 */
package com.talsara.rn.rncommon.manager;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactNativeHost;

public class ALHReactDelegate extends ReactDelegate {
    public ALHReactDelegate(Activity activity, ReactNativeHost reactNativeHost,
                            String appKey, Bundle launchOptions) {
        super(activity, reactNativeHost, appKey, launchOptions);
    }
}
