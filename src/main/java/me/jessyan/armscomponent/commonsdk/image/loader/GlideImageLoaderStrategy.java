/*
 * Loads images for the framework's image loader, driven by an ImageConfigs. loadImage folds the
 * config into one Glide RequestOptions, builds a single request and applies it to the main view
 * and then to each extra view. clear cancels and releases whatever is loaded into those same
 * views. Both methods return silently when the context or the config is null.
 */
package me.jessyan.armscomponent.commonsdk.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;

import android.graphics.drawable.Drawable;

import me.jessyan.armscomponent.commonsdk.image.ImageConfigs;

/**
 * 使用 Glide 加载图片
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfigs> {

    @Override
    public void loadImage(Context ctx, ImageConfigs config) {
        if (ctx == null || config == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // A placeholder drawable takes priority over a resource id, and a resource id of 0 means
        // none.
        if (config.getPlaceholder() != null) {
            options = options.placeholder(config.getPlaceholder());
        } else if (config.getPlaceholderResId() != 0) {
            options = options.placeholder(config.getPlaceholderResId());
        }
        if (config.getErrorPic() != 0) {
            options = options.error(config.getErrorPic());
        }
        if (config.getFallbackResId() != 0) {
            options = options.fallback(config.getFallbackResId());
        }
        // Only one shape is applied: a custom transformation beats circle, circle beats rounded
        // corners, and these beat a plain center crop. For example, isCircle together with radius
        // 8 gives only a circle.
        if (config.getTransformation() != null) {
            options = options.transform(config.getTransformation());
        } else if (config.isCircle()) {
            options = options.circleCrop();
        } else if (config.getImageRadius() > 0) {
            // CenterCrop runs first so the image fills the view before RoundedCorners clips the
            // corners; in the other order the crop could cut the rounded corners away.
            options = options.transform(new CenterCrop(), new RoundedCorners(config.getImageRadius()));
        } else if (config.isCenterCrop()) {
            options = options.centerCrop();
        }
        // The size is fixed only when both sides are positive; width 200 with height 0 lets Glide
        // size from the view instead.
        if (config.getWidth() > 0 && config.getHeight() > 0) {
            options = options.override(config.getWidth(), config.getHeight());
        }
        if (config.getDecodeFormat() != null) {
            options = options.format(config.getDecodeFormat());
        }
        // The memory cache is skipped only when memory caching is off and disk caching is on; with
        // both off, the memory cache is still used.
        options = options.skipMemoryCache(!config.isCacheInMemory() && config.isCacheOnDisk());
        RequestBuilder<Drawable> request = Glide.with(ctx).load(config.getUrl()).apply(options);
        if (config.isCrossFade()) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        if (config.getImageView() != null) {
            request.into(config.getImageView());
        }
        if (config.getImageViews() != null) {
            for (ImageView imageView : config.getImageViews()) {
                // Each extra view gets its own clone, so its target is not tied to the builder
                // already sent into the main view.
                request.clone().into(imageView);
            }
        }
    }

    @Override
    public void clear(Context ctx, ImageConfigs config) {
        if (ctx == null || config == null) {
            return;
        }
        if (config.getImageView() != null) {
            // Glide's clear cancels any pending load and frees the resources bound to the view.
            Glide.with(ctx).clear(config.getImageView());
        }
        if (config.getImageViews() != null) {
            for (ImageView imageView : config.getImageViews()) {
                Glide.with(ctx).clear(imageView);
            }
        }
    }
}
