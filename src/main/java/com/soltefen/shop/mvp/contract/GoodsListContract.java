/*
 * Callbacks for a paged goods list: end the refresh or the load-more, or show the empty state.
 */
package com.soltefen.shop.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 商品列表
 */
public interface GoodsListContract {

    interface GoodsListView extends IView {
        void finishRefresh();

        void finishLoadMore();

        void showEmpty();
    }
}
