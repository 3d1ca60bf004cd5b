/*
 * Supplies MyWalletComponent with a RechargeModel built on the injected repository manager and a
 * CoinRechargeAdapter over an empty ArrayList, each created once per component.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.ui.adapter.CoinRechargeAdapter;
import com.soltefen.user.mvp.model.RechargeModel;
import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * 我的钱包
 */
@Module
public class MyWalletModule {

    @ActivityScope
    @Provides
    static RechargeModel provideRechargeModel(IRepositoryManager repositoryManager) {
        return new RechargeModel(repositoryManager);
    }

    /**
     * This is static like the model provider, so no module instance is needed.
     */
    @ActivityScope
    @Provides
    static CoinRechargeAdapter provideCoinRechargeAdapter() {
        return new CoinRechargeAdapter(new ArrayList<>());
    }
}
