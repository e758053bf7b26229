/*
 * Wraps GPreviewBuilder so callers set the data, start index, fling, drag and indicator through
 * this class and its own IndicatorType. Each setter forwards at once and returns this for
 * chaining, and start launches the preview.
 */
package com.obmerel.mlib.view.preview;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.List;

/**
 * Opens the image preview of the preview library with this module's Glide loader (PreviewLoader)
 * registered, unless another loader is. start(view) grows the preview out of the tapped view.
 */
public class PreviewBuilder {

    public enum IndicatorType {Dot, Number}

    private final GPreviewBuilder builder;

    private PreviewBuilder(Activity activity) {
        // The loader is global to ZoomMediaLoader, so it is set only when none exists and an
        // earlier one is kept.
        if (ZoomMediaLoader.getInstance().getLoader() == null) {
            ZoomMediaLoader.getInstance().init(new PreviewLoader());
        }
        builder = GPreviewBuilder.from(activity);
    }

    public static PreviewBuilder from(Activity activity) {
        return new PreviewBuilder(activity);
    }

    public PreviewBuilder setData(List<? extends IThumbViewInfo> data) {
        builder.setData(data);
        return this;
    }

    public PreviewBuilder setCurrentIndex(int index) {
        builder.setCurrentIndex(index);
        return this;
    }

    public PreviewBuilder setSingleFling(boolean singleFling) {
        builder.setSingleFling(singleFling);
        return this;
    }

    public PreviewBuilder setDrag(boolean drag) {
        builder.setDrag(drag);
        return this;
    }

    public PreviewBuilder setType(IndicatorType type) {
        // Any value other than Number, including null, maps to the library's Dot.
        builder.setType(type == IndicatorType.Number ? GPreviewBuilder.IndicatorType.Number : GPreviewBuilder.IndicatorType.Dot);
        return this;
    }

    public void start() {
        builder.start();
    }

    public void start(View anchor) {
        // A null anchor falls back to the plain start, without the animation.
        if (anchor == null) {
            builder.start();
            return;
        }
        // The scale-up grows from the anchor's full bounds, starting at its top-left corner (0,0)
        // with its width and height.
        builder.start(ActivityOptionsCompat.makeScaleUpAnimation(anchor, 0, 0, anchor.getWidth(), anchor.getHeight()).toBundle());
    }
}
