/*
 * Gives an activity-scoped component one CommonModel and one RechargeModel, each created from the
 * IRepositoryManager supplied by the enclosing graph.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.RechargeModel;

import dagger.Module;
import dagger.Provides;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;

/**
 * 提现
 */
@Module
public class BalanceWithdrawalModule {

    /**
     * These are instance providers; the module's implicit no-arg constructor lets Dagger build it
     * without a builder setter.
     */
    @ActivityScope
    @Provides
    CommonModel provideCommonModel(IRepositoryManager repositoryManager) {
        return new CommonModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    RechargeModel provideRechargeModel(IRepositoryManager repositoryManager) {
        return new RechargeModel(repositoryManager);
    }
}
