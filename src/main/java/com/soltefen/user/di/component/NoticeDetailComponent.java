/*
 * Activity-scoped graph that injects NoticeDetailActivity. NoticeDetailModule supplies one
 * MessageModel and AppComponent supplies the IRepositoryManager that model needs.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.NoticeDetailModule;
import com.soltefen.user.mvp.contract.NoticeDetailContract;
import com.soltefen.user.mvp.ui.activity.NoticeDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 公告详情
 */
@ActivityScope
@Component(modules = NoticeDetailModule.class, dependencies = AppComponent.class)
public interface NoticeDetailComponent {
    void inject(NoticeDetailActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the view as NoticeDetailContract.View; a null argument fails immediately.
         */
        @BindsInstance
        Builder view(NoticeDetailContract.View view);

        /**
         * Required, or build() throws IllegalStateException.
         */
        Builder appComponent(AppComponent appComponent);

        NoticeDetailComponent build();
    }
}
