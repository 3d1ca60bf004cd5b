/*
 * Fills the map passed to loadInto with the shop group's five routes, three fragments and two
 * activities, each keyed by a "/shop/..." path and tagged with group "shop".
 */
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
        // goods and cart
        atlas.put("/shop/GroupBuyZoneFragment", RouteMeta.build(RouteType.FRAGMENT, com.soltefen.shop.mvp.ui.fragment.GroupBuyZoneFragment.class, "/shop/groupbuyzonefragment", "shop", null, -1, -2147483648));
        // A lookup in this map must equal the mixed-case key, which is how Main1Activity's
        // TAB_PATHS spells it; the lowercased third argument is the path kept inside the
        // RouteMeta.
        atlas.put("/shop/IntegralShopFragment", RouteMeta.build(RouteType.FRAGMENT, com.soltefen.shop.mvp.ui.fragment.IntegralShopFragment.class, "/shop/integralshopfragment", "shop", null, -1, -2147483648));
        // A FRAGMENT entry like this one makes navigation() return an instance instead of starting
        // a screen, which is what Main1Activity's instanceof Fragment check expects.
        atlas.put("/shop/ShopCartFragment", RouteMeta.build(RouteType.FRAGMENT, com.soltefen.shop.mvp.ui.fragment.ShopCartFragment.class, "/shop/shopcartfragment", "shop", null, -1, -2147483648));

        // orders
        atlas.put("/shop/MyOrderActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.shop.mvp.ui.activity.MyOrderActivity.class, "/shop/myorderactivity", "shop", null, -1, -2147483648));

        // group buy
        atlas.put("/shop/GroupBuyRecordActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.shop.mvp.ui.activity.GroupBuyRecordActivity.class, "/shop/groupbuyrecordactivity", "shop", null, -1, -2147483648));
    }
}
