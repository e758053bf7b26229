package com.telteria.mcbase.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.ImageView;

import com.telteria.mcbase.utils.glide.GlideUtils;
import com.telteria.mcbase.utils.utilcode.util.ActivityUtils;

/**
 * Full-screen image preview over the current screen.
 */
public class ImagePreviewUtil {

    private ImagePreviewUtil() {
    }

    /**
     * Shows the image at url fitted to the screen on black; a tap closes it. Does nothing without a
     * running activity.
     */
    public static void readImg(String url) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        GlideUtils.load(activity, imageView, url);
        dialog.show();
    }
}
