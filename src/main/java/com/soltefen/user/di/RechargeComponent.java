/*
 * Dagger component, scoped to an activity, that injects RechargeActivity using RechargeModule and
 * the bindings AppComponent exposes. Callers set the view and the app component on the builder,
 * then build and inject.
 */
package com.soltefen.user.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.RechargeModule;
import com.soltefen.user.mvp.contract.RechargeContract;
import com.soltefen.user.mvp.ui.activity.RechargeActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 充值
 */
@ActivityScope
@Component(modules = RechargeModule.class, dependencies = AppComponent.class)
public interface RechargeComponent {
    void inject(RechargeActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(RechargeContract.RechargeView view);

        Builder appComponent(AppComponent appComponent);

        RechargeComponent build();
    }

    static Builder builder() {
        // Gives callers a static entry point, so they do not need to name the Dagger class.
        return DaggerRechargeComponent.builder();
    }
}
