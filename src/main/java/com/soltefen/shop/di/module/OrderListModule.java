/*
 * Provides OrderListComponent's adapter under FragmentScope, so one fragment's graph shares a
 * single instance that starts on an empty list.
 */
package com.soltefen.shop.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.shop.mvp.ui.adapter.OrderListAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * 我的订单: 页面与 Presenter 共用一个适配器
 */
@Module
public abstract class OrderListModule {

    @FragmentScope
    @Provides
    static OrderListAdapter provideOrderListAdapter() {
        return new OrderListAdapter(new ArrayList<>());
    }
}
