package com.galvirio.base.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.WindowManager;

import com.galvirio.base.network.error.HttpErrorUtils;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 公共工具
 */
public class CommonUtils {

    private static volatile CommonUtils commonUtils;
    private ExecutorService executorService;

    private CommonUtils() {
    }

    public static CommonUtils getModuleCommonUtils() {
        if (commonUtils == null) {
            synchronized (CommonUtils.class) {
                if (commonUtils == null) {
                    commonUtils = new CommonUtils();
                }
            }
        }
        return commonUtils;
    }

    /**
     * The shared pool for background work (downloads, file writes).
     */
    public synchronized ExecutorService getExecutorService() {
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newCachedThreadPool();
        }
        return executorService;
    }

    /**
     * The map as JSON text, by Gson.
     */
    public String GsontoString(Map<String, Object> map) {
        return new Gson().toJson(map);
    }

    /**
     * The map as a JSON object text, by Gson (nested maps, lists, arrays and beans become JSON too;
     * null values are left out).
     */
    public String getMaptoJson(Map<?, ?> map) {
        return new Gson().toJson(map);
    }

    /**
     * The file path of a media content uri, e.g. content://media/external/images/media/12.
     */
    public String Uri2Path(Application application, String uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = application.getContentResolver().query(Uri.parse(uri), projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            }
        }
        return uri;
    }

    /**
     * Undoes URL encoding (UTF-8) of a text, e.g. "%E4%BD%A0" gives "你"; text that is not encoded
     * comes back as it is.
     */
    public static String decodeUTF8(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * An android.resource:// uri of a drawable or mipmap, for image loaders.
     */
    public static String imageTranslateUri(Context context, int resId) {
        Resources r = context.getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + r.getResourcePackageName(resId) + "/"
                + r.getResourceTypeName(resId) + "/" + r.getResourceEntryName(resId);
    }

    /**
     * True when WeChat (com.tencent.mm) is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void loginfo(String msg) {
        ALog.i("loginfo", msg);
    }

    /**
     * Handles an error status of an answer: false for none ("" or "200"); otherwise the code is
     * handled as an HTTP error (401 logout, 406 other device, 500 dialog) and true is returned.
     */
    public static boolean request_code(Activity activity, String status) {
        if (TextUtils.isEmpty(status) || "200".equals(status)) {
            return false;
        }
        if (activity != null && !activity.isFinishing()) {
            try {
                HttpErrorUtils.switchCode(Integer.parseInt(status.trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Dims the window behind a popup: 1 is clear, 0.3 darkened.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
