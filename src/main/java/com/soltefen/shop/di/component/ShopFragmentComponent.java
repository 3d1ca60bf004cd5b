/*
 * Injects IntegralShopFragment under FragmentScope with ShopFragmentModule's three named adapters,
 * AppComponent's exposed bindings and the IntegralShopView bound through view().
 */
package com.soltefen.shop.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.shop.di.module.ShopFragmentModule;
import com.soltefen.shop.mvp.ui.fragment.IntegralShopFragment;
import com.soltefen.shop.mvp.contract.IntegralShopContract.IntegralShopView;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 积分商城
 */
@FragmentScope
@Component(modules = ShopFragmentModule.class, dependencies = AppComponent.class)
public interface ShopFragmentComponent {

    void inject(IntegralShopFragment target);

    static Builder builder() {
        return DaggerShopFragmentComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(IntegralShopView view);

        Builder appComponent(AppComponent appComponent);

        ShopFragmentComponent build();
    }
}
