/*
 * An order line used by ConfirmOrderBean and CommentOrderData. Every field except commentBean can
 * only be read here.
 */
package com.soltefen.shop.mvp.model.entity;

/**
 * 订单中的一件商品: 单价 (用积分时付的现金部分) 与每件可用的积分
 */
public class GoodsItemBean {
    private long goodsId;
    private String title;
    private String imageUrl;
    private String optionTitle;
    private int total;
    private float marketPrice;
    private float deductioIntegral;
    /**
     * Null until setCommentBean is called. OrderModel.submitComments takes a List of CommentBean,
     * so a caller collects these beans from the items before submitting.
     */
    private CommentBean commentBean;   //评价时填写

    public long getGoodsId() {
        return goodsId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOptionTitle() {
        return optionTitle;
    }

    public int getTotal() {
        return total;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public float getDeductioIntegral() {
        return deductioIntegral;
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }
}
