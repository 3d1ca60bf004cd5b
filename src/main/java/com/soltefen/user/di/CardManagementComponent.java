/*
 * Declares injection into CardManagementActivity and a builder that takes the app component and
 * the card management view before build.
 */
package com.soltefen.user.di;

import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.mvp.contract.CardManagementContract;
import com.soltefen.user.mvp.ui.activity.CardManagementActivity;

/**
 * 银行卡管理 (由 CardManagementComponentImpl 实现)
 */
public interface CardManagementComponent {
    void inject(CardManagementActivity target);

    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder view(CardManagementContract.CardManagementView view);

        CardManagementComponent build();
    }
}
