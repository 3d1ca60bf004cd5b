/*
 * Replacement for MVPArms (com.jess.arms), which no registry serves: the members this app calls.
 */
package com.jess.arms.http.imageloader;

import android.content.Context;

import androidx.annotation.Nullable;

/** Does the loading for {@link ImageLoader}, with whichever image library the app chose. */
public interface BaseImageLoaderStrategy<T extends ImageConfig> {
    void loadImage(@Nullable Context ctx, @Nullable T config);

    void clear(@Nullable Context ctx, @Nullable T config);
}
