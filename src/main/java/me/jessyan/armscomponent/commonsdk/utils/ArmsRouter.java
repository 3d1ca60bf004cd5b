/*
 * Static helpers that open an ARouter page by its route path. Every overload ends in
 * navigation(context, path, extras), or in navigateForResult when a request code is given, so a
 * change made in those two methods reaches all callers. The navigate names are aliases for these
 * two.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 页面跳转: 经 ARouter 按 @Route 路径打开页面, 可带参数和请求码
 */
public final class ArmsRouter {

    private ArmsRouter() {
    }

    public static void navigation(String path) {
        navigation(null, path, null);
    }

    public static void navigation(Context context, String path) {
        navigation(context, path, null);
    }

    public static void navigation(Context context, String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(context);
    }

    public static void navigate(Context context, String path) {
        navigation(context, path, null);
    }

    public static void navigate(Context context, String path, Bundle extras) {
        navigation(context, path, extras);
    }

    public static void navigateWithExtras(Context context, String path, Bundle extras) {
        navigation(context, path, extras);
    }

    public static void navigate(Activity activity, String path, Bundle extras, int requestCode) {
        navigateForResult(activity, path, extras, requestCode);
    }

    /** 打开页面并等待结果, 在 onActivityResult 中按 requestCode 取回 */
    public static void navigateForResult(Activity activity, String path, Bundle extras, int requestCode) {
        // Takes an Activity rather than a Context, since only an activity can start another one
        // for a result.
        ARouter.getInstance().build(path).with(extras).navigation(activity, requestCode);
    }
}
