/*
 * Declares injection into BalanceWithdrawalActivity and a builder that takes the app component and
 * the withdrawal view before build is called.
 */
package com.soltefen.user.di;

import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.mvp.contract.BalanceWithdrawalContract;
import com.soltefen.user.mvp.ui.activity.BalanceWithdrawalActivity;

/**
 * 提现 (由 BalanceWithdrawalComponentImpl 实现)
 */
public interface BalanceWithdrawalComponent {
    void inject(BalanceWithdrawalActivity target);

    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder view(BalanceWithdrawalContract.BalanceWithdrawalView view);

        BalanceWithdrawalComponent build();
    }
}
