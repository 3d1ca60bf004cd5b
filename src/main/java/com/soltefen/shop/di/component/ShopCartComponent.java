/*
 * Injects ShopCartFragment under FragmentScope: ShopCartModule's cart adapter is made once per
 * component instance and shared by everything that component injects, with AppComponent's bindings
 * and the ShopCartContract.View also available.
 */
package com.soltefen.shop.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.shop.di.module.ShopCartModule;
import com.soltefen.shop.mvp.ui.fragment.ShopCartFragment;
import com.soltefen.shop.mvp.contract.ShopCartContract;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 购物车
 */
@FragmentScope
@Component(modules = ShopCartModule.class, dependencies = AppComponent.class)
public interface ShopCartComponent {

    void inject(ShopCartFragment target);

    static Builder builder() {
        return DaggerShopCartComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * The module's scope must match this component's FragmentScope, or Dagger rejects the
         * graph.
         */
        @BindsInstance
        Builder view(ShopCartContract.View view);

        Builder appComponent(AppComponent appComponent);

        ShopCartComponent build();
    }
}
