/*
 * Registers the app group's only route, putting Main1Activity under "/app/Main1Activity" in the
 * map loadInto receives; that key is the path its @Route annotation declares.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soltefen.app.Main1Activity;

import java.util.Map;

/**
 * 路由表: app 组 (ARouter 的路由表, 同 arouter-compiler 生成的形式)
 */
public class ARouter$$Group$$app implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // ACTIVITY type means navigating to this path starts the activity instead of returning an
        // object.
        atlas.put("/app/Main1Activity", RouteMeta.build(RouteType.ACTIVITY, Main1Activity.class, "/app/main1activity", "app", null, -1, -2147483648));
    }
}
