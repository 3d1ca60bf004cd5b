/*
 * Fragment-scoped graph for MemberGridsFragment. Because MemberGridsModule's adapter is scoped,
 * each injection of it from one component instance gets the same object.
 */
package com.soltefen.user.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.di.module.MemberGridsModule;
import com.soltefen.user.mvp.contract.MemberGridsContract;
import com.soltefen.user.mvp.ui.fragment.MemberGridsFragment;


import dagger.BindsInstance;
import dagger.Component;

/**
 * 首页会员宫格
 */
@FragmentScope
@Component(modules = MemberGridsModule.class, dependencies = AppComponent.class)
public interface MemberGridsComponent {
    void inject(MemberGridsFragment target);


    @Component.Builder
    interface Builder {
        @BindsInstance
        MemberGridsComponent.Builder view(MemberGridsContract.View view);

        /**
         * This is required before build(); AppComponent supplies the IRepositoryManager used to
         * create HomeModel.
         */
        MemberGridsComponent.Builder appComponent(AppComponent appComponent);

        MemberGridsComponent build();
    }
}
