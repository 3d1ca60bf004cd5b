/*
 * Provides GroupBuyHomeComponent's classify and goods adapters, each made once per component with
 * its own empty list; the two differ in type, so neither needs a qualifier.
 */
package com.soltefen.shop.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.mvp.ui.adapter.GroupBuyClassifydapter;
import com.soltefen.shop.mvp.ui.adapter.GroupBuyGoodsAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * 拼团首页: 分类与商品的适配器, 页面与 Presenter 共用
 */
@Module
public abstract class GroupBuyHomeModule {

    @ActivityScope
    @Provides
    static GroupBuyClassifydapter provideClassifyAdapter() {
        return new GroupBuyClassifydapter(new ArrayList<>());
    }

    @ActivityScope
    @Provides
    static GroupBuyGoodsAdapter provideGoodsAdapter() {
        return new GroupBuyGoodsAdapter(new ArrayList<>());
    }
}
