/*
 * A click listener that forwards a click only when at least one second has passed since the last
 * forwarded click; ignored clicks do not reset the timer.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止连续点击: 两次点击间隔不足 1 秒时忽略后一次
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is unaffected by changes to the wall clock. For example, a click
        // accepted at 5000 ms means one at 5600 is dropped and one at 6000 passes.
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    protected abstract void onSingleClick(View v);
}
