/*
 * One cart row as the app reads it. It exposes getters only, and selected uses 1 for chosen, the
 * same convention as the flag ShopCartModel.select sends. price is a float, and deduct holds
 * points, per its comment.
 */
package com.soltefen.shop.mvp.model.entity;

/**
 * 购物车中的一件商品
 */
public class CartItem {
    private long id;
    private String title;
    private String imageUrl;
    private String optionTitle;
    private float price;
    private float deduct;   //积分
    private int total;      //数量
    private int selected;   //1 选中

    public long getId() {
        return id;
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

    public float getPrice() {
        return price;
    }

    public float getDeduct() {
        return deduct;
    }

    public int getTotal() {
        return total;
    }

    public int getSelected() {
        return selected;
    }
}
