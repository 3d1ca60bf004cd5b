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
        // wallet (issue 7)

        // members (issue 8)

        // home and my (issue 9)
        atlas.put("/user/TaskFragment", RouteMeta.build(RouteType.FRAGMENT, com.soltefen.user.mvp.ui.fragment.TaskFragment.class, "/user/taskfragment", "user", null, -1, -2147483648));
        atlas.put("/user/ModifyMemberInfoActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.user.mvp.ui.activity.ModifyMemberInfoActivity.class, "/user/modifymemberinfoactivity", "user", null, -1, -2147483648));
        atlas.put("/user/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, com.soltefen.user.mvp.ui.activity.SettingActivity.class, "/user/settingactivity", "user", null, -1, -2147483648));
    }
}
