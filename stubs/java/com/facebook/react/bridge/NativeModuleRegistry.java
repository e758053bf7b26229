// Stand-in for React Native (com.facebook.react:react-android): the native modules and view managers of one React
// context, by JavaScript name, from its packages. invoke() calls a @ReactMethod the way JavaScript does, and the
// static of()/contextOf() find the live context a screen shows, e.g. in a test:
//   PromiseImpl p = NativeModuleRegistry.of(activity).invoke("NetworkBridge", "requestNet", a, b, c, true, map);
// (a java.util.Map/List argument stands for a JavaScript object/array; a trailing Promise is made when omitted).
package com.facebook.react.bridge;

import android.app.Activity;

import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NativeModuleRegistry {
    private static final List<ReactContext> LIVE = new CopyOnWriteArrayList<>();
    private final ReactContext mReactContext;
    private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
    private final List<ViewManager> mViewManagers = new ArrayList<>();

    public NativeModuleRegistry(ReactApplicationContext context, List<ReactPackage> packages) {
        mReactContext = context;
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if (mModules.containsKey(module.getName())) {
                    throw new IllegalStateException("Native module " + module.getName() + " is registered twice");
                }
                mModules.put(module.getName(), module);
            }
            mViewManagers.addAll(reactPackage.createViewManagers(context));
        }
    }

    /** Initializes the modules; from then on the context is live (found by of()/contextOf()). */
    public void initialize() {
        for (NativeModule module : mModules.values()) {
            module.initialize();
        }
        LIVE.add(mReactContext);
    }

    void destroy() {
        LIVE.remove(mReactContext);
        for (NativeModule module : mModules.values()) {
            module.onCatalystInstanceDestroy();
        }
    }

    /** The live context whose current activity is the given one, else the newest live context (null if none). */
    public static ReactContext contextOf(Activity activity) {
        for (int i = LIVE.size() - 1; i >= 0; i--) {
            if (LIVE.get(i).getCurrentActivity() == activity) {
                return LIVE.get(i);
            }
        }
        return LIVE.isEmpty() ? null : LIVE.get(LIVE.size() - 1);
    }

    public static NativeModuleRegistry of(Activity activity) {
        ReactContext context = contextOf(activity);
        return context == null ? null : context.getCatalystInstance().getNativeModuleRegistry();
    }

    public ReactContext getReactContext() {
        return mReactContext;
    }

    public NativeModule getModule(String name) {
        return mModules.get(name);
    }

    public <T extends NativeModule> T getModule(Class<T> moduleClass) {
        for (NativeModule module : mModules.values()) {
            if (moduleClass.isInstance(module)) {
                return moduleClass.cast(module);
            }
        }
        return null;
    }

    public Collection<NativeModule> getModules() {
        return mModules.values();
    }

    public List<ViewManager> getViewManagers() {
        return mViewManagers;
    }

    /**
     * Calls moduleName.methodName (a @ReactMethod) with JavaScript's arguments. Returns the Promise the method was
     * given (made here when the caller left it out), else null.
     */
    public PromiseImpl invoke(String moduleName, String methodName, Object... jsArgs) {
        NativeModule module = mModules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        Object[] args = jsArgs == null ? new Object[0] : jsArgs;
        for (Method method : module.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            boolean addPromise = types.length == args.length + 1 && types[args.length] == Promise.class;
            if (!method.getName().equals(methodName) || !method.isAnnotationPresent(ReactMethod.class)
                    || (types.length != args.length && !addPromise)) {
                continue;
            }
            Object[] call = new Object[types.length];
            PromiseImpl promise = addPromise ? new PromiseImpl() : null;
            for (int i = 0; i < args.length; i++) {
                call[i] = fromJS(args[i], types[i]);
                if (call[i] instanceof PromiseImpl) {
                    promise = (PromiseImpl) call[i];
                }
            }
            if (addPromise) {
                call[args.length] = promise;
            }
            try {
                method.invoke(module, call);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return promise;
        }
        throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName + " for " + args.length + " arguments");
    }

    @SuppressWarnings("unchecked")
    private static Object fromJS(Object value, Class<?> type) {
        if (value instanceof Map && type == ReadableMap.class) {
            return JavaOnlyMap.from((Map<String, ?>) value);
        }
        if (value instanceof List && type == ReadableArray.class) {
            return JavaOnlyArray.from((List<?>) value);
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == long.class || type == Long.class) return number.longValue();
            if (type == float.class || type == Float.class) return number.floatValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
        }
        return value;
    }
}
