/*
 * Spec picker data: the goods, its spec groups and the option combinations. An option's specs
 * string joins the ids of the spec values listed under goodsSpecList.
 */
package com.soltefen.shop.mvp.model.entity;

import java.util.List;

/**
 * 商品规格详情: 商品、规格与可选项
 */
public class GoodsDetail {
    private Goods goodsBean;
    private List<GoodsSpec> goodsSpecList;
    private List<GoodsOption> goodsOptionList;

    public Goods getGoodsBean() {
        return goodsBean;
    }

    public List<GoodsSpec> getGoodsSpecList() {
        return goodsSpecList;
    }

    public List<GoodsOption> getGoodsOptionList() {
        return goodsOptionList;
    }
}
