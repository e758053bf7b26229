/*
 * Static file helpers: one formats a byte count as a readable size, the other resolves a content
 * URI string to a file path through MediaStore's DATA column.
 */
package com.telteria.mcbase.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.telteria.mcbase.utils.utilcode.util.LogUtils;

public class FileUtils2 {
    private FileUtils2() {

    }

    /**
     * Picks the largest 1024-based unit the count reaches and prints two decimals in the default
     * locale, e.g. 1536 gives 1.50KB and 1048576 gives 1.00MB. Negative input returns a message
     * instead of a size.
     */
    public static String byte2FitMemorySize(long byteNum) {
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNum < 1024) {
            return String.format("%.2fB", (double) byteNum);
        } else if (byteNum < 1048576) {
            return String.format("%.2fKB", (double) byteNum / 1024);
        } else if (byteNum < 1073741824) {
            return String.format("%.2fMB", (double) byteNum / 1048576);
        } else {
            return String.format("%.2fGB", (double) byteNum / 1073741824);
        }
    }

    public static String uri2Path(Context context, String localMediaId) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Uri uri = Uri.parse(localMediaId);
        // A null cursor, for example from an unknown provider, makes the method return null.
        Cursor actualImageCursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (actualImageCursor == null) {
            return null;
        }
        String imgPath = null;
        try {
            // An empty result leaves the path null. The finally block closes the cursor even if
            // reading throws.
            if (actualImageCursor.moveToFirst()) {
                imgPath = actualImageCursor.getString(actualImageCursor.getColumnIndex(proj[0]));
            }
        } finally {
            actualImageCursor.close();
        }
        LogUtils.d("requestNet", "picturePath: " + imgPath);
        return imgPath;
    }
}
