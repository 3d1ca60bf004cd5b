/*
 * Provides GoodsListComponent's adapter once per component, laid out with item_goods_grid and
 * starting on an empty list, so everything that component injects shares it.
 */
package com.soltefen.shop.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * 商品列表: 两列网格的适配器, 页面与 Presenter 共用
 */
@Module
public abstract class GoodsListModule {

    @ActivityScope
    @Provides
    static GoodsListAdapter provideGoodsListAdapter() {
        return new GoodsListAdapter(R.layout.item_goods_grid, new ArrayList<>());
    }
}
