/*
 * Gift record list view contract, extending IView directly rather than nesting a view type, with
 * empty state and load more callbacks.
 */
package com.soltefen.user.mvp.contract.giftrecordlist;

import com.jess.arms.mvp.IView;

/**
 * 礼物记录列表
 */
public interface GiftRecordListContract extends IView {
    void showEmpty();

    void finishLoadMore();
}
