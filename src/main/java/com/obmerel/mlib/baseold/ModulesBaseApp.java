package com.obmerel.mlib.baseold;

import android.app.Application;
import android.content.Context;

/**
 * Base Application of the app. onCreate keeps the application context for getContext() and then
 * hands start-up to the subclass through onCreateModuleApp.
 */
public abstract class ModulesBaseApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        onCreateModuleApp(this);
    }

    public abstract void onCreateModuleApp(Application application);

    /**
     * The Application itself (callers cast it to Application), null before onCreate.
     */
    public static Context getContext() {
        return context;
    }
}
