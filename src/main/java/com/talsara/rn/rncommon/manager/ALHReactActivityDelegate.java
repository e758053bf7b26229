/*
 * Adapts React Native's activity delegate so a plugin's component runs in a host supplied by the
 * caller instead of one taken from the application. Callers pass a host and plugin info to
 * onDelegateCreate or onFragmentDelegateCreate, which build a single ALHReactDelegate. loadApp
 * then sets that delegate's root view as the activity's content, while loadFragmentApp returns the
 * view for embedding. Lifecycle, back, key and activity-result events reach the delegate only once
 * it exists. Each load records the component on the host so the host can tell when no component
 * still uses it, and permission results are held back until the next resume.
 */
package com.talsara.rn.rncommon.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Toast;

import com.facebook.common.logging.FLog;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.common.ReactConstants;
import com.facebook.react.modules.core.PermissionListener;
import com.talsara.rn.rncommon.model.PluginInfo;

public class ALHReactActivityDelegate extends ReactActivityDelegate {
    private ALHReactDelegate mReactDelegate;
    private ALHReactNativeHost mReactNativeHost;
    private Callback mCallback;
    private PermissionListener mPermissionCallback;
    private PluginInfo mPluginInfo;
    private boolean isLoaded = false;

    /**
     * The base class gets no main component name; the component name always comes from
     * mPluginInfo.
     */
    public ALHReactActivityDelegate(final Activity activity) {
        super(activity, (String) null);
    }

    /**
     * With no host passed in, this falls back to a new debug host from ALHReactEnvManager, which
     * fails if init was never called, and keeps that host for later calls.
     */
    @Override
    public ALHReactNativeHost getReactNativeHost() {
        if (mReactNativeHost == null) {
            isLoaded = true;
            mReactNativeHost = ALHReactEnvManager.getInstance().getDebugReactNativeHost();
        }
        return mReactNativeHost;
    }

    /**
     * Empty body, so none of the base setup runs here; the delegate is built only by
     * onDelegateCreate or onFragmentDelegateCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

    }

    /**
     * The host must be set before onCreateReactDelegate, because the delegate captures
     * getReactNativeHost() at construction; pluginInfo must be non-null.
     */
    public void onFragmentDelegateCreate(ALHReactNativeHost reactNativeHost, PluginInfo pluginInfo) {
        mReactNativeHost = reactNativeHost;
        mPluginInfo = pluginInfo;
        onCreateReactDelegate();
    }

    /**
     * Returns null when no delegate was created. Otherwise it records the component name on the
     * host so that removeComponent can count users.
     */
    public ReactRootView loadFragmentApp() {
        if (mReactDelegate != null) {
            mReactDelegate.loadApp(mPluginInfo.getComponentName());
            mReactNativeHost.addComponent(mPluginInfo.getComponentName());
            return mReactDelegate.getReactRootView();
        }

        return null;
    }

    /**
     * In developer-support mode on Android M and above without overlay permission, this opens the
     * system overlay settings with request code 1111 and returns. The delegate already exists at
     * that point, so loading is left to the caller.
     */
    public void onDelegateCreate(ALHReactNativeHost reactNativeHost, PluginInfo pluginInfo) {
        mReactNativeHost = reactNativeHost;
        mPluginInfo = pluginInfo;
        onCreateReactDelegate();
        if (getReactNativeHost() != null) {
            if (getReactNativeHost().getUseDeveloperSupport()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Get permission to show redbox in dev builds.
                    if (!Settings.canDrawOverlays(getContext())) {
                        Intent serviceIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getPackageName()));
                        FLog.w(ReactConstants.TAG, "Overlay permissions needs to be granted in order for react native apps to run in dev mode");
                        Toast.makeText(getContext(), "Overlay permissions needs to be granted in order for react native apps to run in dev mode", Toast.LENGTH_LONG).show();
                        ((Activity) getContext()).startActivityForResult(serviceIntent, 1111);
                        return;
                    }
                }
            }

        }
    }

    /**
     * The appKey argument is ignored; the component name from mPluginInfo is used instead.
     */
    @Override
    protected void loadApp(String appKey) {
        loadApp();
    }

    /**
     * Does nothing until onDelegateCreate has built the delegate.
     */
    public void loadApp() {
        if (mReactDelegate != null) {
            mReactDelegate.loadApp(mPluginInfo.getComponentName());
            getPlainActivity().setContentView(mReactDelegate.getReactRootView());
            mReactNativeHost.addComponent(mPluginInfo.getComponentName());
        }
    }

    /**
     * Built only once, so later calls with a different host or plugin keep the first delegate;
     * launch options come from the plugin's params.
     */
    protected void onCreateReactDelegate() {
        if (mReactDelegate == null) {
            mReactDelegate = new ALHReactDelegate(getPlainActivity(), getReactNativeHost(), mPluginInfo.getComponentName(), mPluginInfo.getParams());
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mReactDelegate != null) {
            return mReactDelegate.onBackPressed();
        }

        return false;

    }


    @Override
    protected void onDestroy() {
        if (mReactDelegate != null) {
            mReactDelegate.onHostDestroy();
        }

    }

    /**
     * Passing true also forwards the result to the React instance.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mReactDelegate != null) {
            mReactDelegate.onActivityResult(requestCode, resultCode, data, true);
        }

    }

    @Override
    public void onPause() {
        if (mReactDelegate != null) {
            mReactDelegate.onHostPause();
        }

    }

    @Override
    public void onResume() {
        if (mReactDelegate != null) {
            mReactDelegate.onHostResume();
        }


        // The stored permission callback runs after the host resumes and is cleared, so it fires
        // at most once.
        if (mCallback != null) {
            //request permission callback
            mCallback.invoke();
            mCallback = null;
        }

    }

    @Override
    public ReactInstanceManager getReactInstanceManager() {
        if (mReactDelegate != null) {
            return mReactDelegate.getReactInstanceManager();
        }
        return null;

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mReactDelegate != null) {
            return mReactDelegate.shouldShowDevMenuOrReload(keyCode, event);
        }
        return false;

    }

    /**
     * The result is stored rather than delivered now. On the next onResume it goes to the listener
     * saved by requestPermissions, and that listener is dropped only if it returns true; a second
     * result arriving before a resume replaces the first.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        mCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                if (mPermissionCallback != null &&
                        mPermissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                    mPermissionCallback = null;
                }
            }
        };
    }

    /**
     * The listener stays in place until a delivered result reports it handled.
     */
    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        mPermissionCallback = listener;
        getPlainActivity().requestPermissions(permissions, requestCode);
    }


}
