/*
 * Provides ShopComponent's three adapters: one unqualified IntegralGoodsAdapter with a horizontal
 * layout, and two GroupGoodsAdapters, one horizontal and one grid, told apart by @Named.
 */
package com.soltefen.shop.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.ui.adapter.GroupGoodsAdapter;
import com.soltefen.shop.mvp.ui.adapter.IntegralGoodsAdapter;

import java.util.ArrayList;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * 联购首页: 积分商品 (横向)、热销商品 (横向)、推荐商品 (网格) 的适配器
 */
@Module
public abstract class ShopModule {

    @FragmentScope
    @Provides
    static IntegralGoodsAdapter provideIntegralGoodsAdapter() {
        return new IntegralGoodsAdapter(R.layout.item_goods_horizontal, new ArrayList<>());
    }

    /**
     * "mHotGoodsAdapter" also names an IntegralGoodsAdapter in ShopFragmentModule; the two never
     * clash, because they differ in type and belong to different components.
     */
    @FragmentScope
    @Provides
    @Named("mHotGoodsAdapter")
    static GroupGoodsAdapter provideHotGoodsAdapter() {
        return new GroupGoodsAdapter(R.layout.item_goods_horizontal, new ArrayList<>());
    }

    @FragmentScope
    @Provides
    @Named("mRecommendGoodsAdapter")
    static GroupGoodsAdapter provideRecommendGoodsAdapter() {
        return new GroupGoodsAdapter(R.layout.item_goods_grid, new ArrayList<>());
    }
}
