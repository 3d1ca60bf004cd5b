/*
 * Dagger module for the recharge screen that builds a CommonModel and a RechargeModel from the
 * same injected repository manager, one of each per activity scope.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.RechargeModel;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;

import dagger.Module;
import dagger.Provides;

/**
 * 充值
 */
@Module
public class RechargeModule {

    @ActivityScope
    @Provides
    static CommonModel provideCommonModel(IRepositoryManager repositoryManager) {
        return new CommonModel(repositoryManager);
    }

    /**
     * Static, so Dagger can call it without an instance of this module.
     */
    @ActivityScope
    @Provides
    static RechargeModel provideRechargeModel(IRepositoryManager repositoryManager) {
        return new RechargeModel(repositoryManager);
    }
}
