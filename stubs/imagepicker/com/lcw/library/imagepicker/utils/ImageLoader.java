/*
 * Replacement for ImagePicker (com.lcw.library.imagepicker), which no registry serves: the members
 * this app calls, written from its callers. Picking is handed on to the system picker.
 */
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

import java.io.Serializable;

/** 调用方提供的图片加载方式。 */
public interface ImageLoader extends Serializable {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
