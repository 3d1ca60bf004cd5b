/*
 * Dagger component injecting GoodsListActivity; GoodsListModule adds the activity-scoped grid
 * adapter, AppComponent the app-wide objects, and view() the GoodsListView.
 */
package com.soltefen.shop.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.di.module.GoodsListModule;
import com.soltefen.shop.mvp.ui.activity.GoodsListActivity;
import com.soltefen.shop.mvp.contract.GoodsListContract.GoodsListView;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 商品列表
 */
@ActivityScope
@Component(modules = GoodsListModule.class, dependencies = AppComponent.class)
public interface GoodsListComponent {

    void inject(GoodsListActivity target);

    static Builder builder() {
        return DaggerGoodsListComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(GoodsListView view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Both setters take non-null values, and build() throws if either was skipped.
         */
        GoodsListComponent build();
    }
}
