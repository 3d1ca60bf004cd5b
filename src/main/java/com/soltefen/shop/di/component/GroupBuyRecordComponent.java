/*
 * Dagger component injecting GroupBuyRecordActivity with GroupBuyRecordModule's activity-scoped
 * record adapter, AppComponent's exposed bindings and the GroupBuyRecordView from view().
 */
package com.soltefen.shop.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.di.module.GroupBuyRecordModule;
import com.soltefen.shop.mvp.contract.grouprecord.GroupBuyRecordView;
import com.soltefen.shop.mvp.ui.activity.GroupBuyRecordActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 拼团记录 / 我的寄售
 */
@ActivityScope
@Component(modules = GroupBuyRecordModule.class, dependencies = AppComponent.class)
public interface GroupBuyRecordComponent {

    void inject(GroupBuyRecordActivity target);

    static Builder builder() {
        return DaggerGroupBuyRecordComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * The view joins the graph under its declared type GroupBuyRecordView, so injection sites
         * must ask for that type, not the activity class.
         */
        @BindsInstance
        Builder view(GroupBuyRecordView view);

        Builder appComponent(AppComponent appComponent);

        GroupBuyRecordComponent build();
    }
}
