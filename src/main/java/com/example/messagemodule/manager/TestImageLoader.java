/*
 * Supplies the preview library's IZoomMediaLoader through Glide, with each request tied to the
 * calling fragment's lifecycle. Still images load as a Bitmap into a SimpleTarget, which first
 * notifies the library's MySimpleTarget callback and then fills the ImageView itself. GIFs load
 * straight into the ImageView, and a RequestListener only relays success or failure to the
 * callback. onStop and clearMemory forward to Glide's own request manager and memory cache.
 */
package com.example.messagemodule.manager;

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
import com.example.messagemodule.R;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class TestImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, final MySimpleTarget simpleTarget) {
        // fitCenter scales the bitmap to fit inside the target size while keeping its aspect
        // ratio; the error drawable set here is what later reaches onLoadFailed.
        Glide.with(fragment).asBitmap().load(url).apply(new RequestOptions().fitCenter())
                .error(R.drawable.icon_default_square)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The callback is told before the bitmap is set, so it runs while the view
                        // still shows its previous content.
                        simpleTarget.onResourceReady();
                        imageView
                                .setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        simpleTarget.onLoadFailed(errorDrawable);
                        // errorDrawable is the default square icon set by error() above, and it
                        // goes both to the callback and to the view.
                        imageView.setImageDrawable(errorDrawable);
                    }
                });
    }

    @Override
    public void displayGifImage(Fragment fragment, String url, ImageView imageView, final MySimpleTarget simpleTarget) {
        Glide
                .with(fragment)
                .asGif()
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // 缓存改为Resource，默认AUTOMATIC
                        .dontAnimate())
                .error(R.drawable.icon_default_square)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        // Returning false tells Glide the event was not consumed, so Glide still
                        // puts the GIF into the ImageView; returning true would leave the view
                        // unset.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // The listener receives an exception rather than a drawable, so the
                        // callback gets null here, unlike the bitmap path; Glide still shows the
                        // error icon because false is returned.
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onStop(Fragment fragment) {
        // Pauses the requests held by this fragment's Glide RequestManager.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Glide's clearMemory must be called on the main thread and empties its in-memory caches
        // for the app.
        Glide.get(c).clearMemory();
    }

}
