/*
 * Adapts Glide to the image picker's loader interface, with cropped thumbnails, uncropped previews
 * and a way to clear the memory cache.
 */
package me.jessyan.armscomponent.commonres.imageloader;

import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

/**
 * 图片选择器里的缩略图和大图用 Glide 加载
 */
public class PickerImageLoader implements com.lcw.library.imagepicker.utils.ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // centerCrop fills the thumbnail cell and cuts off whatever overflows it.
        Glide.with(imageView.getContext()).load(imagePath).centerCrop().into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the application context, so the app-wide Glide memory cache is the one cleared.
        Glide.get(Utils.getApp()).clearMemory();
    }
}
