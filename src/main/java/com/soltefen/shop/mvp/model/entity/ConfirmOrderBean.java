package com.soltefen.shop.mvp.model.entity;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;

/**
 * 购物车结算: 收货地址、选中的商品与金额
 */
public class ConfirmOrderBean {
    private AddressEntity receiverBean;
    private List<GoodsItemBean> goodsItemBeans;
    private int total;              //商品件数
    private float marketPrice;      //应付金额
    private float deductMoney;      //积分可抵扣的金额
    private float deductCredit;     //抵扣所用积分
    private float dispatchPrice;    //运费
    private float balance;          //可用余额

    public AddressEntity getReceiverBean() {
        return receiverBean;
    }

    public List<GoodsItemBean> getGoodsItemBeans() {
        return goodsItemBeans;
    }

    public int getTotal() {
        return total;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public float getDeductMoney() {
        return deductMoney;
    }

    public float getDeductCredit() {
        return deductCredit;
    }

    public float getDispatchPrice() {
        return dispatchPrice;
    }

    public float getBalance() {
        return balance;
    }
}
