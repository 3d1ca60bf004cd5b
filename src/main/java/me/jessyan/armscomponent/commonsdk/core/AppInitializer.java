/*
 * At startup, registers five ARouter route groups directly through LogisticsCenter, then
 * initializes ads through AdManager.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$im;
import com.alibaba.android.arouter.routes.ARouter$$Group$$shop;
import com.alibaba.android.arouter.routes.ARouter$$Group$$user;

/**
 * 启动时的初始化: 注册各模块的路由表 (ARouter 扫描不到时也能找到页面), 连同 ARouter 自己的服务
 * (拦截器服务, 打开 Activity 时要用); 须在 ARouter.init 之前调用, ARouter 初始化时才找得到拦截器服务.
 * im 组是 IM 模块替身的 IMService (stubs/im). 并初始化穿山甲广告
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Application application) {
        // ARouter's own group is registered first, followed by the app, user, shop and im groups.
        for (IRouteGroup group : new IRouteGroup[]{new ARouter$$Group$$arouter(), new ARouter$$Group$$app(),
                new ARouter$$Group$$user(), new ARouter$$Group$$shop(), new ARouter$$Group$$im()}) {
            try {
                LogisticsCenter.addRouteGroupDynamic(null, group);
            } catch (ReflectiveOperationException e) {
                // A reflection failure is rethrown unchecked, so a failed registration stops
                // startup instead of leaving those routes missing.
                throw new IllegalStateException(e);
            }
        }
        // Ads are initialized only after every route group has been registered.
        AdManager.init(application);
    }
}
