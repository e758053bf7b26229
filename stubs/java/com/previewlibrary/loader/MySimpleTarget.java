// Stand-in for ZoomPreviewPicture (com.previewlibrary) MySimpleTarget: a loader tells the preview page
// that its image is ready or failed.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
