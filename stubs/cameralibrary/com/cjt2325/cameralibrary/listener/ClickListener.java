/*
 * Stand-in for the CJT2325 camera view (com.cjt2325.cameralibrary; a camera device, not
 * rebuilt): a tap on one of the view's side buttons.
 */
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
