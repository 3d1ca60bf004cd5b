/*
 * Fragment-scoped providers for a UserModel, an empty BalanceRecordEntity list, and a
 * BalanceRecordAdapter built on that same list. One component instance therefore hands out a
 * single list, which is also the adapter's constructor argument.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.BalanceRecordEntity;
import com.soltefen.user.mvp.ui.adapter.BalanceRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;

/**
 * 余额明细
 */
@Module
public class BalanceListModule {

    /**
     * This is an instance method, unlike the two static ones, so Dagger instantiates the module
     * through its default constructor.
     */
    @FragmentScope
    @Provides
    UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }

    @FragmentScope
    @Provides
    static List<BalanceRecordEntity> provideRecordList() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static BalanceRecordAdapter provideRecordAdapter(List<BalanceRecordEntity> list) {
        return new BalanceRecordAdapter(list);
    }
}
