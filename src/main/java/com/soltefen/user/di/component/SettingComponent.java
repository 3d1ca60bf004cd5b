/*
 * Activity-scoped graph that injects SettingActivity. It uses SettingModule for its bindings,
 * AppComponent for app-wide objects, and the builder for the view.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.SettingModule;
import com.soltefen.user.mvp.contract.SettingContract;
import com.soltefen.user.mvp.ui.activity.SettingActivity;


import dagger.BindsInstance;
import dagger.Component;

/**
 * 设置
 */
@ActivityScope
@Component(modules = SettingModule.class, dependencies = AppComponent.class)
public interface SettingComponent {
    void inject(SettingActivity target);


    @Component.Builder
    interface Builder {
        /**
         * Whatever is passed here is injected wherever SettingContract.SettingView is requested in
         * this graph.
         */
        @BindsInstance
        SettingComponent.Builder view(SettingContract.SettingView view);

        /**
         * build() throws IllegalStateException unless this was called.
         */
        SettingComponent.Builder appComponent(AppComponent appComponent);

        SettingComponent build();
    }
}
