/*
 * Static helper around TTAdSdk. init registers the app id and name at startup, and get returns the
 * SDK's ad manager, which is meant to be used after init has run.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告: 启动时初始化, 之后由 get() 取得广告管理器
 */
public final class AdManager {
    private AdManager() {
    }

    public static void init(Context context) {
        // The configuration is built inline and handed to the SDK in one call.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .appName("示例应用")
                .build());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
