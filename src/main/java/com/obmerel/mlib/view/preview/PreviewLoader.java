/*
 * Adapts Glide to the preview library's image-loader interface. Still images are decoded as
 * bitmaps into a custom target that sets the ImageView itself, while GIFs load straight into the
 * ImageView with a listener added. Each load reports its outcome through the MySimpleTarget
 * callback. Two lifecycle hooks let the preview screen pause a fragment's requests or clear
 * Glide's memory cache.
 */
package com.obmerel.mlib.view.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class PreviewLoader implements IZoomMediaLoader {
    /**
     * Glide.with(fragment) ties the request to the fragment's lifecycle. On success the callback
     * fires before the bitmap is set. On failure the img_error drawable set by error() is shown
     * and then passed to the callback.
     */
    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, MySimpleTarget mySimpleTarget) {
        // fitCenter scales the bitmap to fit inside the target size while keeping its aspect
        // ratio.
        com.bumptech.glide.Glide.with(fragment)
                .asBitmap()
                .load(url)
                .error(com.obmerel.mlib.R.drawable.img_error)
                .apply(new RequestOptions().fitCenter())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mySimpleTarget.onResourceReady();
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                        mySimpleTarget.onLoadFailed(errorDrawable);
                    }
                });
    }

    /**
     * Caches the decoded GIF on disk and turns off Glide's transition animation. Both listener
     * methods return false, so Glide still puts the GIF or the error drawable into imageView
     * itself, and the callback only hears the outcome. On failure the callback receives null
     * instead of the error drawable.
     */
    @Override
    public void displayGifImage(Fragment fragment, String url, ImageView imageView, MySimpleTarget simpleTarget) {
        com.bumptech.glide.Glide.with(fragment)
                .asGif()
                .load(url)
                .error(com.obmerel.mlib.R.drawable.img_error)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate())
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * This pauses the requests Glide is running for this fragment.
     */
    @Override
    public void onStop(Fragment fragment) {
        com.bumptech.glide.Glide.with(fragment).onStop();
    }

    /**
     * This empties Glide's in-memory cache for the whole application, not just one fragment, and
     * Glide requires the call to be made on the main thread.
     */
    @Override
    public void clearMemory(Context c) {
        com.bumptech.glide.Glide.get(c).clearMemory();
    }
}
