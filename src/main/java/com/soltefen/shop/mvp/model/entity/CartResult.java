/*
 * Add-to-cart reply carrying the new cart count, which GoodsDetailView.setCartCount can show.
 */
package com.soltefen.shop.mvp.model.entity;

/**
 * 加入购物车的结果
 */
public class CartResult {
    private int cartCount;

    public int getCartCount() {
        return cartCount;
    }
}
