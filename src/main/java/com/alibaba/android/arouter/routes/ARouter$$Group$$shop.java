package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * 路由表: shop 组 (ARouter 的路由表, 同 arouter-compiler 生成的形式)
 */
public class ARouter$$Group$$shop implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // goods and cart (issue 10)

        // orders (issue 11)

        // group buy (issue 12)
        atlas.put("/shop/GroupBuyRecordActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.shop.mvp.ui.activity.GroupBuyRecordActivity.class, "/shop/groupbuyrecordactivity", "shop", null, -1, -2147483648));
    }
}
