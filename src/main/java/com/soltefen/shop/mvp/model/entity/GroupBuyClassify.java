/*
 * Holds one group-buy category's id, name and image URL; the class offers getters only, so
 * instances are read as they were loaded.
 */
package com.soltefen.shop.mvp.model.entity;

/**
 * 拼团分类
 */
public class GroupBuyClassify {
    private long id;
    private String name;
    private String imageUrl;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
