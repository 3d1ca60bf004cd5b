/*
 * A singleton that writes UserInfo rows through DBFlow's model adapter.
 */
package me.jessyan.armscomponent.commonsdk.cache;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * 本地用户表 (UserBean, 按 imId 存取)
 */
public final class UserCache {
    private static final UserCache INSTANCE = new UserCache();

    private UserCache() {
    }

    public static UserCache getInstance() {
        return INSTANCE;
    }

    /** 保存用户: 表中已有同一 imId 时更新, 否则新增 */
    public void saveUserInfo(UserInfo userInfo) {
        // DBFlow's save inserts or updates, depending on whether a row with the same primary key
        // already exists.
        adapter().save(userInfo);
    }

    /**
     * Looks up the adapter from FlowManager on every call rather than caching it.
     */
    private static ModelAdapter<UserInfo> adapter() {
        return FlowManager.getModelAdapter(UserInfo.class);
    }
}
