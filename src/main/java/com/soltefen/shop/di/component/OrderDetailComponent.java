/*
 * Dagger component injecting OrderDetailActivity; OrderDetailModule provides its goods list
 * adapter, AppComponent its app-wide objects, and view() the OrderDetailContract.View.
 */
package com.soltefen.shop.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.di.module.OrderDetailModule;
import com.soltefen.shop.mvp.contract.OrderDetailContract;
import com.soltefen.shop.mvp.ui.activity.OrderDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 订单详情
 */
@ActivityScope
@Component(modules = OrderDetailModule.class, dependencies = AppComponent.class)
public interface OrderDetailComponent {

    void inject(OrderDetailActivity target);

    static Builder builder() {
        return DaggerOrderDetailComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(OrderDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        OrderDetailComponent build();
    }
}
