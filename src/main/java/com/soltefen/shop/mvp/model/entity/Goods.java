/*
 * One goods record, shared by GoodsModel's list calls, GoodsDetailView.showGoodsInfo and
 * GoodsDetail's goodsBean. It exposes getters only.
 */
package com.soltefen.shop.mvp.model.entity;

import java.util.List;

/**
 * 商品
 */
public class Goods {
    private long id;
    /**
     * This is separate from id: group-buy calls such as getGroupGoodsDetail send a gid.
     */
    private long gid;               //拼团商品 id
    private String title;
    private String imageUrl;
    private List<String> imageUrls; //轮播图
    /**
     * These are the lower and upper bounds of a price range; nothing here keeps minPrice at or
     * below maxPrice.
     */
    private float minPrice;
    private float maxPrice;
    private float productPrice;     //原价
    private float marketPrice;      //售价
    private float deduct;           //积分可抵扣金额
    private int total;              //库存
    private int salesQty;           //销量
    private int groupNum;           //成团人数
    /**
     * HTML text, not plain text, so it needs a view that renders HTML.
     */
    private String content;         //详情 HTML
    /**
     * A count that GoodsDetailView.setCartCount can show.
     */
    private int cartCount;          //购物车数量

    public long getId() {
        return id;
    }

    public long getGid() {
        return gid;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public float getDeduct() {
        return deduct;
    }

    public int getTotal() {
        return total;
    }

    public int getSalesQty() {
        return salesQty;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public String getContent() {
        return content;
    }

    public int getCartCount() {
        return cartCount;
    }
}
