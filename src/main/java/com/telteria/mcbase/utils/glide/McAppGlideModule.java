package com.telteria.mcbase.utils.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's compiler generates GlideApp, GlideRequests and GlideRequest from
 * it in this package.
 */
@GlideModule
public final class McAppGlideModule extends AppGlideModule {

    /** Modules are registered by annotation, not through AndroidManifest meta-data. */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
