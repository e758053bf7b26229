// Stand-in for Alibaba ARouter: routes built from the app's @Route annotations, found on the class path.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Routes come only from classes found by scan below, whereas ARouter loads route tables generated
 * at build time.
 */
public final class ARouter {
    private static final String TAG = "ARouter::";
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final String[] PACKAGES = {"com/renvavan", "com/example", "com/telteria", "com/obmerel",
            "com/galvirio", "com/talsara", "com/tencent/liteav", "com/easefun", "com/mall", "com/ixdavo", "ralrevo", "debug"};
    private static final ARouter INSTANCE = new ARouter();
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();
    private static Map<String, Class<?>> routes;
    private static Application application;
    private static boolean logOpen;
    private static boolean debug;

    private ARouter() {
    }

    public static void openLog() {
        logOpen = true;
    }

    public static void openDebug() {
        // Here debug only shows in the init log line; ARouter's debug mode also shows a toast for
        // a path with no route.
        debug = true;
    }

    /** Scans the routes once; a new Application becomes the default context and gets fresh providers. */
    public static synchronized void init(Application app) {
        // A different Application replaces the default context and drops the cached providers,
        // while ARouter ignores every init after the first.
        if (app == application) return;
        if (routes == null) routes = scan(app.getClass().getClassLoader());
        application = app;
        providers.clear();
        log("init with " + routes.size() + " routes, debug " + debug);
    }

    /**
     * Returns the instance even before init, where ARouter throws an InitException.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Runs the committed <Class>$$ARouter$$Autowired of the target's class and of its own superclasses. */
    public void inject(Object target) {
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            Class<?> syringe;
            try {
                syringe = Class.forName(c.getName() + "$$ARouter$$Autowired", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                ((ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(target);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("ARouter cannot run " + syringe.getName(), e);
            }
        }
    }

    /** The provider whose class implements service, or null. */
    public <T> T navigation(Class<? extends T> service) {
        if (routes != null) {
            for (Class<?> c : routes.values()) {
                if (IProvider.class.isAssignableFrom(c) && service.isAssignableFrom(c)) return service.cast(provider(c));
            }
        }
        log("no provider for " + service.getName());
        return null;
    }

    /** requestCode < 0: startActivity; from a non-Activity context with FLAG_ACTIVITY_NEW_TASK. */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        Class<?> c = routes == null ? null : routes.get(postcard.getPath());
        Context ctx = context != null ? context : application;
        if (c == null || ctx == null) {
            // A missing route is only logged here, with no toast, degrade service or lost
            // callback.
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "]" + (ctx == null ? ", ARouter not initialised" : ""));
            return null;
        }
        if (Activity.class.isAssignableFrom(c)) {
            Intent intent = new Intent(ctx, c).putExtras(postcard.getExtras());
            if (!(ctx instanceof Activity)) {
                ctx.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (requestCode >= 0) {
                ((Activity) ctx).startActivityForResult(intent, requestCode);
            } else {
                ctx.startActivity(intent);
            }
            return null;
        }
        if (IProvider.class.isAssignableFrom(c)) return provider(c);
        boolean x = androidx.fragment.app.Fragment.class.isAssignableFrom(c);
        if (!x && !android.app.Fragment.class.isAssignableFrom(c)) {
            Log.w(TAG, c.getName() + " at " + postcard.getPath() + " is no Activity, Fragment or IProvider");
            return null;
        }
        Object fragment = newInstance(c);
        if (x) ((androidx.fragment.app.Fragment) fragment).setArguments(postcard.getExtras());
        else ((android.app.Fragment) fragment).setArguments(postcard.getExtras());
        return fragment;
    }

    private static synchronized IProvider provider(Class<?> c) {
        IProvider p = providers.get(c);
        if (p == null) {
            p = (IProvider) newInstance(c);
            providers.put(c, p);
            p.init(application);
        }
        return p;
    }

    private static Object newInstance(Class<?> c) {
        try {
            return c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter cannot create " + c.getName(), e);
        }
    }

    private static Map<String, Class<?>> scan(ClassLoader loader) {
        Map<String, Class<?>> found = new HashMap<>();
        try {
            for (String pkg : PACKAGES) {
                Enumeration<URL> urls = loader.getResources(pkg);
                while (urls.hasMoreElements()) {
                    URL url = urls.nextElement();
                    if ("file".equals(url.getProtocol())) {
                        Path dir = Paths.get(url.toURI());
                        List<Path> files;
                        try (Stream<Path> s = Files.walk(dir)) {
                            files = s.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
                        }
                        for (Path f : files) {
                            String name = pkg + "/" + dir.relativize(f).toString().replace('\\', '/');
                            add(found, loader, name, Files.readAllBytes(f));
                        }
                    } else if ("jar".equals(url.getProtocol())) {
                        try (JarFile jar = new JarFile(Paths.get(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()).toFile())) {
                            for (JarEntry e : jar.stream().filter(e -> e.getName().startsWith(pkg + "/")
                                    && e.getName().endsWith(".class")).collect(Collectors.toList())) {
                                try (InputStream in = jar.getInputStream(e)) {
                                    add(found, loader, e.getName(), in.readAllBytes());
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("ARouter cannot scan the class path", e);
        }
        return found;
    }

    private static void add(Map<String, Class<?>> found, ClassLoader loader, String file, byte[] bytes) {
        if (!new String(bytes, StandardCharsets.ISO_8859_1).contains(ROUTE)) return;
        Class<?> c;
        try {
            c = Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, loader);
        } catch (ClassNotFoundException | LinkageError e) {
            Log.w(TAG, "cannot load " + file + ": " + e);
            return;
        }
        Route route = c.getAnnotation(Route.class);
        if (route == null) return;
        Class<?> old = found.put(route.path(), c);
        if (old != null && old != c) Log.w(TAG, "path " + route.path() + " of " + old.getName() + " taken by " + c.getName());
        log("route " + route.path() + " -> " + c.getName());
    }

    private static void log(String message) {
        if (logOpen) Log.i(TAG, message);
    }
}
