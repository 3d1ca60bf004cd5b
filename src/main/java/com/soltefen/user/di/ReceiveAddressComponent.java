/*
 * Dagger component, scoped to an activity, that injects ReceiveAddressListActivity using
 * ReceiveAddressModule and the bindings AppComponent exposes. Callers set the view and the app
 * component on the builder, call build, then call inject.
 */
package com.soltefen.user.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.ReceiveAddressModule;
import com.soltefen.user.mvp.contract.ReceiveAddressListContract;
import com.soltefen.user.mvp.ui.activity.ReceiveAddressListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 收货地址列表
 */
@ActivityScope
@Component(modules = ReceiveAddressModule.class, dependencies = AppComponent.class)
public interface ReceiveAddressComponent {
    void inject(ReceiveAddressListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(ReceiveAddressListContract.ReceiveAddressListView view);

        Builder appComponent(AppComponent appComponent);

        ReceiveAddressComponent build();
    }

    static Builder builder() {
        // Gives callers a static entry point, so they do not need to name the Dagger class.
        return DaggerReceiveAddressComponent.builder();
    }
}
