/*
 * Feeds GiftRecordListComponent a fragment-scoped UserModel and a list adapter, both created
 * without any view or context input.
 */
package com.soltefen.user.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.GiftRecordListAdapter;
import com.soltefen.user.R;

import dagger.Module;
import dagger.Provides;

/**
 * 礼物记录列表
 */
@Module
public class GiftRecordListModule {

    @FragmentScope
    @Provides
    static UserModel provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }

    /**
     * The adapter is built with item layout R.layout.item_gift_record and a null initial list, and
     * one shared instance exists per component.
     */
    @FragmentScope
    @Provides
    static GiftRecordListAdapter provideGiftRecordListAdapter() {
        return new GiftRecordListAdapter(R.layout.item_gift_record, null);
    }
}
