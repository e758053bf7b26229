/*
 * Wraps Glide's generated API so images load with a consistent placeholder and error image. Each
 * load overload takes its request manager from a view, context, activity or fragment. The activity
 * variants skip destroyed activities. Every overload ends in into. into loads resource ids
 * directly. Otherwise it uses the caller's options with their placeholder, or the module default,
 * as both the thumbnail and the error request. The last three methods build options for rounded,
 * circular or plain transforms.
 */
package com.telteria.mcbase.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.telteria.mcbase.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtils {
    /**
     * Used when no options are given or when the options carry no placeholder of either kind.
     */
    private static final int PLACEHOLDER_ID = R.drawable.glide_placeholder;

    public static void load(ImageView view, Object path) {
        load(view, path, null);
    }

    public static void load(Context context, ImageView view, Object path) {
        load(context, view, path, null);
    }

    public static void load(Activity activity, ImageView view, Object path) {
        load(activity, view, path, null);
    }

    public static void load(FragmentActivity activity, ImageView view, Object path) {
        load(activity, view, path, null);
    }

    public static void load(Fragment fragment, ImageView view, Object path) {
        load(fragment, view, path, null);
    }

    public static void load(Context context, ImageView view, Object o, RequestOptions options) {
        into(GlideApp.with(context), view, o, options);
    }

    public static void load(Activity activity, ImageView view, Object o, RequestOptions options) {
        if (!activity.isDestroyed()) {
            into(GlideApp.with(activity), view, o, options);
        }
    }

    /**
     * Unlike the Activity overload, this one also catches exceptions from creating the request
     * manager, because into only guards the request itself.
     */
    public static void load(FragmentActivity activity, ImageView view, Object o, RequestOptions options) {
        try {
            if (!activity.isDestroyed()) {
                into(GlideApp.with(activity), view, o, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void load(Fragment fragment, ImageView view, Object o, RequestOptions options) {
        into(GlideApp.with(fragment), view, o, options);
    }

    public static void load(ImageView view, Object path, RequestOptions options) {
        // The request manager is resolved from the view's hosting context.
        into(GlideApp.with(view), view, path, options);
    }

    private static void into(GlideRequests r, ImageView view, Object o, RequestOptions options) {
        try {
            GlideRequest<Drawable> request = r.load(o);
            // Resource ids load with no placeholder and no options, so any options passed with an
            // Integer are ignored.
            if (o instanceof Integer) {
                request.into(view);
                return;
            }
            if (options != null) {
                // Placeholder order is the options' resource id if nonzero, then their drawable,
                // then PLACEHOLDER_ID. For example, newOptions() has id 0 and no drawable, so
                // PLACEHOLDER_ID is used.
                int id = options.getPlaceholderId();
                Object placeholder = null;
                if (id == 0) {
                    placeholder = options.getPlaceholderDrawable();
                    if (placeholder == null) {
                        id = PLACEHOLDER_ID;
                    }
                }
                if (placeholder == null) {
                    placeholder = id;
                }
                // The placeholder loads as a separate request with the same options, so transforms
                // such as rounding apply to it too. It shows as the thumbnail while loading and as
                // the error image.
                request.apply(options)
                        .thumbnail(GlideApp.with(view).load(placeholder).apply(options))
                        .error(GlideApp.with(view).load(placeholder).apply(options))
                        .into(view);
            } else {
                int id = PLACEHOLDER_ID;
                // Without options the default drawable is set directly as placeholder and error,
                // with no transforms.
                request.placeholder(id).error(id).into(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param r 圆角半径
     */
    public static RequestOptions getRoundedOptions(int r) {
        // CenterCrop runs first so the corners are rounded on the cropped image; the second
        // argument is a margin of 0.
        return new RequestOptions()
                .transform(new CenterCrop(), new RoundedCornersTransformation(r, 0));
    }

    /**
     * CenterCrop first fills the view's bounds, then CircleCrop cuts the result to a circle.
     */
    public static RequestOptions getCircleOptions() {
        return new RequestOptions()
                .transform(new CenterCrop(), new CircleCrop());
    }

    public  static RequestOptions newOptions() {
        return new RequestOptions();
    }

}
