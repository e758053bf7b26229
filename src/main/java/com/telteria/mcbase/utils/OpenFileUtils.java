package com.telteria.mcbase.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Hands a local file to another app that can view it.
 */
public class OpenFileUtils {

    private OpenFileUtils() {
    }

    /**
     * Opens the file with ACTION_VIEW through the app's FileProvider ("&lt;package&gt;.fileprovider"),
     * typed by its extension (e.g. "a.docx" gives application/vnd.openxmlformats-officedocument...).
     *
     * @return false when the file is missing or no installed app views that type
     */
    public static boolean openFile(Activity activity, File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, mime != null ? mime : "*/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
