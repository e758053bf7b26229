package com.telteria.mcbase.utils.quickshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves what a view shows as an image file: QuickShot.of(view).setResultListener(l).toPNG().save().
 * The view is drawn on the calling (main) thread, the file is written in the background and the
 * listener is called on the main thread.
 */
public class QuickShot {
    private final View view;
    private boolean savePhotoAlbum;
    private QuickShotListener listener;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private String extension = ".jpg";

    public interface QuickShotListener {
        void onQuickShotSuccess(String path);

        void onQuickShotFailed(String path, String errorMsg);
    }

    private QuickShot(View view) {
        this.view = view;
    }

    public static QuickShot of(View view) {
        return new QuickShot(view);
    }

    /** true: the image goes to the shared Pictures folder (the photo album) and the media scanner is told. */
    public QuickShot setSavePhotoAlbum(boolean savePhotoAlbum) {
        this.savePhotoAlbum = savePhotoAlbum;
        return this;
    }

    public QuickShot setResultListener(QuickShotListener listener) {
        this.listener = listener;
        return this;
    }

    public QuickShot toPNG() {
        format = Bitmap.CompressFormat.PNG;
        extension = ".png";
        return this;
    }

    /**
     * Writes the image to the app's (or, for the album, the shared) Pictures folder as QuickShot_&lt;time&gt;
     * and reports its path, or the reason it failed.
     */
    public void save() {
        Context context = view.getContext().getApplicationContext();
        File dir = savePhotoAlbum ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File file = new File(dir, "QuickShot_" + System.currentTimeMillis() + extension);
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            report(file.getAbsolutePath(), "截图失败：视图尚未显示");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new Thread(() -> {
            String error = null;
            try {
                if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                    throw new java.io.IOException("cannot create " + file.getParent());
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(format, 100, out);
                }
                if (savePhotoAlbum) {
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                }
            } catch (Exception e) {
                error = "截图保存失败：" + e.getMessage();
            } finally {
                bitmap.recycle();
            }
            report(file.getAbsolutePath(), error);
        }, "QuickShot").start();
    }

    private void report(String path, String error) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                listener.onQuickShotSuccess(path);
            } else {
                listener.onQuickShotFailed(path, error);
            }
        });
    }
}
