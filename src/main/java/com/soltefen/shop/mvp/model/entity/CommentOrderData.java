/*
 * Goods of an order that is awaiting review; each GoodsItemBean can hold the CommentBean being
 * written for it.
 */
package com.soltefen.shop.mvp.model.entity;

import java.util.List;

/**
 * 待评价订单的商品
 */
public class CommentOrderData {
    private List<GoodsItemBean> goodsItemList;

    public List<GoodsItemBean> getGoodsItemList() {
        return goodsItemList;
    }
}
