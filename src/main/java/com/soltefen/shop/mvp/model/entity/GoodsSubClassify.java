/*
 * Holds one goods sub-category's id, title and image URL, exposed through getters only, with no
 * setters in this class.
 */
package com.soltefen.shop.mvp.model.entity;

/**
 * 商品子分类
 */
public class GoodsSubClassify {
    private long id;
    private String title;
    private String imageUrl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
