/*
 * Provides a UserModel, an empty CardBean list and a CardListAdapter for an activity-scoped
 * component. The adapter is constructed with the scoped list itself, so every injection of
 * List<CardBean> in that component yields the adapter's constructor argument.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.CardBean;
import com.soltefen.user.mvp.ui.adapter.CardListAdapter;

import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;

/**
 * 银行卡管理
 */
@Module
public class CardManagementModule {

    @ActivityScope
    @Provides
    UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    static List<CardBean> provideCardList() {
        return new ArrayList<>();
    }

    /**
     * Dagger resolves the parameter from provideCardList above, within the same scope.
     */
    @ActivityScope
    @Provides
    static CardListAdapter provideCardAdapter(List<CardBean> list) {
        return new CardListAdapter(list);
    }
}
