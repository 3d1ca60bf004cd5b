/*
 * Activity-scoped graph that injects MemberListActivity. It takes the model and list adapter from
 * MemberListModule and the repository manager from AppComponent.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.MemberListModule;
import com.soltefen.user.mvp.contract.MemberListContract;
import com.soltefen.user.mvp.ui.activity.MemberListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 好友、关注、粉丝列表
 */
@ActivityScope
@Component(modules = MemberListModule.class, dependencies = AppComponent.class)
public interface MemberListComponent {
    void inject(MemberListActivity target);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(MemberListContract.View view);

        Builder appComponent(AppComponent appComponent);

        MemberListComponent build();
    }
}
