// Stand-in for React Native (com.facebook.react:react-android) ReactDelegate: runs one component in a ReactRootView
// and hands the activity's lifecycle to the host's ReactInstanceManager.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class ReactDelegate {
    private final Activity mActivity;
    private final ReactNativeHost mReactNativeHost;
    private final String mMainComponentName;
    private final Bundle mLaunchOptions;
    private ReactRootView mReactRootView;

    public ReactDelegate(Activity activity, ReactNativeHost reactNativeHost, String appKey, Bundle launchOptions) {
        mActivity = activity;
        mReactNativeHost = reactNativeHost;
        mMainComponentName = appKey;
        mLaunchOptions = launchOptions;
    }

    public void loadApp() {
        loadApp(mMainComponentName);
    }

    /** Runs appKey; a root view already running is unmounted and reused. */
    public void loadApp(String appKey) {
        // React Native's ReactDelegate throws IllegalStateException here when a root view is
        // already running; this stub unmounts it and starts the new component in the same view.
        if (mReactRootView == null) {
            mReactRootView = new ReactRootView(mActivity);
        } else {
            mReactRootView.unmountReactApplication();
        }
        mReactRootView.startReactApplication(getReactInstanceManager(), appKey, mLaunchOptions);
    }

    public ReactRootView getReactRootView() {
        return mReactRootView;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return mReactNativeHost.getReactInstanceManager();
    }

    public void onHostResume() {
        if (mReactNativeHost.hasInstance()) {
            getReactInstanceManager().onHostResume(mActivity);
        }
    }

    public void onHostPause() {
        if (mReactNativeHost.hasInstance()) {
            getReactInstanceManager().onHostPause(mActivity);
        }
    }

    public void onHostDestroy() {
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        if (mReactNativeHost.hasInstance()) {
            getReactInstanceManager().onHostDestroy(mActivity);
        }
    }

    public boolean onBackPressed() {
        return mReactNativeHost.hasInstance() && getReactInstanceManager().onBackPressed();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean shouldForwardToReactInstance) {
        if (mReactNativeHost.hasInstance() && shouldForwardToReactInstance) {
            getReactInstanceManager().onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }

    /** The menu key opens the developer menu when the host has developer support. */
    public boolean shouldShowDevMenuOrReload(int keyCode, KeyEvent event) {
        // Only the menu key is handled; React Native's version also reloads on a double tap of R
        // when developer support is on.
        if (mReactNativeHost.hasInstance() && mReactNativeHost.getUseDeveloperSupport() && keyCode == KeyEvent.KEYCODE_MENU) {
            getReactInstanceManager().showDevOptionsDialog();
            return true;
        }
        return false;
    }
}
