/*
 * Activity-scoped graph that injects AddPhraseActivity with AddPhraseModule's UserModel. The
 * repository manager comes from AppComponent and the view from the builder.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.AddPhraseModule;
import com.soltefen.user.mvp.contract.AddPhraseContract;
import com.soltefen.user.mvp.ui.activity.AddPhraseActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 添加常用语
 */
@ActivityScope
@Component(modules = AddPhraseModule.class, dependencies = AppComponent.class)
public interface UserComponent {
    void inject(AddPhraseActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the view as AddPhraseContract.AddPhraseView; null is rejected.
         */
        @BindsInstance
        Builder view(AddPhraseContract.AddPhraseView view);

        Builder appComponent(AppComponent appComponent);

        UserComponent build();
    }

    /**
     * Returns this package's generated DaggerUserComponent, which is distinct from the one
     * generated for the same-named component in the di package.
     */
    static Builder builder() {
        return DaggerUserComponent.builder();
    }
}
