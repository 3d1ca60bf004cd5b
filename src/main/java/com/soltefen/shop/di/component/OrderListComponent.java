/*
 * Dagger component for OrderListFragment, scoped with FragmentScope, so OrderListModule's adapter
 * is made once per component; AppComponent and the OrderListContract.View from view() complete the
 * graph.
 */
package com.soltefen.shop.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.shop.di.module.OrderListModule;
import com.soltefen.shop.mvp.contract.OrderListContract;
import com.soltefen.shop.mvp.ui.fragment.OrderListFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 我的订单
 */
@FragmentScope
@Component(modules = OrderListModule.class, dependencies = AppComponent.class)
public interface OrderListComponent {

    void inject(OrderListFragment target);

    static Builder builder() {
        return DaggerOrderListComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(OrderListContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * build() throws if view(...) or appComponent(...) was not called.
         */
        OrderListComponent build();
    }
}
