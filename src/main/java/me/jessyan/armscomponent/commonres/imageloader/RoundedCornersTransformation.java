/*
 * A Glide bitmap transformation that center-crops to the requested size and then rounds the
 * corners. equals, hashCode and updateDiskCacheKey all use the radius and corner type, so Glide
 * keeps cached results of different radii apart.
 */
package me.jessyan.armscomponent.commonres.imageloader;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角: 先居中裁剪到目标大小, 再切圆角 (半径 px)
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private static final String ID = "me.jessyan.armscomponent.commonres.imageloader.RoundedCornersTransformation";
    private final float radius;
    /**
     * Has a single value, ALL; it takes part in equality and cache keys, but transform doesn't
     * read it.
     */
    private final CornerType cornerType;

    public enum CornerType {
        ALL
    }

    public RoundedCornersTransformation(float radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The radius is truncated to whole pixels, so a radius of 8.7 rounds the corners at 8 px.
        return TransformationUtils.roundedCorners(pool, cropped, (int) radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // A radius of 8.5 adds 8500. Radii less than 0.001 apart can share a hash, but equals
        // still tells them apart.
        return ID.hashCode() + (int) (radius * 1000) + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the class id, radius and type as text, for example the id followed by
        // "8.0ALL", matching the fields that equals compares.
        messageDigest.update((ID + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
