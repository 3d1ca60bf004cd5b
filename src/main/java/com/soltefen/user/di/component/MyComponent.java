/*
 * Fragment-scoped graph that injects MyFragment with the single UserModel from MyModule.
 * AppComponent provides its repository manager and the builder provides the view.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.di.module.MyModule;
import com.soltefen.user.mvp.contract.MyContract;
import com.soltefen.user.mvp.ui.fragment.MyFragment;


import dagger.BindsInstance;
import dagger.Component;

/**
 * 我的
 */
@FragmentScope
@Component(modules = MyModule.class, dependencies = AppComponent.class)
public interface MyComponent {
    void inject(MyFragment target);


    @Component.Builder
    interface Builder {
        @BindsInstance
        MyComponent.Builder view(MyContract.MyView view);

        /**
         * build() throws IllegalStateException unless this dependency was set first.
         */
        MyComponent.Builder appComponent(AppComponent appComponent);

        MyComponent build();
    }
}
