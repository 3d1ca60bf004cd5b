/*
 * Cart screen callbacks; showCart takes the ShopCartData that each ShopCartModel call except
 * addToCart returns.
 */
package com.soltefen.shop.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.shop.mvp.model.entity.ShopCartData;

/**
 * 购物车
 */
public interface ShopCartContract {

    interface View extends IView {
        void showCart(ShopCartData cart);

        void finishRefresh();
    }
}
