// Stand-in for Banner 1.x (com.youth.banner) ImageLoader: the app subclasses it to put a page's image into its ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
