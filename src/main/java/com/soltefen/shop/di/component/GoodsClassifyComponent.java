/*
 * Dagger component injecting GoodsClassifyActivity from GoodsClassifyModule, AppComponent's
 * exposed bindings and the bound GoodsClassifyView; builder() lets callers start from the
 * interface instead of DaggerGoodsClassifyComponent.
 */
package com.soltefen.shop.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.di.module.GoodsClassifyModule;
import com.soltefen.shop.mvp.ui.activity.GoodsClassifyActivity;
import com.soltefen.shop.mvp.contract.GoodsClassifyContract.GoodsClassifyView;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 商品分类
 */
@ActivityScope
@Component(modules = GoodsClassifyModule.class, dependencies = AppComponent.class)
public interface GoodsClassifyComponent {

    void inject(GoodsClassifyActivity target);

    static Builder builder() {
        return DaggerGoodsClassifyComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * The bound view must not be null; any object this component builds that asks for a
         * GoodsClassifyView receives it.
         */
        @BindsInstance
        Builder activity(GoodsClassifyView view);

        Builder appComponent(AppComponent appComponent);

        GoodsClassifyComponent build();
    }
}
