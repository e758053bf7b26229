/*
 * getInstance returns one shared manager, but each get call makes a fresh Request, so the settings
 * of one request never reach another. request checks the version, filters out the permissions
 * already held, finds the hosting ComponentActivity, may show the rationale dialog, and then asks
 * through a launcher registered for that single call.
 */
package com.obmerel.mlib.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permissions: get(context).requestPermissions(permissions, reasons).requestCodes(code)
 * .setmRequestPermissionCallBack(callBack).request(). Permissions already held give granted()
 * at once; below Android M noM() is called. Otherwise the system dialog is shown through the
 * activity's ActivityResultRegistry, which receives the answer, so the activities need not handle
 * onRequestPermissionsResult. When the system asks for a rationale, the reasons of those
 * permissions are shown first.
 */
public class PermissionManager {

    /**
     * Makes every registry key unique, so two requests with the same request code, even while both
     * are waiting, get separate launchers.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger();
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile PermissionManager instance;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public Request get(Context context) {
        return new Request(context);
    }

    public class Request {
        private final Context context;
        /**
         * Empty arrays instead of null let request loop without checks when requestPermissions was
         * never called; with no permissions, missing stays empty and granted() fires at once.
         */
        private String[] permissions = new String[0];
        /**
         * reasons pair with permissions by index; a shorter array or an empty entry means that
         * permission shows no rationale.
         */
        private String[] reasons = new String[0];
        /**
         * Only used in the registry key; defaults to 0.
         */
        private int requestCode;
        private RequestPermissionCallBack callBack;

        Request(Context context) {
            this.context = context;
        }

        public Request requestPermissions(String[] permissions, String[] reasons) {
            this.permissions = permissions == null ? new String[0] : permissions;
            this.reasons = reasons == null ? new String[0] : reasons;
            return this;
        }

        public Request requestCodes(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request setmRequestPermissionCallBack(RequestPermissionCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public void request() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (callBack != null) callBack.noM();
                return;
            }
            final List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                // Only permissions not yet held are asked; for example, with CAMERA held and
                // ACCESS_FINE_LOCATION not, the system dialog asks for location alone.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                if (callBack != null) callBack.granted();
                return;
            }
            final ComponentActivity activity = findActivity(context);
            if (activity == null || activity.isFinishing()) {
                // Without an activity there is no way to ask the user.
                if (callBack != null) callBack.denied();
                return;
            }
            StringBuilder rationale = new StringBuilder();
            for (int i = 0; i < permissions.length; i++) {
                // A reason is shown only for a missing permission that has a non-empty reason and
                // that the system flags for rationale, typically one the user denied before; the
                // reasons of several such permissions are joined by newlines.
                if (missing.contains(permissions[i]) && i < reasons.length && !TextUtils.isEmpty(reasons[i])
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    if (rationale.length() > 0) rationale.append('\n');
                    rationale.append(reasons[i]);
                }
            }
            final String[] asked = missing.toArray(new String[0]);
            if (rationale.length() == 0) {
                ask(activity, asked);
                return;
            }
            // Not cancelable, so the user must choose: OK goes on to the system dialog, Cancel
            // reports denied().
            new AlertDialog.Builder(activity)
                    .setMessage(rationale.toString())
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ask(activity, asked))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        if (callBack != null) callBack.denied();
                    })
                    .show();
        }

        private void ask(ComponentActivity activity, String[] asked) {
            // Registered without a lifecycle owner so it can be launched at any time, even from
            // onResume; unregistered once the answer is in.
            final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            // The launcher sits in the one-element array declared above so the result callback,
            // which runs later, can reach it and unregister it.
            launcher[0] = activity.getActivityResultRegistry().register(
                    "PermissionManager#" + requestCode + "#" + SEQUENCE.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher[0].unregister();
                        // An empty result map starts as false and so counts as denied; a single
                        // false entry makes the whole request denied.
                        boolean allGranted = !result.isEmpty();
                        for (Boolean granted : result.values()) {
                            allGranted &= Boolean.TRUE.equals(granted);
                        }
                        if (callBack == null) return;
                        if (allGranted) callBack.granted();
                        else callBack.denied();
                    });
            launcher[0].launch(asked);
        }
    }

    private static ComponentActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers until a ComponentActivity turns up; a plain Activity that
        // is not a ComponentActivity ends the search with null, since it has no result registry.
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            if (context instanceof Activity) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface RequestPermissionCallBack {
        void granted();

        void denied();

        void noM();
    }
}
