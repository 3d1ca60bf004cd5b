/*
 * Dagger component for MemberInfoActivity that merges MemberInfoModule's activity-scoped models
 * with the dependency AppComponent and a view passed to the builder.
 */
package com.soltefen.user.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.MemberInfoModule;
import com.soltefen.user.mvp.contract.MemberInfoContract;
import com.soltefen.user.mvp.ui.activity.MemberInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 用户名片
 */
@ActivityScope
@Component(modules = MemberInfoModule.class, dependencies = AppComponent.class)
public interface UserComponent {
    void inject(MemberInfoActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(MemberInfoContract.MemberView view);

        Builder appComponent(AppComponent appComponent);

        UserComponent build();
    }

    /**
     * Returns the generated DaggerUserComponent of this package, not the one generated for the
     * same-named component in di.component.
     */
    static Builder builder() {
        return DaggerUserComponent.builder();
    }
}
