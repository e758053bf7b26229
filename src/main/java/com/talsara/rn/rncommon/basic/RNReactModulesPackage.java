/*
 * Lets other code register NativeModule and ViewManager classes in two static sets. When React
 * Native builds this package, it receives new instances of those classes, made by reflection.
 * Registration must happen before React calls createNativeModules or createViewManagers, because
 * each call builds its list from whatever the sets hold at that moment.
 */
package com.talsara.rn.rncommon.basic;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RNReactModulesPackage implements ReactPackage {

    /**
     * These sets are static, so registrations are shared by every package instance and last for
     * the process. HashSet drops repeated classes and gives no fixed module order.
     */
    private final static HashSet<Class<? extends NativeModule>> extendModuleClass = new HashSet<>();

    private final static HashSet<Class<? extends ViewManager>> extendViewClass = new HashSet<>();

    /**
     * 注册扩展Module类
     *
     * @param nativeModuleClasses 要注册的扩展Module类数组
     */
    public static void registerNativeModule(Class<? extends NativeModule>... nativeModuleClasses) {
        if (nativeModuleClasses != null) {
            for (Class<? extends NativeModule> moduleClass : nativeModuleClasses) {
                extendModuleClass.add(moduleClass);
            }
        }
    }

    /**
     * 注册扩展ViewManager类
     *
     * @param viewManagerClasses 要注册的扩展ViewManager类数组
     */
    public static void registerViewManager(Class<? extends ViewManager>... viewManagerClasses) {
        if (viewManagerClasses != null) {
            for (Class<? extends ViewManager> managerClass : viewManagerClasses) {
                extendViewClass.add(managerClass);
            }
        }
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new list of new instances is built on every call, so each React context gets its own
        // module objects.
        List<NativeModule> modules = new ArrayList<>();
        for (Class<? extends NativeModule> moduleClass : extendModuleClass) {
            // If any of the four caught reflection exceptions is thrown, the stack trace is
            // printed and this class is skipped, so a bad registration shows up as a missing
            // module rather than a crash.
            try {
                NativeModule nativeModule;
                // A ReactContextBaseJavaModule subclass must have a public constructor taking
                // ReactApplicationContext, and it receives this context. Any other NativeModule
                // needs a public no-argument constructor, since getConstructor only finds public
                // constructors.
                if (ReactContextBaseJavaModule.class.isAssignableFrom(moduleClass))
                    nativeModule = moduleClass.getConstructor(ReactApplicationContext.class).newInstance(reactContext);
                else
                    nativeModule = moduleClass.getConstructor().newInstance();

                if (nativeModule != null) {
                    modules.add(nativeModule);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return modules;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = new ArrayList<>();
        for (Class<? extends ViewManager> managerClass : extendViewClass) {
            try {
                // Class.newInstance needs an accessible no-argument constructor. Unlike
                // createNativeModules, every ViewManager is built this way, whatever its type.
                ViewManager manager = managerClass.newInstance();
                if (manager != null) {
                    viewManagers.add(manager);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return viewManagers;
    }

}
