/*
 * Provides ShopFragmentComponent with three IntegralGoodsAdapter instances, told apart only by
 * @Named, each made once per component with its own empty list.
 */
package com.soltefen.shop.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.ui.adapter.IntegralGoodsAdapter;

import java.util.ArrayList;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * 积分商城: 推荐商品 (横向)、农产品与热销商品 (网格) 的适配器
 */
@Module
public abstract class ShopFragmentModule {

    /**
     * Without qualifiers Dagger would see three bindings of one type and reject the graph; an
     * injection site must use the exact name string, such as "mRecommendGoodsAdapter".
     */
    @FragmentScope
    @Provides
    @Named("mRecommendGoodsAdapter")
    static IntegralGoodsAdapter provideRecommendGoodsAdapter() {
        return new IntegralGoodsAdapter(R.layout.item_goods_horizontal, new ArrayList<>());
    }

    @FragmentScope
    @Provides
    @Named("mAgricultureGoodsAdapter")
    static IntegralGoodsAdapter provideAgricultureGoodsAdapter() {
        // Same layout as the hot-goods adapter below, yet a separate instance with its own list.
        return new IntegralGoodsAdapter(R.layout.item_goods_grid, new ArrayList<>());
    }

    @FragmentScope
    @Provides
    @Named("mHotGoodsAdapter")
    static IntegralGoodsAdapter provideHotGoodsAdapter() {
        return new IntegralGoodsAdapter(R.layout.item_goods_grid, new ArrayList<>());
    }
}
