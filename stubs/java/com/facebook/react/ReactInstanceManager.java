// Stand-in for React Native (com.facebook.react:react-android) ReactInstanceManager. Creating the React context builds
// the native modules of the packages (NativeModuleRegistry), initializes them, "loads" the JS bundle (checked, not run:
// no JavaScript engine here) and tells the listeners; the host activity's lifecycle and results go to the context.
package com.facebook.react;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private final String mJSBundleFile;
    private final String mJSMainModuleName;
    private final boolean mUseDeveloperSupport;
    private final List<ReactInstanceEventListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile ReactContext mCurrentReactContext;
    private boolean mHasStartedCreatingInitialContext;
    private Activity mCurrentActivity;
    private boolean mResumed;

    ReactInstanceManager(Application application, List<ReactPackage> packages, String jsBundleFile,
                         String jsMainModuleName, boolean useDeveloperSupport) {
        mApplication = application;
        mPackages = packages;
        mJSBundleFile = jsBundleFile;
        mJSMainModuleName = jsMainModuleName;
        mUseDeveloperSupport = useDeveloperSupport;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.remove(listener);
    }

    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    /** Creates the context on the main thread (at once when called there). */
    public void createReactContextInBackground() {
        mHasStartedCreatingInitialContext = true;
        // React Native builds the context on a background thread; this stub builds it on the main
        // thread, so a call made there has the context set before it returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            createReactContext();
        } else {
            new Handler(Looper.getMainLooper()).post(this::createReactContext);
        }
    }

    public void recreateReactContextInBackground() {
        destroyContext();
        createReactContextInBackground();
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    /** Stand-in only: where the instance's bundle comes from (asset, file or development server). */
    public String getJSBundleSource() {
        if (mUseDeveloperSupport) {
            String host = PreferenceManager.getDefaultSharedPreferences(mApplication).getString("debug_http_host", "localhost:8081");
            return "http://" + host + "/" + mJSMainModuleName + ".bundle?platform=android";
        }
        return mJSBundleFile;
    }

    private void createReactContext() {
        if (mCurrentReactContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(mApplication);
        NativeModuleRegistry registry = new NativeModuleRegistry(context, mPackages);
        CatalystInstance catalystInstance = new CatalystInstance(registry);
        context.initializeWithInstance(catalystInstance);
        String source = getJSBundleSource();
        if (mUseDeveloperSupport) {
            catalystInstance.loadScriptFromDevServer(source);
        } else if (source.startsWith("assets://")) {
            catalystInstance.loadScriptFromAssets(mApplication.getAssets(), source, false);
        } else {
            catalystInstance.loadScriptFromFile(source, source, false);
        }
        registry.initialize();
        mCurrentReactContext = context;
        if (mCurrentActivity != null && mResumed) {
            context.onHostResume(mCurrentActivity);
        }
        for (ReactInstanceEventListener listener : mListeners) {
            listener.onReactContextInitialized(context);
        }
    }

    private void destroyContext() {
        ReactContext context = mCurrentReactContext;
        mCurrentReactContext = null;
        if (context != null) {
            if (mCurrentActivity != null) {
                if (mResumed) {
                    context.onHostPause();
                }
                context.onHostDestroy();
            }
            context.destroy();
        }
    }

    public void destroy() {
        destroyContext();
        mHasStartedCreatingInitialContext = false;
        mCurrentActivity = null;
        mResumed = false;
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
        mResumed = true;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        // React Native asserts here that the activity being paused is the current one; this stub
        // ignores a pause from any other activity without error.
        if (activity == mCurrentActivity && mResumed) {
            mResumed = false;
            if (mCurrentReactContext != null) {
                mCurrentReactContext.onHostPause();
            }
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mCurrentActivity = null;
            mResumed = false;
            if (mCurrentReactContext != null) {
                mCurrentReactContext.onHostDestroy();
            }
        }
    }

    /** Tells JavaScript of the back key; false as no JavaScript is there to handle it, so the activity does. */
    public boolean onBackPressed() {
        // React Native's onBackPressed returns nothing and, without a context, runs the activity's
        // default back handling itself; here the caller does that when false comes back.
        if (mCurrentReactContext != null) {
            mCurrentReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("hardwareBackPress", null);
        }
        return false;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onNewIntent(intent);
        }
    }

    /** The developer menu: Reload recreates the context. Only with developer support and a current activity. */
    public void showDevOptionsDialog() {
        if (!mUseDeveloperSupport || mCurrentActivity == null) {
            return;
        }
        // React Native takes this menu from its developer support manager, which offers more than
        // Reload.
        new AlertDialog.Builder(mCurrentActivity)
                .setTitle("React Native")
                .setItems(new String[]{"Reload"}, (dialog, which) -> recreateReactContextInBackground())
                .show();
    }
}
