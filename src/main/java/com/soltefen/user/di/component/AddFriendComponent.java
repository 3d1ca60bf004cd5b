/*
 * Builds the activity-scoped graph that injects AddFriendActivity. The IRepositoryManager that
 * AddFriendModule requires has to come from AppComponent, because no module in this graph provides
 * it.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.AddFriendModule;
import com.soltefen.user.mvp.contract.AddFriendContract;
import com.soltefen.user.mvp.ui.activity.AddFriendActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 添加好友
 */
@ActivityScope
@Component(modules = AddFriendModule.class, dependencies = AppComponent.class)
public interface AddFriendComponent {
    void inject(AddFriendActivity target);

    @Component.Builder
    interface Builder {
        /**
         * The view passed here is what every AddFriendContract.View injection point in this graph
         * receives.
         */
        @BindsInstance
        Builder view(AddFriendContract.View view);

        Builder appComponent(AppComponent appComponent);

        AddFriendComponent build();
    }
}
