// Stand-in for ZoomPreviewPicture (com.previewlibrary) GPreviewBuilder: opens GPreviewActivity on the
// given images, at the current index.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {

    public enum IndicatorType {Dot, Number}

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> data) {
        // Only the URL is kept, and no thumbnail bounds, because this stub plays no animation that
        // grows the preview out of the tapped thumbnail or shrinks it back.
        ArrayList<String> urls = new ArrayList<>();
        if (data != null) {
            for (IThumbViewInfo info : data) {
                urls.add(info == null ? null : info.getUrl());
            }
        }
        intent.putStringArrayListExtra(GPreviewActivity.EXTRA_URLS, urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.EXTRA_INDEX, index);
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(GPreviewActivity.EXTRA_SINGLE_FLING, singleFling);
        return this;
    }

    public GPreviewBuilder setDrag(boolean drag) {
        intent.putExtra(GPreviewActivity.EXTRA_DRAG, drag);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(GPreviewActivity.EXTRA_TYPE, type == null ? IndicatorType.Dot.name() : type.name());
        return this;
    }

    public void start() {
        start(null);
    }

    /**
     * options: activity options, e.g. an animation growing the preview out of the tapped view.
     */
    public void start(Bundle options) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(intent, options);
    }
}
