/*
 * Fills the map passed to loadInto with the user group's fifteen routes, eleven activities and
 * four fragments, each keyed by a "/user/..." path and tagged with group "user".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * 路由表: user 组 (ARouter 的路由表, 同 arouter-compiler 生成的形式)
 */
public class ARouter$$Group$$user implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // wallet
        atlas.put("/user/BalanceDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.user.mvp.ui.activity.BalanceDetailActivity.class, "/user/balancedetailactivity", "user", null, -1, -2147483648));
        // Keys must stay unique: Map.put replaces an earlier entry with the same key, so a
        // repeated path would keep only the last class.
        atlas.put("/user/MyWalletActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.user.mvp.ui.activity.MyWalletActivity.class, "/user/mywalletactivity", "user", null, -1, -2147483648));
        atlas.put("/user/RechargeActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.user.mvp.ui.activity.RechargeActivity.class, "/user/rechargeactivity", "user", null, -1, -2147483648));
        atlas.put("/user/ReceiveAddressListActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.user.mvp.ui.activity.ReceiveAddressListActivity.class, "/user/receiveaddresslistactivity", "user", null, -1, -2147483648));
        atlas.put("/user/MessageCenterActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.user.mvp.ui.activity.MessageCenterActivity.class, "/user/messagecenteractivity", "user", null, -1, -2147483648));

        // members
        atlas.put("/user/MemberInfoActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.user.mvp.ui.activity.MemberInfoActivity.class, "/user/memberinfoactivity", "user", null, -1, -2147483648));
        atlas.put("/user/MemberListActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.user.mvp.ui.activity.MemberListActivity.class, "/user/memberlistactivity", "user", null, -1, -2147483648));
        atlas.put("/user/SearchMemberActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.user.mvp.ui.activity.SearchMemberActivity.class, "/user/searchmemberactivity", "user", null, -1, -2147483648));
        atlas.put("/user/GiftRecordActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.user.mvp.ui.activity.GiftRecordActivity.class, "/user/giftrecordactivity", "user", null, -1, -2147483648));
        // Unlike the activity routes, a FRAGMENT route makes navigation() return a new instance of
        // the class, so the class needs a public no-argument constructor; Main1Activity builds its
        // tab pages this way.
        atlas.put("/user/InviteCodeListFragment", RouteMeta.build(RouteType.FRAGMENT, com.soltefen.user.mvp.ui.fragment.InviteCodeListFragment.class, "/user/invitecodelistfragment", "user", null, -1, -2147483648));

        // home and my
        atlas.put("/user/HomeFragment", RouteMeta.build(RouteType.FRAGMENT, com.soltefen.user.mvp.ui.fragment.HomeFragment.class, "/user/homefragment", "user", null, -1, -2147483648));
        // HomeFragment and MyFragment also appear in Main1Activity's TAB_PATHS, which must spell
        // them exactly as these keys.
        atlas.put("/user/MyFragment", RouteMeta.build(RouteType.FRAGMENT, com.soltefen.user.mvp.ui.fragment.MyFragment.class, "/user/myfragment", "user", null, -1, -2147483648));
        // TaskFragment is registered but absent from TAB_PATHS, so Main1Activity builds no tab for
        // it.
        atlas.put("/user/TaskFragment", RouteMeta.build(RouteType.FRAGMENT, com.soltefen.user.mvp.ui.fragment.TaskFragment.class, "/user/taskfragment", "user", null, -1, -2147483648));
        atlas.put("/user/ModifyMemberInfoActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.user.mvp.ui.activity.ModifyMemberInfoActivity.class, "/user/modifymemberinfoactivity", "user", null, -1, -2147483648));
        // Every entry passes the same trailing arguments: no parameter-type map, -1, and
        // -2147483648, which is Integer.MIN_VALUE.
        atlas.put("/user/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.user.mvp.ui.activity.SettingActivity.class, "/user/settingactivity", "user", null, -1, -2147483648));
    }
}
