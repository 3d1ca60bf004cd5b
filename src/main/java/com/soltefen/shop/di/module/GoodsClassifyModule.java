/*
 * Provides GoodsClassifyComponent's two adapters, each made once per component and starting empty;
 * their types differ, so no qualifier is needed to tell them apart.
 */
package com.soltefen.shop.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.mvp.ui.adapter.GoodsClassifyAdapter;
import com.soltefen.shop.mvp.ui.adapter.GoodsSubClassifyAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * 商品分类: 一级分类与子分类两个列表的适配器, 页面与 Presenter 共用
 */
@Module
public abstract class GoodsClassifyModule {

    @ActivityScope
    @Provides
    static GoodsClassifyAdapter provideClassifyAdapter() {
        return new GoodsClassifyAdapter(new ArrayList<>());
    }

    @ActivityScope
    @Provides
    static GoodsSubClassifyAdapter provideSubClassifyAdapter() {
        // Each adapter gets its own ArrayList, so the two never share backing data.
        return new GoodsSubClassifyAdapter(new ArrayList<>());
    }
}
