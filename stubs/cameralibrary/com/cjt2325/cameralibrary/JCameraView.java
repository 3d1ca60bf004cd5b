/*
 * Stand-in for the CJT2325 camera view (com.cjt2325.cameralibrary; a camera device, not
 * rebuilt): a plain view with no camera behind it. When resumed it reports, through the error
 * listener and on the main thread, that the camera cannot be opened; it never takes a photo or
 * a video, so the capture settings and the buttons' listeners have nothing to act on.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ErrorListener errorListener;
    private final Runnable reportNoCamera = () -> {
        if (errorListener != null) {
            errorListener.onError();
        }
    };

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSaveVideoPath(String path) {
    }

    public void setFeatures(int state) {
    }

    public void setMediaQuality(int quality) {
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
    }

    public void setLeftClickListener(ClickListener clickListener) {
    }

    public void setRightClickListener(ClickListener clickListener) {
    }

    /** Opening the camera fails: there is none. */
    public void onResume() {
        mainHandler.post(reportNoCamera);
    }

    public void onPause() {
        mainHandler.removeCallbacks(reportNoCamera);
    }
}
