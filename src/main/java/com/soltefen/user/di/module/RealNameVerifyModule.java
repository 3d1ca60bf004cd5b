/*
 * Supplies RealNameVerifyComponent with a CommonModel and a UserModel, each wrapping the same
 * injected IRepositoryManager and cached per activity-scoped component.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;


import dagger.Module;
import dagger.Provides;

/**
 * 实名认证
 */
@Module
public class RealNameVerifyModule {

    /**
     * These are instance providers, so Dagger creates the module with its implicit constructor.
     */
    @ActivityScope
    @Provides
    CommonModel provideCommonModel(IRepositoryManager repositoryManager) {
        return new CommonModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }
}
