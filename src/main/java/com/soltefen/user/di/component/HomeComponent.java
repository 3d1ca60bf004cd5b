/*
 * Fragment-scoped graph that injects HomeFragment with HomeModule's two models. It takes the
 * repository manager from AppComponent and the view from the builder.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.di.module.HomeModule;
import com.soltefen.user.mvp.contract.HomeContract;
import com.soltefen.user.mvp.ui.fragment.HomeFragment;


import dagger.BindsInstance;
import dagger.Component;

/**
 * 首页
 */
@FragmentScope
@Component(modules = HomeModule.class, dependencies = AppComponent.class)
public interface HomeComponent {
    void inject(HomeFragment target);


    @Component.Builder
    interface Builder {
        @BindsInstance
        HomeComponent.Builder view(HomeContract.View view);

        /**
         * This must be set before build(), which checks each component dependency and throws
         * IllegalStateException when one is missing.
         */
        HomeComponent.Builder appComponent(AppComponent appComponent);

        HomeComponent build();
    }
}
