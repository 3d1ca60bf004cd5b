/*
 * Groups an order detail response: the receiving address, a goods item list and the order itself.
 * This goods list is a separate field from the OrderBean's own goodsItemList.
 */
package com.soltefen.shop.mvp.model.entity;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;

/**
 * 订单详情: 收货地址, 商品与订单
 */
public class OrderDetailBean {
    private AddressEntity receiveAddressBean;
    private List<GoodsItemBean> goodsItemList;
    private OrderBean orderBean;

    public AddressEntity getReceiveAddressBean() {
        return receiveAddressBean;
    }

    public List<GoodsItemBean> getGoodsItemList() {
        return goodsItemList;
    }

    public OrderBean getOrderBean() {
        return orderBean;
    }
}
