/*
 * A top-level category with its title and subcategories; GoodsModel.getClassifyList returns a list
 * of these.
 */
package com.soltefen.shop.mvp.model.entity;

import java.util.List;

/**
 * 商品一级分类及其子分类
 */
public class GoodsClassify {
    private String title;
    private List<GoodsSubClassify> subClassifyList;

    public String getTitle() {
        return title;
    }

    public List<GoodsSubClassify> getSubClassifyList() {
        return subClassifyList;
    }
}
