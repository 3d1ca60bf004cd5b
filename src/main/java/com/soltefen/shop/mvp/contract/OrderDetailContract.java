/*
 * Callbacks for the order detail screen: show one OrderDetailBean, plus a setResultOk hook left to
 * the screen.
 */
package com.soltefen.shop.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.shop.mvp.model.entity.OrderDetailBean;

/**
 * 订单详情
 */
public interface OrderDetailContract {

    interface View extends IView {
        void showOrderDetail(OrderDetailBean orderDetail);

        void setResultOk();
    }
}
