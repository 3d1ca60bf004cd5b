/*
 * Read-only order record: identifiers, numeric status, review flag and order type, display texts
 * for payment state and method, float money amounts, item count, four timestamps kept as raw
 * strings, logistics number and company, and the ordered goods. Nothing is derived or checked
 * here. Every getter returns the stored value, and the goods list is handed out as the same
 * object.
 */
package com.soltefen.shop.mvp.model.entity;

import java.util.List;

/**
 * 订单: 状态 0 待付款, 1 待发货, 2 待收货, 3 已收货 (commentStatus 1 为已评价), -1 已取消
 */
public class OrderBean {
    private long id;
    private String orderSn;
    private int status;
    private int commentStatus;
    private int orderType;          //1 拼团订单
    /**
     * Ready-made text kept apart from the numeric status, so the two are not tied together in this
     * class.
     */
    private String paymentStatus;   //状态文字
    private String paymentType;     //支付方式文字
    /**
     * Amounts are floats, so values like 0.1 are held only approximately, and sums can be off by a
     * tiny fraction.
     */
    private float price;            //实付金额
    private float deductCredit;     //抵扣所用积分
    private float dispatchPrice;    //运费
    private int totla;              //商品件数
    /**
     * Times are raw strings; nothing here parses them or checks whether a stage has been reached.
     */
    private String createTime;
    private String paymentTime;
    private String deliveryTime;
    private String receiveTime;
    private String logisticsSn;
    private String logisticsCompany;
    private List<GoodsItemBean> goodsItemList;

    public long getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getStatus() {
        return status;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public float getPrice() {
        return price;
    }

    public float getDeductCredit() {
        return deductCredit;
    }

    public float getDispatchPrice() {
        return dispatchPrice;
    }

    public int getTotla() {
        return totla;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getLogisticsSn() {
        return logisticsSn;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public List<GoodsItemBean> getGoodsItemList() {
        return goodsItemList;
    }
}
