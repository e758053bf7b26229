/*
 * Static helpers that load an image URL into an ImageView through Glide. Each one first passes the
 * URL to ALog.e, then starts the load from the application context. That ties the request to the
 * application, not to any activity or fragment lifecycle.
 */
package com.galvirio.base.databinding;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.galvirio.base.AppBase;
import com.galvirio.base.R;
import com.galvirio.base.utils.ALog;

public class DataBindingHelper {

    /**
     * Applies CenterCrop, then CircleCrop, so the image fills a square before it is clipped to a
     * circle; if the load fails, img_error is shown.
     */
    public static void setImageCircle(ImageView imageView, String url) {
        ALog.e(url);
        Glide.with(AppBase.getApplication())
                .load(url)
                .transform(new CenterCrop(), new CircleCrop())
                .error(R.drawable.img_error)
                .into(imageView);
    }

    public static void setImageSquare(ImageView imageView, String url) {
        ALog.e(url);
        Glide.with(AppBase.getApplication())
                .load(url)
                .transform(new CenterCrop())
                .error(R.drawable.img_error)
                .into(imageView);
    }

    /**
     * Same crop as setImageSquare, but with no error drawable, so a failed load shows no fallback
     * image.
     */
    public static void setImageUrl(ImageView imageView, String url) {
        ALog.e(url);
        Glide.with(AppBase.getApplication())
                .load(url)
                .transform(new CenterCrop())
                .into(imageView);
    }

    /**
     * Applies no transform here, so the image is drawn as the ImageView's own scaleType sets.
     */
    public static void setImageUrlNormal(ImageView imageView, String url) {
        ALog.e(url);
        Glide.with(AppBase.getApplication())
                .load(url)
                .into(imageView);
    }
}
