package me.jessyan.armscomponent.commonsdk.core;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告: 取 SDK 的广告管理 (创建请求对象, 申请权限)
 */
public class AdManager {

    public static TTAdManager getInstance() {
        return TTAdSdk.getAdManager();
    }
}
