/*
 * Callbacks for the points mall screen, which takes one IntegralShopData result and ends its
 * pull-to-refresh.
 */
package com.soltefen.shop.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.shop.mvp.model.entity.IntegralShopData;

/**
 * 积分商城
 */
public interface IntegralShopContract {

    interface IntegralShopView extends IView {
        void showIntegralShopData(IntegralShopData integralShopData);

        void finishRefresh();
    }
}
