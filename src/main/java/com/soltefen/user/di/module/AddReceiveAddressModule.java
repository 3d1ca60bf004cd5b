/*
 * Supplies a ToolModel and a UserModel, each built on the same injected IRepositoryManager. The
 * scope on both means only an @ActivityScope component can install this module.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;

import dagger.Module;
import dagger.Provides;

/**
 * 新增/修改收货地址
 */
@Module
public class AddReceiveAddressModule {

    /**
     * Both providers are static, so Dagger never needs an instance of the module.
     */
    @ActivityScope
    @Provides
    static ToolModel provideToolModel(IRepositoryManager repositoryManager) {
        return new ToolModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    static UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }
}
