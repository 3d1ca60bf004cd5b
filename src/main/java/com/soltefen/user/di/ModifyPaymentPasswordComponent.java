/*
 * Dagger component, scoped to an activity, that injects ModifyPaymentPasswordActivity using
 * ModifyPaymentPasswordModule and the bindings AppComponent exposes. Callers set the view and the
 * app component on the builder, call build, then call inject.
 */
package com.soltefen.user.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.ModifyPaymentPasswordModule;
import com.soltefen.user.mvp.contract.ModifyPaymentPasswordContract;
import com.soltefen.user.mvp.ui.activity.ModifyPaymentPasswordActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 设置支付密码
 */
@ActivityScope
@Component(modules = ModifyPaymentPasswordModule.class, dependencies = AppComponent.class)
public interface ModifyPaymentPasswordComponent {
    void inject(ModifyPaymentPasswordActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(ModifyPaymentPasswordContract.ModifyPaymentPasswordView view);

        Builder appComponent(AppComponent appComponent);

        ModifyPaymentPasswordComponent build();
    }

    static Builder builder() {
        // Gives callers a static entry point, so they do not need to name the Dagger class.
        return DaggerModifyPaymentPasswordComponent.builder();
    }
}
