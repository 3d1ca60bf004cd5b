/*
 * Holds one spec value: an id that can only be read and a title that setTitle can replace.
 */
package com.soltefen.shop.mvp.model.entity;

/**
 * 规格值
 */
public class GoodsSpecItem {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
