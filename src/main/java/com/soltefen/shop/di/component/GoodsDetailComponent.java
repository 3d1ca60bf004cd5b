/*
 * Injects GoodsDetailActivity with no module of its own, so the graph holds only the
 * GoodsDetailView given to view() and what AppComponent exposes; anything the activity asks for
 * must come from those two sources.
 */
package com.soltefen.shop.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.mvp.ui.activity.GoodsDetailActivity;
import com.soltefen.shop.mvp.contract.GoodsDetailContract.GoodsDetailView;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 商品详情
 */
@ActivityScope
@Component(dependencies = AppComponent.class)
public interface GoodsDetailComponent {

    void inject(GoodsDetailActivity target);

    static Builder builder() {
        return DaggerGoodsDetailComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(GoodsDetailView view);

        Builder appComponent(AppComponent appComponent);

        GoodsDetailComponent build();
    }
}
