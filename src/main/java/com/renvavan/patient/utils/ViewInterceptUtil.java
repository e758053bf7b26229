/*
 * Reports when the app has gone to the background for a reason other than the home screen or the
 * lock screen. check runs three queries on a worker thread: foreground state, whether a launcher
 * is on top, and whether the keyguard is locked. When all three are false it posts a toast to the
 * main thread. The helpers query ActivityManager, PackageManager and KeyguardManager and share no
 * state. checkActivity takes a separate route that reads each foreground process's processState
 * field by reflection.
 */
package com.renvavan.patient.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewInterceptUtil {
    /**
     * 检查app是否在后台
     */
    public static void check(final Context context) {
        // The queries run off the calling thread. The toast goes through a main-Looper Handler
        // because a Toast must be shown from a thread with a Looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isHome = isHome(context.getApplicationContext());
                boolean isReflectScreen = isReflectScreen(context.getApplicationContext());
                boolean isAppOnForeground = isAppOnForeground(context);
                // The toast appears only when the app is not in the foreground, no launcher is on
                // top and the keyguard is not locked.
                if (!isAppOnForeground && !isHome && !isReflectScreen) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context.getApplicationContext(), "慧医天下已切换至后台运行", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Returns true when the foreground process found by getCurrentPkgName has this app's package
     * name; a null name returns false.
     */
    public static boolean checkActivity(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> appProcesses = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        Collections.sort(appProcesses, new ApplicationInfo.DisplayNameComparator(packageManager));
        List<String> apps = new ArrayList<>();
        String currentPkgName = getCurrentPkgName(context);
        if (currentPkgName == null) return false;
        if (currentPkgName.equals(context.getPackageName())) return true;
        for (String app : apps) {
            if (app.equals(currentPkgName)) return true;
        }
        return false;
    }

    /**
     * Scans running processes for one at IMPORTANCE_FOREGROUND whose reflected processState is 2
     * and returns its process name, or null. If the field lookup fails, state is 0 for every
     * process, so nothing matches; a failed read leaves state null with the same result.
     */
    private static String getCurrentPkgName(Context context) {
        String curName = null;
        Field processStateField = null;
        try {
            processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = am != null ? am.getRunningAppProcesses() : null;

        for (int i = 0; i < (procList != null ? procList.size() : 0); i++) {
            ActivityManager.RunningAppProcessInfo proc = procList.get(i);
            if (proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Integer state = null;
                try {
                    state = processStateField != null ? processStateField.getInt(proc) : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (state != null && state == 2) {
                    curName = proc.processName;
                    break;
                }
            }
        }
        return curName;
    }


    /**
     * 判断当前是否在桌面
     */
    public static boolean isHome(Context context) {
        // Takes the package of the top activity in the most recent task and returns true when that
        // package answers a HOME intent.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
        List<String> homeList = getHomes(context);
        return homeList.contains(rti.get(0).topActivity.getPackageName());
    }

    /**
     * 获得属于桌面的应用的应用包名称
     *
     * @param context context
     * @return 返回包含所有包名的字符串列表
     */
    private static List<String> getHomes(Context context) {
        // Collects the package names of activities that resolve ACTION_MAIN with CATEGORY_HOME,
        // keeping only default-category matches; a package with several home activities is listed
        // more than once.
        List<String> names = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    /**
     * 判断是否是黑屏或熄屏的状态
     *
     * @param context context
     * @return true  或者  false
     */
    public static boolean isReflectScreen(Context context) {
        // True while the keyguard is locked; a null KeyguardManager counts as unlocked.
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (mKeyguardManager != null) {
            return mKeyguardManager.isKeyguardLocked();
        } else {
            return false;
        }
    }

    /**
     * 判断app是否在前台
     *
     * @param context context
     * @return true 或者 false
     */
    public static boolean isAppOnForeground(Context context) {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();

        // A null process list is treated as background.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        // Matches only a process named exactly like the package and running at
        // IMPORTANCE_FOREGROUND, so a secondary process named package:suffix never counts.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
