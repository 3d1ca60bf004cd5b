/*
 * Builds the activity-scoped Dagger graph for AddCardActivity. AddCardModule provides the model,
 * AppComponent must expose the IRepositoryManager that model needs, and the builder takes the
 * view.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.AddCardModule;
import com.soltefen.user.mvp.contract.AddCardContract;
import com.soltefen.user.mvp.ui.activity.AddCardActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 添加银行卡
 */
@ActivityScope
@Component(modules = AddCardModule.class, dependencies = AppComponent.class)
public interface AddCardComponent {
    void inject(AddCardActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(AddCardContract.AddCardView view);

        /**
         * This is required; the generated build() throws IllegalStateException if it was never
         * called.
         */
        Builder appComponent(AppComponent appComponent);

        AddCardComponent build();
    }
}
