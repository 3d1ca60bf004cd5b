/*
 * Dagger module for the settings screen that builds a SettingModel and a UserModel from the
 * injected repository manager, one each per activity scope.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;


import dagger.Module;
import dagger.Provides;

/**
 * 设置
 */
@Module
public class SettingModule {

    /**
     * These are instance methods rather than static providers, so Dagger calls them on a module
     * object.
     */
    @ActivityScope
    @Provides
    SettingModel provideSettingModel(IRepositoryManager repositoryManager) {
        return new SettingModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }
}
