/*
 * Activity-scoped graph for AddReceiveAddressActivity, even though the component itself is named
 * differently. AddReceiveAddressModule supplies a ToolModel and a UserModel, and AppComponent
 * supplies the repository manager both need.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.AddReceiveAddressModule;
import com.soltefen.user.mvp.contract.AddReceiveAddressContract;
import com.soltefen.user.mvp.ui.activity.AddReceiveAddressActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 新增/修改收货地址
 */
@ActivityScope
@Component(modules = AddReceiveAddressModule.class, dependencies = AppComponent.class)
public interface ReceiveAddressComponent {
    void inject(AddReceiveAddressActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the view as AddReceiveAddressContract.AddReceiveAddressView; null is rejected.
         */
        @BindsInstance
        Builder view(AddReceiveAddressContract.AddReceiveAddressView view);

        Builder appComponent(AppComponent appComponent);

        ReceiveAddressComponent build();
    }

    /**
     * Static shortcut so callers can write ReceiveAddressComponent.builder() instead of naming the
     * generated DaggerReceiveAddressComponent class.
     */
    static Builder builder() {
        return DaggerReceiveAddressComponent.builder();
    }
}
