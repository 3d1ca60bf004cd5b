/*
 * View contract for goods comments: showing a page of comments, ending refresh or load-more, and
 * an onSetup hook.
 */
package com.soltefen.shop.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.shop.mvp.model.entity.GoodsComments;

/**
 * 商品评价
 */
public interface GoodsCommentContract {

    interface GoodsCommentView extends IView {
        void showComments(GoodsComments comments);

        void finishRefresh();

        void finishLoadMore();

        void onSetup();
    }
}
