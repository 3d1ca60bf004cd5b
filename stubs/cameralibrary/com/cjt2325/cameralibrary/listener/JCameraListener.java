/*
 * Stand-in for the CJT2325 camera view (com.cjt2325.cameralibrary; a camera device, not
 * rebuilt): a photo or a video was taken; the stand-in never takes one.
 */
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
