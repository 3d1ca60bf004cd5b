/*
 * View contract for the balance, commission and points detail list: ends refresh or load more,
 * shows the summary, or shows the empty state.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.BalanceSummaryEntity;

/**
 * 余额/佣金/积分明细
 */
public interface BalanceListContract {
    interface BalanceListView extends IView {
        void finishRefresh();

        void finishLoadMore();

        void showBalanceSummary(BalanceSummaryEntity summary);

        void showEmpty();
    }
}
