/*
 * Activity-scoped graph for PromotionStatisticsActivity. The module's UserModel and adapter are
 * cached per component instance, and AppComponent must expose the repository manager used to build
 * the model.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.PromotionStatisticsModule;
import com.soltefen.user.mvp.contract.PromotionStatisticsContract;
import com.soltefen.user.mvp.ui.activity.PromotionStatisticsActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 推广统计
 */
@ActivityScope
@Component(modules = PromotionStatisticsModule.class, dependencies = AppComponent.class)
public interface PromotionStatisticsComponent {
    void inject(PromotionStatisticsActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the given view as PromotionStatisticsContract.View for the activity and any
         * injected collaborators.
         */
        @BindsInstance
        Builder view(PromotionStatisticsContract.View view);

        /**
         * build() fails with IllegalStateException if this was not called.
         */
        Builder appComponent(AppComponent appComponent);

        PromotionStatisticsComponent build();
    }
}
