/*
 * Callbacks for the paged money detail of one group-buy record, with an empty-state hook.
 */
package com.soltefen.shop.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 拼团记录明细
 */
public interface GroupBuyRecordDetailContract {

    interface View extends IView {
        void finishRefresh();

        void finishLoadMore();

        void showEmptyView();
    }
}
