/*
 * Cart snapshot: the item list plus stored totals for the selected items. Nothing here recomputes
 * the count, the price or the deduction from the list.
 */
package com.soltefen.shop.mvp.model.entity;

import java.util.List;

/**
 * 购物车: 各件商品与选中商品的合计
 */
public class ShopCartData {
    private List<CartItem> list;
    private int selectedCount;
    private float totalPrice;
    private float totalDeduct;

    public List<CartItem> getList() {
        return list;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public float getTotalDeduct() {
        return totalDeduct;
    }
}
