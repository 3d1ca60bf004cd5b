package me.jessyan.armscomponent.commonsdk.core;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$shop;
import com.alibaba.android.arouter.routes.ARouter$$Group$$user;

/**
 * 启动时的初始化: 注册各模块的路由表 (ARouter 扫描不到时也能找到页面), 初始化穿山甲广告
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Application application) {
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$app());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$user());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$shop());
        AdManager.init(application);
    }
}
