/*
 * Fragment-scoped Dagger graph for GiftRecordListFragment. It combines GiftRecordListModule, the
 * bindings exposed by AppComponent, and a view supplied through the builder.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.di.module.GiftRecordListModule;
import com.soltefen.user.mvp.contract.giftrecordlist.GiftRecordListContract;
import com.soltefen.user.mvp.ui.fragment.GiftRecordListFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 礼物记录列表
 */
@FragmentScope
@Component(modules = GiftRecordListModule.class, dependencies = AppComponent.class)
public interface GiftRecordListComponent {
    void inject(GiftRecordListFragment target);

    @Component.Builder
    interface Builder {
        /**
         * The binding key is GiftRecordListContract itself rather than a nested view type, so
         * consumers must request exactly that type; a null argument is rejected.
         */
        @BindsInstance
        Builder view(GiftRecordListContract view);

        Builder appComponent(AppComponent appComponent);

        GiftRecordListComponent build();
    }
}
