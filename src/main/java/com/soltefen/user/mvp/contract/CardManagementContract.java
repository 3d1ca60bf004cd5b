/*
 * View contract for the bank card list, with callbacks ending refresh and load more.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 银行卡管理
 */
public interface CardManagementContract {
    interface CardManagementView extends IView {
        void finishRefresh();

        void finishLoadMore();
    }
}
