/*
 * View contract for promotion statistics: shows an integer total and ends refresh or load more.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * 推广统计
 */
public interface PromotionStatisticsContract {
    interface View extends IView {
        void showTotal(int total);

        void finishRefresh();

        void finishLoadMore();
    }
}
