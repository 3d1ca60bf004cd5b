/*
 * Activity-scoped graph for MessageCenterActivity. MessageCenterModule provides a message model
 * and an adapter, AppComponent provides the repository manager, and the builder takes the view.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.MessageCenterModule;
import com.soltefen.user.mvp.contract.MessageCenterContract;
import com.soltefen.user.mvp.ui.activity.MessageCenterActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 消息中心
 */
@ActivityScope
@Component(modules = MessageCenterModule.class, dependencies = AppComponent.class)
public interface MessageCenterComponent {
    void inject(MessageCenterActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(MessageCenterContract.MessageCenterView view);

        Builder appComponent(AppComponent appComponent);

        MessageCenterComponent build();
    }
}
