/*
 * View contract for balance or commission withdrawal: shows withdrawal info, triggers a submit
 * from the view side, and reports success.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.BalanceWithdrawalInfoEntity;

/**
 * 余额, 佣金提现
 */
public interface BalanceWithdrawalContract {
    interface BalanceWithdrawalView extends IView {
        void showWithdrawalInfo(BalanceWithdrawalInfoEntity withdrawalInfo);

        void submitWithdrawal();

        void onWithdrawSuccess();
    }
}
