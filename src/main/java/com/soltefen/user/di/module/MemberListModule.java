/*
 * Supplies MemberListComponent with one UserModel and one MemberListAdapter per component
 * instance, using static providers only.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

import dagger.Module;
import dagger.Provides;

/**
 * 好友、关注、粉丝列表
 */
@Module
public class MemberListModule {

    @ActivityScope
    @Provides
    static UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }

    /**
     * The adapter is created with a null argument rather than an empty list.
     */
    @ActivityScope
    @Provides
    static MemberListAdapter provideMemberListAdapter() {
        return new MemberListAdapter(null);
    }
}
