/*
 * Provides GroupBuyRecordDetailComponent's detail adapter once per component, starting on an empty
 * list, so all injection sites in one graph share it.
 */
package com.soltefen.shop.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.mvp.ui.adapter.GroupbuyRecordDetailAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * 拼团记录明细: 明细适配器, 页面与 Presenter 共用
 */
@Module
public abstract class GroupBuyRecordDetailModule {

    @ActivityScope
    @Provides
    static GroupbuyRecordDetailAdapter provideRecordDetailAdapter() {
        return new GroupbuyRecordDetailAdapter(new ArrayList<>());
    }
}
