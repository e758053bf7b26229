// Stand-in for React Native (com.facebook.react:react-android) ReactActivityDelegate: what a ReactActivity hands its
// lifecycle to. Subclasses supply the host.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.modules.core.PermissionListener;

public abstract class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;
    private ReactDelegate mReactDelegate;
    private PermissionListener mPermissionListener;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected abstract ReactNativeHost getReactNativeHost();

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    protected void onCreate(Bundle savedInstanceState) {
        if (mMainComponentName != null) {
            loadApp(mMainComponentName);
        }
    }

    protected void loadApp(String appKey) {
        mReactDelegate = new ReactDelegate(mActivity, getReactNativeHost(), appKey, null);
        mReactDelegate.loadApp();
        mActivity.setContentView(mReactDelegate.getReactRootView());
    }

    protected void onPause() {
        if (mReactDelegate != null) {
            mReactDelegate.onHostPause();
        }
    }

    protected void onResume() {
        if (mReactDelegate != null) {
            mReactDelegate.onHostResume();
        }
    }

    protected void onDestroy() {
        if (mReactDelegate != null) {
            mReactDelegate.onHostDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mReactDelegate != null) {
            mReactDelegate.onActivityResult(requestCode, resultCode, data, true);
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mReactDelegate != null && mReactDelegate.shouldShowDevMenuOrReload(keyCode, event);
    }

    public boolean onBackPressed() {
        return mReactDelegate != null && mReactDelegate.onBackPressed();
    }

    public boolean onNewIntent(Intent intent) {
        // Unlike React Native, which first checks that the host already has an instance and
        // otherwise returns false, this stub makes the instance manager through the host when
        // there is none yet, so manager is never null here.
        ReactInstanceManager manager = getReactInstanceManager();
        if (manager == null) {
            return false;
        }
        manager.onNewIntent(intent);
        return true;
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        mPermissionListener = listener;
        mActivity.requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This stub calls the listener at once, while React Native holds the result and calls the
        // listener on the next onResume.
        if (mPermissionListener != null && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            mPermissionListener = null;
        }
    }

    protected Context getContext() {
        return mActivity;
    }

    protected Activity getPlainActivity() {
        return mActivity;
    }
}
