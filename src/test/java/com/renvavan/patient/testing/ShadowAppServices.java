/*
 * Runs the app's own services inside Robolectric as the system would, where Robolectric alone only
 * records start and bind calls. startService and bindService resolve the intent to a component of
 * the app's package, build one ServiceController per component and post its creation to the main
 * looper. Starts then post onStartCommand, and binds post onBind and onServiceConnected behind
 * that creation, so a service is created before it is started or bound once the looper runs.
 * Intents for other packages, and unbinds of connections this class does not hold, go to the
 * ordinary shadow. Four static collections and a start counter carry the state between calls;
 * stopAll ends every created service, and reset clears everything between tests.
 */
package com.renvavan.patient.testing;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric records startService/bindService but runs no service. Here the app's own services run as the system
 * runs them (in the one process): a start creates the service once and delivers onStartCommand, a bind connects to
 * the running service (BIND_AUTO_CREATE creates it; without it the connection waits until the service is started).
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowAppServices extends ShadowContextImpl {
    /**
     * One controller per component, put here as soon as it is built and before its posted create
     * runs, so a second start or bind in the same looper turn reuses it instead of building
     * another.
     */
    private static final Map<ComponentName, ServiceController<? extends Service>> RUNNING = new HashMap<>();
    /**
     * Connections bound without BIND_AUTO_CREATE to a component not yet built; the posted create
     * connects them and drops the list.
     */
    private static final Map<ComponentName, List<ServiceConnection>> WAITING = new HashMap<>();
    /**
     * Connections that have had onServiceConnected, per component; stopAll tells them of the
     * disconnect, and unbindService removes them from here.
     */
    private static final Map<ComponentName, List<ServiceConnection>> CONNECTED = new HashMap<>();
    /**
     * Components whose create has actually run, in that order; stopAll destroys only these, so a
     * controller whose create never ran is just forgotten.
     */
    private static final List<ComponentName> CREATED = new ArrayList<>();
    /**
     * Shared by all services and reset to 0, so the first start in a test gets id 1, the next 2,
     * and so on.
     */
    private static int startId;

    @Implementation
    protected ComponentName startService(Intent intent) {
        // The ordinary shadow still records the intent, so tests can still check which services
        // were started.
        ComponentName name = super.startService(intent);
        ServiceController<? extends Service> service = service(intent, true);
        if (service != null) {
            // Taken now rather than inside the posted work, so ids follow the order of the calls.
            int id = ++startId;
            // each start delivers its own intent, as the system does
            post(() -> service.withIntent(intent).startCommand(0, id));
        }
        return name;
    }

    @Implementation
    protected ComponentName startForegroundService(Intent intent) {
        // Follows the same path as startService, so the service is created and started the same
        // way.
        return startService(intent);
    }

    @Implementation
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        // Resolved first so that binds to other apps fall through to Robolectric's own bookkeeping
        // unchanged.
        ComponentName name = own(intent);
        if (name == null) {
            return super.bindService(intent, connection, flags);
        }
        // Without BIND_AUTO_CREATE this only finds a controller that is already built; it never
        // builds one.
        ServiceController<? extends Service> service = service(intent, (flags & Context.BIND_AUTO_CREATE) != 0);
        if (service == null) {
            // Parked until a later start builds the service; the posted create then connects it.
            WAITING.computeIfAbsent(name, n -> new ArrayList<>()).add(connection);
        } else {
            // Posted, so it runs after the create that was posted when the controller was built;
            // each bind calls onBind again with its own intent.
            post(() -> connect(name, connection, service.get().onBind(intent)));
        }
        // Reported as bound even while the connection is parked in WAITING.
        return true;
    }

    @Implementation
    protected void unbindService(ServiceConnection connection) {
        // Computed before the CONNECTED check so that the connection leaves both collections;
        // anyMatch stops at the first list that held it.
        boolean waiting = WAITING.values().stream().anyMatch(list -> list.remove(connection));
        // Only a connection that neither collection knew goes to the ordinary shadow.
        if (!CONNECTED.values().stream().anyMatch(list -> list.remove(connection)) && !waiting) {
            super.unbindService(connection);
        }
    }

    private static void connect(ComponentName name, ServiceConnection connection, IBinder binder) {
        // Recorded before the callback, so a callback that unbinds right away finds the
        // connection.
        CONNECTED.computeIfAbsent(name, n -> new ArrayList<>()).add(connection);
        connection.onServiceConnected(name, binder);
    }

    /** The running service of an intent to the app's own service, created when asked (null when none). */
    private static ServiceController<? extends Service> service(Intent intent, boolean create) {
        ComponentName name = own(intent);
        // No own component gives null, a built controller is returned as it is, and without create
        // the result is null when nothing has been built.
        if (name == null || RUNNING.containsKey(name) || !create) {
            return name == null ? null : RUNNING.get(name);
        }
        ServiceController<? extends Service> service;
        try {
            // The component's class name is loaded in this process, so it must name a Service
            // subclass on the test classpath; the intent becomes the controller's intent.
            service = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        RUNNING.put(name, service);
        post(() -> {
            // Runs only when the main looper runs, which is also when waiting connections get
            // onBind with the intent that built the service.
            service.create();
            CREATED.add(name);
            for (ServiceConnection waiting : WAITING.getOrDefault(name, new ArrayList<>())) {
                connect(name, waiting, service.get().onBind(intent));
            }
            WAITING.remove(name);
        });
        return service;
    }

    private static ComponentName own(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        // Intents that name neither a component nor a package are not resolved, so they never run
        // here.
        if (intent.getComponent() == null && intent.getPackage() == null) {
            return null;
        }
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        // Only a service of the app's own package counts; a service in another package, or no
        // match at all, gives null.
        return info == null || !app.getPackageName().equals(info.serviceInfo.packageName) ? null
                : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    private static void post(Runnable work) {
        // The work waits on the main looper until the test lets it idle, which keeps the order of
        // the calls.
        new Handler(Looper.getMainLooper()).post(work);
    }

    /** The process ends: bound connections are told, the services destroyed. */
    public static void stopAll() {
        // Walks CREATED rather than RUNNING, so only services whose create ran are destroyed, in
        // creation order.
        for (ComponentName name : CREATED) {
            for (ServiceConnection connection : CONNECTED.getOrDefault(name, new ArrayList<>())) {
                // Connections hear of the loss before their service is destroyed.
                connection.onServiceDisconnected(name);
            }
            RUNNING.get(name).destroy();
        }
        // Cleared afterwards, so a later test starts with no services.
        reset();
    }

    /**
     * Robolectric calls this between tests, so no service or connection carries over.
     */
    @Resetter
    public static void reset() {
        CREATED.clear();
        CONNECTED.clear();
        RUNNING.clear();
        WAITING.clear();
        startId = 0;
    }
}
