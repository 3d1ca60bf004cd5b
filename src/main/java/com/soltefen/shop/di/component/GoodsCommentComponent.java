/*
 * Wires GoodsCommentActivity through Dagger: GoodsCommentModule supplies the adapter, AppComponent
 * supplies app-wide objects, and the builder binds the GoodsCommentView.
 */
package com.soltefen.shop.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.di.module.GoodsCommentModule;
import com.soltefen.shop.mvp.ui.activity.GoodsCommentActivity;
import com.soltefen.shop.mvp.contract.GoodsCommentContract.GoodsCommentView;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 商品评价
 */
@ActivityScope
@Component(modules = GoodsCommentModule.class, dependencies = AppComponent.class)
public interface GoodsCommentComponent {

    void inject(GoodsCommentActivity target);

    static Builder builder() {
        return DaggerGoodsCommentComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder activity(GoodsCommentView view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Each build() call yields a fresh graph, so activity-scoped objects such as the comment
         * adapter are shared only within one component instance.
         */
        GoodsCommentComponent build();
    }
}
