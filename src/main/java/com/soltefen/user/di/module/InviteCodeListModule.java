/*
 * Gives InviteCodeListComponent a fragment-scoped UserModel and an InviteCodeAdapter; both
 * providers are static.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.InviteCodeAdapter;

import dagger.Module;
import dagger.Provides;

/**
 * 邀请码列表
 */
@Module
public class InviteCodeListModule {

    @FragmentScope
    @Provides
    static UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }

    /**
     * The adapter is constructed with null as its argument, and the scope keeps one instance per
     * component.
     */
    @FragmentScope
    @Provides
    static InviteCodeAdapter provideInviteCodeAdapter() {
        return new InviteCodeAdapter(null);
    }
}
