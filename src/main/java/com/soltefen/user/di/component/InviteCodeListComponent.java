/*
 * Fragment-scoped graph for InviteCodeListFragment. It joins InviteCodeListModule's model and
 * adapter with AppComponent's bindings and the view handed to the builder.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.di.module.InviteCodeListModule;
import com.soltefen.user.mvp.contract.invitecodelist.InviteCodeListContract;
import com.soltefen.user.mvp.ui.fragment.InviteCodeListFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 邀请码列表
 */
@FragmentScope
@Component(modules = InviteCodeListModule.class, dependencies = AppComponent.class)
public interface InviteCodeListComponent {
    void inject(InviteCodeListFragment target);

    @Component.Builder
    interface Builder {
        /**
         * Binds InviteCodeListContract directly as the view key, so injection points ask for the
         * contract type itself.
         */
        @BindsInstance
        Builder view(InviteCodeListContract view);

        /**
         * Calling build() without this throws IllegalStateException.
         */
        Builder appComponent(AppComponent appComponent);

        InviteCodeListComponent build();
    }
}
