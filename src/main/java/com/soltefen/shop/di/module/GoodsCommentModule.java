/*
 * Gives GoodsCommentComponent one comment adapter per component instance, created with an empty
 * list, so every injection site in that graph sees the same adapter.
 */
package com.soltefen.shop.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.mvp.ui.adapter.GoodsCommentAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

/**
 * 商品评价: 页面与 Presenter 共用一个适配器
 */
@Module
public abstract class GoodsCommentModule {

    @ActivityScope
    @Provides
    static GoodsCommentAdapter provideCommentAdapter() {
        return new GoodsCommentAdapter(new ArrayList<>());
    }
}
