/*
 * Dagger component, scoped to an activity, that injects SearchMemberActivity using
 * SearchMemberModule and the bindings AppComponent exposes. Callers set the view and the app
 * component on the builder, then build and inject.
 */
package com.soltefen.user.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.SearchMemberModule;
import com.soltefen.user.mvp.contract.SearchMemberContract;
import com.soltefen.user.mvp.ui.activity.SearchMemberActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 搜索会员
 */
@ActivityScope
@Component(modules = SearchMemberModule.class, dependencies = AppComponent.class)
public interface SearchMemberComponent {
    void inject(SearchMemberActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(SearchMemberContract.SearchMemberView view);

        Builder appComponent(AppComponent appComponent);

        SearchMemberComponent build();
    }

    static Builder builder() {
        // Gives callers a static entry point, so they do not need to name the Dagger class.
        return DaggerSearchMemberComponent.builder();
    }
}
