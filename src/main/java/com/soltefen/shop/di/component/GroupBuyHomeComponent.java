/*
 * Dagger component injecting GroupBuyHomeActivity; GroupBuyHomeModule gives it one classify
 * adapter and one goods adapter per component instance, alongside AppComponent's bindings and the
 * GroupBuyHomeView bound in view().
 */
package com.soltefen.shop.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.di.module.GroupBuyHomeModule;
import com.soltefen.shop.mvp.contract.grouphome.GroupBuyHomeView;
import com.soltefen.shop.mvp.ui.activity.GroupBuyHomeActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 拼团首页
 */
@ActivityScope
@Component(modules = GroupBuyHomeModule.class, dependencies = AppComponent.class)
public interface GroupBuyHomeComponent {

    void inject(GroupBuyHomeActivity target);

    /**
     * Returns DaggerGroupBuyHomeComponent's builder, so callers only name this interface.
     */
    static Builder builder() {
        return DaggerGroupBuyHomeComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(GroupBuyHomeView view);

        Builder appComponent(AppComponent appComponent);

        GroupBuyHomeComponent build();
    }
}
