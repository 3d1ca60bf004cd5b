/*
 * Lists what the create-order view offers: showing either a ConfirmOrderBean or a
 * SingleGoodsOrderBean, returning to the main screen, and handing out its Activity.
 */
package com.soltefen.shop.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.soltefen.shop.mvp.model.entity.ConfirmOrderBean;
import com.soltefen.shop.mvp.model.entity.SingleGoodsOrderBean;

/**
 * 确认订单
 */
public interface CreateOrderContract {

    interface CreateOrderContractView extends IView {
        void showConfirmOrderData(ConfirmOrderBean orderBean);

        void showSingleGoodsData(SingleGoodsOrderBean singleGoods);

        void jumpToMain();

        Activity getActivity();
    }
}
