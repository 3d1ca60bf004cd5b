/*
 * A spec such as colour or size with its values. GoodsDetail holds a list of these, and
 * GoodsOption.specs refers to their values by id.
 */
package com.soltefen.shop.mvp.model.entity;

import java.util.List;

/**
 * 商品规格 (如颜色、尺寸) 及其规格值
 */
public class GoodsSpec {
    private String title;
    private List<GoodsSpecItem> specsItems;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GoodsSpecItem> getSpecsItems() {
        return specsItems;
    }

    public void setSpecsItems(List<GoodsSpecItem> specsItems) {
        this.specsItems = specsItems;
    }
}
