/*
 * Stand-in for the Pangle (ByteDance) ad SDK (a remote ad service, not rebuilt): gives out the
 * object that takes ad requests.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    void requestPermissionIfNecessary(Context context);
}
