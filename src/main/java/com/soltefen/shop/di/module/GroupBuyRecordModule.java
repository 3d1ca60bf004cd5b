/*
 * Gives GroupBuyRecordComponent a single record adapter per component instance, made empty and
 * shared by every injection site in that graph.
 */
package com.soltefen.shop.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.mvp.ui.adapter.GroupBuyRecordAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * 拼团记录: 记录适配器, 页面与 Presenter 共用
 */
@Module
public abstract class GroupBuyRecordModule {

    @ActivityScope
    @Provides
    static GroupBuyRecordAdapter provideRecordAdapter() {
        return new GroupBuyRecordAdapter(new ArrayList<>());
    }
}
