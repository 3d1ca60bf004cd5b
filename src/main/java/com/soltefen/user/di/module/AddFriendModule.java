/*
 * Gives AddFriendComponent one UserModel per component instance, built on the IRepositoryManager
 * from AppComponent.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.Module;
import dagger.Provides;

/**
 * 添加好友
 */
@Module
public class AddFriendModule {

    /**
     * Static, so Dagger calls it without creating a module instance.
     */
    @ActivityScope
    @Provides
    static UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }
}
