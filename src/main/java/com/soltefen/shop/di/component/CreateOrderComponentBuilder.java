/*
 * Dagger component injecting CreateOrederActivity. Its graph is CreateOrderModule, what
 * AppComponent exposes, and the view bound through activity(...); activity-scoped objects live as
 * long as one component instance.
 */
package com.soltefen.shop.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.di.module.CreateOrderModule;
import com.soltefen.shop.mvp.contract.CreateOrderContract;
import com.soltefen.shop.mvp.ui.activity.CreateOrederActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 确认订单
 */
@ActivityScope
@Component(modules = CreateOrderModule.class, dependencies = AppComponent.class)
public interface CreateOrderComponentBuilder {

    void inject(CreateOrederActivity target);

    static Builder builder() {
        return DaggerCreateOrderComponentBuilder.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder activity(CreateOrderContract.CreateOrderContractView view);

        Builder appComponent(AppComponent appComponent);

        /**
         * build() throws if either setter was skipped, so call both before it.
         */
        CreateOrderComponentBuilder build();
    }
}
