/*
 * Adjusts the status bar of an activity's window: its color, light or dark text, and whether
 * content draws beneath it. setStatusBar combines the transparent layout with dark text.
 * getStatusBarHeight gives the height needed to pad content that now sits under the bar.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色, 透明和文字颜色
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor has no effect unless the window draws system bar backgrounds, so this
        // flag is set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** 浅色状态栏 (深色文字) */
    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-bar flag changes; other visibility flags already set are kept.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** 内容延伸到透明的状态栏下 */
    public static void setTransparent(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The layout flags are set first and then a transparent color, so content laid out under
        // the bar shows through.
        setColor(activity, Color.TRANSPARENT);
    }

    /** 透明状态栏, 深色文字 */
    public static void setStatusBar(Activity activity) {
        setTransparent(activity);
        setLightMode(activity, true);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform dimension is not found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
