/*
 * Supplies four activity-scoped models: UserModel, ToolModel, CommonModel and SettingModel. Each
 * is built directly on the same injected IRepositoryManager, and each is cached once per component
 * instance. Because the bindings carry @ActivityScope, only an @ActivityScope component can
 * install this module.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;


import dagger.Module;
import dagger.Provides;

/**
 * 编辑/修改会员信息
 */
@Module
public class EditMemberInfoModule {

    /**
     * All four are instance methods, so Dagger creates the module via its implicit constructor.
     */
    @ActivityScope
    @Provides
    UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    ToolModel provideToolModel(IRepositoryManager repositoryManager) {
        return new ToolModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    CommonModel provideCommonModel(IRepositoryManager repositoryManager) {
        return new CommonModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    SettingModel provideSettingModel(IRepositoryManager repositoryManager) {
        return new SettingModel(repositoryManager);
    }
}
