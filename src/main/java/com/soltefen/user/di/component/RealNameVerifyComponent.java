/*
 * Activity-scoped graph that injects RealNameVerifyActivity, using RealNameVerifyModule's
 * CommonModel and UserModel plus AppComponent's repository manager.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.RealNameVerifyModule;
import com.soltefen.user.mvp.contract.RealNameVerificationContract;
import com.soltefen.user.mvp.ui.activity.RealNameVerifyActivity;


import dagger.BindsInstance;
import dagger.Component;

/**
 * 实名认证
 */
@ActivityScope
@Component(modules = RealNameVerifyModule.class, dependencies = AppComponent.class)
public interface RealNameVerifyComponent {
    void inject(RealNameVerifyActivity target);


    @Component.Builder
    interface Builder {
        /**
         * The key type comes from RealNameVerificationContract, which is named differently from
         * the activity and module, so injection points must use
         * RealNameVerificationContract.RealNameVerifyView.
         */
        @BindsInstance
        RealNameVerifyComponent.Builder view(RealNameVerificationContract.RealNameVerifyView view);

        /**
         * This must be set before build(); without it build() throws IllegalStateException.
         */
        RealNameVerifyComponent.Builder appComponent(AppComponent appComponent);

        RealNameVerifyComponent build();
    }
}
