/*
 * One purchasable combination of spec values, with its own price and stock. Setters exist for
 * every field except id and groupId.
 */
package com.soltefen.shop.mvp.model.entity;

/**
 * 商品可选项 (一种规格组合), specs 为各规格值 id 以 "_" 相连
 */
public class GoodsOption {
    private long id;
    /**
     * The group-buy option id, which OrderModel.getGoodsOrderInfo expects as optionId for group
     * buys.
     */
    private long groupId;   //拼团规格 id
    private String title;
    /**
     * For spec values with ids 12 and 34 the string is 12_34, following the class comment.
     */
    private String specs;
    private float marketPrice;
    private float productPrice;
    private int stock;

    public long getId() {
        return id;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
