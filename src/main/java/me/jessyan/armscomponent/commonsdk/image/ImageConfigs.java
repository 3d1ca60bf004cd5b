/*
 * A read-only image load request that extends the framework's ImageConfig with sizing, caching,
 * placeholder, transformation and shape options. Instances come only from the nested
 * ImageConfigBuilder: callers chain setters or their shorter aliases, then build() hands the
 * builder to the private constructor, which copies every field. Options left unset keep Java
 * defaults (zero, false or null), and the getters return them as stored.
 */
package me.jessyan.armscomponent.commonsdk.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jess.arms.http.imageloader.ImageConfig;

public class ImageConfigs extends ImageConfig {
    private int width;
    private int height;
    private int errorResId;
    private int fallbackResId;
    /**
     * Zero or less means no blur, because hasBlurRadius reports only values above zero.
     */
    private int blurRadius;
    private BitmapTransformation transformation;
    /**
     * Holds the same array given to setImageViews, not a copy.
     */
    private ImageView[] imageViews;
    private boolean cacheInMemory;
    private boolean cacheOnDisk;
    private boolean crossFade;
    private boolean animate;
    /**
     * A Drawable placeholder that shadows the parent's int placeholder resource ID; the builder
     * fills the two from separate fields.
     */
    private Drawable placeholder;
    private DecodeFormat decodeFormat;
    private boolean grayscale;
    private boolean centerCrop;
    private int rotateDegree;
    private boolean isCircle;
    private int imageRadius;

    public int getErrorResId() {
        return errorResId;
    }

    public BitmapTransformation getTransformation() {
        return transformation;
    }

    public ImageView[] getImageViews() {
        return imageViews;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    public int getFallbackResId() {
        return fallbackResId;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isAnimate() {
        return animate;
    }

    public DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    public boolean isGrayscale() {
        return grayscale;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public int getRotateDegree() {
        return rotateDegree;
    }

    public boolean hasRotateDegree() {
        // Only positive values count, so a value of -90 or 0 makes this return false.
        return rotateDegree > 0;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public boolean hasBlurRadius() {
        return blurRadius > 0;
    }

    /** 加载中显示的图片资源 */
    public int getPlaceholderResId() {
        // Reads the parent's int field through super because this class's own placeholder is the
        // Drawable, so this method and getPlaceholder return different things.
        return super.placeholder;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public int getImageRadius() {
        return imageRadius;
    }

    /**
     * 构造方法私有化,只能通过建造者模式创建
     */
    private ImageConfigs(ImageConfigBuilder builder) {
        // url, imageView and errorPic belong to the parent. errorPic and this class's errorResId
        // are two separate error resources, filled from different builder fields.
        this.url = builder.url;
        this.imageView = builder.imageView;
        // super is required here, since a plain placeholder would name the Drawable field assigned
        // two lines below.
        super.placeholder = builder.placeholderResId;
        this.errorPic = builder.errorPicResId;
        this.placeholder = builder.placeholder;
        this.fallbackResId = builder.fallbackResId;
        this.errorResId = builder.errorResId;
        this.transformation = builder.transformation;
        this.imageViews = builder.imageViews;
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisk = builder.cacheOnDisk;
        this.width = builder.width;
        this.height = builder.height;
        this.crossFade = builder.crossFade;
        this.animate = builder.animate;
        this.decodeFormat = builder.decodeFormat;
        this.grayscale = builder.grayscale;
        this.centerCrop = builder.centerCrop;
        this.blurRadius = builder.blurRadius;
        this.rotateDegree = builder.rotateDegree;
        this.isCircle = builder.isCircle;
        this.imageRadius = builder.imageRadius;
    }

    public static ImageConfigBuilder newBuilder() {
        return new ImageConfigBuilder();
    }

    /**
     * Same as newBuilder: each call returns a fresh, empty builder that shares nothing with
     * earlier ones.
     */
    public static ImageConfigBuilder builder() {
        return new ImageConfigBuilder();
    }

    /**
     * A mutable collector of options. Each setter stores one value and returns this for chaining,
     * and a later call to the same setter or its alias overwrites the earlier value.
     */
    public static final class ImageConfigBuilder {
        private String url;
        private int width;
        private int height;
        private int placeholderResId;
        private int errorPicResId;
        private Drawable placeholder;
        private int fallbackResId;
        private int errorResId;
        private int blurRadius;
        private BitmapTransformation transformation;
        private ImageView imageView;
        private ImageView[] imageViews;
        /**
         * decodeFormat and grayscale are public, so callers assign them directly instead of
         * through a chained call.
         */
        public DecodeFormat decodeFormat;
        public boolean grayscale;
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private boolean crossFade;
        private boolean animate;
        private boolean centerCrop;
        private int rotateDegree;
        private boolean isCircle;
        private int imageRadius;

        private ImageConfigBuilder() {
        }

        public ImageConfigBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ImageConfigBuilder setPlaceholderResId(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public ImageConfigBuilder setErrorPicResId(int errorPicResId) {
            this.errorPicResId = errorPicResId;
            return this;
        }

        public ImageConfigBuilder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public ImageConfigBuilder setBlurRadius(int blurRadius) {
            this.blurRadius = blurRadius;
            return this;
        }

        public ImageConfigBuilder setTransformation(BitmapTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        /**
         * Varargs: a call with no views stores an empty array, and a call with an explicit array
         * stores that array itself.
         */
        public ImageConfigBuilder setImageViews(ImageView... imageViews) {
            this.imageViews = imageViews;
            return this;
        }

        public ImageConfigBuilder setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public ImageConfigBuilder setAnimate(boolean animate) {
            this.animate = animate;
            return this;
        }

        /**
         * The aliases below delegate to the setters above, so url and setUrl write the same field.
         */
        public ImageConfigBuilder url(String url) {
            return setUrl(url);
        }

        /** 加载中显示的图片 */
        public ImageConfigBuilder placeholder(int placeholder) {
            // Stores an int resource ID; the Drawable placeholder has its own field.
            return setPlaceholderResId(placeholder);
        }

        /** 加载失败显示的图片 */
        public ImageConfigBuilder errorPic(int errorPic) {
            return setErrorPicResId(errorPic);
        }

        public ImageConfigBuilder imageView(ImageView imageView) {
            return setImageView(imageView);
        }

        public ImageConfigBuilder isCrossFade(boolean isCrossFade) {
            return setCrossFade(isCrossFade);
        }

        /** 裁成圆形 */
        public ImageConfigBuilder isCircle(boolean isCircle) {
            this.isCircle = isCircle;
            return this;
        }

        /** 圆角半径 (px) */
        public ImageConfigBuilder imageRadius(int imageRadius) {
            this.imageRadius = imageRadius;
            return this;
        }

        public ImageConfigBuilder transformation(BitmapTransformation transformation) {
            return setTransformation(transformation);
        }


        /**
         * Each call builds a new ImageConfigs from the builder's current values, so one builder
         * can produce several configs, and they share only the imageViews array.
         */
        public ImageConfigs build() {
            return new ImageConfigs(this);
        }
    }
}
