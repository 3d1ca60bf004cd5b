/*
 * Provides a single activity-scoped RechargeModel, created from the injected IRepositoryManager,
 * to whichever @ActivityScope component installs this module.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.RechargeModel;

import dagger.Module;
import dagger.Provides;

/**
 * 设置支付密码
 */
@Module
public class ModifyPaymentPasswordModule {

    @ActivityScope
    @Provides
    static RechargeModel provideRechargeModel(IRepositoryManager repositoryManager) {
        return new RechargeModel(repositoryManager);
    }
}
