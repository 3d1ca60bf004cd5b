/*
 * Gives CreateOrderComponentBuilder one GoodsItemAdapter per component instance, starting on an
 * empty list; OrderDetailModule binds the same type for its own component.
 */
package com.soltefen.shop.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.mvp.ui.adapter.GoodsItemAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * 确认订单: 商品列表的适配器
 */
@Module
public abstract class CreateOrderModule {

    @ActivityScope
    @Provides
    static GoodsItemAdapter provideGoodsItemAdapter() {
        return new GoodsItemAdapter(new ArrayList<>());
    }
}
