/*
 * IM 模块的替身: 路由表 im 组 (ARouter 的路由表, 同 arouter-compiler 生成的形式), 只有 IMService
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soltefen.im.service.IMServiceImpl;

import java.util.Map;

/**
 * Registers one provider route: IMServiceImpl at /im/service/IMService.
 */
public class ARouter$$Group$$im implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/im/service/IMService", RouteMeta.build(RouteType.PROVIDER, IMServiceImpl.class, "/im/service/imservice", "im", null, -1, -2147483648));
    }
}
