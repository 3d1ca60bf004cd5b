/*
 * Dagger component injecting GroupBuyRecordDetailActivity; GroupBuyRecordDetailModule adds the
 * detail adapter, AppComponent its exposed objects, and view() a
 * GroupBuyRecordDetailContract.View.
 */
package com.soltefen.shop.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.shop.di.module.GroupBuyRecordDetailModule;
import com.soltefen.shop.mvp.contract.GroupBuyRecordDetailContract;
import com.soltefen.shop.mvp.ui.activity.GroupBuyRecordDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 拼团记录明细
 */
@ActivityScope
@Component(modules = GroupBuyRecordDetailModule.class, dependencies = AppComponent.class)
public interface GroupBuyRecordDetailComponent {

    void inject(GroupBuyRecordDetailActivity target);

    static Builder builder() {
        return DaggerGroupBuyRecordDetailComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(GroupBuyRecordDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Activity-scoped objects live as long as the component, so one component kept across two
         * activities would hand both the same adapter.
         */
        GroupBuyRecordDetailComponent build();
    }
}
