// Stand-in for React Native (com.facebook.react:react-android) ReactContext: the context of one React instance.
// It tells its listeners of the host activity's lifecycle and results. No JavaScript runs here, so calls made to
// JavaScript modules (getJSModule, e.g. RCTDeviceEventEmitter.emit) are kept in a list: getJSCalls(),
// getEmittedEvents(name).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {
    private final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<ActivityEventListener> mActivityEventListeners = new CopyOnWriteArraySet<>();
    private final List<JSCall> mJSCalls = Collections.synchronizedList(new ArrayList<>());
    private WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);
    private boolean mResumed;
    private CatalystInstance mCatalystInstance;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithInstance(CatalystInstance catalystInstance) {
        // Overwrites any instance set before, while React Native's ReactContext throws when given
        // null or when already initialized.
        mCatalystInstance = catalystInstance;
    }

    public CatalystInstance getCatalystInstance() {
        if (mCatalystInstance == null) {
            throw new IllegalStateException("This ReactContext has no React instance");
        }
        return mCatalystInstance;
    }

    public boolean hasActiveCatalystInstance() {
        return mCatalystInstance != null && !mCatalystInstance.isDestroyed();
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        return getCatalystInstance().getNativeModule(moduleClass);
    }

    /**
     * Works without a React instance and only records the calls, while React Native's ReactContext
     * throws before its instance is set up and forwards calls to JavaScript.
     */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        String module = jsInterface.getSimpleName();
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals": return proxy == args[0];
                            case "hashCode": return System.identityHashCode(proxy);
                            default: return "JavaScriptModule " + module;
                        }
                    }
                    mJSCalls.add(new JSCall(module, method.getName(), args == null ? new Object[0] : args.clone()));
                    return null;
                }));
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity.get();
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.add(listener);
        if (mResumed) {
            // Runs at once on the caller's thread, while React Native's ReactContext posts this
            // call to the UI thread.
            listener.onHostResume();
        }
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.remove(listener);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.add(listener);
    }

    public void removeActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.remove(listener);
    }

    /**
     * Has no UI-thread check, while React Native's ReactContext asserts the UI thread in its host
     * lifecycle calls.
     */
    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
        mResumed = true;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        mResumed = false;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        mResumed = false;
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostDestroy();
        }
        mCurrentActivity = new WeakReference<>(null);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : mActivityEventListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityEventListener listener : mActivityEventListeners) {
            listener.onNewIntent(intent);
        }
    }

    public void destroy() {
        if (mCatalystInstance != null) {
            mCatalystInstance.destroy();
        }
    }

    /** Stand-in only: every call native code made to a JavaScript module, oldest first. */
    public List<JSCall> getJSCalls() {
        synchronized (mJSCalls) {
            return new ArrayList<>(mJSCalls);
        }
    }

    /** Stand-in only: the data of each RCTDeviceEventEmitter.emit(eventName, data), oldest first. */
    public List<Object> getEmittedEvents(String eventName) {
        List<Object> result = new ArrayList<>();
        for (JSCall call : getJSCalls()) {
            if ("RCTDeviceEventEmitter".equals(call.module) && "emit".equals(call.method)
                    && call.args.length > 0 && eventName.equals(call.args[0])) {
                result.add(call.args.length > 1 ? call.args[1] : null);
            }
        }
        return result;
    }

    /** Stand-in only: one call to a JavaScript module. */
    public static final class JSCall {
        public final String module;
        public final String method;
        public final Object[] args;

        JSCall(String module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args;
        }

        @Override
        public String toString() {
            return module + "." + method + Arrays.toString(args);
        }
    }
}
