/*
 * Declares injection into BalanceListFragment and a builder that takes the app component and the
 * balance list view before build.
 */
package com.soltefen.user.di;

import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.mvp.contract.BalanceListContract;
import com.soltefen.user.mvp.ui.fragment.BalanceListFragment;

/**
 * 余额明细 (由 BalanceListComponentImpl 实现)
 */
public interface BalanceListComponent {
    void inject(BalanceListFragment target);

    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder view(BalanceListContract.BalanceListView view);

        BalanceListComponent build();
    }
}
