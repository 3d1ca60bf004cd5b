/*
 * Dagger component that injects CommentOrderActivity from CommentOrderModule, the bindings
 * AppComponent exposes and the CommentOrderView passed to view(); it is the only component here
 * without a static builder() shortcut.
 */
package com.soltefen.shop.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.di.module.CommentOrderModule;
import com.soltefen.shop.mvp.contract.CommentContract;
import com.soltefen.shop.mvp.ui.activity.CommentOrderActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 评价订单
 */
@ActivityScope
@Component(modules = CommentOrderModule.class, dependencies = AppComponent.class)
public interface CommentOrderComponent {

    void inject(CommentOrderActivity target);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(CommentContract.CommentOrderView view);

        Builder appComponent(AppComponent appComponent);

        CommentOrderComponent build();
    }
}
