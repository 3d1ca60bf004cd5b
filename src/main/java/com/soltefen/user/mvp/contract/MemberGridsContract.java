/*
 * View contract for the home member grid: ends refresh or load more and shows the empty view.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 首页会员宫格
 */
public interface MemberGridsContract {

    interface View extends IView {
        void finishRefreshing();

        void finishLoadingMore();

        void showEmptyView();
    }
}
