/*
 * Dagger component scoped to an activity that can inject both EditMemberInfoActivity and
 * ModifyMemberInfoActivity. It uses EditMemberInfoModule and the bindings AppComponent exposes.
 * Both activities get the same bound EditMemberInfoView from ModifyMemberInfoContract, so each
 * instance serves one screen.
 */
package com.soltefen.user.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.module.EditMemberInfoModule;
import com.soltefen.user.mvp.contract.ModifyMemberInfoContract;
import com.soltefen.user.mvp.ui.activity.EditMemberInfoActivity;
import com.soltefen.user.mvp.ui.activity.ModifyMemberInfoActivity;


import dagger.BindsInstance;
import dagger.Component;

/**
 * 编辑/修改会员信息
 */
@ActivityScope
@Component(modules = EditMemberInfoModule.class, dependencies = AppComponent.class)
public interface EditMemberInfoComponent {
    void inject(EditMemberInfoActivity target);

    /**
     * Shares the module and the bound view type with the activity above.
     */
    void inject(ModifyMemberInfoActivity target);


    @Component.Builder
    interface Builder {
        @BindsInstance
        EditMemberInfoComponent.Builder view(ModifyMemberInfoContract.EditMemberInfoView view);

        EditMemberInfoComponent.Builder appComponent(AppComponent appComponent);

        EditMemberInfoComponent build();
    }
}
