/*
 * Replacement for ImagePicker (com.lcw.library.imagepicker), which no registry serves: the members
 * this app calls, written from its callers. Picking is handed on to the system picker.
 */
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.ArrayList;

/**
 * 图片选择的设置和启动。结果是 Activity 结果里的 EXTRA_SELECT_IMAGES：已选的路径加上新选的，
 * 最多 maxCount 个。
 */
public class ImagePicker {
    /**
     * Keeps its settings on one shared instance, so they carry over from one start to the next.
     * start copies them into extras for ImagePickerActivity, which hands picking to the system
     * chooser rather than to the library's own grid screen.
     */
    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private boolean showCamera;
    private boolean showImage = true;
    private int maxCount = 1;
    private ImageLoader imageLoader;
    private ArrayList<String> imagePaths = new ArrayList<>();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    /** 选择时也可以拍照。 */
    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /** 选图片（false 时选视频）。 */
    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** 缩略图由系统选择器显示，加载方式只保存下来。 */
    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** 已经选中的图片路径。 */
    public ImagePicker setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths == null ? new ArrayList<String>() : imagePaths;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(ImagePickerActivity.EXTRA_SHOW_IMAGE, showImage)
                .putExtra(ImagePickerActivity.EXTRA_MAX_COUNT, maxCount)
                .putStringArrayListExtra(ImagePickerActivity.EXTRA_IMAGE_PATHS, new ArrayList<>(imagePaths));
        activity.startActivityForResult(intent, requestCode);
    }
}
