/*
 * Stand-in for the CJT2325 camera view (com.cjt2325.cameralibrary; a camera device, not
 * rebuilt): the camera could not be opened, or sound may not be recorded.
 */
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
