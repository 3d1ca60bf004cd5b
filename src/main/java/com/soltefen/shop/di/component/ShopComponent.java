/*
 * Injects GroupBuyZoneFragment under FragmentScope, using ShopModule's three adapters,
 * AppComponent's exposed bindings and the ZoneView passed to view().
 */
package com.soltefen.shop.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.shop.di.module.ShopModule;
import com.soltefen.shop.mvp.ui.fragment.GroupBuyZoneFragment;
import com.soltefen.shop.mvp.contract.GroupBuyZoneContract.ZoneView;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 联购首页
 */
@FragmentScope
@Component(modules = ShopModule.class, dependencies = AppComponent.class)
public interface ShopComponent {

    void inject(GroupBuyZoneFragment target);

    /**
     * Returns the DaggerShopComponent builder so callers start from this interface; each build()
     * gives fresh adapters.
     */
    static Builder builder() {
        return DaggerShopComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(ZoneView view);

        Builder appComponent(AppComponent appComponent);

        ShopComponent build();
    }
}
