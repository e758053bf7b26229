// Stand-in for ImageSelector (com.donkingliang.imageselector) ImageSelector: builds the picker's options and starts
// ImageSelectorActivity, which returns the chosen paths under "select_result".
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Intent options = new Intent();

        public Builder useCamera(boolean useCamera) {
            options.putExtra(ImageSelectorActivity.EXTRA_CAMERA, useCamera);
            return this;
        }

        public Builder setSingle(boolean single) {
            options.putExtra(ImageSelectorActivity.EXTRA_SINGLE, single);
            return this;
        }

        /**
         * The flag is stored, but ImageSelectorActivity in this stub never reads it, so no preview
         * opens, unlike the library, where it allows previewing images.
         */
        public Builder canPreview(boolean canPreview) {
            options.putExtra(ImageSelectorActivity.EXTRA_PREVIEW, canPreview);
            return this;
        }

        public Builder setMaxSelectCount(int maxSelectCount) {
            options.putExtra(ImageSelectorActivity.EXTRA_MAX, maxSelectCount);
            return this;
        }

        public Builder setCrop(boolean crop) {
            options.putExtra(ImageSelectorActivity.EXTRA_CROP, crop);
            return this;
        }

        public Builder setCropRatio(float ratio) {
            options.putExtra(ImageSelectorActivity.EXTRA_CROP_RATIO, ratio);
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(options).setClass(activity, ImageSelectorActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
