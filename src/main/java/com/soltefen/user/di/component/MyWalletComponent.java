/*
 * Activity-scoped graph for MyWalletActivity. It combines MyWalletModule's RechargeModel and
 * adapter with AppComponent's bindings and the view given to the builder.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.MyWalletModule;
import com.soltefen.user.mvp.contract.MyWalletContract;
import com.soltefen.user.mvp.ui.activity.MyWalletActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 我的钱包
 */
@ActivityScope
@Component(modules = MyWalletModule.class, dependencies = AppComponent.class)
public interface MyWalletComponent {
    void inject(MyWalletActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The instance passed here becomes the MyWalletContract.MyWalletView binding for this
         * graph.
         */
        @BindsInstance
        Builder view(MyWalletContract.MyWalletView view);

        Builder appComponent(AppComponent appComponent);

        MyWalletComponent build();
    }
}
