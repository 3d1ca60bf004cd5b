/*
 * Callbacks for one order-status list: end the refresh or the load-more, or show empty.
 */
package com.soltefen.shop.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 我的订单: 一种状态的订单列表
 */
public interface OrderListContract {

    interface View extends IView {
        void finishRefresh();

        void finishLoadMore();

        void showEmpty();
    }
}
