/*
 * Provides ShopCartComponent's cart adapter, made once per component under FragmentScope and
 * starting with an empty list.
 */
package com.soltefen.shop.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.shop.mvp.ui.adapter.ShopCartAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * 购物车: 页面与 Presenter 共用一个适配器
 */
@Module
public abstract class ShopCartModule {

    @FragmentScope
    @Provides
    static ShopCartAdapter provideShopCartAdapter() {
        return new ShopCartAdapter(new ArrayList<>());
    }
}
